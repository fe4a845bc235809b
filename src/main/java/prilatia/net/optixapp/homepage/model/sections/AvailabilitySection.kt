/*
 * Models a homepage group of bookable workspaces: the header fields go to Group under the type
 * "bookable", and this class adds the items.
 */
package prilatia.net.optixapp.homepage.model.sections

import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.model.WorkspaceItem

internal class AvailabilitySection(title: String?,
								   description: String?,
								   linkTarget: String?,
								   linkText: String?,
								   pinned: Boolean?,
								   val items: List<WorkspaceItem>)
	: Group("bookable", title, description, linkTarget, linkText, pinned)
