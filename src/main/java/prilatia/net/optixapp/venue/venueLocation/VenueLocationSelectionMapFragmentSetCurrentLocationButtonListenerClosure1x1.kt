/*
 * Once the map is ready, eases the camera to the stored position, so the view glides there instead
 * of jumping as moveCamera would.
 */
package prilatia.net.optixapp.venue.venueLocation

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback

internal class VenueLocationSelectionMapFragmentSetCurrentLocationButtonListenerClosure1x1(
    private val selectedCamera: CameraPosition
): OnMapReadyCallback{

    override fun onMapReady(mapBox: MapboxMap) {
        mapBox.easeCamera(CameraUpdateFactory.newCameraPosition(selectedCamera))
    }
}
