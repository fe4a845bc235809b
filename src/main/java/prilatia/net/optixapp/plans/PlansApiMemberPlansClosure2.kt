/*
 * Error mapper for a Single of member plans, a map from String keys to plan lists. An
 * ApiRequestException is passed on as it is, and any other throwable goes through
 * ApiRequestException.genericErrorMessage first.
 */
package prilatia.net.optixapp.plans

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import java.util.HashMap

import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

object PlansApiMemberPlansClosure2 : Function<Throwable, SingleSource<out HashMap<String, List<MemberPlan>>>> {
    override fun apply(it: Throwable): SingleSource<out HashMap<String, List<MemberPlan>>> {
        // Passing this case through keeps the original API error and its message intact.
        return if (it is ApiRequestException) {
            Single.error(it)
        } else {
            Single.error(ApiRequestException.genericErrorMessage(it))
        }
    }
}
