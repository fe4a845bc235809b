/*
 * Shows one booking's detail, read from the "booking" parcelable extra of the launching intent. On
 * attach, the view first gets the intent's copy of the booking, and then a fresh copy loaded from
 * the repository. Cancelling and changing the invitation status also go through the repository. On
 * failure, API errors are reported to analytics before the view is told. Every subscription goes
 * into one CompositeDisposable that is cleared on detach. The view reference is also nulled then,
 * so results that arrive later reach no screen through the safe calls.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.Intent
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository
import timber.log.Timber

class BookingDetailViewModel(
        intent: Intent?,
        private val app: PrilatiaApplication,
        private val timeSource: TimeSource,
        private val venueRepository: VenueRepository,
        private val bookingRepository: BookingsRepository
) : BookingDetailLifecycle.ViewModel {

    private val disposable = CompositeDisposable()
    private var view: BookingDetailLifecycle.View? = null
    /**
     * Construction fails with IllegalStateException when the intent is null or has no "booking"
     * extra. This field is never reassigned, so it always holds the intent's copy.
     */
    private val bookingInfo: BookingInfo = intent?.getParcelableExtra<BookingInfo?>("booking")
            ?: throw IllegalStateException("You must provide booking info to show its detail.")

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the attached view is not a
        // BookingDetailLifecycle.View.
        view = callback as BookingDetailLifecycle.View
        // The cached data is rendered before the network call, so the screen is filled while the
        // refresh runs.
        showParticipants(bookingInfo)
        view?.showSkypeMeetingLayout(bookingInfo)
        loadBookingDetails()
    }

    override fun onViewDetached() {
        // clear() rather than dispose() keeps the composite usable, so a later attach can add new
        // subscriptions.
        disposable.clear()
        view = null
    }

    /**
     * With the default false, the refresh indicator is left alone on success; passing true also
     * hides it.
     */
    private fun loadBookingDetails(isLoading: Boolean = false) {
        val params = HashMap<String, String>()
        AmplitudeAnalytics.trackEvent(app, "Booking Detail - Load Booking Detail", params)
        disposable.add(
                bookingRepository.getBooking(bookingInfo.bookingId)
                        .withDefaultThreading()
                        .subscribe({ bookingInfo ->
                            if (isLoading)
                                view?.showRefreshing(false, false)

                            // The lambda's bookingInfo shadows the field, so the fresh server copy
                            // is shown but not stored.
                            view?.showSkypeMeetingLayout(bookingInfo)
                            showParticipants(bookingInfo)
                        }, {
                            // Only ApiRequestException carries the code, message and detail sent
                            // to analytics; every error is logged.
                            if (it is ApiRequestException) AmplitudeAnalytics.trackError(app, "Booking Detail - Load Booking Detail Failed", params, it.code, it.errorMessage, it.detail)
                            Timber.e(it)
                        })
        )
    }

    /**
     * Errors are logged before the switch to the main thread, and both outcomes then update the
     * view.
     */
    override fun cancelBooking(changeMultipleBooking: Boolean) {
        disposable.add(
                bookingRepository.cancelBooking(bookingInfo, changeMultipleBooking)
                        .logErrors()
                        .observeOnMain()
                        .subscribe({ onBookingCancelled() }, {
                            if (it is ApiRequestException) {
                                val params = HashMap<String, String>()
                                params["changeMultipleBookings"] = changeMultipleBooking.toString()
                                AmplitudeAnalytics.trackError(app, "Booking Detail - Cancel Booking Failed", params, it.code, it.errorMessage, it.detail)
                            }
                            onBookingCancelledFailed(it)
                        })
        )

    }

    private fun onBookingCancelled() {
        // The comparison uses the intent's copy, in seconds. For example, a check-in at 1000 with
        // the current time 1200 means the booking has started, so the "end" text is shown;
        // otherwise the "cancel" text is shown.
        val message = if (bookingInfo.checkinTime < timeSource.currentTimeSeconds()) app.getString(R.string.activityBookingDetailActivity_end_toast) else app.getString(R.string.activityBookingDetailActivity_cancel_toast)
        view?.onBookingCancelled(message)
    }

    private fun onBookingCancelledFailed(throwable: Throwable) {
        // Only a 500 response shows the server's detail text; any other failure passes an empty
        // detail.
        if (throwable is ApiRequestException && throwable.code == 500) {
            view?.showError(throwable, throwable.detail)
        } else {
            view?.showError(throwable, "")
        }
    }


    override fun changeBookingInvitation(status: InviteeStatus) {
        val params = HashMap<String, String>()
        params["status"] = status.toString()
        AmplitudeAnalytics.trackEvent(app, "Booking Detail - Change Invitation status", params)
        // The indicator is hidden again on success. The error path calls only showError.
        view?.showRefreshing(true, false)
        disposable.add(
                bookingRepository.bookingInvitation(bookingInfo.bookingId, status)
                        .withDefaultThreading()
                        .subscribe({
                            // The repository's memory is invalidated once the status change
                            // succeeds, before the returned booking is shown.
                            bookingRepository.invalidateMemory()
                            showParticipants(it)
                            view?.showRefreshing(false, false)
                        }, {
                            if (it is ApiRequestException) AmplitudeAnalytics.trackError(app, "Booking Detail - Change Invitation status Failed", params, it.code, it.errorMessage, it.detail)
                            view?.showError(it)
                        })
        )
    }

    private fun showParticipants(bookingInfo: BookingInfo) {
        view?.showParticipants(bookingInfo)
    }

}
