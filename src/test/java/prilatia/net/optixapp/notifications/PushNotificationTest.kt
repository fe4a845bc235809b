/*
 * Checks the push path in three steps: a Firebase RemoteMessage handed to the messaging service,
 * the parsing of raw data maps into message types, and the notification a message leads to. No
 * backend is used; each test builds its input and inspects what the app schedules or returns. The
 * first test reads its result from the JobScheduler, where the service hands the push on as a job
 * whose extras carry the payload under the app's own keys.
 */
package prilatia.net.optixapp.notifications

import android.app.Application
import android.app.job.JobScheduler
import android.content.ComponentName
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prilatia.net.optixapp.services.GenericNotificationDeepLinkService
import prilatia.net.optixapp.services.MyFireBaseTokenService

/** J23: a push as Firebase delivers it, the payload rules and the tap target. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun pushFromFirebaseReachesTheHandlerJobWithItsPayload() {
        // A created service, neither bound nor started, is enough to call onMessageReceived
        // directly.
        val service = Robolectric.buildService(MyFireBaseTokenService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@gcm.googleapis.com")
                .addData("type", "generic").addData("title", "Invoice ready").addData("body", "Please pay")
                .addData("venue_id", "24169").addData("onclick", "open").addData("deeplink", "invoices").build())

        // single() also asserts that exactly one job was scheduled for the push.
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single()
        assertEquals(ComponentName(app, NotificationHandlerService::class.java), job.service)
        assertEquals("Invoice ready", job.extras.getString("msg_title"))
        // The venue id arrives as a string in the data and is stored in the job's extras as an
        // int.
        assertEquals(24169, job.extras.getInt("msg_venue_id"))
        assertEquals("invoices", job.extras.getString("deep_link"))
        assertEquals("open", job.extras.getString("on_click_type"))
    }

    @Test
    fun payloadRules() {
        // a location_id makes a plain message whatever the type
        val arrived = PushMessage.fromFCMDataPayload(mapOf("type" to "booking-ending", "location_id" to "1001", "plan_version" to "2"))
        // Exact class equality is used because the booking type alone would give a subclass; the
        // location id overrides that.
        assertEquals(PushMessage::class.java, arrived.javaClass)
        assertEquals(1001, arrived.locationId)
        assertEquals(2, arrived.planVersion)
        // a booking ending reads its remaining time from the availability
        val ending = PushMessage.fromFCMDataPayload(mapOf("type" to "booking-ending", "booking_id" to "77",
                "availability" to """{"start":"2030-01-01T10:00:00+0000","end":"2030-01-01T10:45:00+0000"}""")) as BookingPushMessage
        assertEquals(77, ending.bookingId)
        // The availability's start and end are 45 minutes apart, which gives 45.
        assertEquals(45, ending.availabilityInMin)
        // a malformed availability keeps the booking without times
        val broken = PushMessage.fromFCMDataPayload(mapOf("type" to "booking-ending", "booking_id" to "78", "availability" to "{")) as BookingPushMessage
        assertEquals(78, broken.bookingId)
        assertNull(broken.startDate)
        // no number for the venue reads -1
        assertEquals(-1, PushMessage.fromFCMDataPayload(mapOf("type" to "new-message", "from_user_id" to "5")).venueId)
    }

    @Test
    fun genericPushOpensItsDeepLinkAndSilentTypesShowNothing() {
        val generic = GenericPushMessage(24169, "Invoice ready", "Please pay", "generic", 1, "open", "invoices")
        // The tap target is read from the PendingIntent's saved intent, which must point at the
        // deep-link service and carry the payload's link.
        val tap = shadowOf(NotificationUtils.notificationPendingIntent(app, generic)).savedIntent
        assertEquals(GenericNotificationDeepLinkService::class.java.name, tap.component!!.className)
        assertEquals("invoices", tap.getStringExtra("link"))

        assertTrue(NotificationUtils.shouldDisplaySystemNotification(app, generic))
        // Both the wakey-wakey type and an empty type are kept out of the system tray.
        assertFalse(NotificationUtils.shouldDisplaySystemNotification(app, PushMessage(24169, "", "", "wakey-wakey", 0)))
        assertFalse(NotificationUtils.shouldDisplaySystemNotification(app, PushMessage(24169, "", "", "", 0)))
    }
}
