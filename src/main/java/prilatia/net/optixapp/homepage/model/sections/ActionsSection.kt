/*
 * Models a homepage group of action items: the header fields pass straight to Group under the
 * fixed type "actions", and this class only adds the items.
 */
package prilatia.net.optixapp.homepage.model.sections

import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.ui.adapters.action.ActionItemUIModel

class ActionsSection(title: String?,
                     description: String?,
                     linkTarget: String?,
                     linkText: String?,
                     pinned: Boolean?,
                     val items: List<ActionItemUIModel>)
    : Group("actions", title, description, linkTarget, linkText, pinned)
