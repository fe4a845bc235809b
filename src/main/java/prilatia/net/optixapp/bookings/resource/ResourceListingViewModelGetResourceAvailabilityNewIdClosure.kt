/*
 * Fills a BookingPlanner.Editor from two shared atomic times, clearing the duration and setting
 * both capacity and quantity to one.
 */
package prilatia.net.optixapp.bookings.resource

import java.util.concurrent.atomic.AtomicReference

import prilatia.net.optixapp.bookings.BookingPlanner

internal class ResourceListingViewModelGetResourceAvailabilityNewIdClosure(private val computedStartTime: AtomicReference<Int?>, private val computedEndTime: AtomicReference<Int?>)
	: (BookingPlanner.Editor) -> Unit{
	override fun invoke(editor: BookingPlanner.Editor) {
		// Throws NullPointerException if the start reference is still null, while a null end time
		// is passed through.
		editor.startTimeInSeconds = computedStartTime.get()!!
		editor.endTimeInSeconds = computedEndTime.get()
		editor.durationInSeconds = null
		val integer: Int? = 1
		editor.capacity = integer
		editor.quantity = integer
	}

}
