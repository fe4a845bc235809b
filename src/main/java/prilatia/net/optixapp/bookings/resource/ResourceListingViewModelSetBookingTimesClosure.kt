/*
 * Editor callback that copies a full set of booking times, sizes and search filters into a
 * BookingPlanner.Editor in one pass. Every value is captured at construction except the duration,
 * which is read from an atomic reference only when invoke runs, so that reference must be set by
 * then.
 */
package prilatia.net.optixapp.bookings.resource

import java.util.concurrent.atomic.AtomicReference

import prilatia.net.optixapp.bookings.BookingPlanner

internal class ResourceListingViewModelSetBookingTimesClosure(private val computedStartTime: Int,
                                        private val endTimeInSeconds: Int,
                                        private val durationMinutes: AtomicReference<Int?>,
                                        private val capacity: Int,
                                        private val quantity: Int,
                                        private val defaultStartTime: Boolean,
                                        private val defaultEndTime: Boolean,
                                        private val amenities: ArrayList<Int>?,
                                        private val types: ArrayList<Int>?,
                                        private val lowHourlyPrice: Int?,
                                        private val highHourlyPrice: Int?,
                                        private val searchTitle: String?,
                                        private val onlyFavorite: Boolean?)
	: (BookingPlanner.Editor) -> Unit {
	override fun invoke(editor: BookingPlanner.Editor) {
		editor.startTimeInSeconds = computedStartTime
		editor.endTimeInSeconds = endTimeInSeconds
		// Minutes are converted with BookingPlanner.durationMinuteToSeconds, and a null reference
		// throws NullPointerException here.
		editor.durationInSeconds = BookingPlanner.durationMinuteToSeconds(durationMinutes.get()!!)
		editor.capacity = capacity
		editor.quantity = quantity
		editor.defaultStartTime = defaultStartTime
		editor.defaultEndTime = defaultEndTime
		editor.amenities = amenities
		editor.type = types
		editor.lowHourlyPrice = lowHourlyPrice
		editor.highHourlyPrice = highHourlyPrice
		editor.searchTitle = searchTitle
		// The nullable filters, such as the price bounds, title and favorite flag, are assigned
		// even when they are null.
		editor.onlyFavorite = onlyFavorite
	}
}
