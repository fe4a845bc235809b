/*
 * RxJava error callback whose empty body leaves any Throwable unhandled and unlogged.
 */
package prilatia.net.optixapp.bookings.resource

import io.reactivex.functions.Consumer

internal object ResourceListingViewModelFavoriteResourceClosure2 : Consumer<Throwable> {
	// Errors are ignored.
	override fun accept(e: Throwable) {}
}
