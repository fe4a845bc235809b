package prilatia.net.optixapp.bookings

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import prilatia.net.optixapp.AppRun
import prilatia.net.optixapp.Backend
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.activity.BookingDetailActivity
import prilatia.net.optixapp.bookings.activity.BookingEditActivity
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity
import prilatia.net.optixapp.bookings.activity.MultiResourceSelectionActivity
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity
import prilatia.net.optixapp.bookings.activity.MyRoomBookingsSchedulerActivity
import prilatia.net.optixapp.bookings.activity.PlanSelectionActivity
import prilatia.net.optixapp.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.bookings.activity.comfirmation.ResourceBookingConfirmationActivity
import prilatia.net.optixapp.bookings.activity.comfirmation.SearchInviteesActivity
import prilatia.net.optixapp.bookings.resource.ResourceListingTabPagerAdapter
import prilatia.net.optixapp.widgets.SchedulerGridView
import prilatia.net.optixapp.widgets.SchedulerSelectionBoxView

/**
 * J9: from Home's "Book a room", through the listing and the scheduler to the confirmation, where the
 * member adds a title and an invitee, bills the team's invoice and confirms; the slot then shows taken. Then from "Book a desk"
 * Desk A1 is paid with the member's pass, and under the first plan version with their plan; cancelled, both give it back. J11: from Home's "See all",
 * my bookings: one booking moved to another time with an invitee added, another cancelled.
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

        addBlair(confirmation, "Add invitees")
        AppRun.waitFor({ AppRun.texts(confirmation) }) { "Blair Colleague" in AppRun.texts(confirmation) && "Planning" in AppRun.texts(confirmation) }

        // the payment: a finger's touch on its row, then on the team's invoice in the list that opens
        AppRun.touch(confirmation, confirmation.findViewById(R.id.booking_confirmation_cost_row))
        val payments = AppRun.next(confirmation, PlanSelectionActivity::class.java)
        val teamInvoice = { AppRun.viewWithText(payments.findViewById(R.id.selectionListView), "Add to the team invoice")?.parent as? View }
        AppRun.waitFor({ AppRun.texts(payments) }) { (teamInvoice()?.height ?: 0) > 0 && "Add to my personal invoice" in AppRun.texts(payments) }
        AppRun.touch(payments, teamInvoice()!!)
        AppRun.returnTo(confirmation, payments)
        AppRun.waitFor({ AppRun.texts(confirmation) }) { "Add to the Acme Studio invoice" in AppRun.texts(confirmation) }

        AppRun.tapIn(confirmation.findViewById(R.id.booking_confirmation_book_button), "Confirm booking") // the toolbar shows the same words
        val detail = AppRun.next(confirmation, BookingDetailActivity::class.java)
        AppRun.waitFor({ AppRun.texts(detail) }) { "Board Room" in AppRun.texts(detail) }
        // its account: the team's
        val account = detail.findViewById<View>(R.id.booking_confirmation_account_row).findViewById<TextView>(R.id.subtitleTextView)
        AppRun.waitFor({ AppRun.texts(detail) }) { account.isShown && account.text == "Acme Studio" }
        // the stand-in holds it: the room, the time, the title, the invitee and the team's account
        val booking = backend.gql("{ bookings(limit: 10) { data { title start_timestamp resource { name } invitees { user { email } status } payment { account { account_id } } } } }")
                .getJSONObject("bookings").getJSONArray("data").let { list ->
                    (0 until list.length()).map { list.getJSONObject(it) }.first { it.getString("title") == "Planning" }
                }
        assertEquals("Board Room", booking.getJSONObject("resource").getString("name"))
        assertEquals(day.atTime(10, 0).atZone(zone).toEpochSecond(), booking.getLong("start_timestamp"))
        assertEquals("colleague@example.com", booking.getJSONArray("invitees").getJSONObject(0).getJSONObject("user").getString("email"))
        assertEquals("301", booking.getJSONObject("payment").getJSONObject("account").getString("account_id"))

        // the same room on that day again: 10:00 shows taken, and Next stays off
        val again = schedulerFromHome(home)
        tapMinute(again, 10 * 60)
        AppRun.waitFor({ AppRun.texts(again) }) { "10:00 AM - 10:30 AM" in AppRun.texts(again) }
        assertFalse(again.findViewById<View>(R.id.primaryActionButton).isEnabled)

        // a desk with the member's pass (Hot desks, 2 uses): Desk A1 at 11:00 from "Book a desk", the pass chosen on the
        // Payment row with a finger's touch; the booking costs nothing and takes one use
        deskPaidWith(home, 11, "Use my personal allowance", "2 uses available, 1 use left after this booking", "Pay with my personal plan", "Allowance usage: ", "1 use of Hot desks")
        // the stand-in holds it: the pass has 1 use left, and the booking's total is 0
        val pass = { backend.gql("{ accountWallets(organization_id: \"24169\") { accesses { allowances { available } } } }")
                .getJSONArray("accountWallets").getJSONObject(0).getJSONArray("accesses").getJSONObject(0).getJSONArray("allowances").getJSONObject(0)
                .getDouble("available") }
        assertEquals(1.0, pass(), 0.0)
        val deskBooking = backend.gql("{ bookings(limit: 10) { data { start_timestamp resource { name } payment { total } } } }")
                .getJSONObject("bookings").getJSONArray("data").let { list ->
                    (0 until list.length()).map { list.getJSONObject(it) }.single { it.getJSONObject("resource").getString("name") == "Desk A1" }
                }
        assertEquals(day.atTime(11, 0).atZone(zone).toEpochSecond(), deskBooking.getLong("start_timestamp"))
        assertEquals(0.0, deskBooking.getJSONObject("payment").getDouble("total"), 0.0)

        // under the first plan version (the app started again) the member's Hot desk monthly plan (20 hours, 4 used) is offered
        // on the Payment row for Desk A1 at 12:00, chosen with a finger's touch: the half hour is added to its used hours
        backend.stub.setPlanVersion("1")
        deskPaidWith(AppRun.start(), 12, "Hot desk monthly", "Member · 16 hours available", "Pay with Hot desk monthly", "Plan usage: ", "Hot desk monthly")
        val used = { backend.rest("members/get/501?scope=member_plans").asJsonObject["plans"].asJsonArray[0].asJsonObject["usage"]
                .asJsonObject["used"].asDouble }
        assertEquals(4.5, used(), 0.0)
        // both desk bookings cancelled from my bookings (the app started again): the pass's use and the plan's half hour come back
        val mine = myBookings(AppRun.start())
        cancel(mine, "11:00 AM - ") { pass() == 2.0 }
        cancel(mine, "12:00 PM - ") { used() == 4.0 }
    }

    @Test
    fun j9_aGroupsRoomsBroughtBackAfterTheAppWasEndedSayTheBookingSessionExpired() {
        val home = AppRun.startLoggedIn("member@example.com", "password1")
        // as Android brings the screen back once the app was ended: the booking session went with the app's memory
        val rooms = Robolectric.buildActivity(MultiResourceSelectionActivity::class.java,
                MultiResourceSelectionActivity.getStartingIntent(home, 1)).setup().get()
        AppRun.waitFor({ AppRun.texts(rooms) }) { AppRun.dialogMessage() == rooms.getString(R.string.bookincPlanner_spec_expired_description) }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun j11_fromSeeAllOneBookingIsMovedToAFreeTimeWithAnInviteeAndAnotherCancelled() {
        // the member's Board Room bookings on [day]: 10:00 and 12:00, an hour each
        AppRun.logIn("member@example.com", "password1")
        val (ten, twelve) = listOf(10, 12).map { hour ->
            val start = day.atTime(hour, 0).atZone(zone).toEpochSecond()
            backend.gql("mutation { bookingsCommit(input: { bookings: [{ resource_id: [\"31\"], start_timestamp: $start, end_timestamp: ${start + 3600} }] }) { bookings { booking_id } } }")
                    .getJSONObject("bookingsCommit").getJSONArray("bookings").getJSONObject(0).getString("booking_id")
        }
        val bookings = myBookings(AppRun.startLoggedIn("member@example.com", "password1"))

        // the 10:00 one: Edit → its time → 12:00 is taken, 14:00 free → saved
        AppRun.tap(bookings, "10:00 AM - ", partly = true)
        val detail = AppRun.next(bookings, BookingDetailActivity::class.java)
        AppRun.waitFor({ AppRun.texts(detail) }) { "Edit" in AppRun.texts(detail) }
        AppRun.tap(detail, "Edit")
        val edit = AppRun.next(detail, BookingEditActivity::class.java)
        AppRun.tap(edit, "10:00 AM - 11:00 AM")
        val time = AppRun.next(edit, MyRoomBookingsSchedulerActivity::class.java)
        val save = time.findViewById<View>(R.id.scheduler_save_button)
        tapMinute(time, 12 * 60)
        assertFalse(save.isEnabled)
        tapMinute(time, 14 * 60)
        AppRun.waitFor({ AppRun.texts(time) }) { save.isEnabled }
        AppRun.tap(time, "Save")
        AppRun.returnTo(edit, time)
        AppRun.waitFor({ AppRun.texts(edit) }) { edit.findViewById<View>(R.id.room_booking_edit_save_button).isEnabled }
        // and an invitee: Blair, listed under the new invitees, and stored with the new time
        addBlair(edit, "Edit invitees")
        AppRun.waitFor({ AppRun.texts(edit) }) { "Blair Colleague" in AppRun.texts(edit) }
        AppRun.touch(edit, edit.findViewById(R.id.room_booking_edit_save_button)) // a finger's touch: Save is on the screen
        AppRun.waitFor({ "${AppRun.texts(edit)} ${AppRun.dialogMessage()}" }) { startOf(ten) == day.atTime(14, 0).atZone(zone).toEpochSecond() }
        assertEquals("colleague@example.com", backend.gql("{ booking(booking_id: \"$ten\") { invitees { user { email } } } }")
                .getJSONObject("booking").getJSONArray("invitees").getJSONObject(0).getJSONObject("user").getString("email"))

        // the 12:00 one is cancelled
        cancel(bookings, "12:00 PM - ") { backend.gql("{ booking(booking_id: \"$twelve\") { is_cancelled } }").getJSONObject("booking").getBoolean("is_cancelled") }
    }

    /** Home's "See all" (once Home shows it): my bookings, turned to [day]'s month, once its 10:00 booking shows. */
    private fun myBookings(home: Activity): Activity {
        AppRun.waitFor({ AppRun.texts(home) }) { "See all" in AppRun.texts(home) }
        AppRun.tap(home, "See all")
        val bookings = AppRun.next(home, MyBookingsActivity::class.java)
        val months = bookings.findViewById<RecyclerView>(R.id.monthPickerRecyclerView)
        val month = 120 + YearMonth.now().until(YearMonth.from(day), ChronoUnit.MONTHS).toInt()
        months.findViewHolderForAdapterPosition(month)!!.itemView.performClick()
        AppRun.waitFor({ AppRun.texts(bookings) }) { AppRun.texts(bookings).any { "10:00 AM - " in it } }
        return bookings
    }

    /** The booking at [time] on my [bookings] (the list scrolled to it) cancelled from its detail, until the stand-in shows it [done]. */
    private fun cancel(bookings: Activity, time: String, done: () -> Boolean) {
        val list = bookings.findViewById<RecyclerView>(R.id.bookingsRecyclerView)
        AppRun.scrollUntil(list, { AppRun.texts(bookings) }) { AppRun.texts(bookings).any { time in it } }
        AppRun.tap(bookings, time, partly = true)
        val detail = AppRun.next(bookings, BookingDetailActivity::class.java)
        AppRun.waitFor({ AppRun.texts(detail) }) { "Cancel booking" in AppRun.texts(detail) }
        AppRun.tap(detail, "Cancel booking")
        press(DialogInterface.BUTTON_POSITIVE)
        AppRun.waitFor({ "${AppRun.texts(detail)} ${AppRun.dialogMessage()}" }, condition = done)
        AppRun.returnTo(bookings, detail)
    }

    private fun startOf(bookingId: String): Long =
            backend.gql("{ booking(booking_id: \"$bookingId\") { start_timestamp } }").getJSONObject("booking").getLong("start_timestamp")

    /**
     * Desk A1 from Home's "Book a desk" for the half hour at [hour]:00, paid with the allowance row [choice] (its [subtitle]) chosen
     * on the Payment row with a finger's touch; the confirmation then reads [pay] and a line starting [usage], and the detail [shown].
     */
    private fun deskPaidWith(home: Activity, hour: Int, choice: String, subtitle: String, pay: String, usage: String, shown: String) {
        val desk = schedulerFromHome(home, "Book a desk", null, "Desk A1")
        tapMinute(desk, hour * 60)
        val slot = listOf(0, 30).joinToString(" - ") { LocalTime.of(hour, it).format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)) }
        AppRun.waitFor({ AppRun.texts(desk) }) { slot in AppRun.texts(desk) && desk.findViewById<View>(R.id.primaryActionButton).isEnabled }
        AppRun.tap(desk, "Next")
        val confirmation = AppRun.next(desk, ResourceBookingConfirmationActivity::class.java)
        AppRun.waitFor({ AppRun.texts(confirmation) }) { "Payment" in AppRun.texts(confirmation) }
        AppRun.touch(confirmation, confirmation.findViewById(R.id.booking_confirmation_cost_row))
        val payments = AppRun.next(confirmation, PlanSelectionActivity::class.java)
        val row = { AppRun.viewWithText(payments.findViewById(R.id.selectionListView), choice)?.parent as? View }
        AppRun.waitFor({ AppRun.texts(payments) }) {
            (row()?.height ?: 0) > 0 && subtitle in AppRun.texts(payments) && "Add to my personal invoice" in AppRun.texts(payments)
        }
        AppRun.touch(payments, row()!!)
        AppRun.returnTo(confirmation, payments)
        // the choice is priced again behind the loading screen (the allowance was the draft's best already: the row's words stay)
        AppRun.waitFor({ AppRun.texts(confirmation) }) {
            confirmation.findViewById<View>(R.id.loadingScreen) == null && pay in AppRun.texts(confirmation) && AppRun.texts(confirmation).any { it.startsWith(usage) }
        }
        AppRun.tapIn(confirmation.findViewById(R.id.booking_confirmation_book_button), "Confirm booking")
        val detail = AppRun.next(confirmation, BookingDetailActivity::class.java)
        AppRun.waitFor({ AppRun.texts(detail) }) { "Desk A1" in AppRun.texts(detail) && shown in AppRun.texts(detail) }
    }

    /**
     * Home's [action] → the listing → the [group] → the [resource] (unless told, "Book a room", the meeting rooms, the Board
     * Room; without a group, the listing lists the resource itself): its scheduler, on [day]. The listing's day tabs are read
     * one at a time, each once its page's load has ended (its cards or its warning): the next tab is touched only when the
     * page lists no such card, and the DATE tab asks for its day, where [day] is chosen.
     */
    private fun schedulerFromHome(home: Activity, action: String = "Book a room", group: String? = "Meeting rooms", resource: String = "Board Room"): BookingSchedulerActivity {
        val card = group ?: resource
        AppRun.tap(home, action)
        val listing = AppRun.next(home, RoomListingActivity::class.java)
        val pager = listing.findViewById<ViewPager>(R.id.room_listing_view_pager)
        // the page of the touched tab (the pager under the test does not scroll to it: no frame is drawn)
        fun page() = (pager.adapter as ResourceListingTabPagerAdapter).getFragmentAtPosition(pager.currentItem).requireView()
        for ((shown, tab) in listOf("TOMORROW", "DATE").withIndex()) {
            AppRun.waitFor({ AppRun.texts(page()) }) { card in AppRun.texts(page()) || page().findViewById<View>(R.id.warningMessageLayout).isShown }
            if (card in AppRun.texts(page())) break
            // the touch's click comes on the looper's next turn: the touched tab's page is read once the pager shows it
            AppRun.touch(listing, AppRun.viewWithText(listing.window.decorView, tab)!!)
            AppRun.waitFor({ AppRun.texts(listing) }) { pager.currentItem == shown + 1 }
            if (tab == "DATE") chooseDay()
        }
        AppRun.waitFor({ AppRun.texts(page()) }) { card in AppRun.texts(page()) }
        AppRun.tapIn(page(), card)
        val rooms = if (group == null) listing else AppRun.next(listing, MultiResourceSelectionActivity::class.java).also { rooms ->
            AppRun.waitFor({ AppRun.texts(rooms) }) { resource in AppRun.texts(rooms) }
            AppRun.tap(rooms, resource)
        }
        val scheduler = AppRun.next(rooms, BookingSchedulerActivity::class.java)
        val dates = scheduler.findViewById<RecyclerView>(R.id.scheduler_date_recycler_view)
        val index = (day.toEpochDay() - LocalDate.now(zone).toEpochDay()).toInt()
        val loading = scheduler.findViewById<View>(R.id.scheduler_progress_bar)
        // today's schedule loads first (its grid from the current hour, or a warning once the day is over): the date is
        // tapped once that load has ended, so the wait after the tap is met by the date's own load
        AppRun.waitFor({ AppRun.texts(scheduler) }) { loading.visibility != View.VISIBLE && dates.findViewHolderForAdapterPosition(index) != null }
        dates.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        AppRun.waitFor({ AppRun.texts(scheduler) }) { loading.visibility != View.VISIBLE && AppRun.texts(scheduler).any { " - " in it } }
        return scheduler
    }

    /**
     * The date picker in front turned to [day] as a finger would: a touch below the day wheel's middle turns it a day on
     * (the wheel turns as the screen draws); then OK.
     */
    private fun chooseDay() {
        AppRun.waitFor({ "no date picker" }) { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val window = picker.window!!.decorView
        val wheel = picker.datePicker.findViewById<NumberPicker>(Resources.getSystem().getIdentifier("day", "id", "android"))
        fun shown() = LocalDate.of(picker.datePicker.year, picker.datePicker.month + 1, picker.datePicker.dayOfMonth)
        while (shown() < day) {
            val from = wheel.value
            AppRun.touchIn(window, wheel, 5 / 6f)
            AppRun.waitFor({ "${shown()}, the wheel at ${wheel.value}" }) {
                window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
                wheel.value != from
            }
            // Robolectric's NumberPicker keeps the picker's listener from the wheel: the turn is handed on as Android does
            shadowOf(wheel).onValueChangeListener.onValueChange(wheel, from, wheel.value)
        }
        AppRun.touchIn(window, picker.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /**
     * A finger on the scheduler's day grid at [minute] of the day: the grid scrolled until the minute shows, then a tap
     * there, which moves the selection to it; where the selection already covers the minute, the selection dragged to it.
     */
    private fun tapMinute(scheduler: Activity, minute: Int) {
        val scroll = scheduler.findViewById<ViewGroup>(R.id.scrollView)
        fun <T : View> find(v: View, cls: Class<T>): T? = if (cls.isInstance(v)) cls.cast(v)
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), cls) } }
        // the screen draws the day's hours and the selection (grid lines and thumbs are placed as they draw)
        fun draw() = scroll.draw(Canvas(Bitmap.createBitmap(scroll.width, scroll.height, Bitmap.Config.ARGB_8888)))
        AppRun.waitFor({ AppRun.texts(scheduler) }) { draw(); find(scroll, SchedulerSelectionBoxView::class.java)?.topThumbCenter != null }
        val grid = find(scroll, SchedulerGridView::class.java)!!
        val box = find(scroll, SchedulerSelectionBoxView::class.java)!!
        val at = grid.posForMinutes(minute) + 2f
        assertTrue("$minute min is not on the day's grid: ${AppRun.texts(scheduler)}", at > grid.gridY1 && at < grid.gridY2)
        AppRun.scrollUntil(scroll, { AppRun.texts(scheduler) }) { at - scroll.scrollY in 0f..scroll.height - 1f }
        val x = scroll.width / 2f
        val y = at - scroll.scrollY
        val to = if (box.hitTestSelectionArea(Point(x.toInt(), at.toInt()))) y + grid.posForMinutes(minute) - box.topThumbCenter.y else y
        for ((action, touchY) in listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, touchY, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        draw()
    }

    /** Taps [row] of [screen], finds Blair by name (the contacts are not asked for), picks the suggestion, Done on the keyboard. */
    private fun addBlair(screen: Activity, row: String) {
        AppRun.tap(screen, row)
        val search = AppRun.next(screen, SearchInviteesActivity::class.java)
        press(DialogInterface.BUTTON_NEGATIVE)
        val name = search.findViewById<EditText>(R.id.input_invitee_name)
        name.setText("Blair")
        val suggestions = search.findViewById<ListView>(R.id.activity_add_invitees_suggestions_list)
        AppRun.waitFor({ AppRun.texts(search) }) { AppRun.viewWithText(suggestions, "Blair Colleague") != null }
        AppRun.tapRow(suggestions, "Blair Colleague")
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppRun.returnTo(screen, search)
    }

    /** Presses [button] of the dialog in front. */
    private fun press(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

}
