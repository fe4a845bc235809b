/*
 * Shows venue locations as pins on a Mapbox map, with a swipeable card pager underneath. An
 * outside caller passes the data to showVenueLocations, which flattens and sorts it, asks for the
 * device position, and fills in distances when one is found, then hands off to buildMapBox.
 * buildMapBox creates the marker list, with the current-location dot first when known, and wires
 * the pager and its page listener. Marker taps and page changes meet in markerOnClick and
 * selectedMarker, which keep previousMarker highlighted and shift indices by one whenever the dot
 * leads the marker list.
 */
package prilatia.net.optixapp.venue.venueLocation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.snackbar.Snackbar
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap

import java.util.concurrent.atomic.AtomicReference
import kotlin.math.pow

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.model.BookingListClickListener
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.DistanceUnitLocale
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.loadCenterCrop
import prilatia.net.optixapp.utilities.location.LocationRequestResult
import prilatia.net.optixapp.utilities.location.createLocationRequest
import prilatia.net.optixapp.utilities.permissions.checkPermission
import prilatia.net.optixapp.utilities.showApplicationDetailsSettings
import prilatia.net.optixapp.utilities.snackbar.SnackbarAction
import prilatia.net.optixapp.utilities.snackbar.showSnackbar

/**
 * Call showLocationOnStart before showVenueLocations if a specific location should be focused.
 * onCreateView must have run first, because it assigns viewPager and mapView.
 */
class VenueLocationSelectionMapFragment : Fragment() {

    /**
     * Set in onCreateView and read by the marker and pager helpers. Each lifecycle callback below
     * is forwarded to it.
     */
    internal var mapView: MapView? = null
    private var closeButton: ImageView? = null
    private var menuButton: ImageView? = null
    private var locateButton: ImageView? = null
    /**
     * Location id to focus on the first load. Null means no request, so buildMarkers falls back to
     * the saved selection.
     */
    private var showLocationOnLoad: Int? = null
    /**
     * The marker currently drawn with the selected pin. selectedMarker swaps its icon back when
     * another marker takes over.
     */
    private var previousMarker: Marker? = null
    internal var initialMarker: Marker? = null
    /**
     * Index into the venue list (the pager page), not into the marker list. It stays at -1 when no
     * location matches the id being selected.
     */
    internal var initialPosition = -1
    internal lateinit var viewPager : ViewPager
    /**
     * Kept so that markerOnClick can call onPageSelected directly, without going through the
     * pager.
     */
    internal var pageListener : ViewPager.OnPageChangeListener? = null
    /**
     * Set when the location to select sits on page 0. The next marker tap then calls the listener
     * directly, because the pager does not report a change to the page it already shows.
     */
    internal var selectingFirstMarker = false
    /**
     * Stops a second current-location dot from being added. buildMarkers and goToLocation both set
     * it.
     */
    internal var hasCurrentLocation = false

    /**
     * Ids of zero or below clear any pending request instead of storing it. Example:
     * showLocationOnStart(0) sets the value to null.
     */
    fun showLocationOnStart(locationId: Int) {
        if (locationId > 0) {
            this.showLocationOnLoad = locationId
        } else {
            this.showLocationOnLoad = null
        }
    }

    /**
     * Implemented inside buildMapBox. The adapter calls it from the three text buttons on each
     * card.
     */
    interface OnLocationSelectedListener {
        fun onDirectionClicked(coordinatesOverridden: Int, latitude: Float, longitude: Float, fullAddress: String, title :String)
        fun onInfoClicked(locationId: Int)
        fun onLocationSelected(venueId: Int, locationId: Int)
    }

    /**
     * Each page is a CardView built directly from the list. Pages are not recycled, so page
     * position i always matches venueLocations[i].
     */
    class VenueLocationAdapter(internal var context: Context, private var venueLocations: ArrayList<VenueLocation>, val callback: OnLocationSelectedListener?) : PagerAdapter() {

        var clickListener : BookingListClickListener? = null

        override fun getCount(): Int {
            return venueLocations.size
        }

