/*
 * Map-ready callback that shows the given camera position on a fixed map. It first loads the
 * Mapbox streets style, and only once that style has loaded does it disable every user gesture and
 * move the camera straight to the position, without animation.
 */
package prilatia.net.optixapp.venue.venueLocation

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style

internal class VenueLocationProfileActivitySetLocationMapClosure(private val camera: CameraPosition)
    : OnMapReadyCallback {

     override fun onMapReady(mapboxMap: MapboxMap) {
        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", object : Style.OnStyleLoaded {
            override fun onStyleLoaded(style: Style) {
                mapboxMap.uiSettings.setAllGesturesEnabled(false)
                mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(camera))
            }
        })
    }
}
