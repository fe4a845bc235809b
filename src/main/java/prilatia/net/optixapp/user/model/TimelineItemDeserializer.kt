/*
 * Gson deserializer that reads each timeline JSON object's "type" field and hands the whole object
 * to the matching TimelineItem subclass. Items that cannot be built fall back to an empty
 * placeholder instead of failing the list.
 */
package prilatia.net.optixapp.user.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import timber.log.Timber

class TimelineItemDeserializer: JsonDeserializer<TimelineItem> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TimelineItem {
        // Returned for null input, a null result from the context, or any exception while parsing.
        val timelineItem: TimelineItem = EmptyTimelineKotlin()

        val jsonObject = json?.asJsonObject ?: return timelineItem
        // A missing "type" key gives null, which goes to the else branch below.
        val typeString = jsonObject.get("type")?.asString

        return try {
            // An unknown or missing type still yields a BasicTimelineKotlin, so title and
            // timestamp are kept.
            when(typeString) {
                "booking" -> context?.deserialize(json, BookingTimelineItem::class.java)
                "issue" -> context?.deserialize(json, ReportedIssueTimelineItem::class.java)
                "invoice" -> context?.deserialize(json, InvoiceTimelineItem::class.java)
                "checkin" -> context?.deserialize(json, CheckinTimelineItem::class.java)
                "systemMessage" -> context?.deserialize(json, SystemMessageTimelineItem::class.java)
                else -> context?.deserialize(json, BasicTimelineKotlin::class.java)
            } ?: timelineItem
        } catch (e: Exception) {
            // The error is logged and the placeholder is returned, so one bad entry does not stop
            // the rest from parsing.
            Timber.e(e, "Corrupted timeline item. Skipping.")
            timelineItem
        }
    }
}
