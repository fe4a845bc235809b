/*
 * Reports a failed task to the callback as a LocationRequestResult.Error holding the exception, so
 * failures arrive through the same result type.
 */
package prilatia.net.optixapp.venue.venueLocation

import com.google.android.gms.tasks.OnFailureListener
import prilatia.net.optixapp.utilities.location.LocationRequestResult

internal class VenueLocationSelectionMapFragmentGetCurrentLocationClosure2 (

    private val callback: (LocationRequestResult) -> Unit

) : OnFailureListener{

    override fun onFailure(e: Exception) {

        callback(LocationRequestResult.Error(e))
    }
}
