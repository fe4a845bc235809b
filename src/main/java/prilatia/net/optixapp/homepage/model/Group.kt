/*
 * Base class for groups, plus the Gson deserializer that turns each JSON group object into its
 * subclass. The deserializer reads "type" and asks the context to parse the same JSON as the
 * matching subclass. Any other type, or a null context or result, yields the deserializer's one
 * InvalidGroup.
 */
package prilatia.net.optixapp.homepage.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose

import java.lang.reflect.Type

open class Group(
        @Expose
        val type: String,
        @Expose
        val title: String?,
        @Expose
        val description: String?,
        @Expose
        val linkTarget: String?,
        @Expose
        val linkText: String?,
        @Expose
        val pinned: Boolean?
) {

    /**
     * Not exposed and not in the constructor. separateSectionIntoGroups gives every child of one
     * section the same UUID here, and it stays null for groups outside a section.
     */
    var sectionGroupIdentifier: String? = null

    companion object {
        const val TYPE_UNKNOWN = "unknown"

        const val TYPE_ACTIONS = "actions"
        const val TYPE_ARTICLES = "articles"
        const val TYPE_PROFILE_THUMBNAILS = "profile-thumbnail"
        const val TYPE_PROFILE_CARDS = "profile-card"
        const val TYPE_PROFILE_LIST = "profile-list"
        const val TYPE_LIST = "list"
        const val TYPE_SECTIONS = "section"

        const val TYPE_BOOKING = "bookings"
        const val TYPE_BOOKABLE = "bookable"
        const val TYPE_PRODUCTS = "products"

        fun invalid(): InvalidGroup {
            return InvalidGroup()
        }
    }

    class GroupsDeserializer : JsonDeserializer<Group> {

        /**
         * One instance per deserializer, so every unmatched case returns the same object.
         */
        val invalid = invalid()

        override fun deserialize(
                json: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
        ): Group {
            // A null json or a missing "type" key gives TYPE_UNKNOWN. A non-object element or a
            // non-string type makes asJsonObject or asString throw instead.
            val type = json?.asJsonObject?.get("type")?.asString ?: TYPE_UNKNOWN

            // TYPE_BOOKING, TYPE_BOOKABLE and TYPE_PRODUCTS have no branch here, so they come back
            // invalid.
            return when (type) {
                TYPE_ACTIONS -> context?.deserialize(json, ActionsGroup::class.java) ?: invalid
                TYPE_ARTICLES -> context?.deserialize(json, ArticlesGroup::class.java) ?: invalid
                TYPE_PROFILE_THUMBNAILS,
                TYPE_PROFILE_CARDS,
                TYPE_PROFILE_LIST -> context?.deserialize(json, ProfileGroup::class.java) ?: invalid
                // The "list" type reuses ArticlesGroup, so its items parse as ArticleItem.
                TYPE_LIST -> context?.deserialize(json, ArticlesGroup::class.java) ?: invalid
                TYPE_SECTIONS -> context?.deserialize(json, SectionGroup::class.java) ?: invalid
                else -> invalid
            }
        }
    }
}
