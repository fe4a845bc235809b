/*
 * Reads the device's last known location and turns it into Measurements, dropping fixes that are
 * too old or have zero values. A missing, invalid or failed reading becomes an empty Optional, so
 * the Single from getLastKnownLocation never fails and createMeasurements still gets a value to
 * pass on.
 */
package prilatia.net.optixapp.geolocation.monitoring

import android.content.Context
import android.location.Location

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import prilatia.net.optixapp.geolocation.model.Measurements
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.rx.RxLocationProvider

class MeasurementsStorage @Inject constructor(
    private val context: Context,
    private val timeSrc: TimeSource,
    private val locationProvider: RxLocationProvider
) {

    /**
     * One hour, kept in nanoseconds so it compares directly with elapsedRealtimeNanos.
     */
    private val LAST_LOCATION_TIMEOUT = TimeUnit.HOURS.toNanos(1)

    /**
     * Location is valid if it was updated less than LAST_LOCATION_TIMEOUT ago
     * and has non-zero coordinates and accuracy.
     */
    private fun isValidForMeasuring(location: Location): Boolean {
        val elapsedNanos = timeSrc.elapsedNanos()
        // Both times come from the elapsed-realtime clock. A fix stamped at or after the current
        // time is rejected. For example, a fix taken 59 minutes ago passes, while one taken 61
        // minutes ago does not.
        return elapsedNanos > location.elapsedRealtimeNanos && elapsedNanos -
                location.elapsedRealtimeNanos < LAST_LOCATION_TIMEOUT &&
                (location.latitude != 0.0 && location.longitude != 0.0 && location.accuracy != 0f)
    }

    fun getLastKnownLocation(): Single<Optional<Location>> {
        return locationProvider
            .getLastKnownLocation()
            .map { Optional.of(it) }
            .filter { location -> location.get() != null &&
                    isValidForMeasuring(location.get()!!)
            }
            .first(Optional.empty()).onErrorReturn { Optional.empty() } // reports only the first item
    }

    fun createMeasurements(): Single<Measurements> {
        return getLastKnownLocation().map {
            Measurements.create(context, it)
        }
    }
}
