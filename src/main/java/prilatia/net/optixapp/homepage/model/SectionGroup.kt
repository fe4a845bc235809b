/*
 * Group that nests other groups, with link target and text fixed to empty strings. groups is a var
 * so removeInvalidGroupsFromSection can replace it.
 */
package prilatia.net.optixapp.homepage.model

import com.google.gson.annotations.Expose

class SectionGroup(
        type: String,
        title: String?,
        description: String?,
        pinned: Boolean?,
        @Expose
        var groups: List<Group>
) : Group(
    type = type,
    title = title,
    description = description,
    linkTarget = "",
    linkText = "",
    pinned = pinned
)
