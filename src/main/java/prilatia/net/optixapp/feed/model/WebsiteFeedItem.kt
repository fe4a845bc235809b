/*
 * Adds only a title helper to MessageFeedItem, taking the host from the inherited url.
 */
package prilatia.net.optixapp.feed.model

import android.net.Uri

/**
 * A post whose first attachment links to a website.
 */
class WebsiteFeedItem(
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
) {

    /**
     * The host of the linked page (without "www."), or the given default label when the link has
     * none.
     */
    fun getWebsiteTitle(defaultTitle: String): String {
        val host = url?.let { Uri.parse(it).host }
        return if (host.isNullOrEmpty()) defaultTitle else host.removePrefix("www.")
    }
}
