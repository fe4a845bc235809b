/*
 * Error mapper for a Single of a SchedulerItemInfo list: ApiRequestException is passed on
 * unchanged, so its details survive, and every other throwable is replaced by
 * GraphqlException.genericErrorMessage.
 */
package prilatia.net.optixapp.bookings

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.SchedulerItemInfo
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException

internal object BookingsRepositoryGetBookingsForWorkspaceClosure2 :
    Function<Throwable, SingleSource<out List<SchedulerItemInfo>>> {
    override fun apply(t: Throwable): SingleSource<out List<SchedulerItemInfo>> =
        when (t) {
            is ApiRequestException -> Single.error(t)
            else -> Single.error(GraphqlException.genericErrorMessage(t))
        }
}
