/*
 * Models a homepage group shown as a list: the header fields are forwarded unchanged to Group
 * under the type "list", and this class keeps the list items.
 */
package prilatia.net.optixapp.homepage.model.sections

import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageListItemUIModel

internal class ListSection(title: String?,
                           description: String?,
                           linkTarget: String?,
                           linkText: String?,
                           pinned: Boolean?,
                           val items: List<HomepageListItemUIModel>)
    : Group("list", title, description, linkTarget, linkText, pinned)
