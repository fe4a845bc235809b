/*
 * Error mapper for the report-issue Boolean stream: failures stay ApiRequestException when already
 * one and are otherwise wrapped by genericErrorMessage.
 */
package prilatia.net.optixapp.venue

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

object VenueAPIReportIssueClosure4 :
    Function<Throwable, SingleSource<out Boolean>> {

    override fun apply(throwable: Throwable): SingleSource<out Boolean> = when (throwable) {
        is ApiRequestException -> Single.error(throwable)
        else -> Single.error(ApiRequestException.genericErrorMessage(throwable))
    }
}
