package prilatia.net.optixapp

import backend.BackendStub
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
}
