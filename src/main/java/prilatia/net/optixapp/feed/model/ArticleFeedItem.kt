/*
 * The article variant of a message feed item. It passes all nine constructor values unchanged to
 * MessageFeedItem and adds nothing of its own.
 */
package prilatia.net.optixapp.feed.model

class ArticleFeedItem(
    postId: Int,
    message: String,
    created: Int,
    attachments: List<FeedAttachment>,
    author: Person,
    liked: Int,
    likeCount: Int,
    commentCount: Int,
    pinned: Int
) : MessageFeedItem(
    postId, message, created, attachments, author, liked, likeCount, commentCount, pinned
)
