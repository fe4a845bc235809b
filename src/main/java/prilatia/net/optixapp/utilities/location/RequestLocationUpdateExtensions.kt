package prilatia.net.optixapp.utilities.location

import android.annotation.SuppressLint
import android.os.Looper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult

/**
 * Executes a location request just 1 time and stops after the first location
 * is found, or an error occurs.
 *
 * @param locationRequest the location request that will dictate the location
 *                        update behavior.
 * @param callback a callback called when the location is found, or if an
 *                 error occurs.
 */
@SuppressLint("MissingPermission")
fun FusedLocationProviderClient.requestLocationOnTimeUpdates(locationRequest: LocationRequest, callback: (LocationRequestResult) -> Unit){
        // Callbacks are delivered on the calling thread's looper; Looper.myLooper() is null on a
        // thread without one.
        requestLocationUpdates(locationRequest, object :
            LocationCallback() {
            // Updates are removed after the first result, so the callback runs at most once per
            // request unless a second update is already queued.
            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)

                // A null result or a null last location both report an Error rather than being
                // dropped, so the callback always fires once per update.
                locationResult?.lastLocation.let { location ->
                    if(location != null){
                        callback(LocationRequestResult.Found(location))
                    }else {
                        callback(LocationRequestResult.Error(NullPointerException("Location from listener is null")))
                    }
                }

                //stop listening
                removeLocationUpdates(this)
            }
        }, Looper.myLooper())
}

/**
 * A convenience extension method used to quickly generate a location request.
 *
 * @return a [LocationRequest] with high accuracy priority.
 */
fun createLocationRequest(): LocationRequest {
    // Interval 10000 ms and fastest 5000 ms matter little here because updates stop after the
    // first result.
    return LocationRequest().apply {
        interval = 10000
        fastestInterval = 5000
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }
}
