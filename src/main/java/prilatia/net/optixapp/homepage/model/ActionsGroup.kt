/*
 * Group whose extra items field holds ActionItem entries, while the other six values pass straight
 * to Group. GroupsDeserializer picks it for type "actions".
 */
package prilatia.net.optixapp.homepage.model

import com.google.gson.annotations.Expose

class ActionsGroup(
        type: String,
        title: String?,
        description: String?,
        linkTarget: String?,
        linkText: String?,
        pinned: Boolean?,
        @Expose
        val items: List<ActionItem>
) : Group(
    type = type,
    title = title,
    description = description,
    linkTarget = linkTarget,
    linkText = linkText,
    pinned = pinned
)
