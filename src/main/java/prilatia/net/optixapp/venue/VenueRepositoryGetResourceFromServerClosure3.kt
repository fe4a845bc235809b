/*
 * Wraps each fetched resource fragment in the app's Optional type with Optional.of, giving one
 * output for each input.
 */
package prilatia.net.optixapp.venue

import io.reactivex.functions.Function
import prilatia.net.optixapp.fragment.ResourceFragment
import prilatia.net.optixapp.utilities.Optional

/**
 * Wraps resource fragment in an optional wrapper
 */
internal object VenueRepositoryGetResourceFromServerClosure3 :
    Function<ResourceFragment, Optional<ResourceFragment>> {
    override fun apply(it: ResourceFragment): Optional<ResourceFragment> {
        return Optional.of(it)
    }
}
