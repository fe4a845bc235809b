/*
 * Group holding ProfileItem entries. GroupsDeserializer picks it for the thumbnail, card and list
 * profile types, and only the type string tells them apart.
 */
package prilatia.net.optixapp.homepage.model

import com.google.gson.annotations.Expose

class ProfileGroup(
    type: String,
    title: String?,
    description: String?,
    linkTarget: String?,
    linkText: String?,
    pinned: Boolean?,
    @Expose
    val items: List<ProfileItem>
) : Group(
    type = type,
    title = title,
    description = description,
    linkTarget = linkTarget,
    linkText = linkText,
    pinned = pinned
)
