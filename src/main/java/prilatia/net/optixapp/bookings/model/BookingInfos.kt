/*
 * Wraps booking info records; first() returns the first one, or null when the list is empty.
 */
package prilatia.net.optixapp.bookings.model

import prilatia.net.optixapp.dataModels.BookingInfo

data class BookingInfos(
    val data: List<BookingInfo>
) {
    fun first() = data.firstOrNull()
}
