/*
 * Maps failures of a Single of a ResourceType list: an ApiRequestException is re-emitted as is,
 * and every other throwable is replaced with the generic error from
 * GraphqlException.genericErrorMessage.
 */
package prilatia.net.optixapp.bookings

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.bookings.model.ResourceType
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

internal object BookingsRepositoryGetResourceTypesClosure2 :
    Function<Throwable, SingleSource<out List<ResourceType>>> {
    override fun apply(t: Throwable): SingleSource<out List<ResourceType>> =
        when (t) {
            is ApiRequestException -> Single.error(t)
            else -> Single.error(GraphqlException.genericErrorMessage(t))
        }
}
