/*
 * Exposes a post's first attachment as its image: the url, width and height fall back to an empty
 * string or 0 when that attachment or field is absent.
 */
package prilatia.net.optixapp.feed.model

import kotlin.collections.getOrNull

class ImageFeedItem(postId: Int,
                    message: String,
                    created: Int,
                    attachments: List<FeedAttachment>,
                    author: Person,
                    liked: Int, likeCount: Int,
                    commentCount: Int, pinned: Int
) : MessageFeedItem(postId, message, created, attachments, author, liked, likeCount, commentCount, pinned) {

    val attachedImage: String
        get() {
            return if (attachments.getOrNull(0)?.url == null) "" else attachments[0].url!!
        }

    val width: Int
        get() {
            // A missing first attachment or width yields 0, so callers get a size of 0 rather than
            // null.
            return if (attachments.getOrNull(0)?.width == null) 0 else attachments[0].width!!
        }

    val height: Int
        get() {
            return if (attachments.getOrNull(0)?.height == null) 0 else attachments[0].height!!
        }
}
