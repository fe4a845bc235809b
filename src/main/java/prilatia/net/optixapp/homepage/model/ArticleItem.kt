/*
 * Describes one article entry with a type, a title and an optional description, image, url and
 * link target. The companion builds sample and empty instances.
 */
package prilatia.net.optixapp.homepage.model

import com.google.gson.annotations.Expose

class ArticleItem(
    @Expose
    val type: String,
    @Expose
    val title: String,
    @Expose
    val description: String?,
    @Expose
    val image: String?,
    @Expose
    val url: String?,
    @Expose
    val link_target: String?
) : GroupItem() {

    /**
     * Returns image unchanged, with no URL built from it.
     */
    val imageUrl: String?
        get() {
            return image
        }

    companion object {
        const val TYPE_ARTICLE = "article"

        fun test(): ArticleItem {
            return ArticleItem(TYPE_ARTICLE, "Test article", "Hello world.", null, null, null)
        }

        /**
         * Keeps the article type but leaves the title empty, unlike ActionItem.blank.
         */
        fun blank(): ArticleItem {
            return ArticleItem(TYPE_ARTICLE, "", null, null, null, null)
        }
    }
}
