/*
 * Clicks each row of the More tab's list, builds whatever screen the click asks for, and checks
 * that the screen stays open after its first server answers. A second test follows Home's location
 * picker to the selection screen and back. The list has two sets of rows, swapped by clicking its
 * header row. The loop therefore knows which set each title belongs to and switches before every
 * click. Failures are collected instead of thrown, so one broken entry does not hide the rest.
 */
package prilatia.net.optixapp.menu

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prilatia.net.optixapp.AppRun
import prilatia.net.optixapp.Backend
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.venue.venueLocation.VenueLocationSelectionActivity

/** The More tab: every entry opens the screen the app asks for, without crashing; Home's location picker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class MenuNavigationTest {
    @get:Rule val backend = Backend()
    private val app: PrilatiaApplication get() = ApplicationProvider.getApplicationContext()

    /**
     * Only rows the RecyclerView has laid out are its children, so the class's tall screen lets
     * all entries be found. A missing list gives no rows.
     */
    private fun rows(home: HomeActivity): List<View> = home.findViewById<RecyclerView?>(R.id.navList)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } } ?: emptyList()
    private fun titles(home: HomeActivity) = rows(home).mapNotNull { it.findViewById<TextView>(R.id.titleTextView)?.text?.toString() }

    @Test
    fun eachMoreEntryOpensItsScreen() {
        val home = AppRun.startLoggedIn("member@example.com", "password1") as HomeActivity
        // Selecting the fourth bottom item opens the More list.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_icon_4
        // The invoices entry showing marks the navigation rows as loaded.
        AppRun.waitFor({ "menu rows" }) { app.getString(R.string.drawer_item_invoices) in titles(home) }
        val navEntries = titles(home)
        rows(home).first().performClick() // the header row swaps to the member's own entries
        AppRun.waitFor({ "user rows" }) { app.getString(R.string.drawer_item_settings) in titles(home) }
        val userEntries = titles(home) - app.getString(R.string.drawer_item_logout) // logging out leaves the app, not a screen
        val failures = mutableListOf<String>()
        // User entries are tried first; each set is paired with whether it lives among the
        // header's own rows.
        for ((entries, ownRows) in listOf(userEntries to true, navEntries to false)) for (title in entries) try {
            // Clicks the header when the list shows the other set. The settings entry is present
            // only among the member's own rows.
            if ((app.getString(R.string.drawer_item_settings) in titles(home)) != ownRows) rows(home).first().performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Drains activity starts left over from earlier clicks, since each read removes one,
            // so the next read sees only this click's start.
            while (shadowOf(app).nextStartedActivity != null) Unit
            rows(home).first { it.findViewById<TextView>(R.id.titleTextView)?.text?.toString() == title }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("nothing started")
            // Robolectric only records the started intent, so the test turns it into a real screen
            // itself.
            @Suppress("UNCHECKED_CAST") val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val screen = Robolectric.buildActivity(cls, intent).setup().get()
            val end = System.currentTimeMillis() + 1_500 // the screen's first server answers arrive and show
            // Idles the main looper in 20 ms steps for the 1.5 s, so that posted results get
            // handled.
            while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertTrue("closed at once", !screen.isFinishing)
        } catch (e: Throwable) { failures += "$title: ${e.stackTraceToString().take(1500)}" }
        assertTrue("$userEntries $navEntries\n" + failures.joinToString("\n\n"), failures.isEmpty())
    }

    @Test
    fun theLocationPickerOpensTheSelectionScreenAndHomeShowsThePickedLocation() {
        val home = AppRun.startLoggedIn("member@example.com", "password1") as HomeActivity
        val picker = home.findViewById<TextView>(R.id.locationPickerTextView)
        AppRun.waitFor({ picker.text }) { picker.text.toString() == "Downtown" }
        AppRun.tap(home, "Downtown")
        val selection = AppRun.next(home, VenueLocationSelectionActivity::class.java)
        AppRun.waitFor({ AppRun.texts(selection) }) { "Uptown" in AppRun.texts(selection) }
        AppRun.tap(selection, "Uptown")
        AppRun.returnTo(home, selection)
        AppRun.waitFor({ picker.text }) { picker.text.toString() == "Uptown" }
        // The choice is persisted as the location id, 1002 for this location.
        assertEquals(1002, PersistenceUtil.getSelectedVenueLocationId(app))
    }
}
