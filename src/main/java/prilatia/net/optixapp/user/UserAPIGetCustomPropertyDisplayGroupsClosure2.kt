/*
 * Swallows any Throwable and returns Optional.empty(), so a failure becomes an ordinary value
 * instead of an error; the cause is discarded.
 */
package prilatia.net.optixapp.user

import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.PropertyDisplayGroup
import prilatia.net.optixapp.utilities.Optional

internal object UserAPIGetCustomPropertyDisplayGroupsClosure2 : Function<Throwable, Optional<List<PropertyDisplayGroup>>> {
    override fun apply(it: Throwable): Optional<List<PropertyDisplayGroup>> = Optional.empty()
}
