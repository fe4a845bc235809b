/*
 * Keeps failures of a Skill list Single typed as ApiRequestException: such an exception is
 * re-thrown through Single.error as is, any other Throwable after passing through
 * ApiRequestException.genericErrorMessage.
 */
package prilatia.net.optixapp.user

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.teams.model.Skill

internal object UserAPISearchUserSkillsClosure2 : Function<Throwable, SingleSource<out List<Skill>>> {
    override fun apply(it: Throwable): SingleSource<out List<Skill>> = when (it) {
        is ApiRequestException -> Single.error(it)
        else -> Single.error(ApiRequestException.genericErrorMessage(it))
    }
}
