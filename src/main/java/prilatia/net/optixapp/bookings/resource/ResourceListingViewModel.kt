/*
 * Backs a screen that lists bookable resources, with the attached view held from onViewAttached
 * until onViewDetached. It reads a booking spec id, an optional resource type id and a filter type
 * from the arguments. Loading availability writes the search parameters into the booking spec
 * through the planner editor, queries availability, filters it into list items and pushes them to
 * the view. When a positive type id is given and the spec has no selected type yet, resource types
 * are fetched first and the work is handed to a closure. Each planner edit returns a new spec id,
 * and the latest one from a load is kept in createdBookingSpecId. Every subscription goes into one
 * shared CompositeDisposable, which is cleared on detach.
 */
package prilatia.net.optixapp.bookings.resource

import android.os.Bundle
import android.widget.Toast
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlin.math.min
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.asListItems
import prilatia.net.optixapp.bookings.filterOutEmptyBookingGroups
import prilatia.net.optixapp.bookings.filterOutNotAvailableResources
import prilatia.net.optixapp.bookings.getResourceAvailability
import prilatia.net.optixapp.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.bookings.model.BookingOffVenueHoursException
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.invalidArg
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.widgets.WarningMessageLayout

/**
 * Construction needs a non-null args bundle, because the init block rejects null before any field
 * is read.
 */
