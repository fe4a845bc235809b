/*
 * Wraps a function and forwards every invocation to it unchanged.
 */
package prilatia.net.optixapp.feed.ui

internal class FeedDetailActivityAnimateViewClosure2(private val func: () -> Unit) : () -> Unit {
    override fun invoke() = func.invoke()

}
