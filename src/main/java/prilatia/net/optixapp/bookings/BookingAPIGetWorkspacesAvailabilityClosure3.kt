/*
 * Rewrites the error from a Single of resource-availability lists: an ApiRequestException is
 * re-emitted unchanged, and any other throwable is replaced by
 * ApiRequestException.genericErrorMessage of it, so every branch still returns a failing Single.
 */
package prilatia.net.optixapp.bookings

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

internal object BookingAPIGetWorkspacesAvailabilityClosure3 : Function<Throwable, SingleSource<out List<ResourceAvailability>>> {
    override fun apply(t: Throwable): SingleSource<out List<ResourceAvailability>> {
        return when (t) {
            is ApiRequestException -> Single.error(t)
            else -> Single.error(ApiRequestException.genericErrorMessage(t))
        }
    }
}
