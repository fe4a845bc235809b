/*
 * Turns one feed JSON element into a FeedItem subclass for Gson, choosing the class from the
 * item's top-level type and the type of its first attachment. deserialize pulls out those two
 * strings, parseFeedItem accepts only the post feed type, and parseFeedPost hands the JSON back to
 * Gson's context for the chosen concrete class. Any exception, unknown feed type or missing
 * context yields the one shared EmptyFeedItem instance, which callers can compare against
 * getEmpty.
 */
package prilatia.net.optixapp.feed.model

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import timber.log.Timber

class FeedItemDeserializer : JsonDeserializer<FeedItem> {

    private val empty = EmptyFeedItem()

    fun getEmpty(): EmptyFeedItem {
        return empty
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FeedItem {
        return try {
            // A null element returns the shared empty item. A non-object element or a non-array
            // attachments value throws, and the catch below handles it.
            val jsonObject = json?.asJsonObject ?: return empty
            val attachmentsArray = jsonObject.get("attachments")?.asJsonArray ?: JsonArray()
            val attachmentObject = if (attachmentsArray.size() > 0) {
                attachmentsArray[0].asJsonObject
            } else null

            val feedType = jsonObject.get("type")?.asString ?: ""
            val postType = attachmentObject?.get("type")?.asString ?: ""
            parseFeedItem(json, context, feedType, postType)
        } catch (exception: Exception) {
            Timber.e(exception, "Corrupted feed item. Skipping.")
            return empty // Skip this item
        }
    }

    private fun parseFeedItem(
        json: JsonElement?,
        context: JsonDeserializationContext?,
        feedType: String,
        postType: String
    ): FeedItem {
        if (json == null) {
            return empty
        }
        return when (feedType) {
            "post" -> parseFeedPost(json, context, postType)
            else -> empty
        }
    }

    private fun parseFeedPost(
        json: JsonElement,
        context: JsonDeserializationContext?,
        postType: String?
    ): FeedItem {
        return when (postType) {
            FeedAttachment.TYPE_ARTICLE -> context?.deserialize(json, ArticleFeedItem::class.java)
                ?: empty
            FeedAttachment.TYPE_EVENT -> context?.deserialize(json, EventFeedItem::class.java)
                ?: empty
            FeedAttachment.TYPE_IMAGE -> context?.deserialize(json, ImageFeedItem::class.java)
                ?: empty
            FeedAttachment.TYPE_WEBSITE -> context?.deserialize(json, WebsiteFeedItem::class.java)
                ?: empty
            else -> context?.deserialize(json, MessageFeedItem::class.java)
                ?: empty
        }
    }
}
