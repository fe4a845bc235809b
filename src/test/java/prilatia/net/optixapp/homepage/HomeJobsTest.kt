package prilatia.net.optixapp.homepage

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import prilatia.net.optixapp.AppRun
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.homepage.ui.HomepageFragment
import prilatia.net.optixapp.products.ui.ProductsCollectionActivity
import prilatia.net.optixapp.user.model.CheckIn
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * J8 (the home dashboard) and J10 (check in, then check out) on the home screen itself: logged in
 * through the app's login call, the venue loaded as the start screen loads it, then HomeActivity
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class HomeJobsTest {

    private lateinit var stub: BackendStub
    private val app: PrilatiaApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startBackend() {
        stub = BackendStub.start(0)
        System.setProperty("prilatia.backend", stub.url())
    }

    @After
    fun stopBackend() {
        stub.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out: $what", condition())
    }

    /** The logged-in start: log in, load the venue and its locations (as MainActivity does), open HomeActivity. */
    private fun homeStarted(email: String, password: String): HomeActivity {
        var user: User? = null
        APIAuthService(app).login(email, password, "", object : APIAuthService.APIAuthService_Login {
            override fun apiAuthService_LoginSuccess(loggedInUser: User) { user = loggedInUser }
            override fun apiAuthService_LoginFailed(errorCode: Int, errorMessage: String?, details: String?) {
                throw AssertionError("login failed: $errorCode $errorMessage")
            }
        })
        waitFor("login") { user != null }
        val holder = HomepageFragment()
        PrilatiaApplication.appComponent(app).inject(holder)
        var locations: List<VenueLocation>? = null
        holder.venueRepo.getFullVenueInfo(true).subscribe({ locations = it }, { throw it })
        waitFor("venue info") { locations != null }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor("home sections " + AppRun.texts(home)) { "Book a desk" in AppRun.texts(home) }
        return home
    }

    private fun viewWithText(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the home tile titled [title] (the tile is the clickable card around its title). */
    private fun tapTile(home: HomeActivity, title: String) {
        var v: View = viewWithText(home.window.decorView, title) ?: throw AssertionError("no tile $title in ${AppRun.texts(home)}")
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun newDialogAfter(previous: Dialog?): AlertDialog {
        waitFor("a dialog") { ShadowDialog.getLatestDialog().let { it != null && it !== previous && it.isShowing } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** The member's check-in at Downtown as the server has it, through the app's repository. */
    private fun serverCheckedIn(): Boolean {
        val holder = HomepageFragment()
        PrilatiaApplication.appComponent(app).inject(holder)
        var status: CheckIn? = null
        holder.userRepo.checkInStatus(1001).subscribe({ status = it }, { throw it })
        waitFor("check-in status") { status != null }
        return status!!.checkedIn
    }

    @Test
    fun j8_homeShowsTheLocationAndItsSections() {
        val home = homeStarted("member@example.com", "password1")
        val texts = AppRun.texts(home)
        assertEquals("Downtown", home.findViewById<TextView>(R.id.locationPickerTextView).text.toString())
        // quick actions with the check-in tile in the member's state, the booking the member is invited to, the shop
        assertTrue(texts.toString(), texts.containsAll(listOf("Book a room", "Book a desk", "Check in",
                "Your bookings", "Team sync", "Shop", "Passes", "Products")))
        assertTrue(viewWithText(home.window.decorView, "Checked in") == null)

        // a shop card opens its collection
        tapTile(home, "Passes")
        assertEquals(ProductsCollectionActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun j10_checkInThenCheckOutFromTheHomeTile() {
        val home = homeStarted("member@example.com", "password1")

        // checking in: the validation (the allowance / cost text) is confirmed, the server keeps the check-in
        tapTile(home, "Check in")
        val validation = newDialogAfter(null)
        assertEquals("Check in to Downtown", validation.message())
        validation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val checkedIn = newDialogAfter(validation)
        assertEquals("You are checked in.", checkedIn.message())
        checkedIn.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("checked-in tile") { viewWithText(home.window.decorView, "Checked in") != null }
        assertTrue(serverCheckedIn())

        // checking out asks first
        tapTile(home, "Checked in")
        val confirm = newDialogAfter(checkedIn)
        assertEquals(home.getString(R.string.homepage_check_out_message), confirm.message())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("You are checked out.", newDialogAfter(confirm).message())
        waitFor("checked-out tile") { viewWithText(home.window.decorView, "Check in") != null }
        assertFalse(serverCheckedIn())
    }

    @Test
    fun j10_aMemberWithoutPlanOrPassIsToldSoAndNotCheckedIn() {
        val home = homeStarted("newbie@example.com", "password3")
        tapTile(home, "Check in")
        assertEquals(home.getString(R.string.homepage_no_plan_check_in_message), newDialogAfter(null).message())
        assertFalse(serverCheckedIn())
    }
}
