package prilatia.net.optixapp.bookings

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.os.Looper
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URL
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prilatia.net.optixapp.AppRun
import prilatia.net.optixapp.Backend
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.bookings.activity.BookingDetailActivity
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity
import prilatia.net.optixapp.bookings.activity.MultiResourceSelectionActivity
import prilatia.net.optixapp.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.bookings.activity.comfirmation.ResourceBookingConfirmationActivity
import prilatia.net.optixapp.bookings.activity.comfirmation.SearchInviteesActivity
import prilatia.net.optixapp.widgets.SchedulerGridView

/**
 * J9: from Home's "Book a room", through the listing and the scheduler to the confirmation, where the
 * member adds a title and an invitee and confirms; the slot then shows taken.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class BookingJobsTest {
    @get:Rule val backend = Backend()

    private val zone = ZoneId.of("America/New_York")

    /** The first weekday from tomorrow on, at the location. */
    private val day: LocalDate = generateSequence(LocalDate.now(zone).plusDays(1)) { it.plusDays(1) }
            .first { it.dayOfWeek != DayOfWeek.SATURDAY && it.dayOfWeek != DayOfWeek.SUNDAY }

    @Test
    fun j9_aRoomBookedFromHomeWithATitleAndAnInviteeThenItsSlotIsTaken() {
        val home = AppRun.startLoggedIn("member@example.com", "password1")
        val scheduler = schedulerFromHome(home)
        tapMinute(scheduler, 10 * 60)
        val next = scheduler.findViewById<View>(R.id.primaryActionButton)
        AppRun.waitFor({ AppRun.texts(scheduler) }) { "10:00 AM - 10:30 AM" in AppRun.texts(scheduler) && next.isEnabled }
        AppRun.tap(scheduler, "Next")

        val confirmation = AppRun.next(scheduler, ResourceBookingConfirmationActivity::class.java)
        AppRun.waitFor({ AppRun.texts(confirmation) }) { "Add a title" in AppRun.texts(confirmation) }
        AppRun.tap(confirmation, "Add a title")
        val titleDialog = (confirmation as AppCompatActivity).supportFragmentManager.findFragmentByTag("dialog")!!.requireView()
        titleDialog.findViewById<EditText>(R.id.dialogEditTextView).setText("Planning")
        AppRun.viewWithText(titleDialog, "OK")!!.performClick()

        // the invitee: found by name, picked from the suggestions, then Done on the keyboard
        AppRun.tap(confirmation, "Add invitees")
        val search = AppRun.next(confirmation, SearchInviteesActivity::class.java)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val name = search.findViewById<EditText>(R.id.input_invitee_name)
        name.setText("Blair")
        val suggestions = search.findViewById<ListView>(R.id.activity_add_invitees_suggestions_list)
        AppRun.waitFor({ AppRun.texts(search) }) { AppRun.viewWithText(suggestions, "Blair Colleague") != null }
        val row = (0 until suggestions.childCount).first { AppRun.viewWithText(suggestions.getChildAt(it), "Blair Colleague") != null }
        suggestions.performItemClick(suggestions.getChildAt(row), row, suggestions.adapter.getItemId(row))
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(confirmation).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        AppRun.waitFor({ AppRun.texts(confirmation) }) { "Blair Colleague" in AppRun.texts(confirmation) && "Planning" in AppRun.texts(confirmation) }

        AppRun.tap(confirmation, "Confirm booking")
        val detail = AppRun.next(confirmation, BookingDetailActivity::class.java)
        AppRun.waitFor({ AppRun.texts(detail) }) { "Board Room" in AppRun.texts(detail) }
        // the stand-in holds it: the room, the time, the title and the invitee
        val booking = gql("{ bookings(limit: 10) { data { title start_timestamp resource { name } invitees { user { email } status } } } }")
                .getJSONObject("bookings").getJSONArray("data").let { list ->
                    (0 until list.length()).map { list.getJSONObject(it) }.first { it.getString("title") == "Planning" }
                }
        assertEquals("Board Room", booking.getJSONObject("resource").getString("name"))
        assertEquals(day.atTime(10, 0).atZone(zone).toEpochSecond(), booking.getLong("start_timestamp"))
        assertEquals("colleague@example.com", booking.getJSONArray("invitees").getJSONObject(0).getJSONObject("user").getString("email"))

        // the same room on that day again: 10:00 shows taken, and Next stays off
        val again = schedulerFromHome(home)
        tapMinute(again, 10 * 60)
        AppRun.waitFor({ AppRun.texts(again) }) { "10:00 AM - 10:30 AM" in AppRun.texts(again) }
        assertFalse(again.findViewById<View>(R.id.primaryActionButton).isEnabled)
    }

    /** Home's "Book a room" → the listing → the meeting rooms → the Board Room: its scheduler, on [day]. */
    private fun schedulerFromHome(home: Activity): BookingSchedulerActivity {
        AppRun.tap(home, "Book a room")
        val listing = AppRun.next(home, RoomListingActivity::class.java)
        AppRun.waitFor({ AppRun.texts(listing) }) { "Meeting rooms" in AppRun.texts(listing) }
        AppRun.tap(listing, "Meeting rooms")
        val rooms = AppRun.next(listing, MultiResourceSelectionActivity::class.java)
        AppRun.waitFor({ AppRun.texts(rooms) }) { "Board Room" in AppRun.texts(rooms) }
        AppRun.tap(rooms, "Board Room")
        val scheduler = AppRun.next(rooms, BookingSchedulerActivity::class.java)
        val dates = scheduler.findViewById<RecyclerView>(R.id.scheduler_date_recycler_view)
        val index = (day.toEpochDay() - LocalDate.now(zone).toEpochDay()).toInt()
        AppRun.waitFor({ AppRun.texts(scheduler) }) { dates.findViewHolderForAdapterPosition(index) != null }
        dates.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        val loading = scheduler.findViewById<View>(R.id.scheduler_progress_bar)
        AppRun.waitFor({ AppRun.texts(scheduler) }) { loading.visibility != View.VISIBLE && AppRun.texts(scheduler).any { " - " in it } }
        return scheduler
    }

    /** A finger's tap on the scheduler's day grid at [minute] of the day. */
    private fun tapMinute(scheduler: Activity, minute: Int) {
        val scroll = scheduler.findViewById<ViewGroup>(R.id.scrollView)
        fun grid(v: View): SchedulerGridView? = v as? SchedulerGridView
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { grid(g.getChildAt(it)) } }
        // the screen is drawn first: the grid places its lines as it draws
        scroll.draw(Canvas(Bitmap.createBitmap(scroll.width, scroll.height, Bitmap.Config.ARGB_8888)))
        val y = grid(scroll)!!.posForMinutes(minute) + 2f - scroll.scrollY
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, scroll.width / 2f, y, 0))
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** What the stand-in answers the member's GraphQL [query]. */
    private fun gql(query: String): JSONObject {
        val conn = URL(backend.stub.url() + "/graphql").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("access_token", APIAuthService.getAccessToken(ApplicationProvider.getApplicationContext()))
        conn.outputStream.use { it.write(JSONObject().put("query", query).toString().toByteArray()) }
        return JSONObject(conn.inputStream.bufferedReader().readText()).getJSONObject("data")
    }
}
