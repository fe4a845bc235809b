package prilatia.net.optixapp.venue.venueLocation

import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback

/**
 * Map setup run once the map view is ready. It applies the style, camera, gestures, markers and
 * click handling, then selects the initial marker if one is set.
 */
internal class VenueLocationSelectionMapFragmentBuildMapBoxClosure(
    private val fragment: VenueLocationSelectionMapFragment,
    private val camera : CameraPosition,
    private val markers: ArrayList<MarkerOptions>
) : OnMapReadyCallback {

    override fun onMapReady(mapBox: MapboxMap) {

        // Set the map style.
        mapBox.moveCamera(CameraUpdateFactory.zoomTo(13.0))
        // Camera, markers and listeners are set inside the style-loaded callback, so they apply
        // only after the style has loaded.
        mapBox.setStyle("mapbox://styles/mapbox/streets-v11") {
            mapBox.moveCamera(CameraUpdateFactory.newCameraPosition(camera))

            // Set user interface options.
            mapBox.uiSettings.isRotateGesturesEnabled = false
            mapBox.uiSettings.isTiltGesturesEnabled = false

            // Add the location markers to the map.
            markers.forEach {
                mapBox.addMarker(it)
            }

            // Set the custom markers click listener.
            mapBox.setOnMarkerClickListener(object: MapboxMap.OnMarkerClickListener{
                override fun onMarkerClick(marker: Marker): Boolean {
                    fragment.markerOnClick(markers, marker)
                    // Returning true consumes the click, so the fragment's markerOnClick decides
                    // selection instead of the map's default handling.
                    return true
                }
            })

            // If an initial marker was provided, select that marker.
            fragment.initialMarker?.let { marker ->

                if( fragment.initialPosition > -1 ) {

                    // If the first marker is being selected then only trigger the on
                    // page selected event, otherwise update the view pages position.
                    if (fragment.selectingFirstMarker) {

                        // Cleared so only the first selection calls onPageSelected directly. Later
                        // ones go through the view pager, whose listener then fires.
                        fragment.selectingFirstMarker = false
                        fragment.pageListener?.onPageSelected(fragment.initialPosition)
                    }
                    else fragment.viewPager.setCurrentItem(fragment.initialPosition, true)
                }
                else {
                    // A negative initialPosition means there is no page for the marker, so it is
                    // handled as if clicked.
                    fragment.markerOnClick(markers, marker)
                }
            }
        }
    }
}
