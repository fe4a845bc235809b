/*
 * A callback that receives the list position of a deleted comment item.
 */
package prilatia.net.optixapp.feed.model

interface CommentItemClickListener : FeedActionListener {
    fun onCommentItemDeleted(position: Int)
}
