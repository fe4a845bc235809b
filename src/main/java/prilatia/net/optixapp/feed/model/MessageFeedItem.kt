/*
 * Models a Gson-decoded feed post whose like, comment and pin fields can change in place; getters
 * derive title, links and image url from the first attachment, the avatar from the author, and a
 * relative time label with a pinned marker.
 */
package prilatia.net.optixapp.feed.model

import android.content.Context
import android.graphics.Bitmap

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.collections.getOrNull

import prilatia.net.optixapp.utilities.AppUtil

open class MessageFeedItem(
        @SerializedName("post_id")
        @Expose
        val postId: Int,
        @Expose
        val message: String,
        created: Int,
        @Expose
        val attachments: List<FeedAttachment>,
        @Expose
        val author: Person,
        @Expose
        var liked: Int,
        @SerializedName("like_count")
        @Expose
        var likeCount: Int,
        @SerializedName("comment_count")
        @Expose
        var commentCount: Int,
        @SerializedName("pinned")
        @Expose
        var pinned: Int
) : FeedItem(created) {

    var avatarBitmap: Bitmap? = null
    var imageBitmap: Bitmap? = null

    val title: String?
        get() {
            return if (attachments.getOrNull(0)?.title == null) "Empty title" else attachments[0].title
        }

    val description: String?
        get() {
            return if (attachments.getOrNull(0)?.description == null) "Empty title" else attachments[0].description
        }

    val imageUrl: String
        get() {
            // Reads the nested image url of the first attachment; any missing link in that chain
            // gives "".
            return if (attachments.getOrNull(0)?.image?.url == null) "" else attachments[0].image!!.url!!
        }

    val url: String?
        get() {
            return if (attachments.getOrNull(0)?.url == null) "" else attachments[0].url
        }

    fun getTimeReadable(context: Context): String {
        // created is scaled by 1000L in Long arithmetic, so a value like 1,700,000,000 becomes
        // 1,700,000,000,000 without the Int overflow that created * 1000 would hit.
        var dateFormatted = AppUtil.getTimeDifference(context, created * 1000L,
                AppUtil.getSelectedVenueLocationTimezone(context))
        // Pinned posts get " • Pinned" appended after the relative time.
        if (isPinned) {
            dateFormatted += " • Pinned"
        }
        return dateFormatted
    }

    val avatarUrl: String
        get() {
            return if (author.images?.circle == null) "" else author.images?.circle!!
        }

    val isPinned: Boolean
        get() = pinned == 1

    companion object {
        const val TYPE_MESSAGE: Int = 0
        const val TYPE_WEBSITE: Int = 1
        const val TYPE_ARTICLE: Int = 2
        const val TYPE_EVENT: Int = 3
        const val TYPE_IMAGE: Int = 4
        /**
         * Values stored in liked.
         */
        const val LIKED = 1
        const val UNLIKED = 0
    }
}