        /**
         * Identity check works because instantiateItem returns the inflated view itself as the
         * page key.
         */
        override fun isViewFromObject(view: View, adapterObject: Any): Boolean {
            return view === adapterObject
        }

        /**
         * Inflates the card, fills in the image, title, address and distance, binds the three
         * buttons, and adds the card to the container before returning it.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(context)
            val item = inflater.inflate(R.layout.map_venue_location_item, container, false) as CardView
            val venueLocation = venueLocations[position]

            val imageView = item.findViewById<ImageView>(R.id.imageView)
            // Only the first gallery image is loaded. A missing large URL becomes an empty string,
            // and a location with an empty gallery loads no image.
            venueLocation.gallery.firstOrNull()?.let {
                imageView.loadCenterCrop(it.imageUrl?.large ?: "")
            }
            item.findTextView(R.id.titleTextView).text = venueLocation.name
            item.findTextView(R.id.streetTextView).text = venueLocation.fullAddress

            // The receiver is the distance in meters, so this refers to that number inside the
            // block.
            venueLocation.distanceFromCurrentLocation.apply {
                val textView = item.findTextView(R.id.distanceTextView)
                val distanceUitlLocale = DistanceUnitLocale.getDefault()

                // Zero or negative means no distance was computed, for example when no device
                // position was found, so the text is hidden.
                if (this > 0) {
                    if (distanceUitlLocale.getDistanceUnitLocale() == DistanceUnitLocale.LOCALE_IMPERIAL) {
                        val meter = distanceUitlLocale.metersToFeet(this)
                        val miles = distanceUitlLocale.feetToMiles(meter)

                        // Feet under 1000 are shown whole. Otherwise miles are shown to one
                        // decimal, or the "very far" text replaces them past 200 miles.
                        if (meter < 1000) {
                            textView.text = String.format("%.0f ft",  meter)
                        } else if(miles > 200) { // 200 miles, so far we don't show distance anymore
                            textView.text = context.getText(R.string.venue_location_selection_map_very_far_away)
                        } else {
                            textView.text = String.format("%.1f mi.", miles)
                        }
                    } else {
                        // Metric example: 2500 m becomes 2.5, shown as "2.5 km". 800 m becomes
                        // 0.8, which is below 1, so it is shown as "800 m". 1,500,000 m becomes
                        // 1500 km, which passes 1000, so the "very far" text is shown.
                        val distanceInKilometers = this / 1000

                        if (distanceInKilometers > 1000) { // 1000 km, so far we don't show distance anymore
                            textView.text = context.getText(R.string.venue_location_selection_map_very_far_away)
                        } else if (distanceInKilometers >= 1) {
                            textView.text = String.format("%.1f km", distanceInKilometers)
                        } else {
                            textView.text = String.format("%.0f m", this)
                        }
                    }
                } else {
                    textView.visibility = View.GONE
                }
            }

            // With a null callback, all three buttons do nothing.
            item.findTextView(R.id.directionTextView).setOnClickListener {
                callback?.onDirectionClicked(
                    coordinatesOverridden = venueLocation.coordinatesOverridden,
                    latitude = venueLocation.latitude.toFloat(),
                    longitude = venueLocation.longitude.toFloat(),
                    fullAddress = venueLocation.fullAddress,
                    title = venueLocation.name
                )
            }
            item.findTextView(R.id.infoTextView).setOnClickListener {
                callback?.onInfoClicked(locationId = venueLocation.locationId)
            }
            item.findTextView(R.id.selectTextView).setOnClickListener {
                callback?.onLocationSelected(venueId = venueLocation.venueId, locationId = venueLocation.locationId)
            }

            container.addView(item)
            return item
        }

        /**
         * Removes the same CardView that instantiateItem returned for this position.
         */
        override fun destroyItem(container: ViewGroup, position: Int, adapterObject: Any) {
            container.removeView(adapterObject as CardView)
        }

    }

