/*
 * Tests the geofence presence path under Robolectric. A transition intent is handed to
 * GeoFenceTransitionsIntentService. The service sets the next GPS alarm and, on entry, starts
 * ReportingService. Running that service reports the device position, and the presence read back
 * through its repository must place the member in the venue. loginWithLocationReporting and the
 * location permissions must come first. A second test checks that the home screen starts
 * GPSService and schedules SyncJob. A third checks LocationUtils' radius rule without any
 * services.
 */
package prilatia.net.optixapp.geolocation

import android.Manifest
import android.app.AlarmManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.Geofence
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prilatia.net.optixapp.AppRun
import prilatia.net.optixapp.AppRun.waitFor
import prilatia.net.optixapp.Backend
import prilatia.net.optixapp.Features
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.geolocation.geofence.GPSAlarm
import prilatia.net.optixapp.geolocation.geofence.GPSService
import prilatia.net.optixapp.geolocation.geofence.GeoFenceTransitionsIntentService
import prilatia.net.optixapp.geolocation.geofence.LocationUtils
import prilatia.net.optixapp.geolocation.model.Presence
import prilatia.net.optixapp.geolocation.service.ReportingService
import prilatia.net.optixapp.injector.NetworkModule
import prilatia.net.optixapp.services.SyncJob
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * J24 (and J25's daily sync): the home screen starting the location machine and the sync, a geofence transition and the
 * device position handed the way the device does, the presence report and what the server makes of it.
 */
@RunWith(RobolectricTestRunner::class)
class GeofencePresenceTest {

    /**
     * Each test gets its own Backend rule, which answers the app's requests.
     */
    @get:Rule val backend = Backend()
    /**
     * A getter, so every use fetches the current application context.
     */
    private val app: PrilatiaApplication get() = ApplicationProvider.getApplicationContext()

    /** Logs in through the app, then turns the venue's location reporting on (Features keeps the first context it saw). */
    private fun loginWithLocationReporting() {
        AppRun.logIn("member@example.com", "password1")
        // The private static singleton is set to null by reflection, so the next Features use
        // builds a new instance that reads the flag written below.
        Features::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        // commit writes synchronously, so the flag is stored before any service reads it.
        app.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem.features", Context.MODE_PRIVATE)
                .edit().putInt(Features.LOCATION_REPORTING, 1).commit()
    }

    /**
     * These are the extra keys the platform's geofencing intent carries, so the service reads this
     * intent as a real transition with a triggering location.
     */
    private fun transition(type: Int) = Intent(app, GeoFenceTransitionsIntentService::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", type)
            .putExtra("com.google.android.location.intent.extra.triggering_location", position(40.7128, -74.006))

    /**
     * An 8 m accuracy and a wall-clock time of now, along with the elapsed-time fix age set below.
     */
    private fun position(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; accuracy = 8f; time = System.currentTimeMillis()
        // a fix taken a moment ago (MeasurementsStorage takes only fixes older than now and younger than an hour)
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() - TimeUnit.SECONDS.toNanos(1)
    }

    @Test
    fun enteringAVenueReportsThePositionAndTheServerPlacesTheMemberThere() {
        loginWithLocationReporting()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the device stands at Downtown (seed location 1001, radius 200 m)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(position(40.7130, -74.0062))

        // the next GPS report is due that long after the transition (background work may move the clock meanwhile)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // The alarm is set somewhere between transitionAt and now, so triggerAtTime minus the
        // interval must fall in that span. For example, a transition at 1000 ms with a five-minute
        // interval must give a trigger from 301000 up to now plus 300000.
        fun assertNextReportIn(every: Long, transitionAt: Long) =
                assertTrue(alarms.nextScheduledAlarm!!.triggerAtTime - every in transitionAt..SystemClock.elapsedRealtime())
        var transitionAt = SystemClock.elapsedRealtime()
        // handleIntent runs the service's work synchronously on this thread.
        Robolectric.buildIntentService(GeoFenceTransitionsIntentService::class.java, transition(Geofence.GEOFENCE_TRANSITION_ENTER))
                .create().handleIntent()
        assertNextReportIn(GPSAlarm.EVERY_FIVE_MINUTES, transitionAt)
        // nextStartedService removes the intent it returns, so each start can be taken only once.
        val started = shadowOf(app).nextStartedService
        // On entry the transition service starts ReportingService.
        assertEquals(ReportingService::class.java.name, started.component!!.className)

        // Flags 0, start id 1; the service then reports in the background.
        val reporting = Robolectric.buildService(ReportingService::class.java, started).create().startCommand(0, 1).get()
        // The report is finished when the service stops itself.
        waitFor { shadowOf(reporting).isStoppedBySelf }
        var presence: Presence? = null
        // The subscription delivers the server's presence asynchronously, hence the wait.
        reporting.locationRepository.presence(true).subscribe { presence = it }
        waitFor { presence != null }
        // The server marks the member as in, at Downtown (1001).
        assertEquals("in", presence!!.status)
        assertEquals(1001, presence!!.location!!.id)

        transitionAt = SystemClock.elapsedRealtime()
        Robolectric.buildIntentService(GeoFenceTransitionsIntentService::class.java, transition(Geofence.GEOFENCE_TRANSITION_EXIT))
                .create().handleIntent()
        // On exit the GPS alarm falls back to once an hour.
        assertNextReportIn(GPSAlarm.EVERY_ONE_HOUR, transitionAt)
        // No reporting service starts on exit.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun theHomeScreenPowersUpTheLocationMachineAndSchedulesTheDailySync() {
        loginWithLocationReporting()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The home screen is started without a new login, so it uses the session and flag set
        // above.
        val home = AppRun.start()
        // The location picker shows Downtown once home's loads finish.
        waitFor { home.findViewById<TextView>(R.id.locationPickerTextView).text.toString() == "Downtown" }

        // Drains every service start recorded so far, until nextStartedService returns null.
        val started = generateSequence { shadowOf(app).nextStartedService }.mapNotNull { it.component?.className }.toList()
        assertTrue(started.toString(), GPSService::class.java.name in started)
        // The daily sync is a pending JobScheduler job whose service is SyncJob.
        val jobs = app.getSystemService(JobScheduler::class.java).allPendingJobs
        assertTrue(jobs.toString(), jobs.any { it.service.className == SyncJob::class.java.name })
    }

    @Test
    fun aPositionCountsInsideAVenueOnlyWithinItsRadius() {
        // The app's own Gson parses the snake_case JSON, with a radius of 100 around the venue's
        // centre.
        val venue = NetworkModule().providesGson().fromJson("""{"location_id":1001,"latitude":43.6532,"longitude":-79.3832,"geo_radius":100,
            "hours":[{"weekday":0,"day":"Monday","open":1,"open_time":"8:00 AM","close_time":"6:00 PM"}]}""", VenueLocation::class.java)
        // 0.0003° of latitude and 0.0002° of longitude is roughly 37 m from the centre, inside the
        // radius, so the venue 1001 is returned.
        assertEquals(1001, LocationUtils.withinAnyVenueRange(position(43.6535, -79.3830), listOf(venue))!!.locationId)
        // 0.0068° of latitude is roughly 750 m away, outside the radius, so no venue is returned.
        assertNull(LocationUtils.withinAnyVenueRange(position(43.6600, -79.3832), listOf(venue)))
    }
}
