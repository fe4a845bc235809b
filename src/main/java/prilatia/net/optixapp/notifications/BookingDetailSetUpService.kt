/*
 * Opens the detail screen of one booking from a background start, after optionally switching the
 * active venue first. onStartCommand reads a booking id and an optional venue id from the intent.
 * If a venue id is present, it stores it on the venue repository and reloads venue info before
 * loading the booking; otherwise it loads the booking right away. Each success and error branch
 * ends in stopSelf, and all subscriptions go into one shared CompositeDisposable.
 */
package prilatia.net.optixapp.notifications

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.activity.BookingDetailActivity
import prilatia.net.optixapp.venue.VenueRepository

class BookingDetailSetUpService : Service() {

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var bookingRepository: BookingsRepository

    private val disposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // The graph must inject the repositories here, before onStartCommand touches them; reading
        // an unset lateinit property throws.
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onBind(intent: Intent): IBinder {
        // Only started use is supported, through intents like the one getIntent builds.
        throw IllegalArgumentException("Not possible to bind.")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing extra gives -1, which performSetUp treats as nothing to open,
        // so the service just stops.
        val bookingId = intent?.getIntExtra(EXTRA_BOOKING_ID, -1) ?: -1
        val switchingVenueId = intent?.getIntExtra("network_switching_venue_id", -1) ?: -1
        // Any id of 0 or more counts as a switch; for example, 12 makes venue 12 active and
        // reloads it before the booking is fetched.
        if (switchingVenueId > -1) {
            switchingVenue(bookingId, switchingVenueId)
        } else {
            performSetUp(bookingId)
        }
        intent?.putExtra("network_switching_venue_id", -1)
        return super.onStartCommand(intent, flags, startId)
    }

    private fun switchingVenue(bookingId: Int, switchingVenueId: Int) {
        // The id is stored before getFullVenueInfo is called, so the repository already holds the
        // new venue when the reload starts.
        venueRepository.venueId = switchingVenueId
        disposable.add(venueRepository.getFullVenueInfo(true)
                .subscribe({
                    performSetUp(bookingId)
                }, {
                    stopSelf()
                }))
    }

    private fun performSetUp(bookingId: Int) {
        if (bookingId == -1) {
            stopSelf()
            return
        }
        disposable.add(bookingRepository.getBooking(bookingId)
                .subscribe({
                    val bookingDetailIntent = Intent(this, BookingDetailActivity::class.java)
                    bookingDetailIntent.putExtra("booking", it)
                    bookingDetailIntent.putExtra("fromConfirmation", false)
                    // The start comes from a service context with no activity task, so NEW_TASK is
                    // needed for startActivity to succeed.
                    bookingDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(bookingDetailIntent)
                    stopSelf()
                }, {
                    stopSelf()
                }))
    }

    companion object {

        private const val EXTRA_BOOKING_ID = "booking_id"

        @JvmStatic
        fun getIntent(context: Context, bookingId: Int): Intent {
            return Intent(context, BookingDetailSetUpService::class.java).apply {
                putExtra(EXTRA_BOOKING_ID, bookingId)
            }
        }
    }
}
