/*
 * Common fields the card adapter reads to render and dispatch clicks.
 */
package prilatia.net.optixapp.homepage.ui.adapters.articles

interface HomepageCardItemUIModel {
    val title: String
    val description: String?
    val image: String?
    val linkTarget: String?
}
