/*
 * Runs the quick-extend action of a booking notification without opening the app. onStartCommand
 * logs an analytics event and hands off to extendBooking. That method loads the booking and
 * requests a new total duration: the current length plus the given minutes. On success it sends a
 * BookingExtendedEvent on RxBus and calls invalidateMemory on the repository. Either outcome then
 * cancels the originating notification, stops the service and posts a result notification. Both
 * result notifications open MainActivity with its parent stack, and getIntent is the way to build
 * a start intent, because the extra keys are private.
 */
package prilatia.net.optixapp.notifications

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.TaskStackBuilder
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.MainActivity
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.BookingExtendedEvent
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.venue.VenueRepository
import timber.log.Timber

class NotificationBookingExtendService : Service() {

    @Inject
    lateinit var bookingRepository: BookingsRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    override fun onCreate() {
        super.onCreate()
        // Injection has to happen before onStartCommand reaches the lateinit repositories.
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onBind(intent: Intent): IBinder? {
        // Binding is unsupported; the service is only started with intents from getIntent.
        throw IllegalArgumentException("Not possible to bind.")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Missing extras become -1 and are still logged and used; for example, booking 42 extended
        // by 30 minutes logs the tags "42" and "30".
        val notificationId = intent?.getIntExtra(NOTIFICATION_ID, -1) ?: -1
        val extendingDuration = intent?.getIntExtra(EXTRA_EXTENDING_MIN, -1) ?: -1
        val bookingId = intent?.getIntExtra(BOOKING_ID, -1) ?: -1
        val eventTags = HashMap<String, String>()
        eventTags[BOOKING_ID] = bookingId.toString()
        eventTags["duration"] = extendingDuration.toString()
        eventTags[NOTIFICATION_ID] = notificationId.toString()
        AmplitudeAnalytics.trackEvent(this, "Booking Update Quick Extend", eventTags)
        extendBooking(notificationId, bookingId, extendingDuration)
        return super.onStartCommand(intent, flags, startId)
    }

    private fun extendBooking(notificationId: Int, bookingId: Int, extendingMin: Int) {

        // Each start command gets its own local container, so this subscription is not tied to any
        // other command's subscription.
        val disposable = CompositeDisposable()

        // The repository is given the full duration in seconds, not an increment. A 60-minute
        // booking (3600 s) extended by 15 minutes is sent 3600 + 15 * 60 = 4500 s, with the same
        // checkinTime.
        disposable.addAll(
                bookingRepository.getBooking(bookingId)
                        .toFlowable()
                        .flatMap { bookingRepository.extendBooking(bookingId,
                                it.organizationId,
                                it.checkinTime,
                                it.durationAs(TimeUnit.SECONDS).toInt() + extendingMin * 60) }
                        .subscribe({
                            Timber.i("Extended booking $bookingId")
                            // Other screens hear about the extension through the bus, and the
                            // repository's memory is cleared through invalidateMemory.
                            RxBus.instance().send(BookingExtendedEvent())
                            bookingRepository.invalidateMemory()
                            finishService(notificationId)
                            // stopSelf does not end this callback, so the confirmation still posts
                            // after the service has been asked to stop.
                            showConfirmationNotification(it)
                        }, {
                            Timber.i("Error while extending booking")
                            finishService(notificationId)
                            showFailureNotification(bookingId)
                        }))
    }

    private fun finishService(notificationId: Int) {
        NotificationUtils.cancelNotification(this, notificationId)
        stopSelf()
    }

    private fun showConfirmationNotification(bookingInfo: BookingInfo?) {
        bookingInfo?.let {
            val newCheckoutTime = AppUtil.timeString(this,
                    AppUtil.getDayMinutes(this, it.checkoutTime))
            val resultIntent = Intent(this, MainActivity::class.java)
            // FLAG_IMMUTABLE exists only from API 23 (M), so older devices get FLAG_UPDATE_CURRENT
            // alone.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // Request code 0 with FLAG_UPDATE_CURRENT means a matching PendingIntent that already
            // exists is reused and has its extras updated.
            val pendingIntent = TaskStackBuilder.create(this).addNextIntentWithParentStack(resultIntent)
                    .getPendingIntent(0, flags)

            NotificationUtils.notifyWithDefault(this, "Booking successfully extended",
                "Booking extended to $newCheckoutTime", -1, pendingIntent, it.bookingId)
        }
    }

    private fun showFailureNotification(bookingId: Int) {
        val resultIntent = Intent(this, MainActivity::class.java)
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // This builds the same MainActivity back stack as the success path, so tapping either
        // result lands on the same screen.
        val pendingIntent = TaskStackBuilder.create(this).addNextIntentWithParentStack(resultIntent)
                .getPendingIntent(0, flags)

        NotificationUtils.notifyWithDefault(this, "Something went wrong",
            "Sorry, we're unable to extend your booking", -1, pendingIntent, bookingId)
    }

    companion object {

        private const val NOTIFICATION_ID = "notification_id"

        private const val BOOKING_ID = "booking_id"

        private const val EXTRA_EXTENDING_MIN = "extending_min"

        /**
         * The keys are private, so this is the only way callers can build an intent whose extras
         * onStartCommand will find.
         */
        @JvmStatic
        fun getIntent(context: Context, notificationId: Int, bookingId: Int, extendingMin: Int): Intent {
            return Intent(context, NotificationBookingExtendService::class.java).apply {
                putExtra(NOTIFICATION_ID, notificationId)
                putExtra(EXTRA_EXTENDING_MIN, extendingMin)
                putExtra(BOOKING_ID, bookingId)
            }
        }

    }

}
