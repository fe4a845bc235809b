/*
 * Checks that SyncManager, UnverifiedPaymentService and MyFireBaseTokenService put the expected
 * jobs into the application's JobScheduler under Robolectric. Each test calls into the service
 * code and then reads the results back from allPendingJobs. So whatever a test leaves pending is
 * what the next assertion sees, and cancelling is how a test resets it.
 */
package prilatia.net.optixapp.services

import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prilatia.net.optixapp.utilities.PersistenceUtil

/** J25: the periodic sync job and the push token hand-over. */
@RunWith(RobolectricTestRunner::class)
class BackgroundSyncTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so every use asks the application for the scheduler again instead of holding one
     * from construction.
     */
    private val scheduler get() = app.getSystemService(JobScheduler::class.java)

    @Test
    fun dailySyncIsOneJobEveryTwelveHoursOnWifiWhileCharging() {
        SyncManager.scheduleDailySync(app)
        // Scheduling twice and then calling single(), which throws on zero or several jobs, checks
        // that a repeat call replaces or keeps the job rather than adding a second.
        SyncManager.scheduleDailySync(app)

        val job = scheduler.allPendingJobs.single()
        assertEquals(ComponentName(app, SyncJob::class.java), job.service)
        assertEquals(TimeUnit.HOURS.toMillis(12), job.intervalMillis)
        // Both flags sit in one assertion, so a failure does not say which of the two was missing.
        assertTrue(job.isRequireCharging && job.isPersisted)
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, job.networkType)

        SyncManager.cancelDailySync(app)
        assertTrue(scheduler.allPendingJobs.isEmpty())
    }

    @Test
    fun theUnverifiedCardsJobRunSignedOutIsFinished() {
        UnverifiedPaymentService.sync(app)
        val job = scheduler.allPendingJobs.single()
        scheduler.cancel(job.id) // once started, the one-off job is no longer pending
        val service = Robolectric.buildService(UnverifiedPaymentService::class.java).create().get()
        // The parameters carry only the pending job's id and extras; every other argument is null,
        // zero or false.
        service.onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null))
        // No login happens in this test, so the service runs signed out; the shadow records
        // whether jobFinished was called.
        assertTrue(shadowOf(service).isJobFinished)
    }

    @Test
    fun aNewPushTokenIsStoredAndSentWithTheDeviceSettingsOnce() {
        val service = Robolectric.buildService(MyFireBaseTokenService::class.java).create().get()
        service.onNewToken("token-A")
        assertEquals("token-A", PersistenceUtil.getFireBaseToken(app))
        assertEquals(ComponentName(app, DeviceSettingsService::class.java), scheduler.allPendingJobs.single().service)

        // Clearing the scheduler first means any job seen after the repeated token could only come
        // from that second call.
        scheduler.cancelAll()
        service.onNewToken("token-A")
        assertTrue(scheduler.allPendingJobs.isEmpty())
    }
}
