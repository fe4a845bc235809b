/*
 * Models a homepage group of product cards: the title, description, link and pinned fields go to
 * Group under the type "products", and the product items stay here.
 */
package prilatia.net.optixapp.homepage.model.sections

import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageCardProductItemUIModel

internal class ProductsSection(title: String?,
                               description: String?,
                               linkTarget: String?,
                               linkText: String?,
                               pinned: Boolean?,
                               val items: List<HomepageCardProductItemUIModel>)
    : Group("products", title, description, linkTarget, linkText, pinned)
