/*
 * Wraps one BookingInfo so it fits a list typed by GroupItem, with no exposed fields.
 */
package prilatia.net.optixapp.homepage.model

import prilatia.net.optixapp.dataModels.BookingInfo

class BookingItem(val booking: BookingInfo) : GroupItem()
