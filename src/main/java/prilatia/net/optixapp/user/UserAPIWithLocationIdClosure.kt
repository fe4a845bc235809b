/*
 * Maps each CheckIn to a copy whose locationId is replaced by the value given at construction.
 */
package prilatia.net.optixapp.user

import io.reactivex.functions.Function

import prilatia.net.optixapp.user.model.CheckIn

internal class UserAPIWithLocationIdClosure(private val locationId: Int): Function<CheckIn, CheckIn> {
    override fun apply(checkIn: CheckIn): CheckIn {
        return checkIn.copy(locationId = locationId)
    }
}
