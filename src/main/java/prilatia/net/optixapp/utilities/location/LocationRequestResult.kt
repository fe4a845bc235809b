/*
 * Sealed result of a location lookup: a found location, an error's exception, or permission
 * missing.
 */
package prilatia.net.optixapp.utilities.location

import android.location.Location

sealed class LocationRequestResult{
    class Found(val location: Location): LocationRequestResult()
    class Error(val exception: Exception): LocationRequestResult()
    object PermissionNotGranted: LocationRequestResult()
}
