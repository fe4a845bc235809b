/*
 * Takes the loaded resource types, puts the first one into a new booking spec, then queries
 * availability for that spec at the selected venue location. The first nonspecific resource found
 * becomes the selected resource, starting no earlier than the current rounded-down interval, and
 * the booking scheduler opens on the resulting spec. If there is no candidate, a placeholder
 * resource is requested instead. The subscription is kept in the view model's disposables.
 */
package prilatia.net.optixapp.homepage.ui

import io.reactivex.functions.Consumer

import kotlin.math.max

import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.model.ResourceType
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class HomepageViewModelGetResourceAvailabilityClosure(
    val viewModel: HomepageViewModel,
    private val newId: Int) : Consumer<List<ResourceType>> {
    override fun accept(list: List<ResourceType>) {
        // The id returned by edit is used for the availability query and for every later edit; an
        // empty list leaves selectedResourceType null.
        val id = viewModel.bookingRepo.planner.editor(newId).edit {
            selectedResourceType = list.firstOrNull()
        }
        // When no venue location is selected, -1 is passed as the location id.
        viewModel.disposable.addAll(
            viewModel.bookingRepo.getResourceAvailability(VenueLocation.getSelectedVenueLocation(viewModel.context)?.locationId ?: -1,
                id)
                .withDefaultThreading()
                .subscribe({ resourceList ->
                    val selectedResourceType =
                        viewModel.bookingRepo.planner.getSpec(id).selectedResourceType
                    // This asks for quantity 1 with the spec's time selection type, and only the
                    // first candidate is used.
                    val longestAvailability =
                            BookingPlanner.calculateNonSpecificResource(viewModel.context, resourceList,
                                1, selectedResourceType?.timeSelectionType)
                                .firstOrNull()
                    if (longestAvailability != null) {
                        // Takes the later of now and the availability start: a rounded-down 36000
                        // and a start of 34200 give 36000. The values are compared as Long and
                        // then narrowed back to Int.
                        val start = max(AppUtil.getCurrentRoundDownTimeInterval().toLong(),
                            longestAvailability.times.startTimeInSeconds.toLong()).toInt()

                        val specId = viewModel.bookingRepo.planner
                                .editor(id)
                                .edit {
                                    selectedResource = longestAvailability
                                    startTimeInSeconds = start
                                }

                        viewModel.view?.showFullScreenRefresh(false)
                        viewModel.view?.openBookingScheduler(specId)
                    } else {
                        // Nothing is available, so fall back to a placeholder resource
                        viewModel.getPlaceHolderResource(id)
                    }
                }, {
                    // On error only the full-screen refresh is hidden; neither the scheduler nor a
                    // placeholder is opened.
                    viewModel.view?.showFullScreenRefresh(false)
                }))
    }
}
