package prilatia.net.optixapp

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.login.LoginEmailActivity

/** J1: the start flow against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var stub: BackendStub

    @Before fun backend() { stub = BackendStub.start(0); AppRun.useBackend(stub) }
    @After fun stop() = stub.stop()

    @Test
    fun loggedOutTheStartShowsTheLogin() {
        val screen = AppRun.start()
        assertTrue("shows ${screen.javaClass.simpleName}", screen is LoginEmailActivity)
    }

    @Test
    fun loggedInTheStartPassesTheHealthCheckToTheHomeDashboard() {
        var user: User? = null
        APIAuthService(ApplicationProvider.getApplicationContext()).login("member@example.com", "password1", "",
                object : APIAuthService.APIAuthService_Login {
                    override fun apiAuthService_LoginSuccess(loggedInUser: User) { user = loggedInUser }
                    override fun apiAuthService_LoginFailed(errorCode: Int, errorMessage: String?, details: String?) {}
                })
        val end = System.currentTimeMillis() + 10_000
        while (user == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        val screen = AppRun.start()
        assertTrue("shows ${screen.javaClass.simpleName}", screen is HomeActivity)
        assertTrue(AppRun.texts(screen).toString(), "Book a room" in AppRun.texts(screen))
    }
}
