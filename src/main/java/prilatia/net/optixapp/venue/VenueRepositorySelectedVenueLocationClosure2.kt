package prilatia.net.optixapp.venue

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Logs unexpected cases where there is no selected location
 */
internal object VenueRepositorySelectedVenueLocationClosure2 :
    Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // Logged as an error only; this consumer does not rethrow or recover.
        Timber.e(e, "Critical error. No location selected!")
    }
}
