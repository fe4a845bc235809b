/*
 * Maps the error of a TimelineItem list Single to a new failing Single: ApiRequestException
 * instances are passed through, and all other Throwables are converted by
 * ApiRequestException.genericErrorMessage first.
 */
package prilatia.net.optixapp.user

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.user.model.TimelineItem

internal object UserAPITimelineItemsClosure2 : Function<Throwable, SingleSource<out List<TimelineItem>>> {
    override fun apply(it: Throwable): SingleSource<out List<TimelineItem>> = when (it) {
        is ApiRequestException -> Single.error(it)
        else -> Single.error(ApiRequestException.genericErrorMessage(it))
    }
}
