/*
 * Maps home-screen article, product-collection and list items to card and list UI models in their
 * input order, with a missing title turned into an empty string.
 */
package prilatia.net.optixapp.homepage.data.sections

import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageCardArticleItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageCardProductItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageListItemUIModel

public fun List<HomeScreenQuery.Item1>.toArticlesList() = map {
    HomepageCardArticleItemUIModel(it.url(), it.title() ?: "", it.description(), it.image(), it.link_target())
}

/**
 * Items without a product collection are dropped. Each card takes the collection image's URL, or
 * null if there is none, and the fixed link string "products/collection".
 */
public fun List<HomeScreenQuery.Item5>.toProductsCollectionsList() = mapNotNull {
    it.product_collection()?.run {
        HomepageCardProductItemUIModel(product_collection_id(), type(), name(), description(), image()?.url(), "products/collection")
    }
}

public fun List<HomeScreenQuery.Item6>.toItemList() = map {
    HomepageListItemUIModel(it.url(), it.title() ?: "", it.description(), it.image(), it.link_target())
}
