/*
 * Works out which of three booking extension options the active booking can take and what each
 * would cost, then gives the results to the attached view. restoreState must run before
 * onViewAttached, because attaching starts validation, and validation reads activeBookingInfo. The
 * three options are checked one after another. Each result is written in place into the shared
 * bookingCostInfoList, and the view receives that same list. Detaching cancels any requests still
 * in flight and drops the view reference, so late results reach nobody.
 */
package prilatia.net.optixapp.bookings.active

import android.os.Bundle
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.ExtendedBookingCostInfo
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.notBeforeMillis
import prilatia.net.optixapp.utilities.rx.observeOnMain
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class ExtendBookingDialogViewModel(private val repository: BookingsRepository)
    : ExtendBookingDialogLifecycle.ViewModel{

    private var view: ExtendBookingDialogLifecycle.View? = null
    override lateinit var activeBookingInfo: BookingInfo
    /**
     * One entry per extension option, in the order added in init. Each entry starts with a null
     * cost and is updated in place by setBookingCost, never replaced.
     */
    override val bookingCostInfoList = ArrayList<ExtendedBookingCostInfo>()
    private val disposable = CompositeDisposable()
    private var fragmentId: Int = 0


    init {
        bookingCostInfoList.add(ExtendedBookingCostInfo(null, ExtendBookingDialogFragment.EXTEND_BOOKING_FIFTEEN_MINUTE))
        bookingCostInfoList.add(ExtendedBookingCostInfo(null, ExtendBookingDialogFragment.EXTEND_BOOKING_THIRTY_MINUTE))
        bookingCostInfoList.add(ExtendedBookingCostInfo(null, ExtendBookingDialogFragment.EXTEND_BOOKING_SIXTY_MINUTE))
    }

    /**
     * Throws when the bundle is null or has no "bookingInfo". If "fragmentId" is missing,
     * Bundle.getInt gives 0.
     */
    override fun restoreState(savedState: Bundle?) {
        val activeBookingInfo = savedState?.getParcelable<BookingInfo?>("bookingInfo")
        if (savedState != null && activeBookingInfo != null) {
            this.activeBookingInfo = activeBookingInfo
            this@ExtendBookingDialogViewModel.fragmentId = savedState.getInt("fragmentId")
        } else {
            throw IllegalStateException("You must pass 'bookingInfo' as an Bundle argument")
        }

    }

    /**
     * Writes the booking under the same key that restoreState reads.
     */
    override fun saveState(outState: Bundle) {
        outState.apply {
            putParcelable("bookingInfo", activeBookingInfo)
        }
    }

    /**
     * The cast throws ClassCastException for any view that does not implement
     * ExtendBookingDialogLifecycle.View.
     */
    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as ExtendBookingDialogLifecycle.View
        validateBookingList()
    }

    /**
     * clear() keeps the CompositeDisposable usable, so a later attach can add a fresh validation
     * chain.
     */
    override fun onViewDetached() {
        disposable.clear()
        view = null
    }


    /**
     * Updates only the first entry whose minutes match, then returns. Minutes that match no entry
     * leave the list unchanged. An entry is marked loaded even when the cost is null.
     */
    private fun setBookingCost(cost: BookingCost?, extendedMinutes: Int){
        bookingCostInfoList.forEach {
            if(it.extendedMinutes == extendedMinutes){
                it.bookingCost = cost
                it.loaded = true
                return
            }
        }
    }

    /**
     * Each flatMap starts the next request only after the previous one emits. The Boolean it
     * receives is ignored, because outcomes are recorded through setBookingCost.
     */
    private fun validateBookingList(){
        // Validate each extension option one after another
        val requests = validateBooking(ExtendBookingDialogFragment.EXTEND_BOOKING_FIFTEEN_MINUTE)
                .flatMap { validateBooking(ExtendBookingDialogFragment.EXTEND_BOOKING_THIRTY_MINUTE) }
                .flatMap { validateBooking(ExtendBookingDialogFragment.EXTEND_BOOKING_SIXTY_MINUTE) }

        disposable.add(requests
                .notBeforeMillis(1000)
                .observeOnMain()
                .subscribe({
                    this.view?.showExtendingBookingOptions(bookingCostInfoList)
                }, {
                    // Failures inside validateBooking are already turned into false, so this runs
                    // only for errors raised later in the chain.
                    this.view?.showValidationError(it, bookingCostInfoList)
                }))
    }

    /**
     * Example: a 3600 s booking with a 15-minute option gives 900 s, so the new duration is 4500.
     * With maximumBooking at 4000, the option gets a null cost and false, and no request is sent.
     * A maximumBooking of 0 means no cap.
     */
    private fun validateBooking(extendedMinutes: Int): Flowable<Boolean>{
        val extendedRequestSeconds = TimeUnit.MINUTES.toSeconds(extendedMinutes.toLong()).toInt()
        val newDurationSeconds = activeBookingInfo.durationAs(TimeUnit.SECONDS).toInt() + extendedRequestSeconds
        if (activeBookingInfo.maximumBooking != 0 && newDurationSeconds > activeBookingInfo.maximumBooking) {
            setBookingCost(null, extendedMinutes)
            return Flowable.just(false)
        } else {
            return repository.validateBooking(activeBookingInfo.organizationId, null, null,
                    activeBookingInfo.checkinTime, activeBookingInfo.bookingId, newDurationSeconds, null, null, false, false)
                    .doOnNext {items-> val cost = items.first()
                            // Copies the booking's check-in time onto the returned cost.
                            cost!!.checkinTimestamp = activeBookingInfo.checkinTime
                            setBookingCost(cost, extendedMinutes)}
                    .map { true }
                    .doOnError { setBookingCost(null, extendedMinutes) }
                    .onErrorReturn{ false }
        }
    }
}
