/*
 * Drives the multi-resource selection screen from a booking spec id taken from the starting
 * intent. Attaching a view loads the spec's workspaces, and detaching clears all subscriptions and
 * drops the view. Every selection is written back through the planner's spec editor, and the
 * resulting spec id is handed to the view. Results reach the view only while it is attached.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.Intent
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.asListItems
import prilatia.net.optixapp.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.invalidArg
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class MultiResourceSelectionViewModel(
        intent: Intent?,
        private val venueRepo: VenueRepository,
        private val bookingRepo: BookingsRepository,
        private val userRepo: UserRepository
) : MultiResourceSelectionLifecycle.ViewModel {

    private var view: MultiResourceSelectionLifecycle.View? = null

    private val bookingSpecId: Int
    private val disposable: CompositeDisposable

    init {
        // A null intent is rejected through invalidArg before any field is set.
        intent ?: invalidArg("Use activity starter method.")
        // A missing extra leaves the id at -1, which the planner then receives as is.
        bookingSpecId = intent.getIntExtra("booking_spec_id", -1)
        disposable = CompositeDisposable()
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if the attached view does not implement this screen's View
        // interface.
        this.view = callback as MultiResourceSelectionLifecycle.View
        // Resources are reloaded on every attach, because detaching clears the pending
        // subscriptions.
        loadResources()
    }

    override fun onViewDetached() {
        // clear disposes the current subscriptions but keeps the container usable, so later loads
        // can still add to it.
        this.disposable.clear()
        this.view = null
    }

    override fun loadResources() {
        // Only the getSpec call can throw BookingSpecExpiredException outside Rx, so it runs inside
        // the try and an expired spec is shown as an error.
        try {
            val spec = bookingRepo.planner.getSpec(bookingSpecId)
            // If the spec has no selected resource, or that resource has no workspaces, the view
            // receives an empty list.
            disposable.add(
                    Flowable.just(spec.selectedResource?.workspaces ?: emptyList())
                            .asListItems()
                            .logErrors()
                            .withDefaultThreading()
                            .subscribe(
                                    { view?.showResources(it, spec.selectedResource) },
                                    { view?.showError(it) }
                            )
            )
        } catch (e: BookingSpecExpiredException) {
            view?.showError(e)
        }
    }

    override fun selectResourcesForBooking(resources: List<AvailableResourceListItem>) {
        // The catch only sees exceptions thrown while building the chain; errors raised inside map
        // go to the error callback instead.
        try {
            disposable.add(
                    bookingRepo.getPlannedBooking(bookingSpecId)
                            .map {
                                // edit returns the id of the edited spec, and map emits that id to
                                // confirmSelection.
                                val newSpecEditor = bookingRepo.planner.editor(bookingSpecId)
                                newSpecEditor.edit {
                                    this.selectedMultipleResources = resources.map { it.availability }
                                }
                            }
                            .subscribe(
                                    { view?.confirmSelection(it) },
                                    { view?.showError(it) }
                            )
            )
        } catch (e: BookingSpecExpiredException) {
            view?.showError(e)
        }
    }

    override fun confirmResourceSelection(resource: AvailableResourceListItem) {
        val oldSpec = bookingRepo.planner.getSpec(bookingSpecId)
        // The first workspace's times take priority, and the resource's own availability is used
        // only when it has no workspaces.
        val resourceAvailability = resource.availability.workspaces?.firstOrNull()
                ?: resource.availability
        // Millisecond time converted to whole seconds, truncating: 90,500 ms becomes 90.
        val resourceStartTimeInSeconds = TimeUnit.MILLISECONDS
                .toSeconds((resourceAvailability.times.start.time)).toInt()
        val nextRoundDownTimeInterval = AppUtil.getCurrentRoundDownTimeInterval()
        val specStartTimeInSeconds = oldSpec.startTimeInSeconds
        // Start no earlier than the spec, the resource and the current rounded-down time
        val calculatedStartTime = Math.max(specStartTimeInSeconds, resourceStartTimeInSeconds)
        // Example: the spec starts at 1000 and the resource at 1200, giving 1200; if the
        // rounded-down current interval is 1800, the booking starts at 1800 instead.
        val startTimeInSeconds = if (calculatedStartTime < nextRoundDownTimeInterval) {
            nextRoundDownTimeInterval
        } else {
            calculatedStartTime
        }

        val newSpecId = bookingRepo.planner.editor(bookingSpecId)
                .edit {
                    // The whole resource availability is stored, even when its first workspace
                    // supplied the start time.
                    selectedResource = resource.availability
                    this.startTimeInSeconds = startTimeInSeconds
                }
        // Opens confirmation for the id returned by the editor.
        view?.openBookingConfirmation(newSpecId)
    }
}
