/*
 * Starts one BackendStub for the whole class and points AppRun at it before the test, then stops
 * it after the test. In between, the test only reports the screen the start flow ends on, by its
 * class name, its texts and a screenshot, and asserts nothing.
 */
package prilatia.net.optixapp

import backend.BackendStub
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn -B test -Dtest=AppStart`): starts the backend stand-in, then the app
 * under Robolectric, lets the start flow run, prints what the screen shows and saves a screenshot to
 * target/screenshots/start.png. Not part of the test suite (its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        private lateinit var stub: BackendStub

        @BeforeClass @JvmStatic fun backend() { stub = BackendStub.start(0); AppRun.useBackend(stub) }
        @AfterClass @JvmStatic fun stop() = stub.stop()
    }

    @Test
    fun start() {
        val screen = AppRun.start()
        println("Screen: ${screen.javaClass.simpleName}")
        AppRun.texts(screen).forEach { println("  $it") }
        // The native graphics mode set on the class is what lets the screenshot hold drawn pixels.
        AppRun.screenshot(screen, File("target/screenshots/start.png"))
    }
}
