/*
 * Function object whose invoke does nothing, usable as an empty completion callback.
 */
package prilatia.net.optixapp.feed.ui

internal object FeedDetailActivityAnimateViewClosure : () -> Unit {
    override fun invoke() {
    }
}
