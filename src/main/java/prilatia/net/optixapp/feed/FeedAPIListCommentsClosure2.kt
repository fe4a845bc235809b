/*
 * Error-resume function for the comments request, failing the Single with an ApiRequestException
 * as is or with genericErrorMessage of any other error.
 */
package prilatia.net.optixapp.feed

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.feed.model.FeedComment

internal object FeedAPIListCommentsClosure2
    : Function<Throwable, SingleSource<out List<FeedComment>>> {
    override fun apply(
        t: Throwable
    ): SingleSource<out List<FeedComment>> =
        if (t is ApiRequestException)
            // No double wrapping: API errors keep the details they already carry.
            Single.error(t)
        else
            Single.error(ApiRequestException.genericErrorMessage(t))
}
