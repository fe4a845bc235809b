/*
 * Turns booking filter criteria into edits of the booking spec and streams the matching workspace
 * availability back to the attached view. Either loadWorkspacesAvailability overload builds a
 * BusFilterInfo and then takes one of two paths. It can store the filter and tell the view to
 * finish at once, or push it onto a PublishSubject whose debounced subscription runs
 * filterResources. filterResources writes the criteria into the spec, keeps the returned ID for
 * newBookingSpecId, and delivers the narrowed availability to filterResult. Detaching clears both
 * disposable containers, and attaching re-subscribes the bus when its container is empty.
 */
package prilatia.net.optixapp.bookings.filter

import android.os.Bundle
import android.widget.Toast

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.filterOutEmptyBookingGroups
import prilatia.net.optixapp.bookings.filterOutNotAvailableResources
import prilatia.net.optixapp.bookings.getResourceAvailability
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.invalidArg
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Booking filter ViewModel.
 * [bookingRepo] is used to access booking spec
 */
class BookingFilterViewModel(args: Bundle?,
                             private val app: PrilatiaApplication,
                             private val venueRepository: VenueRepository,
                             private val userRepository: UserRepository,
                             private val bookingRepo: BookingsRepository): BookingFilterLifecycle.ViewModel {

    /**
     * Null while detached. Each callback goes through ?., so results that arrive without a view
     * are dropped.
     */
    internal var view: BookingFilterLifecycle.View? = null
    /**
     * Set from the ID returned by the latest filterResources edit. It stays null until a bus
     * filter has run, so newBookingSpecId falls back to bookingSpecId until then.
     */
    internal var createdBookingSpecId: Int? = null


    private val bookingSpecId: Int
    /**
     * Set directly by an immediate load, or by the bus path at the start of filterResources,
     * before its request finishes.
     */
    override var filterInfo: BusFilterInfo? = null
        private set
    // filter event bus
    private var bus = PublishSubject.create<BusFilterInfo>()
    /**
     * Only initiateBus adds to this container, so an empty container means the bus has no
     * subscriber; onViewAttached relies on that.
     */
    val busDisposable = CompositeDisposable()
    /**
     * Holds the filtering and filter-settings requests.
     */
    val disposable = CompositeDisposable()

    init {
        if (args == null)
            invalidArg("No booking spec ID specified Cannot continue.")

        bookingSpecId = args!!.getInt("booking_spec_id", -1)
        // The bus is subscribed at construction, so filters pushed before a view attaches are
        // still processed, but their results are dropped.
        initiateBus()
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as BookingFilterLifecycle.View
        // Re-subscribes only after a detach has emptied busDisposable. Attaching again without a
        // detach keeps the single existing subscriber rather than adding a second one that would
        // run every filter twice.
        if (busDisposable.size() == 0) initiateBus()
    }

    override fun onViewDetached() {
        // Clearing, not disposing, leaves both containers usable, and the bus subscription is
        // re-created on reattach.
        busDisposable.clear()
        // Cancels any filtering or settings request still running for the departing view.
        disposable.clear()
        view = null
    }

    /**
     * Load workspaces availability based on searching filter
     *
     * @param startTimestamp start time of the booking
     * @param capacity  filter people number
     * @param quantity  filter booking quantity
     * @param showResultImmediately  show search result immediately or emit to event bus
     */
    override fun loadWorkspacesAvailability(startTimestamp: Int,
                                            capacity: Int,
                                            quantity: Int,
                                            durationMinutes: Int,
                                            defaultStartTime: Boolean,
                                            defaultEndTime: Boolean,
                                            showResultImmediately: Boolean) {

        // Only time and size come from the caller. Amenities, types, price range, title and
        // favourites come from the spec, and bookingSpec re-reads it from the planner on each of
        // these accesses.
        val filter = BusFilterInfo(
            startTimestamp, capacity, quantity, durationMinutes,
            defaultStartTime, defaultEndTime,
            bookingSpec.amenities, bookingSpec.type,
            bookingSpec.lowHourlyPrice, bookingSpec.highHourlyPrice,
            bookingSpec.searchTitle, bookingSpec.onlyFavorite
        )
        // The immediate path runs no availability query. It records the filter and lets the view
        // finish without waiting on loading, whereas the bus path leaves filterInfo unchanged
        // until the debounced run starts.
        if (showResultImmediately) {
            filterInfo = filter
            view?.doneButtonPressed(true)
        } else {
            bus.onNext(filter)
        }
    }

    /**
     * Load workspaces availability based on searching filter
     * @param capacity  filter people number
     * @param quantity  filter booking quantity
     * @param amenities  workspace amenities
     * @param types workspace type
     * @param lowHourlyPrice  minimum hourly rate
     * @param highHourlyPrice  maximum hourly rate
     * @param showResultImmediately  show search result immediately or emit to event bus
     */
    override fun loadWorkspacesAvailability(capacity: Int,
                                            quantity: Int,
                                            amenities: ArrayList<Int>,
                                            types: ArrayList<Int>,
                                            lowHourlyPrice: Int,
                                            highHourlyPrice: Int,
                                            searchTitle: String,
                                            onlyFavorite: Boolean,
                                            showResultImmediately: Boolean) {

        val filter = BusFilterInfo(
            bookingSpec.startTimeInSeconds, capacity, quantity, (bookingSpec.durationInSeconds?: -1) / 60,
            bookingSpec.defaultStartTime?: false, bookingSpec.defaultEndTime?: false,
            amenities, types, lowHourlyPrice, highHourlyPrice, searchTitle, onlyFavorite
        )
        if (showResultImmediately) {
            filterInfo = filter
            view?.doneButtonPressed(true)
        } else {
            bus.onNext(filter)
        }
    }

    /**
     * Init event bus to filter workspaces availability
     */
    private fun initiateBus() {
        // Debounce passes only the last filter once 400 ms go by without a newer one, so three
        // edits 100 ms apart run a single query for the third. An error shows a toast and ends
        // this subscription.
        busDisposable.add(bus.toFlowable(BackpressureStrategy.BUFFER)
                .debounce(400, TimeUnit.MILLISECONDS).withDefaultThreading().logErrors()
            .subscribe(
                { filter -> filterResources(filter) },
                { err -> Toast.makeText(app, "Error occurred while filtering. " + err.message, Toast.LENGTH_LONG).show() }))
    }

    /**
     * Filter booking availability based on filter
     * @param filter filter settings
     */
    private fun filterResources(filter: BusFilterInfo){

        RxUtils.clear(disposable)
        // set filter information
        filterInfo = filter
        // setBookingFilter runs while the chain is built, because Flowable.just takes an already
        // computed value, so the spec edit happens on the calling thread before subscription. Its
        // ID is stored and then used to fetch availability. The result is narrowed to resources
        // free at the filter's start and to non-empty groups.
        disposable.addAll(
                Flowable.just(setBookingFilter(
                        filter.startTimestamp, filter.durationMinutes, filter.capacity, filter.quantity,
                        filter.defaultStartTime, filter.defaultEndTime, filter.amenities,
                        filter.types, filter.lowHourlyRate, filter.highHourlyRate,
                        filter.searchTitle, filter.onlyFavorite))
                    .doOnNext { createdBookingSpecId = it }
                    .flatMap { specId -> getResourceAvailability(bookingRepo, venueRepository, specId, true) }
                    .filterOutNotAvailableResources(
                        filter.startTimestamp,
                        filter.defaultStartTime)
                    .filterOutEmptyBookingGroups()
                    .withDefaultThreading().logErrors()
            .subscribe(
                { view?.filterResult(it) },
                { err ->
                    Toast.makeText(app, "Error occurred while filtering. " + err.message, Toast.LENGTH_LONG).show()
                }
            )
        )
    }

    // return newly created Booking spec id if exists, otherwise use default booking spec id
    override val newBookingSpecId: Int
        get() = createdBookingSpecId?: bookingSpecId

    // obtain booking spec. If spec expired, create empty spec
    override val bookingSpec: BookingPlanner.BookingSpec
        get() = getBookingSpec(bookingSpecId)

    /**
     * Reads from the planner on every call. An expired spec is replaced by a new spec built from
     * the venue ID and -1, which this method does not keep, so later reads go back to the planner.
     */
    private fun getBookingSpec(specId: Int): BookingPlanner.BookingSpec {
        return try {
            bookingRepo.planner.getSpec(specId)
        } catch (expired: BookingSpecExpiredException) {
            BookingPlanner.BookingSpec("${venueRepository.venueId}", -1)
        }
    }

    /**
     * Set the filter information by booking spec editor
     */
    private fun setBookingFilter(startTimestamp: Int,
                                 durationMinutes: Int,
                                 capacity: Int, quantity: Int,
                                 defaultStartTime: Boolean, defaultEndTime: Boolean,
                                 amenities: ArrayList<Int>?, types: ArrayList<Int>?,
                                 lowHourlyPrice: Int?, highHourlyPrice: Int?,
                                 searchTitle: String?, onlyFavorite: Boolean?): Int {

        // The start is rounded up before it is written, and the end time is derived from the
        // rounded start rather than from the duration.
        val ts = AppUtil.roundUpUnixTimestamp(startTimestamp)
        val startDayOfWeek = AppUtil.getDayOfWeek(app, ts)
        val startDayMinutes = AppUtil.getDayMinutes(app, ts)
        val endTs = BookingPlanner.calculateEndTime(app, ts)

        // Edits the spec this view model was opened with and returns the ID produced by the edit,
        // which filterResources saves as createdBookingSpecId.
        return bookingRepo.planner.editor(bookingSpecId)
            .edit {
                startTimeInSeconds = ts
                endTimeInSeconds = endTs
                durationInSeconds = BookingPlanner.durationMinuteToSeconds(durationMinutes)
                this.capacity = capacity
                this.quantity = quantity
                this.defaultStartTime = defaultStartTime
                this.defaultEndTime = defaultEndTime
                this.amenities = amenities
                type = types
                this.lowHourlyPrice = lowHourlyPrice
                this.highHourlyPrice = highHourlyPrice
                this.searchTitle = searchTitle
                this.onlyFavorite = onlyFavorite
            }
    }

    /**
     * Get workspace filter settings
     */
    override fun getFilterSettings() {
        // The resource type ID is null when the spec has no selected resource type.
        disposable.add(venueRepository.getWorkspaceFilters(bookingSpec.selectedResourceType?.resourceTypeId, false).withDefaultThreading()
            .subscribe({ filters ->
                view?.showFilterSettings(filters)
            }, { throwable ->
                Toast.makeText(app, "Error while obtaining filter information", Toast.LENGTH_LONG).show()
            }))
    }

    /**
     * Snapshot of one filter request, sent over the bus or kept as filterInfo. It is a plain
     * class, so two instances with equal fields are not equal.
     */
    class BusFilterInfo(val startTimestamp: Int, val capacity: Int, val quantity: Int,
                        val durationMinutes: Int,
                        val defaultStartTime: Boolean, val defaultEndTime: Boolean,
                        val amenities: ArrayList<Int>?, val types: ArrayList<Int>?,
                        val lowHourlyRate: Int?, val highHourlyRate: Int?,
                        val searchTitle: String?, val onlyFavorite: Boolean?)
}
