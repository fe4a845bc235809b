/*
 * Models a homepage group of bookings: the header fields are forwarded unchanged to Group under
 * the type "bookings", and the booking items are kept on this class.
 */
package prilatia.net.optixapp.homepage.model.sections

import prilatia.net.optixapp.homepage.model.BookingItem
import prilatia.net.optixapp.homepage.model.Group

internal class BookingSection(title: String?,
                              description: String?,
                              linkTarget: String?,
                              linkText: String?,
                              pinned: Boolean?,
                              val items: List<BookingItem>)
    : Group("bookings", title, description, linkTarget, linkText, pinned)
