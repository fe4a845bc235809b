/*
 * Holds a homepage list entry; here the image, unlike the other fields, can be reassigned.
 */
package prilatia.net.optixapp.homepage.ui.adapters.articles

data class HomepageListItemUIModel(
        val url: String?,
        val title: String,
        val description: String?,
        var image: String?,
        val linkTarget: String?
)
