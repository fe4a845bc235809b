/*
 * Handles the loaded resource types by taking the first one as the spec's selected type, then
 * starting an availability stream for the selected venue location. The stream stores the booking
 * times and filters, records the resulting spec id on the view model, fetches availability, drops
 * unavailable resources and empty groups, and maps the rest to list items. Its subscription is
 * added to the view model's disposable.
 */
package prilatia.net.optixapp.bookings.resource

import android.widget.Toast

import io.reactivex.functions.Consumer

import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.asListItems
import prilatia.net.optixapp.bookings.filterOutEmptyBookingGroups
import prilatia.net.optixapp.bookings.filterOutNotAvailableResources
import prilatia.net.optixapp.bookings.getResourceAvailability
import prilatia.net.optixapp.bookings.model.ResourceType
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

internal class ResourceListingViewModelLoadWorkspacesAvailabilityClosure(
		val viewModel: ResourceListingViewModel,
		val bookingSpec: BookingPlanner.BookingSpec,
		val startTimestamp: Int,
		val endTimeInSeconds: Int,
		val duration: Int,
		val capacity: Int,
		val quantity: Int,
		val defaultStartTime: Boolean,
		val defaultEndTime: Boolean,
		val amenities: ArrayList<Int>?,
		val types: ArrayList<Int>?,
		val lowHourlyPrice: Int?,
		val highHourlyPrice: Int?,
		val searchTitle: String?,
		val onlyFavorite: Boolean?,
		val forceRefresh: Boolean
) : Consumer<List<ResourceType>> {
	override fun accept(resourceTypes: List<ResourceType>) {
		// An empty list leaves the selected type null, which shows the toast instead of making a
		// request.
		bookingSpec.selectedResourceType = resourceTypes.firstOrNull()
		if (bookingSpec.selectedResourceType != null) {
			// The spec id is cleared on error, so no id from a failed request remains on the view
			// model.
			viewModel.disposable.add(
					viewModel.venueRepository.selectedVenueLocation()
							.toFlowable()
							.map { location ->
								viewModel.setBookingTimes(location, startTimestamp, endTimeInSeconds, duration, capacity,
										quantity, defaultStartTime, defaultEndTime, amenities, types, lowHourlyPrice,
										highHourlyPrice, searchTitle, onlyFavorite)
							}
							.doOnNext { specId -> viewModel.createdBookingSpecId = specId }
							.flatMap { specId -> getResourceAvailability(viewModel.bookingRepo, viewModel.venueRepository, specId, forceRefresh) }
							.filterOutNotAvailableResources(startTimestamp, defaultStartTime)
							.filterOutEmptyBookingGroups()
							.asListItems()
							.withDefaultThreading()
							.logErrors()
							.doOnError { viewModel.createdBookingSpecId = null }
							.subscribe({ data ->
								viewModel.getFilterSettings()
								viewModel.onAvailabilitySuccess(data)
							}, { e ->
								viewModel.onAvailabilityError(e)
							}, {
								// Refreshing is turned off only on completion; on error,
								// onAvailabilityError runs instead.
								viewModel.view?.setRefreshing(false)
							}))
		} else Toast.makeText(viewModel.app, "Please restart the app", Toast.LENGTH_LONG).show()
	}
}
