/*
 * Error mapper for a Single of a ResourceAvailability list: ApiRequestException keeps its type and
 * is re-emitted unchanged, and any other throwable is converted through
 * GraphqlException.genericErrorMessage into a generic error.
 */
package prilatia.net.optixapp.bookings

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

internal object BookingsRepositoryRemoteGetWorkspacesAvailabilityClosure9 :
    Function<Throwable, SingleSource<out List<ResourceAvailability>>> {
    override fun apply(t: Throwable): SingleSource<out List<ResourceAvailability>> =
        when (t) {
            is ApiRequestException -> Single.error(t)
            else -> Single.error(GraphqlException.genericErrorMessage(t))
        }
}
