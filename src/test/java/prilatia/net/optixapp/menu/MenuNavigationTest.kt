package prilatia.net.optixapp.menu

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.homepage.ui.HomepageFragment
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/** The More tab: every entry opens the screen the app asks for, without crashing. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class MenuNavigationTest {
    private val app: PrilatiaApplication get() = ApplicationProvider.getApplicationContext()

    private fun waitFor(what: String, ms: Long = 15_000, condition: () -> Boolean) { // runs the main looper meanwhile
        val end = System.currentTimeMillis() + ms
        while (!condition() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out: $what", condition())
    }

    private fun rows(home: HomeActivity): List<View> = home.findViewById<RecyclerView?>(R.id.navList)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } } ?: emptyList()
    private fun titles(home: HomeActivity) = rows(home).mapNotNull { it.findViewById<TextView>(R.id.titleTextView)?.text?.toString() }

    @Test
    fun eachMoreEntryOpensItsScreen() {
        val stub = BackendStub.start(0).also { System.setProperty("prilatia.backend", it.url()) }
        try {
            var user: User? = null
            APIAuthService(app).login("member@example.com", "password1", "", object : APIAuthService.APIAuthService_Login {
                override fun apiAuthService_LoginSuccess(loggedInUser: User) { user = loggedInUser }
                override fun apiAuthService_LoginFailed(errorCode: Int, errorMessage: String?, details: String?) = throw AssertionError(errorMessage)
            })
            waitFor("login") { user != null }
            val holder = HomepageFragment().also { PrilatiaApplication.appComponent(app).inject(it) }
            var locations: List<VenueLocation>? = null
            holder.venueRepo.getFullVenueInfo(true).subscribe({ locations = it }, { throw it })
            waitFor("venue info") { locations != null }
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_icon_4
            waitFor("menu rows") { app.getString(R.string.drawer_item_invoices) in titles(home) }
            val navEntries = titles(home)
            rows(home).first().performClick() // the header row swaps to the member's own entries
            waitFor("user rows") { app.getString(R.string.drawer_item_settings) in titles(home) }
            val userEntries = titles(home) - app.getString(R.string.drawer_item_logout) // logging out leaves the app, not a screen
            val failures = mutableListOf<String>()
            for ((entries, ownRows) in listOf(userEntries to true, navEntries to false)) for (title in entries) try {
                if ((app.getString(R.string.drawer_item_settings) in titles(home)) != ownRows) rows(home).first().performClick()
                shadowOf(Looper.getMainLooper()).idle()
                while (shadowOf(app).nextStartedActivity != null) Unit
                rows(home).first { it.findViewById<TextView>(R.id.titleTextView)?.text?.toString() == title }.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                val intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("nothing started")
                @Suppress("UNCHECKED_CAST") val cls = Class.forName(intent.component!!.className) as Class<Activity>
                val screen = Robolectric.buildActivity(cls, intent).setup().get()
                val end = System.currentTimeMillis() + 1_500 // the screen's first server answers arrive and show
                while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
                assertTrue("closed at once", !screen.isFinishing)
            } catch (e: Throwable) { failures += "$title: ${e.stackTraceToString().take(1500)}" }
            assertTrue("$userEntries $navEntries\n" + failures.joinToString("\n\n"), failures.isEmpty())
        } finally { stub.stop() }
    }
}
