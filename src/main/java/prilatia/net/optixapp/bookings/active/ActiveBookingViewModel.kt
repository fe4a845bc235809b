/*
 * Loads the user's active bookings, keeps the latest result in a field and pushes it to an
 * attached view. Attaching starts a load and an event-bus subscription. Detaching clears every
 * subscription and drops the view, so results that arrive afterwards reach no view. Cancel and
 * extend call the repository and then update the view, and cancel also forces a reload. The held
 * result can be saved to and restored from a Bundle.
 */
package prilatia.net.optixapp.bookings.active

import android.os.Bundle
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIBookingService
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.BookingCancelledEvent
import prilatia.net.optixapp.bookings.model.BookingExtendedEvent
import prilatia.net.optixapp.bookings.model.ExtendedBookingCostInfo
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.VenueRepository
import java.util.concurrent.TimeUnit

class ActiveBookingViewModel(private val app: PrilatiaApplication,
                             private val bookingsRepository: BookingsRepository,
                             private val venueRepository: VenueRepository) : ActiveBookingLifecycle.ViewModel {
    /**
     * Last loaded result. Null means nothing is loaded yet or the load found nothing, and that
     * null drives the no-booking case.
     */
    private var bookings: ActiveBookings? = null
    private var view: ActiveBookingLifecycle.View? = null
    /**
     * Cleared rather than disposed on detach, so the same container accepts new subscriptions on
     * the next attach.
     */
    private val disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if the callback is not an ActiveBookingLifecycle.View.
        view = callback as ActiveBookingLifecycle.View
        loadActiveBookings(false)
        subscribeToDataChanges()
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun getActiveBookings(): ActiveBookings? {
        return bookings
    }

    override fun loadActiveBookings(forceRefresh: Boolean) {
        // Reset so the completion handler can tell whether this load produced a result.
        bookings = null
        // toList emits only after the repository stream completes, and it merges every emitted
        // list after dropping not-going bookings. An empty list is filtered out, so the stream
        // completes with no item and onComplete shows the no-booking state.
        disposable.add(bookingsRepository
                .getActiveBookings(app, forceRefresh)
                .flatMapIterable { bs -> bs }
                .filter { it.ownerStatus != Participant.INVITATION_STATUS_NOT_GOING }
                .toList()
                .toFlowable()
                .filter { l -> l.isNotEmpty() }
                .flatMap { bookingInfos -> createActiveBooking(bookingInfos) }
                .compose(RxUtils.withFlowableFastestDelay(ActiveBookingViewModel.LOADING_DELAY_IN_MILLIS))
                .doOnNext { bookings = it }
                .subscribe({ bookings -> view?.showActiveBooking(bookings) },
                        { e -> view?.showError(e) }, {
                    if (bookings == null) {
                        view?.showNoActiveBooking()
                    }
                }))
    }

    private fun createActiveBooking(bookingInfos: List<BookingInfo>): Flowable<ActiveBookings> {
        return Flowable.just(ActiveBookings(bookingInfos))
    }

    override fun cancelActiveBooking(info: BookingInfo) {
        // The view is cleared before the server answers, and both outcomes then force a reload.
        view?.showNoActiveBooking()

        disposable.add(bookingsRepository.cancelBooking(info, false).observeOnMain()
                .subscribe( {
                    view?.showBookingCanceled()
                    loadActiveBookings(true)
                }, {
                    e ->
                        view?.showError(e)
                        loadActiveBookings(true)
                }))
    }

    override fun extendBooking(info: BookingInfo, extendedBookingCostInfo: ExtendedBookingCostInfo) {
        // New total duration in seconds: a 3600 s booking extended by 30 minutes gives 3600 + 1800
        // = 5400.
        val i = info.durationAs(TimeUnit.SECONDS).toInt() + extendedBookingCostInfo.extendedMinutes * 60
        disposable.add(bookingsRepository.extendBooking(info.bookingId, info.organizationId,
                info.checkinTime, i).observeOnMain()
                .subscribe( { view?.bookingExtended(info, extendedBookingCostInfo)
                }, { e -> view?.showError(e) }))

    }

    override fun restoreState(savedState: Bundle?) {
        if (savedState != null) {
            // Uses the same key as saveState. A later loadActiveBookings resets this field to null
            // until its result arrives.
            bookings = savedState.getParcelable("activeBookings");
        }
    }

    override fun saveState(outState: Bundle) {
        if(bookings != null) {
            outState.putParcelable("activeBookings", bookings);
        }
    }

    private fun subscribeToDataChanges() {
        disposable.add(RxBus.instance().observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    if (event is BookingCancelledEvent) {
                        // Both event kinds call bookingExtended with nulls, so the view must
                        // accept null arguments.
                        view?.bookingExtended(null, null)
                    } else if (event is BookingExtendedEvent) {
                        view?.bookingExtended(null, null)
                    }
                })
    }

    companion object {
        /**
         * Milliseconds passed to RxUtils.withFlowableFastestDelay for each load.
         */
        private val LOADING_DELAY_IN_MILLIS = 700
        private val NOW = APIBookingService.MyBookingsTimeFilter.NOW
        private val ROOMS = APIBookingService.MyBookingsCategory.ROOM
        private val DESKS = APIBookingService.MyBookingsCategory.DESK
    }
}
