/*
 * Normalises the error of a Single carrying a list of PropertyGroup: ApiRequestException is passed
 * on untouched via Single.error, and every other Throwable is replaced by
 * ApiRequestException.genericErrorMessage of it.
 */
package prilatia.net.optixapp.user

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

internal object UserAPIGetCustomPropertyGroupsClosure : Function<Throwable, SingleSource<out List<PropertyGroup>>> {
    override fun apply(it: Throwable): SingleSource<out List<PropertyGroup>> = when (it) {
        is ApiRequestException -> Single.error(it)
        else -> Single.error(ApiRequestException.genericErrorMessage(it))
    }
}
