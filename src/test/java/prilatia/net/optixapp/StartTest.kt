/*
 * Checks where the start flow lands against the Backend rule's stub. With no one logged in it
 * shows the email login, and once the backend's minimum app version is raised it shows the upgrade
 * prompt with its heading.
 */
package prilatia.net.optixapp

import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prilatia.net.optixapp.activities.more.UpgradePromptActivity
import prilatia.net.optixapp.login.LoginEmailActivity

/** J1: the start flow against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val backend = Backend()

    @Test
    fun loggedOutTheStartShowsTheLogin() {
        val screen = AppRun.start()
        assertTrue("shows ${screen.javaClass.simpleName}", screen is LoginEmailActivity)
    }

    @Test
    fun anAppOlderThanTheMinimumVersionShowsTheUpgradePrompt() {
        backend.stub.setMinimumAppVersion("7.2")
        val screen = AppRun.start()
        assertTrue("shows ${screen.javaClass.simpleName}", screen is UpgradePromptActivity)
        // The screen's texts are the failure message, so a miss shows what the screen held.
        assertTrue(AppRun.texts(screen).toString(), "Update required" in AppRun.texts(screen))
    }
}
