package prilatia.net.optixapp.bookings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import java.net.HttpURLConnection
import java.net.URL
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prilatia.net.optixapp.AppRun
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.bookings.activity.BookingDetailActivity
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity
import prilatia.net.optixapp.bookings.activity.MultiResourceSelectionActivity
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity
import prilatia.net.optixapp.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.bookings.activity.comfirmation.ResourceBookingConfirmationActivity
import prilatia.net.optixapp.bookings.resource.ResourceListingFragment
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.User

/**
 * J9 (choose a room in the listing, pick the time, confirm: the booking is shown) and J11 (my bookings:
 * answer an invitation) through the screens themselves against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BookingJobsTest {

    private lateinit var stub: BackendStub
    private val app: PrilatiaApplication get() = ApplicationProvider.getApplicationContext()
    private val holder = ResourceListingFragment()

    @Before
    fun startBackend() {
        stub = BackendStub.start(0)
        AppRun.useBackend(stub)
    }

    @After
    fun stopBackend() = stub.stop()

    private fun waitFor(what: () -> String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(what(), condition())
    }

    /** Logs in as the login screen does, then loads the venue as the start screen does. */
    private fun logIn() {
        var user: User? = null
        APIAuthService(app).login("member@example.com", "password1", "", object : APIAuthService.APIAuthService_Login {
            override fun apiAuthService_LoginSuccess(loggedInUser: User) { user = loggedInUser }
            override fun apiAuthService_LoginFailed(errorCode: Int, errorMessage: String?, details: String?) {}
        })
        waitFor({ "login" }) { user != null }
        PrilatiaApplication.appComponent(app).inject(holder)
        var loaded = false
        holder.venueRepository.getFullVenueInfo(true).subscribe({ loaded = true }, { throw it })
        waitFor({ "venue" }) { loaded }
    }

    private fun booking(id: Int): BookingInfo {
        var found: BookingInfo? = null
        holder.bookingsRepository.getBooking(id).subscribe({ found = it }, { throw it })
        waitFor({ "booking $id" }) { found != null }
        return found!!
    }

    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

    /** The activity [from] starts next, which must be a [cls]. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        var intent: Intent? = null
        waitFor({ "${from.javaClass.simpleName} started nothing; it shows ${AppRun.texts(from)}" }) {
            while (true) {
                val i = shadowOf(from).nextStartedActivity ?: break
                if (i.component?.className == cls.name) intent = i
            }
            intent != null
        }
        return start(cls, intent!!)
    }

    private fun find(root: View, text: String): TextView? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Clicks the list row that shows [text]. */
    private fun clickRow(root: View, text: String) {
        var row: View = find(root, text)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    @Test
    fun j9_aRoomChosenInTheListingIsBookedAndShown() {
        logIn()
        // the home screen plans a booking of meeting rooms and opens the listing
        val specId = holder.bookingsRepository.planResourceBooking()
        val listing = start(RoomListingActivity::class.java, Intent(app, RoomListingActivity::class.java)
                .putExtra("booking_spec_id", specId).putExtra("resource_type_id", 21).putExtra("title", "Meeting room"))

        // the time filter: a weekday at least two days ahead, 10:00 to 11:00 at the location
        val zone = ZoneId.of("America/New_York")
        var day = LocalDate.now(zone).plusDays(2)
        while (day.dayOfWeek == DayOfWeek.SATURDAY || day.dayOfWeek == DayOfWeek.SUNDAY) day = day.plusDays(1)
        val start = day.atTime(10, 0).atZone(zone).toEpochSecond().toInt()
        listing.filterTime(start, 60, 1, 1, false, false)
        val today = listing.supportFragmentManager.fragments.filterIsInstance<ResourceListingFragment>()
                .first { it.arguments?.getSerializable(ResourceListingFragment.FILTER_TYPE) == ResourceListingFragment.FilterType.TODAY }
        // meeting rooms are offered as a group, then the room is chosen in it
        waitFor({ "listing shows ${AppRun.texts(listing)}" }) { find(today.requireView(), "Meeting rooms") != null }
        clickRow(today.requireView(), "Meeting rooms")
        val rooms = next(listing, MultiResourceSelectionActivity::class.java)
        waitFor({ "rooms show ${AppRun.texts(rooms)}" }) { find(rooms.window.decorView, "Board Room") != null }
        clickRow(rooms.window.decorView, "Board Room")

        val scheduler = next(rooms, BookingSchedulerActivity::class.java)
        val nextButton = scheduler.findViewById<View>(R.id.scheduler_next_layout).findViewById<View>(R.id.primaryActionButton)
        waitFor({ "scheduler shows ${AppRun.texts(scheduler)}" }) { nextButton.isEnabled }
        nextButton.performClick()

        val confirmation = next(scheduler, ResourceBookingConfirmationActivity::class.java)
        val book = confirmation.findViewById<View>(R.id.booking_confirmation_book_button).findViewById<View>(R.id.primaryActionButton)
        waitFor({ "confirmation shows ${AppRun.texts(confirmation)}" }) { book.isEnabled }
        book.performClick()

        val detail = next(confirmation, BookingDetailActivity::class.java)
        waitFor({ "detail shows ${AppRun.texts(detail)}" }) { find(detail.window.decorView, "Board Room") != null }
        // the backend holds it, on the time chosen
        val booking = booking(detail.intent.getParcelableExtra<BookingInfo>("booking")!!.bookingId)
        assertEquals("Board Room", booking.wsName)
        assertEquals(start, booking.checkinTime)

        // the same room and time once more: the backend refuses it and the screen says why
        val again = start(ResourceBookingConfirmationActivity::class.java, confirmation.intent)
        val bookAgain = again.findViewById<View>(R.id.booking_confirmation_book_button).findViewById<View>(R.id.primaryActionButton)
        waitFor({ "confirmation shows ${AppRun.texts(again)}" }) { bookAgain.isEnabled || message() != null }
        if (message() == null) bookAgain.performClick()
        waitFor({ "the refusal shows ${message()}" }) { message()?.contains("already booked") == true }
    }

    private fun message() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun j11_anInvitationInMyBookingsIsAccepted() {
        logIn()
        val bookings = start(MyBookingsActivity::class.java, MyBookingsActivity.getStartingIntent(app))

        // the month picker: January 2030 holds the colleague's "Team sync" in the Board Room, the member invited
        val months = bookings.findViewById<RecyclerView>(R.id.monthPickerRecyclerView)
        val position = 120 + YearMonth.now().until(YearMonth.of(2030, 1), java.time.temporal.ChronoUnit.MONTHS).toInt()
        months.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        months.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // the booking row comes under its day: scrolled to, it shows the room
        val list = bookings.findViewById<RecyclerView>(R.id.bookingsRecyclerView)
        waitFor({ "my bookings show ${AppRun.texts(bookings)} ${message()}" }) {
            list.adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(it - 1) }
            find(list, "Board Room") != null
        }
        clickRow(list, "Board Room")

        val detail = next(bookings, BookingDetailActivity::class.java)
        // the invitation's answers: "Going"
        val answers = detail.findViewById<View>(R.id.booking_response_layout)
        waitFor({ "detail shows ${AppRun.texts(detail)}" }) { find(answers, "Going") != null }
        find(answers, "Going")!!.performClick()

        // the backend got the answer
        waitFor({ "answer not stored: ${inviteeStatus()} ${message()} ${AppRun.texts(detail)}" }) { inviteeStatus() == "ATTENDING" }
    }

    /** The member's answer to the "Team sync" invitation as the backend holds it. */
    private fun inviteeStatus(): String {
        val conn = URL(stub.url() + "/graphql").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("access_token", APIAuthService.getAccessToken(app))
        conn.outputStream.use { it.write("""{"query":"{ booking(booking_id: \"7001\") { invitees { status } } }"}""".toByteArray()) }
        val body = JSONObject(conn.inputStream.bufferedReader().readText())
        return body.optJSONObject("data")?.optJSONObject("booking")?.optJSONArray("invitees")?.optJSONObject(0)?.optString("status") ?: body.toString()
    }
}
