/*
 * Works out which known venue, if any, contains a measured location, and switches the phone's
 * quiet mode on entering or leaving a venue. withinAnyVenueRange builds a plain Location from each
 * venue's coordinates and compares the distance against that venue's radius. turnSilentModeOn acts
 * only when the persisted silent mode permission is set. On Android M and later it uses the Do Not
 * Disturb interruption filter, which needs notification policy access. On older versions it sets
 * the ringer mode instead.
 */
package prilatia.net.optixapp.geolocation.geofence

import android.content.Context
import android.location.Location
import android.media.AudioManager
import android.app.NotificationManager
import android.os.Build

import prilatia.net.optixapp.geolocation.utils.LocationsLog
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class LocationUtils {

    companion object {
        @JvmStatic
        fun withinAnyVenueRange(measuredLocation: Location, locations: List<VenueLocation>): VenueLocation? {
            for(item in locations) {
                val plainLocation = Location("fused")
                plainLocation.latitude = item.latitude
                plainLocation.longitude = item.longitude

                if(isWithinRange(plainLocation, item.radius.toDouble(), measuredLocation)) {
                    return item
                }
            }
            return null
        }

        private fun isWithinRange(referenceLocation: Location, range: Double, destinationLocation: Location): Boolean {
            // distanceTo returns metres, and the test includes the boundary: with a radius of 100,
            // a location exactly 100.0 m away counts as inside.
            return referenceLocation.distanceTo(destinationLocation) <= range
        }

        @JvmStatic
        fun turnSilentModeOn(context: Context, inVenue: Boolean) {
            if (!PersistenceUtil.getSilentModePermission(context)) {
                return
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without policy access, setInterruptionFilter throws a SecurityException, so the
                // call is skipped and the mode stays as it is.
                if (notificationManager != null && notificationManager.isNotificationPolicyAccessGranted) {
                    if (inVenue) {
                        LocationsLog.d("geolocation INTERRUPTION_FILTER_NONE")
                        notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE)
                    } else {
                        LocationsLog.d("geolocation INTERRUPTION_FILTER_ALL")
                        notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
                    }
                } else {
                    return
                }
            } else {
                // Versions before M have no interruption filter, so silence is set through the
                // ringer instead.
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                if (audioManager != null) {
                    if (inVenue) {
                        LocationsLog.d("geolocation RINGER_MODE_VIBRATE")
                        audioManager.ringerMode = AudioManager.RINGER_MODE_SILENT
                    } else {
                        LocationsLog.d("geolocation RINGER_MODE_NORMAL")
                        audioManager.ringerMode = AudioManager.RINGER_MODE_NORMAL
                    }
                }
            }
        }
    }
}
