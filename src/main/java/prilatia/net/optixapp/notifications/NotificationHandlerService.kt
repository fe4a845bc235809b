/*
 * Handles an FCM data message in two stages: handleMessage flattens the parsed PushMessage into a
 * PersistableBundle and schedules a JobScheduler job, and onStartJob rebuilds a typed message from
 * those extras. Which subclass is rebuilt depends on which marker extras are present, so the keys
 * written in handleMessage and read in onStartJob must stay identical. The job first refreshes
 * full venue info, then processPushMessage records an analytics event, may schedule a further job,
 * and shows a notification with check-in actions, booking-extend actions or a default tap intent.
 * The job is always finished without rescheduling.
 */
package prilatia.net.optixapp.notifications

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle

import com.google.firebase.messaging.RemoteMessage

import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository

class NotificationHandlerService : JobService() {

  /**
   * Injected in onStartJob rather than onCreate.
   */
  @Inject internal lateinit var venueRepository: VenueRepository

  /**
   * Holds the rebuilt message across the asynchronous venue refresh.
   */
  private var pushMessage: PushMessage? = null

  override fun onStartJob(jobParameters: JobParameters): Boolean {
    PrilatiaApplication.appComponent(this).inject(this)

    var extras = jobParameters?.extras
    // With no extras the method returns false, telling the scheduler there is no ongoing work.
    if (extras != null) {
      // The -1 defaults mark absent keys for the branch checks below.
      val postId = extras.getInt("post_id", -1)
      val bookingId = extras.getInt("booking_id", -1)
      val chatMessageId = extras.getInt("from_user_id", -1)
      val deepLink = extras.getString("deep_link", "")
      val onClickType = extras.getString("on_click_type", "")

      // Branch order picks the subclass: with post_id=5 and booking_id=9 both present, a
      // FeedPushMessage with id "5" is built.
      if (postId > -1) {
        pushMessage = FeedPushMessage(extras.getInt("msg_venue_id"),
          extras.getString("msg_title"),
          extras.getString("msg_body"),
          extras.getString("msg_type"),
          "" + postId.toString(),
          extras.getInt("msg_badge"))

      } else if (bookingId > -1) {

        // handleMessage writes both dates or neither, and the "" default keeps these non-null.
        var startDate = extras.getString("start_date", "")
        var endDate = extras.getString("end_date", "")

        if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
          pushMessage = BookingPushMessage(extras.getInt("msg_venue_id"),
            extras.getString("msg_title"),
            extras.getString("msg_body"),
            extras.getString("msg_type"),
            bookingId,
            startDate,
            endDate,
            extras.getInt("msg_badge"))
        } else {
          // Without a date pair, the booking message is built with null dates.
          pushMessage = BookingPushMessage(extras.getInt("msg_venue_id"),
            extras.getString("msg_title"),
            extras.getString("msg_body"),
            extras.getString("msg_type"),
            bookingId,
            null, null,
            extras.getInt("msg_badge"))
        }
      } else if (deepLink.isNotEmpty() && onClickType.isNotEmpty()) {

        // Unlike the feed, booking and base branches, the generic and chat branches turn missing
        // strings into "".
        var title = extras.getString("msg_title")
        if (title == null) {
          title = ""
        }

        var body = extras.getString("msg_body")
        if (body == null) {
          body = ""
        }

        var type = extras.getString("msg_type")
        if (type == null) {
          type = ""
        }

        pushMessage = GenericPushMessage(extras.getInt("msg_venue_id"),
          title,
          body,
          type,
          extras.getInt("msg_badge"),
          onClickType,
          deepLink)
      } else if (chatMessageId > -1) {

        // Reached only when from_user_id was written, which handleMessage does for chat messages.
        var title = extras.getString("msg_title")
        if (title == null) {
          title = ""
        }

        var body = extras.getString("msg_body")
        if (body == null) {
          body = ""
        }

        var type = extras.getString("msg_type")
        if (type == null) {
          type = ""
        }

        var conversationId = extras.getString("msg_conversation_id")
        if (conversationId == null) {
          conversationId = ""
        }

        pushMessage = ChatPushMessage(extras.getInt("msg_venue_id"),
          title,
          body,
          type,
          chatMessageId.toString(),
          conversationId,
          extras.getInt("msg_badge"))
      } else {
        // Fallback keeps the location and plan version that check-in actions need; missing ints
        // read as 0 here.
        pushMessage = PushMessage(extras.getInt("msg_venue_id"),
          extras.getString("msg_title"),
          extras.getString("msg_body"),
          extras.getString("msg_type"),
          extras.getInt("msg_location_id"),
          extras.getInt("msg_plan_version"),
          extras.getInt("msg_badge"))
      }

      // The push is processed only after venue info is refreshed, and the job is then marked
      // finished.
      val disposable = CompositeDisposable()
      // The message is processed only in the success callback; on error it is dropped and the
      // service stops.
      disposable.add(
        venueRepository.getFullVenueInfo(true)
          .subscribe(
            {
              if (pushMessage != null) {
                processPushMessage(pushMessage)
              }
              // false asks the scheduler not to reschedule.
              jobFinished(jobParameters, false)
            },
            {
              jobFinished(jobParameters, false)
              stopSelf()
            }
          )
      )
      // true tells the scheduler that work continues until jobFinished is called.
      return true
    }
    return false
  }

  private fun processPushMessage(msg: PushMessage?) {
    if (msg == null) {
      return
    }

    val analyticsData: MutableMap<String, String> = HashMap()
    analyticsData["title"] = msg?.title ?: ""
    AmplitudeAnalytics.trackEvent(
      this,
      "Notification Handler Service - Handle Message",
      analyticsData
    )

    val context = this

    // Runs before the display check, so it happens even when no system notification is shown.
    NotificationUtils.maybeScheduleJob(context, msg)

    if (!(NotificationUtils.shouldDisplaySystemNotification(context, msg))) {
      return
    }

    val pendingIntent = NotificationUtils.notificationPendingIntent(context, msg)
    // The notification id comes from the type's hash, with 0 for a null type, so a new push of the
    // same type replaces the earlier notification.
    val type = msg.type?.hashCode() ?: 0

    // Check-in actions use the venue, location and plan version carried by the base message
    // fields.
    if (PushTypes.hasCheckInAction(msg.type)) {

      val actions =
        NotificationUtils.getCheckInActions(context, type, msg.venueId, msg.locationId, msg.planVersion)
      NotificationUtils.notifyWithAction(context,
        msg.title,
        msg.body,
        msg.badge,
        actions,
        type)
    } else if (PushTypes.hasBookingEndingAction(msg.type)) {
      // A booking-ending type that is not a BookingPushMessage shows nothing.
      if (msg is BookingPushMessage) {

        val actions =
          NotificationUtils.getBookingExtendActions(context, type, msg.bookingId, msg.availabilityInMin)
        NotificationUtils.notifyWithAction(context,
          msg.title,
          msg.body,
          msg.badge,
          actions,
          type)
      }
    } else {
      NotificationUtils.notifyWithDefault(context,
        msg.title,
        msg.body,
        msg.badge,
        pendingIntent,
        type)
    }
  }

  override fun onStopJob(jobParameters: JobParameters): Boolean {
    // false means a stopped job is not retried.
    return false
  }

  companion object {

    /**
     * schedule replaces a pending job with the same id, so a push arriving before the previous job
     * runs supersedes it.
     */
    internal val JOB_ID = 1007

    fun handleMessage(context: Context, remoteMessage: RemoteMessage) {
      val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
      // A 1 ms latency and deadline make the job run almost at once.
      val job = JobInfo.Builder(JOB_ID,
        ComponentName(context, NotificationHandlerService::class.java))
        .setMinimumLatency(1).setOverrideDeadline(1)

      // A message without data is still scheduled, but with none of these extras.
      if (remoteMessage.data.isNotEmpty()) {
        val pushMessage = PushMessage.fromFCMDataPayload(remoteMessage.data)
        val extras = PersistableBundle()
        extras.putInt("msg_venue_id", pushMessage.venueId)
        extras.putString("msg_title", pushMessage.title)
        extras.putString("msg_body", pushMessage.body)
        extras.putString("msg_type", pushMessage.type)
        extras.putInt("msg_location_id", pushMessage.locationId)
        extras.putInt("msg_plan_version", pushMessage.planVersion)
        extras.putInt("msg_badge", pushMessage.badge)

        // These subclass-specific keys are the markers that onStartJob branches on.
        if (pushMessage is FeedPushMessage) {
          extras.putInt("post_id", pushMessage.postId)
        }

        if (pushMessage is BookingPushMessage) {
          extras.putInt("booking_id", pushMessage.bookingId)
          // The dates are written only as a pair, which matches the both-non-empty check in
          // onStartJob.
          if (pushMessage.startDateString != null && pushMessage.endDateString != null) {
            extras.putString("start_date", pushMessage.startDateString)
            extras.putString("end_date", pushMessage.endDateString)
          }
        }

        if (pushMessage is GenericPushMessage) {
          extras.putString("deep_link", pushMessage.deepLink)
          extras.putString("on_click_type", pushMessage.onClickType)
        }

        if (pushMessage is ChatPushMessage) {
          extras.putInt("from_user_id", pushMessage.fromUserId)
          extras.putString("msg_conversation_id", pushMessage.conversationId)
        }

        job.setExtras(extras)
      }
      scheduler.schedule(job.build())
    }
  }

}
