package prilatia.net.optixapp.activities

import io.reactivex.functions.Consumer

/**
 * Error consumer for the feed cache save; it has no state, so one shared instance serves every
 * subscription.
 */
internal object HomeActivityViewModelSaveFeedFragmentCacheClosure3 : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Errors while saving the cache are ignored
    }
}
