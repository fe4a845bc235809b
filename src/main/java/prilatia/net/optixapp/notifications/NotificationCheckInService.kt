/*
 * Carries out a check-in started from a notification: onStartCommand reads the extras that
 * getIntent packs, and checkIn chains the location's check-in status, its validation and the
 * check-in request as Rx streams. On success it posts a CheckInEvent on RxBus and shows a
 * notification that opens MainActivity with its parent back stack. On failure it shows an error
 * notification instead. The error and completion paths cancel the originating notification and
 * stop the service, and the repositories must be injected in onCreate before onStartCommand uses
 * them.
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

import javax.inject.Inject

import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.MainActivity
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.user.model.CheckIn
import prilatia.net.optixapp.user.model.CheckInEvent
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.VenueRepository

import timber.log.Timber

class NotificationCheckInService : Service() {
  /**
   * Filled by injection in onCreate; reading them before that throws, as they are lateinit.
   */
  @Inject lateinit var userRepository: UserRepository
  @Inject lateinit var venueRepository: VenueRepository

  private var disposable: CompositeDisposable? = null

  override fun onCreate() {
    super.onCreate()
    PrilatiaApplication.appComponent(this).inject(this)
  }

  /**
   * Binding is rejected by throwing, so the service can only be started.
   */
  override fun onBind(intent: Intent): IBinder? {
    throw IllegalArgumentException("Not possible to bind.")
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // A null intent or a missing extra gives -1 for every id read here.
    val locationId = intent?.getIntExtra("location_id", -1) ?: -1

    checkIn(
      intent?.getIntExtra("notification_id", -1) ?: -1,
      intent?.getIntExtra("venue_id", -1) ?: -1,
      locationId,
      intent?.getIntExtra("plan_version", -1) ?: -1,
      null)

    // The base implementation returns START_STICKY for current target levels, so a restart may
    // deliver a null intent, which the -1 defaults above absorb.
    return super.onStartCommand(intent, flags, startId)
  }

  private fun checkIn(
    notificationId: Int,
    venueId: Int,
    locationId: Int,
    planVersion: Int,
    accountId: String?) {

    // Validation returns a non-Flowable type, so it is converted with toFlowable to be flat-mapped
    // into the status stream.
    val checkInStatus = userRepository.checkInStatus(locationId)
      .flatMap { checkIn ->
        userRepository.checkInValidate(checkIn).toFlowable()
      }

    val checkIn =
      checkInStatus.observeOnMain().logErrors()
        .flatMap { checkIn: CheckIn ->
          // Falls back to plan version 1 when the feature version is not a number
          val planVersion = FeaturesVersion.with(this).getFeatureVersion("features_version.plan_version").toIntOrNull() ?: 1
          // The local planVersion shadows the parameter, so this request sends the feature value
          // (for example "2" gives 2, and "abc" gives 1), not the plan_version extra; the payment
          // account comes from the validated check-in.
          userRepository.checkIn(venueId, locationId, planVersion, checkIn.paymentAccountId)
        }

    // Observed on main again so the callbacks below run on the main thread.
    val logErrors = checkIn.observeOnMain().logErrors()

    logErrors.
        subscribe(
          {
            // The success callback only notifies; the service stops from the completion callback.
            RxBus.instance().send(CheckInEvent())
            Timber.i("Checked in to venue")
            // Both outcome callbacks use request code 0 and the same MainActivity intent, so with
            // FLAG_UPDATE_CURRENT they share and update one PendingIntent.
            val requestCode = 0

            val flags: Int
            // FLAG_IMMUTABLE exists only from API 23, so older releases get FLAG_UPDATE_CURRENT
            // alone.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
              flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
              flags = PendingIntent.FLAG_UPDATE_CURRENT
            }
            val notifyIntent = Intent(this, MainActivity::class.java)

            // Create the TaskStackBuilder and add the intent, which inflates the back stack
            val notificationPendingIntent =
              TaskStackBuilder.create(this).run {
              addNextIntentWithParentStack(notifyIntent)
              getPendingIntent(requestCode, flags)
            }

            // Both outcomes post under notification id 1, so a later result replaces an earlier
            // one instead of stacking.
            NotificationUtils.notifyWithDefault(this,
              "Check in successfully",
              "Thank you for checking in",
              -1,
              notificationPendingIntent,
              1)
          },
          {
            Timber.i("Error while checking in to venue")
            val requestCode = 0

            val flags: Int
            if (android.os.Build.VERSION.SDK_INT >= 23) {
              flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
              flags = PendingIntent.FLAG_UPDATE_CURRENT
            }
            val notifyIntent = Intent(this, MainActivity::class.java)

            // Create the TaskStackBuilder and add the intent, which inflates the back stack
            val notificationPendingIntent =
                TaskStackBuilder.create(this).run {
              addNextIntentWithParentStack(notifyIntent)
              getPendingIntent(requestCode, flags)
            }

            NotificationUtils.notifyWithDefault(this,
              "Something went wrong",
              "Sorry, we're unable to complete your check in",
              -1,
              notificationPendingIntent,
              1)

            // An error ends the stream without calling completion, so this is the only cleanup on
            // failure.
            finishService(notificationId)
          },
          {
            Timber.i("Completed check in service")
            // Cleanup after a successful stream.
            finishService(notificationId)
          })
  }

  /**
   * Cancels the notification whose id came in the intent, then stops the service; stopSelf with no
   * argument stops it even if other start requests are pending.
   */
  private fun finishService(cancelNotificationId: Int) {
    NotificationUtils.cancelNotification(this, cancelNotificationId)
    stopSelf()
  }

  companion object {
    @JvmStatic
    fun getIntent(
      context: Context,
      notificationId: Int,
      venueId: Int,
      locationId: Int,
      planVersion: Int): Intent {

      // These keys must match the ones onStartCommand reads.
      val intent = Intent(context, NotificationCheckInService::class.java)
      intent.putExtra("notification_id", notificationId)
      intent.putExtra("venue_id", venueId)
      intent.putExtra("location_id", locationId)
      intent.putExtra("plan_version", planVersion)
      return intent
    }
  }
}
