/*
 * Mapping step that unwraps a FeedAPI.CommentsResponse so downstream receives only its comments
 * list.
 */
package prilatia.net.optixapp.feed

import io.reactivex.functions.Function
import prilatia.net.optixapp.feed.model.FeedComment

internal object FeedAPIListCommentsClosure
    : Function<FeedAPI.CommentsResponse, List<FeedComment>> {
    override fun apply(
        t: FeedAPI.CommentsResponse
    ): List<FeedComment> = t.comments
}
