/*
 * Keeps the map in step with a view pager. When a page is selected, it waits for the map, turns
 * the page position into a marker index and asks the fragment to select that marker. The shared
 * initialMapSync flag makes the first such selection also pass the distance to the nearest other
 * venue. The flag is then cleared, so later pages select plainly.
 */
package prilatia.net.optixapp.venue.venueLocation

import androidx.viewpager.widget.ViewPager
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import java.util.concurrent.atomic.AtomicReference
import prilatia.net.optixapp.R

class VenueLocationSelectionMapFragmentBuildMapBoxClosure3(
    private val fragment: VenueLocationSelectionMapFragment,
    private val markers: ArrayList<MarkerOptions>,
    private val initialMapSync : AtomicReference<Boolean?>
) : ViewPager.OnPageChangeListener {

    /**
     * Scroll progress is ignored, so only completed page selections move the map.
     */
    override fun onPageScrolled(
        position: Int, positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {

        // The work runs once the map is ready, so it may happen after this method returns.
        fragment.mapView?.getMapAsync(object: OnMapReadyCallback{
            override fun onMapReady(mapBox: MapboxMap) {

                if( markers.size > position ) {

                    // Plus one if the current location marker comes before the venue markers.
                    val locationOffset = if (fragment.startsWithCurrentLocation(markers)) 1 else 0
                    // Example: with the current location marker first, page 0 maps to marker 1.
                    val markerIndc = position + locationOffset

                    // Only continue if there is a location matching that position.
                    if (markers.size > markerIndc) {

                        val selectedMarker = mapBox.markers[markerIndc]

                        // If the initial screen is reached then focus on the closest excluding
                        // current location.
                        if (initialMapSync.get() == true && markers.size > 1) {

                            // Find the closest position to the marker that is opened on startup.
                            var closestDistance: Double = 0.0
                            var closestPosition: LatLng? = null
                            markers.forEach {

                                // If current location skip the value.
                                if( it.title != null && it.title == fragment.getString(R.string.mapCurrentLocation) ) return@forEach

                                val distance = selectedMarker.position.distanceTo(it.position)
                                // A zero closest distance, such as the selected marker measured
                                // against itself, is always replaced, and after that only a
                                // smaller positive distance wins. Example: distances 0, 500, 200
                                // end with 200.
                                if (closestPosition == null || closestDistance == 0.0 ||
                                    (distance > 0 && distance < closestDistance)
                                ) {

                                    closestPosition = it.position
                                    closestDistance = distance
                                }
                            }

                            // If every other venue shares the selected position, the distance
                            // stays zero and the plain selection is used.
                            if (closestPosition != null && closestDistance > 0) {

                                fragment.selectedMarker(
                                    selectedMarker, mapBox, closestDistance
                                )
                            } else fragment.selectedMarker(selectedMarker, mapBox)

                            // Clearing the flag limits the nearest-venue lookup to the first sync.
                            initialMapSync.set(false)
                        } else fragment.selectedMarker(selectedMarker, mapBox)
                    }
                }
            }
        })
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
