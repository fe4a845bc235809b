/*
 * Error consumer that swallows every throwable without logging or rethrowing it.
 */
package prilatia.net.optixapp.homepage.ui

import io.reactivex.functions.Consumer

object HomepageViewModelRefreshCheckInStatusClosure2 : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // Failures are ignored
    }
}
