/*
 * Models a homepage canvas group: the header fields are forwarded to Group, and this class keeps a
 * height value next to the canvas items.
 */
package prilatia.net.optixapp.homepage.model.sections

import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.ui.adapters.canvas.CanvasSectionItem

class CanvasSection(title: String?,
                    description: String?,
                    linkTarget: String?,
                    linkText: String?,
                    pinned: Boolean?,
                    val height: Int,
                    val items: List<CanvasSectionItem>)
    : Group("", title, description, linkTarget, linkText, pinned)
