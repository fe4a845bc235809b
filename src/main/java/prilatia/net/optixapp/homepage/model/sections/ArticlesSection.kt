/*
 * Models a homepage group of article cards: the title, description, link and pinned fields go to
 * Group under the type "articles", and the card items stay here.
 */
package prilatia.net.optixapp.homepage.model.sections

import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageCardArticleItemUIModel

internal class ArticlesSection(title: String?,
                               description: String?,
                               linkTarget: String?,
                               linkText: String?,
                               pinned: Boolean?,
                               val items: List<HomepageCardArticleItemUIModel>)
    : Group("articles", title, description, linkTarget, linkText, pinned)
