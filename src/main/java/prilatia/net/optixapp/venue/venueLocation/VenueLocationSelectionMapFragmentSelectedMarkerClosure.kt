/*
 * Selects the stored marker once the map camera goes idle, so the selection is shown after the
 * camera has finished moving.
 */
package prilatia.net.optixapp.venue.venueLocation

import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.maps.MapboxMap

internal class VenueLocationSelectionMapFragmentSelectedMarkerClosure (
    private val mapBox: MapboxMap,
    private val selectedMarker: Marker
) : MapboxMap.OnCameraIdleListener{

    override fun onCameraIdle() {

        mapBox.selectMarker(selectedMarker)
    }
}
