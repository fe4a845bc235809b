/*
 * Runnable whose run does nothing, usable as an empty action.
 */
package prilatia.net.optixapp.feed.ui

internal object FeedDetailActivityShowErrorActionClosure : Runnable {
    override fun run() {
    }
}
