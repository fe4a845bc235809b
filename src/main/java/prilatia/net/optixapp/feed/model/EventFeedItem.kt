/*
 * The event variant of a message feed item. It builds its start-to-end time text from the dates on
 * the first attachment.
 */
package prilatia.net.optixapp.feed.model

import android.content.Context
import prilatia.net.optixapp.utilities.AppUtil

class EventFeedItem(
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
    postId, message, created, attachments,
    author, liked, likeCount, commentCount, pinned
) {

    // 开始和结束事件时间字符串
    fun getEventTimeString(context: Context): String {
        // getOrNull keeps an empty attachment list from throwing; in that case both dates are
        // passed on as null.
        val startDate = attachments.getOrNull(0)?.startDate
        val endDate = attachments.getOrNull(0)?.endDate
        return AppUtil.dateStringStartTimeToEndTime(context, startDate, endDate)
    }
}
