/*
 * Turns any error from a venue-plans Single into a failed Single. An ApiRequestException is
 * re-emitted unchanged, and any other throwable is replaced by what
 * ApiRequestException.genericErrorMessage builds from it.
 */
package prilatia.net.optixapp.plans

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

object PlansApiGetVenuePlansClosure2 : Function<Throwable, SingleSource<out List<MemberPlan>>> {
    override fun apply(it: Throwable): SingleSource<out List<MemberPlan>> {
        // Checking the type first keeps an existing API error from being wrapped a second time.
        return if (it is ApiRequestException) {
            Single.error(it)
        } else {
            Single.error(ApiRequestException.genericErrorMessage(it))
        }
    }
}
