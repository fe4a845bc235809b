/*
 * Drives the home dashboard and its check-in tile under Robolectric, on a screen 1600dp tall. J8
 * commits bookings through backend.gql before home starts, then checks the sections, the bookings
 * row's order, the active-booking sheet, the room listing's filter dialogs, and the tab switch
 * under the sheet. The J10 tests step through the check-in dialogs with answer(). That helper
 * records the last pressed dialog in answered, so each call waits for a different one. checkIns()
 * reads the open check-ins from the server after each step, and checkOut closes the sequence.
 */
package prilatia.net.optixapp.homepage

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prilatia.net.optixapp.AppRun
import prilatia.net.optixapp.Backend
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.active.ActiveBookingBottomSheetFragment
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity
import prilatia.net.optixapp.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.feed.FeedFragment
import prilatia.net.optixapp.products.ui.ProductsCollectionActivity

/** J8 (the home dashboard) and J10 (check in, then check out) on the home screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class HomeJobsTest {
    /**
     * A new Backend rule for each test; backend.stub and backend.gql reach it directly.
     */
    @get:Rule val backend = Backend()

    @Test
    fun j8_homeShowsItsSectionsTheCanvasAndOnlyTheBookingInProgress() {
        // the member's Focus Room booking runs now, the Board Room one starts tomorrow
        AppRun.logIn("member@example.com", "password1")
        val now = System.currentTimeMillis() / 1000
        // Room 32 starts 30 minutes ago and runs until 30 minutes from now, so it is in progress;
        // room 31 starts a day later. Each booking lasts 3600 s.
        for ((room, start) in listOf("32" to now - 1800, "31" to now + 86400)) {
            // The bookings are committed before home starts, so its first load includes them.
            backend.gql("mutation { bookingsCommit(input: { bookings: [{ resource_id: [\"$room\"], start_timestamp: $start, end_timestamp: ${start + 3600} }] }) { booking_session_id } }")
        }
        val home = AppRun.startLoggedIn("member@example.com", "password1")
        // quick actions with the check-in tile, the member's bookings, the canvas, the shop (each shows once its own load ends)
        AppRun.waitFor({ AppRun.texts(home) }) { AppRun.texts(home).containsAll(listOf("Book a room", "Book a desk", "Check in",
                "Your bookings", "Events", "Shop", "Passes", "Products")) }
        // the bookings' row shows the one in progress first; its cards fill the row's width, so a swipe along it brings tomorrow's
        val bookings = (AppRun.viewWithText(home.window.decorView, "Your bookings")!!.parent as View).findViewById<View>(R.id.groupRecyclerView)
        // The second text in the row is the booking in progress.
        assertEquals("Focus Room", AppRun.texts(bookings)[1])
        // A sideways scroll is needed because tomorrow's card is off screen.
        AppRun.scrollUntil(bookings, { AppRun.texts(bookings) }, sideways = true) { "Board Room" in AppRun.texts(bookings) }

        // the active-booking sheet holds the one in progress only
        val sheet = (home as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<ActiveBookingBottomSheetFragment>().single()
        assertEquals("Focus Room", sheet.requireView().findViewById<TextView>(R.id.wsName).text.toString())

        // the quick action opens the rooms' listing, whose time filter and more filters open on the location's
        // hours and the rooms' amenities; "See all" opens my bookings, a shop card its collection
        AppRun.tap(home, "Book a room")
        // The quick action opens RoomListingActivity titled "Meeting room".
        val listing = AppRun.next(home, RoomListingActivity::class.java) as AppCompatActivity
        assertEquals("Meeting room", listing.supportActionBar?.title)
        // its load ends with the rooms or, once today's rooms are closed, a warning
        AppRun.waitFor({ AppRun.texts(listing) }) { "Meeting rooms" in AppRun.texts(listing) || listing.findViewById<View>(R.id.warningMessageLayout).isShown }
        AppRun.tap(listing, "Time")
        val chips = listing.findViewById<ViewGroup>(R.id.flexboxLayout)
        // The last chip in the time filter opens the more-filters dialog, which is checked for
        // Amenities.
        chips.getChildAt(chips.childCount - 1).performClick()
        AppRun.waitFor({ AppRun.texts(listing) }) {
            listing.supportFragmentManager.findFragmentByTag("more_filter_dialog_fragment")?.view?.let { AppRun.viewWithText(it, "Amenities") } != null
        }
        // The time filter dialog stays open alongside it and offers Duration.
        assertNotNull(AppRun.viewWithText(listing.supportFragmentManager.findFragmentByTag("time_filter_dialog_fragment")!!.requireView(), "Duration"))
        // Neither filter load failed.
        assertFalse(ShadowToast.showedToast("Error while obtaining filter information"))
        AppRun.tap(home, "See all")
        AppRun.next(home, MyBookingsActivity::class.java)
        AppRun.tap(home, "Passes")
        // Only the started intent is checked; the collection screen itself is not driven.
        assertEquals(ProductsCollectionActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)

        // the sheet leaves the tab bar free: a touch on Feed switches tabs; the sheet shows the room and worded buttons
        val feedTab = home.findViewById<View>(R.id.navigation_icon_1)
        // A real touch event, so anything covering the tab would catch it instead.
        AppRun.touch(home, feedTab)
        AppRun.waitFor({ AppRun.texts(home) }) { home.supportFragmentManager.findFragmentById(R.id.homeFragmentContainer) is FeedFragment }
        val shown = home.supportFragmentManager.fragments.filterIsInstance<ActiveBookingBottomSheetFragment>().single().requireView()
        // The same single sheet is still there after the tab switch, showing the room and its
        // button text.
        assertEquals(listOf("Focus Room", "View booking"), listOf(R.id.wsName, R.id.viewBookingButton).map { shown.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun j10_checkInThenCheckOutFromTheHomeTile() {
        // J10 starts as the member with a plan, on the check-in tile.
        val home = AppRun.startLoggedIn("member@example.com", "password1")
        AppRun.waitFor({ AppRun.texts(home) }) { "Check in" in AppRun.texts(home) }

        // checking in: the validation (the allowance / cost text) is confirmed, the server keeps the check-in
        AppRun.tap(home, "Check in")
        // The first dialog is the confirmation naming the location; the second reports the
        // check-in.
        assertEquals("Check in to Downtown", answer(DialogInterface.BUTTON_POSITIVE))
        assertEquals("You are checked in.", answer(DialogInterface.BUTTON_POSITIVE))
        AppRun.waitFor({ AppRun.texts(home) }) { "Checked in" in AppRun.texts(home) }
        // The server holds exactly one open check-in.
        assertEquals(1, checkIns())
        checkOut(home)
    }

    @Test
    fun j10_onPlanVersion1TheTileChecksInThroughTheValidationsCheckInThenOut() {
        // Switches the server to plan version 1 before the app starts, so the tile goes through
        // the version 1 validation.
        backend.stub.setPlanVersion("1")
        val home = AppRun.startLoggedIn("member@example.com", "password1")
        AppRun.waitFor({ AppRun.texts(home) }) { "Check in" in AppRun.texts(home) }

        // the validation names no account: it offers Check in and Cancel, and a finger's touch on Check in checks in
        AppRun.tap(home, "Check in")
        // A wait without answer(), because the validation's buttons are checked before it is
        // pressed.
        AppRun.waitFor({ "no validation" }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val validation = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("You have used 4 of 20 on your plan.", AppRun.dialogMessage())
        assertEquals(listOf(home.getString(R.string.homepage_check_in_confirm), home.getString(R.string.homepage_cancel)),
                listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).map { validation.getButton(it).text.toString() })
        // Marked as answered so the answer() call below waits for the next dialog, not this one.
        answered = validation
        // A touch inside the dialog's window, not a click call, presses Check in.
        AppRun.touchIn(validation.window!!.decorView, validation.getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals("You are checked in.", answer(DialogInterface.BUTTON_POSITIVE))
        AppRun.waitFor({ AppRun.texts(home) }) { "Checked in" in AppRun.texts(home) }
        assertEquals(1, checkIns())
        checkOut(home)
    }

    @Test
    fun j10_aMemberWithoutPlanOrPassIsToldSoAndNotCheckedIn() {
        // The newbie has neither plan nor pass.
        val home = AppRun.startLoggedIn("newbie@example.com", "password3")
        AppRun.waitFor({ AppRun.texts(home) }) { "Check in" in AppRun.texts(home) }
        AppRun.tap(home, "Check in")
        // The only dialog explains the refusal.
        assertEquals(home.getString(R.string.homepage_no_plan_check_in_message), AppRun.dialogMessage())
        // Nothing was checked in on the server.
        assertEquals(0, checkIns())
    }

    /**
     * The last dialog answer() pressed; compared by identity, so only a different dialog counts as
     * new.
     */
    private var answered: Dialog? = null

    /** Waits for the next dialog, presses its [button] and gives its message. */
    private fun answer(button: Int): String? {
        // Fails with "no new dialog" if no other showing dialog appears.
        AppRun.waitFor({ "no new dialog" }) { ShadowDialog.getLatestDialog().let { it != null && it.isShowing && it !== answered } }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = AppRun.dialogMessage()
        answered = dialog
        dialog.getButton(button).performClick()
        // Runs the main-thread work the click posted, so the next wait sees its results.
        shadowOf(Looper.getMainLooper()).idle()
        return message
    }

    /** Checks out from the tile: it asks first; the stand-in then holds no open check-in. */
    private fun checkOut(home: Activity) {
        AppRun.tap(home, "Checked in")
        // Check-out is confirmed first; the second dialog reports the result.
        assertEquals(home.getString(R.string.homepage_check_out_message), answer(DialogInterface.BUTTON_POSITIVE))
        assertEquals("You are checked out.", answer(DialogInterface.BUTTON_POSITIVE))
        AppRun.waitFor({ AppRun.texts(home) }) { "Check in" in AppRun.texts(home) }
        // The server no longer holds an open check-in.
        assertEquals(0, checkIns())
    }

    /** The member's open check-ins, as the stand-in holds them. */
    private fun checkIns(): Int =
            backend.gql("{ me { user { active_checkins { checkin_id } } } }").getJSONObject("me").getJSONObject("user")
                    .getJSONArray("active_checkins").length()

}
