/*
 * Backs a screen that lists the resource types of a booking spec and starts scheduling from a
 * chosen type. When a view attaches, it reads the spec id from the intent, looks up the spec's
 * resource type ids and fetches those types for display. Choosing a type writes it into the spec
 * and opens the next screen. Asking for availability first resets the spec to a window from now
 * until midnight, then picks the first computed resource, or falls back to the first venue
 * resource of the selected type. All subscriptions share one CompositeDisposable that is cleared
 * on detach, and callbacks reach the view only through a nullable reference.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.Intent

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.bookings.model.ResourceType
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.invalidArg
import prilatia.net.optixapp.utilities.toStringNullable
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

import timber.log.Timber

class ResourceTypeListViewModel(
        val intent: Intent?,
        private val app: PrilatiaApplication,
        private val bookingsRepository: BookingsRepository,
        private val venueRepository: VenueRepository
) : ResourceTypeListLifecycle.ViewModel {

    /**
     * Null between detach and the next attach, so a result that arrives late only reaches a null
     * view and updates nothing.
     */
    private var view: ResourceTypeListLifecycle.View? = null
    private val disposable = CompositeDisposable()

    private var resourceTypeIds: List<String>? = null
    /**
     * Stays -1 when the intent is null or has no "booking_spec_id" extra.
     */
    private var bookingSpecId = -1

    override fun onViewAttached(callback: Lifecycle.View) {
        // An attached view that is not a ResourceTypeListLifecycle.View fails this cast with a
        // ClassCastException.
        view = callback as ResourceTypeListLifecycle.View
        initState()
    }

    override fun onViewDetached() {
        // clear() disposes in-flight requests but leaves the container usable for the next attach,
        // which dispose() would not.
        disposable.clear()
        view = null
    }

    private fun initState() {
        try {
            bookingSpecId = intent?.getIntExtra("booking_spec_id", -1) ?: -1
            // Only BookingSpecExpiredException is caught below; then the ids stay null and the
            // list is never requested.
            resourceTypeIds = bookingsRepository.planner
                    .getSpec(bookingSpecId)
                    .resourceTypeIds
                    ?: invalidArg("Must need resource type list!")
            getResourceTypes()
        } catch (e: BookingSpecExpiredException) {
            Timber.e(e)
        }
    }

    /**
     * resourceTypeIds!! needs initState to have set the ids first, otherwise this throws.
     */
    override fun getResourceTypes() {
        view?.showRefreshing(true, false)
        disposable.addAll(
                bookingsRepository.getResourceTypes(resourceTypeIds!!)
                        .withDefaultThreading()
                        .subscribe(
                                {
                                    view?.showRefreshing(false, false)
                                    view?.showResourceTypesList(it)
                                },
                                {
                                    view?.showRefreshing(false, false)
                                }
                        )
        )

    }

    override fun getResourceAvailability(specId: Int, resourceType: ResourceType) {
        view?.showRefreshing(true, false)
        // The window runs from the rounded-down current time for the time left until midnight; for
        // example, curTime 36000 and remaining 50400 give an end of 86400.
        val curTime = AppUtil.getCurrentRoundDownTimeInterval()
        val remaining = AppUtil.getTimeUntilTodayMidnight(app)
        // This local shadows the field, so the steps below use the id that edit returns, not the
        // one read from the intent.
        val bookingSpecId = bookingsRepository
                .planner.editor(specId).edit {
                    startTimeInSeconds = curTime
                    endTimeInSeconds = curTime + remaining
                    durationInSeconds = null
                    capacity = 1
                    quantity = 1
                    defaultStartTime = true
                    defaultEndTime = true
                }

        disposable.addAll(
                bookingsRepository.getResourceAvailability(
                        VenueLocation.getSelectedVenueLocation(app)?.locationId ?: -1,
                        bookingSpecId
                )
                        .withDefaultThreading()
                        .subscribe({ nonSpecificResources ->
                            val bookingSpec = bookingsRepository.planner.getSpec(bookingSpecId)
                            // Passes a quantity of 1, matching the capacity and quantity set in
                            // the edit above.
                            val resources = BookingPlanner.calculateNonSpecificResource(
                                    app,
                                    nonSpecificResources,
                                    1,
                                    bookingSpec.selectedResourceType?.timeSelectionType
                            )

                            // The start is the later of now and the resource's own start: now 1000
                            // with a start of 1800 gives 1800, and a start of 600 gives 1000. If
                            // no resource is computed, the elvis branch uses
                            // getPlaceHolderResource, which stops the refresh indicator itself.
                            resources.firstOrNull()
                                    ?.let { longestResource ->
                                        val nextAvailable =
                                                Math.max(
                                                        AppUtil.getCurrentRoundDownTimeInterval().toLong(),
                                                        longestResource.times.startTimeInSeconds
                                                ).toInt()

                                        val spec = bookingsRepository.planner.editor(bookingSpecId).edit {
                                            selectedResource = longestResource
                                            this.startTimeInSeconds = nextAvailable
                                        }
                                        view?.showRefreshing(false, false)
                                        view?.openScheduler(spec)
                                    } ?: getPlaceHolderResource(bookingSpecId)

                        },
                                {
                                    view?.showRefreshing(false, false)
                                }
                        ))
    }


    // Without availability, schedule against the first resource of the selected type instead.
    private fun getPlaceHolderResource(specId: Int) {
        // Falls back to type id -1 when the spec has no selected resource type.
        val type = bookingsRepository.planner.getSpec(specId)
                .selectedResourceType?.resourceTypeId
                ?: -1
        // Uses location "0" when no venue location is selected or its id is null.
        val locationId = VenueLocation.getSelectedVenueLocation(app)?.locationId?.toStringNullable() ?: "0"
        disposable.add(venueRepository
                .getResources(true, locationId, type.toString(), null)
                .withDefaultThreading()
                .subscribe({ remoteResources ->

                    if (remoteResources.isNotEmpty()) {
                        // Only the first returned resource is used; with an empty list the
                        // scheduler never opens, and only the refresh indicator stops.
                        val resourceFragment = remoteResources.first().fragments().resourceFragment()
                        val resourceAvailability = ResourceAvailability.convertResourceToAvailability(resourceFragment)

                        // Unlike the availability path, there are no availability times here to
                        // compare with, so the start is simply the current rounded-down time.
                        val nextAvailable =
                                AppUtil.getCurrentRoundDownTimeInterval()

                        val spec = bookingsRepository.planner.editor(specId).edit {
                            selectedResource = resourceAvailability
                            startTimeInSeconds = nextAvailable
                        }
                        view?.openScheduler(spec)
                    }
                    view?.showRefreshing(false, false)
                },
                        {

                            view?.showRefreshing(false, false)
                        }
                ))
    }

    /**
     * Edits the spec named by the intent's id, not one passed in, so initState must have run
     * before this.
     */
    override fun setSelectedListType(resourceType: ResourceType) {
        val spec = bookingsRepository.planner.editor(bookingSpecId)
                .edit {
                    selectedResourceType = resourceType
                }

        view?.openNextActivity(spec, resourceType)

    }


}
