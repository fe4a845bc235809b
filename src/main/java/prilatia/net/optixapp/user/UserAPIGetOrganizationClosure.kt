/*
 * Ensures a failing Organization Single reports an ApiRequestException: one already of that type
 * is emitted again as is, and any other Throwable is passed to
 * ApiRequestException.genericErrorMessage first.
 */
package prilatia.net.optixapp.user

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.teams.model.Organization

internal object UserAPIGetOrganizationClosure : Function<Throwable, SingleSource<out Organization>> {
    override fun apply(it: Throwable): SingleSource<out Organization> = when (it) {
        is ApiRequestException -> Single.error(it)
        else -> Single.error(ApiRequestException.genericErrorMessage(it))
    }
}
