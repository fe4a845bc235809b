/*
 * Wraps Google Play location services in RxJava streams that first verify device location settings
 * and then fetch either the cached last location or one fresh fix. Every public stream starts with
 * checkLocationSettings, so a settings failure stops the chain before any location call. Errors
 * are turned into an empty Flowable, so callers see plain completion with no item rather than an
 * error. Fresh fixes are delivered on a dedicated HandlerThread, which is quit when the fix
 * arrives or the subscription is cancelled.
 */
package prilatia.net.optixapp.utilities.rx

import android.content.Context
import android.location.Location
import android.os.HandlerThread
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics
import prilatia.net.optixapp.utilities.isLocationReady
import timber.log.Timber

class RxLocationProvider(private val context: Context) {
    companion object {
        /**
         * Used only for the settings check; the actual update request in LOCATION_REQUEST asks for
         * high accuracy instead.
         */
        private const val LOCATION_UPDATE_PRIORITY = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        /**
         * Built lazily once and shared by every instance; numUpdates = 1 with zero intervals asks
         * for a single fix as soon as possible.
         */
        private val LOCATION_REQUEST: LocationRequest by lazy {
            LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                fastestInterval = 0
                interval = 0
                numUpdates = 1
            }
        }
    }

    /**
     * Emits at most one cached location; a settings failure, missing permission or null last
     * location is logged and then ends the stream empty.
     */
    fun getLastKnownLocation(): Flowable<Location> =
        checkLocationSettings()
            .flatMap {
                this.getLastKnownLocationObservable()
            }
            .doOnError {
                Timber.e(it)
            }
            .toFlowable()
            .onErrorResumeNext(Flowable.empty())


    /**
     * Unlike getLastKnownLocation, errors here are swallowed into an empty stream without being
     * logged.
     */
    fun getUpdatedGPS(): Flowable<Location> =
        checkLocationSettings()
            .toFlowable()
            .flatMap {
                requestLocationUpdates(it)
            }.onErrorResumeNext(Flowable.empty())

    /**
     * The Single fails with the settings client's exception, so callers can inspect why location
     * settings are not satisfied.
     */
    fun checkLocationSettings(): Single<LocationSettingsResponse> {

        return Single.create { e ->
            val request = LocationRequest()
            request.priority = LOCATION_UPDATE_PRIORITY
            val requestBuilder = LocationSettingsRequest.Builder().addLocationRequest(request).build()
            val client = LocationServices.getSettingsClient(context)
            val task = client.checkLocationSettings(requestBuilder)

            task.addOnSuccessListener { response ->
                e.onSuccess(response)
            }

            task.addOnFailureListener { exception ->
                e.onError(exception)
            }
        }
    }

    private fun getLastKnownLocationObservable(): Single<Location> {
        return Single.create { e ->

            if (!DeviceMetrics.checkAllLocationPermission(context)) {
                e.onError(Exception("Insufficient location permissions."))
                return@create
            }

            val LastLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
            val request = LastLocationProviderClient.lastLocation

            // The task can succeed with a null location (no cached fix), which is turned into an
            // error so downstream sees a failure rather than a null item.
            request.addOnSuccessListener { location: Location? ->

                when (location) {
                    null -> e.onError(Exception("No location found"))
                    else -> e.onSuccess(location)
                }
            }

            request.addOnFailureListener { exception ->
                e.onError(exception)
            }
        }
    }

    private fun requestLocationUpdates(response: LocationSettingsResponse): Flowable<Location> {
        return Flowable.create<Location>({ e ->

            if (!DeviceMetrics.checkAllLocationPermission(context) || !response.isLocationReady()) {
                e.onComplete()
                return@create
            }

            // Location callbacks are delivered on this thread's looper, so the subscribing thread
            // does not need a looper of its own.
            val locationUpdateThread = HandlerThread("LocationRequestThread")
            locationUpdateThread.start()
            val looper = locationUpdateThread.looper

            // Emits a single fix, then stops the handler thread and completes
            val callback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult?) {
                    // A null result still quits the thread and completes, so the stream ends empty
                    // in that case.
                    result?.let { e.onNext(it.lastLocation) }

                    locationUpdateThread.quit()
                    e.onComplete()

                }
            }
            val client = LocationServices.getFusedLocationProviderClient(context)
            // Registered before requesting updates so that disposal at any point removes the
            // callback and stops the handler thread.
            e.setCancellable {
                client.removeLocationUpdates(callback)
                locationUpdateThread.quit()
            }
            client.requestLocationUpdates(LOCATION_REQUEST, callback, looper)
        }, BackpressureStrategy.BUFFER)
    }
}
