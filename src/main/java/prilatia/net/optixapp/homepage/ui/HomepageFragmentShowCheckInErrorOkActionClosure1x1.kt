/*
 * Provides a shared Runnable whose run does nothing.
 */
package prilatia.net.optixapp.homepage.ui

internal object HomepageFragmentShowCheckInErrorOkActionClosure1x1: Runnable {
    override fun run() {

    }
}
