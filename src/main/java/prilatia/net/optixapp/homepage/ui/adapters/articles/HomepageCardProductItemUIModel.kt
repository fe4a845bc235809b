/*
 * Card data for a product collection, carrying its ID and product type alongside the shared card
 * fields.
 */
package prilatia.net.optixapp.homepage.ui.adapters.articles

import prilatia.net.optixapp.type.ProductType

/**
 * The adapter sees only the interface fields; the collection ID and type reach code that handles
 * clicks through the clicked item.
 */
data class HomepageCardProductItemUIModel(
        val productCollectionId: String,
        val productCollectionType: ProductType,
        override val title: String,
        override val description: String?,
        override val image: String?,
        override val linkTarget: String?
) : HomepageCardItemUIModel
