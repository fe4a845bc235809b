/*
 * Wraps the PropertyDisplayGroup list with Optional.of, so success shares a type with the
 * Optional.empty() that UserAPIGetCustomPropertyDisplayGroupsClosure2 returns on failure.
 */
package prilatia.net.optixapp.user

import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.PropertyDisplayGroup
import prilatia.net.optixapp.utilities.Optional

internal object UserAPIGetCustomPropertyDisplayGroupsClosure : Function<List<PropertyDisplayGroup>, Optional<List<PropertyDisplayGroup>>> {
    override fun apply(it: List<PropertyDisplayGroup>): Optional<List<PropertyDisplayGroup>> = Optional.of(it)
}
