/*
 * Group whose items parse as ArticleItem entries. GroupsDeserializer maps both "articles" and
 * "list" to it, so its type string tells them apart.
 */
package prilatia.net.optixapp.homepage.model

import com.google.gson.annotations.Expose

class ArticlesGroup(
        type: String,
        title: String?,
        description: String?,
        linkTarget: String?,
        linkText: String?,
        pinned: Boolean?,
        @Expose
        val items: List<ArticleItem>
) : Group(
    type = type,
    title = title,
    description = description,
    linkTarget = linkTarget,
    linkText = linkText,
    pinned = pinned
)
