/*
 * Error-resume function for the like request: an ApiRequestException fails the stream unchanged,
 * and any other throwable goes through genericErrorMessage.
 */
package prilatia.net.optixapp.feed

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.feed.model.LikedResponse

internal object FeedAPILikeFeedClosure
    : Function<Throwable, SingleSource<out LikedResponse>> {
    override fun apply(
        t: Throwable
    ): SingleSource<out LikedResponse> =
        if (t is ApiRequestException)
            // Passed through as is so the error's own details reach the subscriber.
            Single.error(t)
        else
            Single.error(ApiRequestException.genericErrorMessage(t))
}
