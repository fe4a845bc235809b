/*
 * Card data for an article entry, shown through the shared card interface plus its URL.
 */
package prilatia.net.optixapp.homepage.ui.adapters.articles

data class HomepageCardArticleItemUIModel(
        val url: String?,
        override val title: String,
        override val description: String?,
        override val image: String?,
        override val linkTarget: String?
) : HomepageCardItemUIModel
