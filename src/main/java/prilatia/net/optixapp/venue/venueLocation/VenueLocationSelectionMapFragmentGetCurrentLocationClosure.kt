package prilatia.net.optixapp.venue.venueLocation

import android.content.Context
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener
import prilatia.net.optixapp.utilities.location.LocationRequestResult
import prilatia.net.optixapp.utilities.location.createLocationRequest
import prilatia.net.optixapp.utilities.location.requestLocationOnTimeUpdates

/**
 * Runs once location settings are satisfied and starts a time-based location request. The result,
 * or an error, is delivered through callback.
 */
internal class VenueLocationSelectionMapFragmentGetCurrentLocationClosure (

    // The context used to get the location provider.
    private val context: Context,

    // Give current location callback event.
    private val callback: (LocationRequestResult) -> Unit

) : OnSuccessListener<LocationSettingsResponse>{

    /**
     * The response itself is not read. Success only means the settings allow a location request.
     */
    override fun onSuccess(response: LocationSettingsResponse?) {

        // Getting the current location requires the use of an
        // request based on time. This just sets up the
        // fused provider client then passes to the method.
        val fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(context)

        // The request parameters come from createLocationRequest. This class adds nothing to them.
        val locationRequest = createLocationRequest()

        fusedLocationProviderClient.requestLocationOnTimeUpdates(
            locationRequest,
            callback
        )
    }
}
