/*
 * Error-resume function for a Single of LikedUser lists: the stream still fails, but with an
 * ApiRequestException whenever one is given.
 */
package prilatia.net.optixapp.feed

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.feed.model.LikedUser

internal object FeedAPIGetLikesClosure2
    : Function<Throwable, SingleSource<out List<LikedUser>>> {
    override fun apply(
        t: Throwable
    ): SingleSource<out List<LikedUser>> =
        if (t is ApiRequestException)
            // Already the API error type, so it is re-emitted as is instead of being wrapped
            // again.
            Single.error(t)
        else
            Single.error(ApiRequestException.genericErrorMessage(t))
}