class ResourceListingViewModel(val args: Bundle?, internal val app: PrilatiaApplication,
                               internal val venueRepository: VenueRepository, private val userRepository: UserRepository,
                               internal val bookingRepo: BookingsRepository) : ResourceListingLifecycle.ViewModel {

    /**
     * This comes from "booking_spec_id" and is -1 if the key is absent; it never changes, and
     * later edits derive new ids from it.
     */
    private val bookingSpecId: Int
    private var resourceTypeId: Int? = null
    override val fragmentType: ResourceListingFragment.FilterType
    /**
     * Set from the id returned by setBookingTimes and reset to null when the availability stream
     * errors; confirmResourceSelection does nothing while it is null.
     */
    internal var createdBookingSpecId: Int? = null

    init {
        // invalidArg does not return, which is why the next lines can use args without a safe
        // call.
        if (args == null) {
            invalidArg("No booking spec ID specified Cannot continue.")
        }

        val bookingSpecId = args.getInt("booking_spec_id", -1)
        this.bookingSpecId = bookingSpecId

        // Is -1 when the key is absent; loadWorkspacesAvailability reads it again on each call.
        resourceTypeId = args?.getInt("resource_type_id", -1)
        // The bundle must hold a FilterType under FILTER_TYPE, otherwise this non-null cast
        // throws.
        fragmentType = args?.getSerializable(ResourceListingFragment.FILTER_TYPE) as ResourceListingFragment.FilterType
    }

    internal var view: ResourceListingLifecycle.View? = null
    internal val disposable = CompositeDisposable()
    private var availableWorkspace : List<AvailableResourceListItem> = mutableListOf()

    /**
     * The attached view must implement ResourceListingLifecycle.View, otherwise the cast throws.
     */
    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as ResourceListingLifecycle.View
    }

    /**
     * Clearing cancels in-flight loads so that no callback reaches a detached view, and the
     * container stays reusable for the next attach.
     */
    override fun onViewDetached() {
        disposable.clear()
        view?.setRefreshing(false)
        view = null
    }

    override fun loadWorkspacesAvailability(startTimestamp: Int, capacity: Int, quantity: Int, endTimeInSeconds: Int, duration:Int, defaultStartTime: Boolean, defaultEndTime: Boolean,
        amenities: ArrayList<Int>?, types: ArrayList<Int>?, lowHourlyPrice: Int?, highHourlyPrice: Int?, searchTitle: String?,
        onlyFavorite: Boolean?, forceRefresh: Boolean){
        val spec = getBookingSpec(bookingSpecId)


        resourceTypeId = args?.getInt("resource_type_id", -1)
        // Elvis binds tighter than the comparison, so this reads (resourceTypeId ?: 0) > 0; for
        // example, id 7 with no selected type takes the fetch branch, while id -1 goes to the else
        // branch.
        if (resourceTypeId != null && resourceTypeId ?: 0 > 0 && spec.selectedResourceType == null) {
            disposable.addAll(bookingRepo.getResourceTypes(listOf(resourceTypeId.toString())).withDefaultThreading()
                    .subscribe(ResourceListingViewModelLoadWorkspacesAvailabilityClosure(this, spec, startTimestamp, endTimeInSeconds, duration, capacity, quantity, defaultStartTime, defaultEndTime, amenities, types, lowHourlyPrice, highHourlyPrice, searchTitle, onlyFavorite, forceRefresh), { onAvailabilityError(it) }))
        } else {
            // For each emitted selected location, setBookingTimes edits the spec, and the
            // resulting spec id is recorded before the availability query runs.
            val editBookingTimes = venueRepository.selectedVenueLocation()
                    .toFlowable()
                    .map { this.setBookingTimes(it, startTimestamp, endTimeInSeconds, duration, capacity, quantity, defaultStartTime, defaultEndTime, amenities, types, lowHourlyPrice, highHourlyPrice, searchTitle, onlyFavorite) }
                    .doOnNext { createdBookingSpecId = it }
            // Each edited spec id triggers its own availability query, and the results are
            // flattened into one stream.
            val availStream = editBookingTimes.flatMap {
                getResourceAvailability(bookingRepo, venueRepository, it, forceRefresh)
            }

            // Resources that are not available at the start time are dropped first, and then
            // groups left empty are removed.
            val availStreamWithFiltersOut = availStream.filterOutNotAvailableResources(startTimestamp, defaultStartTime).filterOutEmptyBookingGroups()
            val listItems: Flowable<List<AvailableResourceListItem>> = availStreamWithFiltersOut.asListItems()
            // On error, createdBookingSpecId is cleared before the error callback runs, so a later
            // selection is ignored until a load succeeds.
            disposable.add(listItems
                    .withDefaultThreading()
                    .logErrors()
                    .doOnError { createdBookingSpecId = null }
                    .subscribe({
                        // The filter settings are refreshed for each emitted list, before the list
                        // is shown.
                        getFilterSettings()
                        onAvailabilitySuccess(it)
                    }, {
                        onAvailabilityError(it)
                    }, {
                        // Only completion stops the refresh indicator here.
                        view?.setRefreshing(false)
                    }))
        }

        view?.setRefreshing(true)
    }

    override val locationId: Int get() {
        // blockingFirst blocks the calling thread until the repository emits a location id.
        return venueRepository.selectedLocationId.blockingFirst()
    }

    override val newBookingSpecId: Int get() {
        // Falls back to the original spec id until a load has produced an edited one.
        return createdBookingSpecId?: bookingSpecId
    }

    override val bookingSpec: BookingPlanner.BookingSpec get() {
        return getBookingSpec(bookingSpecId)
    }

    private fun getBookingSpec(specId: Int): BookingPlanner.BookingSpec {
        return try {
            bookingRepo.planner.getSpec(specId)
        } catch (e: BookingSpecExpiredException) {
            // An expired spec asks the view to restart the session, and callers go on with a
            // placeholder spec built from the venue id and -1.
            view?.restartSession(e)
            BookingPlanner.BookingSpec(venueRepository.venueId.toString(), -1)
        }
    }

    internal fun setBookingTimes(location: VenueLocation, startTimestamp: Int, endTimeInSeconds: Int, duration: Int, capacity: Int, quantity: Int, defaultStartTime: Boolean, defaultEndTime: Boolean, amenities: ArrayList<Int>? = null,
                        types: ArrayList<Int>? = null, lowHourlyPrice: Int? = null, highHourlyPrice: Int? = null, searchTitle: String? = null,
                        onlyFavorite: Boolean? = null): Int {
        // The result is discarded; the call is kept so that an expired spec triggers
        // restartSession.
        getBookingSpec(bookingSpecId)

        val s = AppUtil.roundUpUnixTimestamp(startTimestamp)
        val dur = AtomicReference<Int?>(duration)
        val dayOfWeek = AppUtil.getDayOfWeek(app, s)

        // The venue location must have operation hours for the weekday of the rounded start.
        if (location.operationHours[dayOfWeek] == null) {
            invalidArg("Venue location does not have operation hours set.")
        }

        val minutesInRday = 1440
        val startMin = AppUtil.getDayMinutes(app, s)
        // keep the duration within the rest of the day
        if (dur.get()!! > 0) {
            // Example: a start at 22:00 gives startMin 1320, leaving 120 minutes, so a duration of
            // 180 becomes 120; zero or negative durations are left unchanged.
            dur.set(min((minutesInRday - (startMin)), dur.get()!!))
        }
        // The closure applies the times and filters to a copy of the spec, and the returned id is
        // the edited spec.
        return bookingRepo.planner.editor(bookingSpecId).edit(ResourceListingViewModelSetBookingTimesClosure(s, endTimeInSeconds , dur, capacity, quantity, defaultStartTime, defaultEndTime, amenities, types, lowHourlyPrice, highHourlyPrice, searchTitle, onlyFavorite))
    }

    override fun confirmResourceSelection(resource: AvailableResourceListItem) {
        val specId = createdBookingSpecId

        if (specId != null) {
            var currentSpec = getBookingSpec(specId)

            // use the first workspace when the item groups several
            val match: ResourceAvailability = when {
                resource.availability.workspaces.isNullOrEmpty() -> resource.availability
                else -> {
                    resource.availability.workspaces?.firstOrNull() ?: resource.availability
                }
            }
            // The availability times are Dates in milliseconds, and the spec stores seconds.
            val start = TimeUnit.MILLISECONDS.toSeconds(match.times.start.time).toInt()
            val end = TimeUnit.MILLISECONDS.toSeconds(match.times.end.time).toInt()

            // Find current time, rounded to interval:
            val now = AppUtil.getCurrentRoundDownTimeInterval()

            // The start is the latest of the spec start, the slot start and the current rounded
            // interval; for example, 36000, 37800 and 39600 give 39600.
            var adjustedStart = max(currentSpec.startTimeInSeconds, start)
            if (adjustedStart < now) {
                adjustedStart = now
            }

            val newSpecId = bookingRepo.planner.editor(specId).edit {
                // The whole availability is stored; the first-workspace match only decides the
                // start time.
                selectedResource = resource.availability
                startTimeInSeconds = adjustedStart
            }
            currentSpec = getBookingSpec(newSpecId)
            // A group resource of a type that allows nonspecific bookings needs a concrete
            // resource chosen before scheduling.
            if (currentSpec.selectedResourceType?.hasNonspecificBookings == true &&
                    currentSpec.selectedResource?.isGroup == true) {
                getResourceAvailability(newSpecId)
            } else {
                view?.openBookingConfirmation(newSpecId, currentSpec.selectedResourceType, currentSpec.selectedResource)
            }
        }
    }

    private fun getResourceAvailability(specId: Int) {
        view?.setRefreshing(true)
        // Both times are read from the spec before the edit and passed to the closure in mutable
        // holders.
        val editStartTime = AtomicReference<Int?>(bookingRepo.planner.getSpec(specId).startTimeInSeconds)
        val editEndTime = AtomicReference<Int?>(bookingRepo.planner.getSpec(specId).endTimeInSeconds)
        val newSpecId = bookingRepo.planner.editor(specId).edit(
                ResourceListingViewModelGetResourceAvailabilityNewIdClosure(editStartTime, editEndTime))
        val selectedLocation = VenueLocation.getSelectedVenueLocation(app)
        disposable.addAll(
                bookingRepo.getResourceAvailability(selectedLocation?.locationId ?: -1, newSpecId).withDefaultThreading()
                .subscribe({
                    view?.setRefreshing(false)
                    val spec = bookingRepo.planner.getSpec(newSpecId)
                    // use the first non-specific resource
                    val match =
                            BookingPlanner.calculateNonSpecificResource(app,
                                    it,
                                    1,
                                    spec.selectedResourceType?.timeSelectionType
                            )
                                    .firstOrNull()
                    // Without a match, nothing opens and only the refresh indicator has been
                    // stopped.
                    if (match != null) {
                        val now = AppUtil.getCurrentRoundDownTimeInterval()

                        // The chosen resource's start is moved forward to the current rounded
                        // interval if it is already past.
                        val adjustedStart = Math.max(now.toLong(), match.times.startTimeInSeconds).toInt()
                        val newSpecId2 = bookingRepo.planner.editor(newSpecId).edit(
                                ResourceListingViewModelGetResourceAvailabilityNewSpecIdClosure1x1(match, adjustedStart))
                        view?.openScheduler(newSpecId2)
                    }
                }, {
                    // Errors only stop the refresh indicator; nothing is shown to the user.
                    view?.setRefreshing(false)
                }))
    }

    override fun favoriteResource(listItem: AvailableResourceListItem, favorite: Boolean) {
        val itemId = listItem.availability.workspaceId

        // Items without a workspace id are ignored; on success the bookings repository's
        // invalidateMemory is called.
        if(itemId != null){
            disposable.addAll(userRepository.setResourceFavorite(itemId?: -1, favorite).withDefaultThreading()
                    .subscribe({ bookingRepo.invalidateMemory() }, ResourceListingViewModelFavoriteResourceClosure2))
        }

    }

    internal fun onAvailabilitySuccess(spaces : List<AvailableResourceListItem>){
        // The list is copied, so later changes to the caller's list do not alter the stored one.
        availableWorkspace = ArrayList(spaces)
        view?.hideSchedulerWarning()
        view?.showAvailableWorkspaces(spaces)
    }

    internal fun onAvailabilityError(throwable: Throwable){
        // Off-hours requests show an empty list with the venue-off-hours warning; any other error
        // shows the no-rooms warning and the error itself.
        if(throwable is BookingOffVenueHoursException){
                    view?.showAvailableWorkspaces(listOf())
                    view?.showSchedulerWarning(WarningMessageLayout.MessageType.VENUE_OFF_HOUR)
        }else{
            view?.showSchedulerWarning(WarningMessageLayout.MessageType.NO_ROOMS)
            view?.showAvailabilityError(throwable)
        }
    }

    internal fun getFilterSettings(){
        // This reads the spec under the original bookingSpecId, not the edited one.
        val resourceType = bookingSpec.selectedResourceType

        disposable.add(venueRepository.getWorkspaceFilters(resourceType?.resourceTypeId, true).withDefaultThreading()
                .subscribe(ResourceListingViewModelGetFilterSettingsClosure, { Toast.makeText(app, "Error while obtaining filter information", Toast.LENGTH_LONG).show() }))
    }
}