    /**
     * Sets up the map and buttons but keeps the map hidden. It appears only once buildMapBox has
     * markers to show.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = context!!
        // Mapbox has to be initialised with the access token before a layout containing a MapView
        // is inflated.
        Mapbox.getInstance(context, getString(R.string.mapbox_api_key))
        val view = inflater.inflate(R.layout.fragment_venue_location_selection_map, container, false)

        mapView = view.findViewById(R.id.mapView) as MapView?
        mapView?.onCreate(savedInstanceState)
        closeButton = view.findViewById(R.id.mapCloseButton) as ImageView?
        closeButton?.setOnClickListener {
            activity?.finish()
        }
        menuButton = view.findViewById(R.id.mapMenuButton) as ImageView?
        menuButton?.setOnClickListener {
            // The menu button only acts when the host is VenueLocationSelectionActivity. Under any
            // other host it does nothing.
            if (activity != null && activity is VenueLocationSelectionActivity) {
                (activity as VenueLocationSelectionActivity).switchingFragment()
            }
        }
        locateButton = view.findViewById(R.id.mapLocateButton) as ImageView?
        locateButton?.setOnClickListener {
            // This first handler fetches a fresh position. setCurrentLocationButtonListener later
            // replaces it with one that reuses a known position.
            goToCurrentLocation()
        }
        mapView?.visibility = View.GONE
        // Assigns the lateinit pager. Anything that touches viewPager before this point would
        // throw.
        viewPager = view.findViewById(R.id.viewPager)
        return view
    }

    /**
     * Routes each result: a found position moves the camera, a missing permission triggers a
     * request, and an error goes to the settings or error handling.
     */
    private fun goToCurrentLocation() {
        getCurrentLocation {
            when (it) {
                is LocationRequestResult.Found -> {
                    goToLocation(it.location)
                }
                LocationRequestResult.PermissionNotGranted -> {
                    // The answer comes back in onRequestPermissionsResult under
                    // FINE_LOCATION_CODE.
                    checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, FINE_LOCATION_CODE)
                }
                is LocationRequestResult.Error -> {
                    onGoToCurrentLocationFailed(exception = it.exception)
                }
            }
        }
    }

    /**
     * Rebinds the locate button to this position, adds the current-location dot once, and eases
     * the camera there. It returns null when mapView is null.
     */
    private fun goToLocation(location: Location): Unit? {
        if (null != location) {
            setCurrentLocationButtonListener(location = location)
        }

        val selectedCamera = CameraPosition.Builder()
            .target(LatLng(location.latitude, location.longitude))
            .build()

        return mapView?.getMapAsync { mapboxMap ->
            if (!hasCurrentLocation && null != location) {
                val iconFactory = IconFactory.getInstance(context!!)
                mapboxMap.addMarker(buildCurrentLocationMarker(iconFactory = iconFactory, location = location))

                hasCurrentLocation = true
            }

            mapboxMap.easeCamera(CameraUpdateFactory.newCameraPosition(selectedCamera))
        }
    }

    /**
     * A resolvable settings failure launches the system dialog, and the answer arrives in
     * onActivityResult. If that dialog cannot be started, the locate button is hidden. Any other
     * failure shows a toast.
     */
    private fun onGoToCurrentLocationFailed(exception: Exception) {
        if (exception is ResolvableApiException) {
            try {
                exception.resolution.intentSender.apply {
                    startIntentSenderForResult(this, REQUEST_CHECK_SETTINGS, null, 0, 0, 0, null)
                }
            } catch (sendEx: IntentSender.SendIntentException) {
                locateButton?.visibility = View.GONE
            }
        } else {
            showError(code = -999, message = getString(R.string.VenueLocationSelectionMapFragment_location_not_found), detail = "")
        }
    }

    /**
     * Only REQUEST_CHECK_SETTINGS with RESULT_OK retries. A cancelled dialog or any other request
     * code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                goToCurrentLocation()
            }
        }
    }

    /**
     * An empty grantResults array, as happens when the request is interrupted, takes no action at
     * all. A denial shows a snackbar that stays until dismissed and offers the app settings
     * screen.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            FINE_LOCATION_CODE -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        goToCurrentLocation()
                    } else {
                        showSnackbar(
                            messageId = R.string.VenueLocationSelectionMapFragment_permissions_required,
                            snackbarAction = SnackbarAction(
                                actionId = R.string.generic_settings,
                                callback = { showApplicationDetailsSettings() }
                            ),
                            length = Snackbar.LENGTH_INDEFINITE
                        )
                    }
                }
            }
        }
    }

    /**
     * MapView needs each fragment lifecycle step forwarded to it. This holds for the hooks from
     * here to onDestroyView.
     */
    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

     override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        super.onDestroyView()
    }

    /**
     * Only message and detail are shown. With an empty detail, the text is the message followed by
     * a space.
     */
    fun showError(code: Int, message: String, detail: String) {
        Toast.makeText(context, message + " " + detail, Toast.LENGTH_LONG).show()
    }

    /**
     * Add markers to the map for each venueLocation
     */
    fun showVenueLocations(networkItems: ArrayList<VenueLocationSelectionViewModel.NetworkItem>) {
        // Returns silently if the fragment is detached, so no map or pager is built.
        if (!isAdded || context == null) {
            return
        }

        // Collects the locations of every network item into one list, which feeds the markers, the
        // pages and the distances.
        val venueLocations = arrayListOf<VenueLocation>()

        for (networkItem in networkItems) {
            venueLocations.addAll(networkItem.venueLocations)
        }

        if (venueLocations.size > 1) {
            venueLocations.sortWith(VenueLocationSelectionMapFragmentShowVenueLocationsInlinedSortByClosure<VenueLocation>())
        }

        // Whatever the result, buildMapBox runs once and the pending showLocationOnLoad is used
        // up. Later calls therefore fall back to the saved selection.
        getCurrentLocation {
            if (it is LocationRequestResult.Found) {
                for (location in venueLocations) {
                    // A temporary Location carries the venue coordinates so that distanceTo can
                    // return the distance in meters.
                    val venueLocation = Location("")
                    venueLocation.apply {
                        latitude = location.latitude
                        longitude = location.longitude
                    }

                    location.distanceFromCurrentLocation = it.location.distanceTo(venueLocation)
                }

                // A second sort runs here, after the distances have been filled in.
                if (venueLocations.size > 1) {
                    venueLocations.sortWith(VenueLocationSelectionMapFragmentShowVenueLocationsSpecialInlinedSortByClosure3x1<VenueLocation>())
                }

                buildMapBox(currentLocation = it.location, selectLocationId = showLocationOnLoad, venueLocations = venueLocations)
                showLocationOnLoad = null  // clear this, the location has been selected
            } else {
                buildMapBox(currentLocation = null, selectLocationId = showLocationOnLoad, venueLocations = venueLocations)
                showLocationOnLoad = null  // clear this, the location has been selected
            }
        }
    }

    /**
     * A null context means the callback is never called. Permission is checked before location
     * settings. Only when settings pass or fail do the success and failure listeners receive the
     * callback.
     */
    private fun getCurrentLocation(callback: (result: LocationRequestResult) -> Unit) {
        context?.let { context ->
            if (!DeviceMetrics.checkAllLocationPermission(context)) {
                callback(LocationRequestResult.PermissionNotGranted)

                return
            }

            LocationSettingsRequest.Builder()
                .addLocationRequest(createLocationRequest())
                .build()
                .let { locationRequest ->
                    LocationServices.getSettingsClient(context)
                        .checkLocationSettings(locationRequest)
                        .addOnSuccessListener(VenueLocationSelectionMapFragmentGetCurrentLocationClosure(context, callback))
                        .addOnFailureListener(VenueLocationSelectionMapFragmentGetCurrentLocationClosure2(callback))
                }
        }
    }

    /**
     * Build the map markers and the location pager, centred on the current location or the first marker
     */
    private fun buildMapBox(currentLocation: Location?, selectLocationId: Int?, venueLocations: ArrayList<VenueLocation>) {
        // Needs a context for the adapter and the marker icons. Without one, nothing is built.
        getContext()?.let {
            val markers = buildMarkers(currentLocation, selectLocationId, venueLocations)

            // No markers or no venues leaves the map hidden and the pager without an adapter.
            if (markers.size == 0 || venueLocations.size == 0) {
                return
            }

            // With no current location, the first marker is the first venue, because no dot was
            // added at index 0.
            val cameraPosition = if (null == currentLocation) {
                CameraPosition.Builder()
                    .target(LatLng(markers.first().position.latitude, markers.first().position.longitude)).build()
            } else {
                CameraPosition.Builder()
                    .target(LatLng(currentLocation.latitude, currentLocation.longitude)).build()
            }

            mapView?.getMapAsync(VenueLocationSelectionMapFragmentBuildMapBoxClosure(this, cameraPosition, markers))
            mapView?.visibility = View.VISIBLE

            // it is the context. The analytics, directions and profile calls all use it.
            val adapter = VenueLocationAdapter(it, venueLocations, object : OnLocationSelectedListener {

                override fun onDirectionClicked(coordinatesOverridden: Int, latitude: Float, longitude: Float, fullAddress: String, title :String) {
                    AmplitudeAnalytics.trackEvent(it, "Venue Location Selection Map Screen - Get Direction")

                    // Use the coordinates when they were overridden, otherwise the location's address:
                    if (coordinatesOverridden == 1) {
                        OptixNavUtils.openGoogleMapDirection(it, latitude.toFloat(), longitude.toFloat(), title)
                    } else {
                        OptixNavUtils.openGoogleMapDirection(it, fullAddress, title)
                    }
                }

                override fun onInfoClicked(locationId: Int) {

                    OptixNavUtils.Venue.showVenueLocationProfile(it, locationId)
                }

                override fun onLocationSelected(venueId: Int, locationId: Int) {
                    (this@VenueLocationSelectionMapFragment.activity as VenueLocationSelectionActivity)
                        .selectedVenueLocation(venueId = venueId, locationId = locationId)
                }
            })
            // A new adapter replaces the old one on every call, so the pages follow the latest
            // venue list.
            viewPager.adapter = adapter
            viewPager.adapter?.notifyDataSetChanged()
            // Side padding of 36 dp with clipToPadding off lets the neighbouring cards show at
            // both edges.
            viewPager.setPadding(AppUtil.dpToPixel(36f),0,AppUtil.dpToPixel(36f),0)
            viewPager.clipToPadding = false
            viewPager.pageMargin = AppUtil.dpToPixel(13f)
            // A mutable holder shared with the page listener, starting at true.
            val wasDragging = AtomicReference<Boolean?>(true)
            pageListener = VenueLocationSelectionMapFragmentBuildMapBoxClosure3(this, markers, wasDragging)
            viewPager.addOnPageChangeListener(pageListener!!)
        }
    }

    /**
     * True when [markers] holds more entries than the pager has pages: markers[0] is then the
     * current-location dot and each venue's marker sits one after its page.
     */
    internal fun startsWithCurrentLocation(markers: List<MarkerOptions>) = markers.size > (viewPager.adapter?.count ?: markers.size)

    /**
     * Each marker option with exactly the same coordinates as the tapped marker triggers a
     * selection. If several share a position, the last one decides the page.
     */
    internal fun markerOnClick(markers: ArrayList<MarkerOptions>, marker: Marker) {
        markers.forEachIndexed { i, options ->
            if (options.position.latitude == marker.position.latitude && options.position.longitude == marker.position.longitude) {
                // When markers[0] is the current-location dot, marker i maps to pager page i - 1.
                // Tapping that dot itself gives -1.
                val adjustCount = if (startsWithCurrentLocation(markers)) {
                    i-1  // the current location marker comes first, so shift the index back by one
                } else {
                    i
                }

                // This direct call happens once only, because the flag is cleared first.
                if (selectingFirstMarker) {
                    selectingFirstMarker = false
                    pageListener?.onPageSelected(adjustCount)
                } else {
                    viewPager.setCurrentItem(adjustCount, true)
                }
            }
        }
    }

    /**
     * The parameter shadows the field: this.previousMarker is the old highlight, and the parameter
     * is the new one. Changing the order of the icon swaps below would break the highlighting.
     */
    internal fun selectedMarker(previousMarker: Marker, mapBox: MapboxMap, arbitraryZoom: Double? = null) {
        // The dp values are converted to pixels and used as camera padding, so the target is
        // framed inside the padded area rather than across the whole map.
        val cameraPosition = CameraPosition.Builder()
            .target(LatLng(previousMarker.position.latitude, previousMarker.position.longitude))
            .padding(
                AppUtil.dpToPixelFloat(8f).toDouble(),
                AppUtil.dpToPixelFloat(40f).toDouble(),
                AppUtil.dpToPixelFloat(8f).toDouble(),
                AppUtil.dpToPixelFloat(193f).toDouble()
            )

        // With no arbitraryZoom, the camera keeps its current zoom and only moves.
        if (arbitraryZoom != null) {
            // turn the arbitrary zoom into the actual zoom level
            val a = -8.72846 * previousMarker.position.latitude.pow(2.0)
            // Example at latitude 0: a and b are 0, so zoomLevel starts at 77700.
            val b = a - (120.598 * previousMarker.position.latitude)
            val c = b + 77700
            var zoomLevel = c
            // Takes half of the map's usable size in dp, with the overlay heights removed. The
            // smaller of the width and height values is used.
            val screenWidth = (AppUtil.pixelToDp(mapBox.width) - 16) / 2
            val screenHeight = (AppUtil.pixelToDp(mapBox.height) - 48 - 185) / 2      //subtract any elements above and below in the fragment
            val screenDimension = if (screenHeight < screenWidth)
                screenHeight
            else
                screenWidth

            var zoom = -1.0

            // Divides zoomLevel by the same factor on each step until zoomLevel times
            // screenDimension falls below arbitraryZoom. Example: 77700 × 100 gives 7,770,000, and
            // arbitraryZoom is 1,000,000. The step values fall 5.51M, 3.90M, 2.77M, 1.96M, 1.39M
            // and then 0.98M, first below target at i = 6, so zoom = 6/2 − 0.5 = 2.5.
            for (i in 0..33) {
                val arbitraryWidthZoom = zoomLevel * screenDimension

                if (arbitraryWidthZoom < arbitraryZoom) {
                    // i/2 is integer division, so an odd i gives the same result as the even i
                    // below it. i = 0 or 1 gives 0.
                    zoom = Math.max(0.0, (i/2)-0.5)
                    break
                }
                else {
                    zoomLevel /= 1.4111111111111112
                }
            }

            // If all 34 steps stay above arbitraryZoom, zoom is still −1, so 16 is used.
            if (zoom < 0) {
                zoom = 16.0
            }

            cameraPosition.zoom(zoom)
        }

        /**
         * Focus the actual map on this selected location.....
         */
        mapBox.easeCamera(
            CameraUpdateFactory.newCameraPosition(cameraPosition.build())
        )
        mapBox.addOnCameraIdleListener(VenueLocationSelectionMapFragmentSelectedMarkerClosure(mapBox, previousMarker))

        val iconFactory = IconFactory.getInstance(context!!)
        val icon = iconFactory.fromResource(R.drawable.asset_icons_map_pin)
        val selectedIcon = iconFactory.fromResource(R.drawable.asset_icons_map_pin_selected)

        // Resets the old highlight to the plain pin first. Reselecting the same marker therefore
        // still ends with it highlighted.
        this.previousMarker?.let {
            it.icon = icon
            mapBox.updateMarker(it)
        }
        previousMarker.apply {
            this.icon = selectedIcon
            mapBox.updateMarker(this)
        }

        this.previousMarker = previousMarker
    }

    /**
     * Returns the current-location dot, if any, at index 0, followed by one pin per venue in list
     * order. It also records which venue should be selected at start.
     */
    private fun buildMarkers(currentLocation: Location?, selectLocationId: Int?, venueLocations: ArrayList<VenueLocation>): ArrayList<MarkerOptions> {
        if (getContext() == null) {
            return arrayListOf()
        }

        val iconFactory = IconFactory.getInstance(getContext()!!)

        var selectedLocationId = selectLocationId

        if (null == iconFactory) {
            return arrayListOf()
        }

        val icon = iconFactory.fromResource(R.drawable.asset_icons_map_pin)

        val markers = arrayListOf<MarkerOptions>()

        // Besides adding the dot, this rebinds the locate button and sets hasCurrentLocation, so
        // goToLocation will not add a second dot.
        if (null != currentLocation) {
            // current location
            val currentLocationMarker = buildCurrentLocationMarker(iconFactory = iconFactory, location = currentLocation)
            markers.add(currentLocationMarker)

            setCurrentLocationButtonListener(location = currentLocation)
            hasCurrentLocation = true
        }

        // Selected location
        if (null == selectedLocationId) {
            // With no requested id, the stored selection from VenueLocation decides. If nothing is
            // stored, no marker is preselected.
            val savedLocation = VenueLocation.getSelectedVenueLocation(getContext())

            if (null == savedLocation) {
                selectedLocationId = null
            } else {
                selectedLocationId = savedLocation.locationId
            }
        }

        // −1 stands for no selection. It is compared against each venue's locationId below.
        val selectedLocationIndex = selectedLocationId?:-1

        // Add other locations
        for (i in venueLocations.indices) {
            val venueLocation = venueLocations[i]
            val markerOptions = MarkerOptions()
                .position(LatLng(venueLocation.latitude, venueLocation.longitude))
                .setIcon(icon)
            markers.add(markerOptions)

            if (selectedLocationIndex == venueLocation.locationId) {
                initialMarker = markerOptions.marker
                initialPosition = i
                // A match on page 0 needs special handling in markerOnClick, which
                // selectingFirstMarker provides.
                if (i == 0)
                    selectingFirstMarker = true
            }
        }

        return markers
    }

    private fun buildCurrentLocationMarker(iconFactory: IconFactory, location: Location): MarkerOptions {
        val icon = iconFactory.fromBitmap(getCurrentPositionMarkerIcon())

        return MarkerOptions()
            .position(LatLng(location.latitude, location.longitude))
            .title(getString(R.string.mapCurrentLocation))
            .setIcon(icon)
    }

    /**
     * Draws on a 24 dp bitmap: a white disc of radius 12 dp, then a primary-colour disc of radius
     * 8 dp on top. This leaves a 4 dp white ring around the dot.
     */
    private fun getCurrentPositionMarkerIcon(): Bitmap {
        val bitmap = Bitmap.createBitmap(AppUtil.dpToPixel(24f), AppUtil.dpToPixel(24f), Bitmap.Config.ARGB_8888)
        val primaryPaint = Paint().apply {
            color = ContextCompat.getColor(context!!, R.color.colorPrimary)
        }
        val whitePaint = Paint().apply {
            color = ContextCompat.getColor(context!!, R.color.white)
        }

        val canvas = Canvas(bitmap)
        canvas.drawCircle(bitmap.width / 2f, bitmap.height / 2f, bitmap.height / 2f, whitePaint)
        canvas.drawCircle(bitmap.width / 2f, bitmap.height / 2f, bitmap.height / 3f, primaryPaint)

        return bitmap
    }

    /**
     * Replaces the button's fetch-location handler. Later taps ease back to this captured position
     * without asking for a new one.
     */
    private fun setCurrentLocationButtonListener(location: Location) {
        locateButton?.setOnClickListener {
            val cameraPosition = CameraPosition.Builder()
                .target(LatLng(location.latitude, location.longitude))
                .build()

            mapView?.getMapAsync(VenueLocationSelectionMapFragmentSetCurrentLocationButtonListenerClosure1x1(cameraPosition))
        }
    }

    /**
     * Request codes that let the permission and settings callbacks recognise their own replies.
     */
    companion object {
        private const val FINE_LOCATION_CODE = 2
        private const val REQUEST_CHECK_SETTINGS = 1000
    }
}
