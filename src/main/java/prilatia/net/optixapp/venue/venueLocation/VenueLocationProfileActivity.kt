/*
 * Shows a venue location's profile screen: name, description, an image gallery pager, a Mapbox map
 * with address and directions, amenities, weekly open hours and ways to reach the venue and its
 * host. onCreate injects dependencies, builds the view model from the application, intent and
 * repositories, attaches this activity as its view, inflates the layout and only then requests the
 * location. buildInitialLayout and buildHostDetailLayout, the View interface overrides, fill the
 * screen; the host passed to the second may be null. Each activity lifecycle callback is forwarded
 * to the MapView, and ImageAdapter supplies gallery pages that open a fullscreen viewer on tap.
 */
package prilatia.net.optixapp.venue.venueLocation

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView

import java.util.ArrayList

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.dataModels.Amenity
import prilatia.net.optixapp.dataModels.AmenityResponse
import prilatia.net.optixapp.dataModels.OperationHour
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.feed.ui.FullscreenImageActivity
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.isHttpUrl
import prilatia.net.optixapp.utilities.isNotNull
import prilatia.net.optixapp.utilities.loadCenterCrop
import prilatia.net.optixapp.utilities.InitialAvatarImage
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Acts as the View of VenueLocationProfileLifecycle; the four injected fields are filled in
 * onCreate and must not be read before the inject call.
 */
class VenueLocationProfileActivity : GenericActivity(), VenueLocationProfileLifecycle.View {

    /**
     * Assigned in onCreate right after injection, because its constructor takes the injected
     * application and repositories.
     */
    private lateinit var viewModel: VenueLocationProfileLifecycle.ViewModel
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var userRepository: UserRepository

    /**
     * The Mapbox map itself. setLocationMap declares a local CardView with the same name, so it
     * must reach this field through this.mapView.
     */
    private lateinit var mapView: MapView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate runs, so the base activity's own onCreate already sees it as
        // true.
        requireVenueInfo = true
        // Mapbox must be initialised with the access token before setContentView inflates the
        // layout that contains the MapView.
        Mapbox.getInstance(this, getString(R.string.mapbox_api_key))
        super.onCreate(savedInstanceState)
        // Fills the lateinit @Inject fields; the next line reads them, so swapping the two lines
        // would throw an uninitialised-property error.
        PrilatiaApplication.appComponent(this).inject(this)
        viewModel = VenueLocationProfileViewModel(app, intent, venueRepository, userRepository)
        viewModel.onViewAttached(this)

        setContentView(R.layout.activity_venue_location_profile)
        setupDefaultToolbar("")

        mapView = findViewById(R.id.mapView)
        // Hands the saved bundle to the map so it can restore its state; onSaveInstanceState
        // writes that state back.
        mapView.onCreate(savedInstanceState)

        // Runs last because the layout builders call findViewById and this.mapView, which exist
        // only after setContentView and the line above.
        viewModel.getVenueLocation()

    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached from the view model before the map is torn down.
        viewModel.onViewDetached()
        mapView.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    /**
     * The animation flag is passed through unchanged to the base class's loading screen show or
     * hide call.
     */
    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }
    }

    override fun showError(code: Int, message: String, detail: String) {
        // Only message and detail are shown, joined by a space; code is not displayed.
        Toast.makeText(this, "$message $detail", Toast.LENGTH_LONG).show()
    }


    override fun buildInitialLayout(venueLocation: VenueLocation) {
        findViewById<TextView>(R.id.nameTextView).text = venueLocation.name

        // Set Description
        val aboutTextView = findViewById<TextView>(R.id.aboutTextView)
        // A null or empty description hides both the text and its label. The text is still
        // assigned afterwards, which leaves it empty.
        if (venueLocation.description.isNullOrEmpty()) {
            aboutTextView.visibility = View.GONE
            findViewById<View>(R.id.aboutLabel).visibility = View.GONE
        }
        aboutTextView.text = venueLocation.description

        // Set Images
        setImages(venueLocation.gallery)

        // Set Map
        setLocationMap(venueLocation)

        // Set Amenities
        setAmenities(venueLocation.amenities)

        // Open Hours
        for (operationHour in venueLocation.operationHours.values) {
            setOpenHours(operationHour)
        }
    }

    /**
     * With a null host, setIconActions hides the chat icon and setVenueHost hides the whole help
     * section.
     */
    override fun buildHostDetailLayout(venueLocation: VenueLocation, hostDetail: UserDetail?) {
        setIconActions(venueLocation, hostDetail)
        setVenueHost(venueLocation, hostDetail)
    }

    private fun setIconActions(venueLocation: VenueLocation, hostDetail: UserDetail?) {
        // The view bound to webLinkBtn is the one that opens the website below.
        val callView        = findViewById<ImageView>(R.id.webLinkBtn)
        val chatView        = findViewById<ImageView>(R.id.messageBtn)
        val phoneView       = findViewById<ImageView>(R.id.callBtn)
        val emailView       = findViewById<ImageView>(R.id.emailBtn)

        // The website icon appears only when the URL is non-null and passes isHttpUrl; otherwise
        // it is removed with GONE.
        if (venueLocation.website != null && venueLocation.website.isHttpUrl()) {
            callView.setOnClickListener {
                AmplitudeAnalytics.trackEvent(this, "Venue Location Profile Screen - Website Pressed")
                OptixNavUtils.openChromeTab(this, venueLocation.website)
            }
            callView.visibility = View.VISIBLE
        } else {
            callView.visibility = View.GONE
        }

        // A missing host or missing id becomes 0, so the chat icon is shown only for a positive
        // host id. For example, a null hostDetail gives 0 > 0, which is false, so the icon is
        // hidden.
        if ((hostDetail?.userId ?: 0) > 0) {
            chatView.setOnClickListener {
                AmplitudeAnalytics.trackEvent(this, "Venue Location Profile Screen - Message Pressed")
                val hostId = hostDetail?.userId ?: 0
                val name = hostDetail?.fullName

                OptixNavUtils.Connect.openChat(this, hostId, name, hostDetail?.roundImage, true)
            }
            chatView.visibility = View.VISIBLE
        } else {
            chatView.visibility = View.GONE
        }

        // Uses isNotNull, so an empty phone string still shows this icon, while setVenueHost hides
        // its own call button for empty strings.
        if (venueLocation.phoneNumber.isNotNull()) {
            phoneView.setOnClickListener {
                AmplitudeAnalytics.trackEvent(this, "Venue Location Profile Screen - Phone Pressed")
                OptixNavUtils.openPhoneIntent(this, venueLocation.phoneNumber)
            }
            phoneView.visibility = View.VISIBLE
        } else {
            phoneView.visibility = View.GONE
        }

        // The email must be non-blank and match the platform EMAIL_ADDRESS pattern before the icon
        // is shown.
        if (!venueLocation.email.isBlank() && Patterns.EMAIL_ADDRESS.matcher(venueLocation.email).matches()) {
            emailView.setOnClickListener {
                AmplitudeAnalytics.trackEvent(this, "Venue Location Profile Screen - Email Pressed")
                val user = authManager.authUser()
                // The signed-in user is read when the icon is tapped, not when the screen is
                // built. A positive userId together with a negative memberId adds a "Request
                // Access - name(email)" subject; every other case opens the email with no subject.
                if (user != null && user.userId > 0 && user.memberId < 0) {
                    OptixNavUtils.openEmailIntent(this, venueLocation.email, "Request Access - ${user.fullName}(${user.email})")
                } else {
                    OptixNavUtils.openEmailIntent(this, venueLocation.email, null)
                }
            }
            emailView.visibility = View.VISIBLE
        } else {
            emailView.visibility = View.GONE
        }
    }

    private fun setImages(gallery: List<Gallery>) {
        val imagesView  = findViewById<ViewPager>(R.id.locationImages)
        val tabLayout   = findViewById<TabLayout>(R.id.tabDots)
        val imageSlide  = findViewById<View>(R.id.heroImageContainer)
        val nameTv  = findViewById<TextView>(R.id.nameTextView)

        // With no images, the whole hero container is hidden and no adapter is set.
        if (gallery.isEmpty()) {
            imageSlide.visibility   = View.GONE
            return
        }
        // A single image still gets a pager, but the dot indicator is hidden because it would show
        // only one dot.
        if (gallery.size == 1) {
            tabLayout.visibility = View.GONE
        }

        imagesView.adapter = ImageAdapter(this, gallery)
        // The second argument keeps the dots in sync if the adapter's data changes.
        tabLayout.setupWithViewPager(imagesView, true)
    }

    private fun setLocationMap(venueLocation: VenueLocation) {

        val directions = findViewById<TextView>(R.id.mapInstructionsTextView)
        val mapView = findViewById<CardView>(R.id.mapCardView)
        val address = findViewById<TextView>(R.id.mapAddressTextView)

        if (venueLocation.directions.isNullOrBlank()) {
            directions.visibility = View.GONE
        } else {
            directions.text = venueLocation.directions
        }

        // Only the target is set, so zoom, tilt and bearing keep the builder's defaults.
        val cp = CameraPosition.Builder()
            .target(LatLng(venueLocation.latitude, venueLocation.longitude)).build()

        // The camera position is applied in the closure once the map is ready, which happens
        // asynchronously.
        this.mapView.getMapAsync(VenueLocationProfileActivitySetLocationMapClosure(cp))

        address.text = venueLocation.getFullAddress()

        mapView.setOnClickListener {
            AmplitudeAnalytics.trackEvent(this, "Venue Location Profile Screen - Map Pressed")
            // When coordinatesOverridden is 1, directions use the stored latitude and longitude,
            // converted to Float. Any other value navigates by the full address text instead.
            if (venueLocation.coordinatesOverridden == 1) {
                OptixNavUtils.openGoogleMapDirection(this, venueLocation.latitude.toFloat(), venueLocation.longitude.toFloat(), venueLocation.name)
            } else {
                OptixNavUtils.openGoogleMapDirection(this, venueLocation.getFullAddress(), venueLocation.name)
            }
        }
    }

    private fun setAmenities(amenityResponse: AmenityResponse) {
        // A null or empty free list hides the amenity label and scroller. The list below is still
        // cleared.
        if (amenityResponse.free.isNullOrEmpty()) {
            findViewById<View>(R.id.amenityLabel).visibility = View.GONE
            findViewById<View>(R.id.amenityScrollView).visibility = View.GONE
        }

        // The list is cleared first so that a repeated call does not append duplicate amenity
        // items.
        val amenityList = findViewById<LinearLayout>(R.id.amenityList).apply { removeAllViews() }

        amenityResponse.free?.let {
            for (amenity in it) {
                setAmenity(amenityList, amenity)
            }
        }
    }

    private fun setAmenity(amenityList: LinearLayout, amenity: Amenity) {

        // Amenities with id 0 are skipped and add no item.
        if (amenity.amenityId == 0) {
            return
        }
        // getDrawable can return null. Whatever it returns is tinted and placed above the text as
        // its icon.
        val itemIcon: Drawable? = ContextCompat.getDrawable(this, amenity.getAmenityIcon())
        OptixViewUtils.tintDrawable(itemIcon, ContextCompat.getColor(this, R.color.black_secondary))

        val textView = TextView(this).apply {
            setTextColor(ContextCompat.getColor(this@VenueLocationProfileActivity, R.color.black_secondary))
            // Each item is a fixed 90dp wide, with 10dp padding on each side and 6dp between the
            // icon and the label.
            setWidth(AppUtil.dpToPixel(90f))
            setPadding(AppUtil.dpToPixel(10f), 0, AppUtil.dpToPixel(10f), 0)
            text = amenity.amenityName
            gravity = Gravity.CENTER
            compoundDrawablePadding = AppUtil.dpToPixel(6f)
            setCompoundDrawablesWithIntrinsicBounds(null, itemIcon, null, null)
        }
        amenityList.addView(textView)
    }

    private fun setOpenHours(operationHour: OperationHour) {

        // Weekdays map 1 to Sunday through 7 to Saturday. Any other value falls into the Sunday
        // row and overwrites it.
        val weekHours   = when(operationHour.weekday) {
            1    -> findViewById<View>(R.id.openHoursSun)
            2    -> findViewById<View>(R.id.openHoursMon)
            3    -> findViewById<View>(R.id.openHoursTues)
            4    -> findViewById<View>(R.id.openHoursWed)
            5    -> findViewById<View>(R.id.openHoursThurs)
            6    -> findViewById<View>(R.id.openHoursFri)
            7    -> findViewById<View>(R.id.openHoursSat)
            else -> findViewById<View>(R.id.openHoursSun)
        }
        val title       = weekHours.findViewById<TextView>(R.id.titleTextView)
        title.text      = AppUtil.dayOfWeekString(this, operationHour.weekday)

        val subtitle    = weekHours.findViewById<TextView>(R.id.subtitleTextView)
        subtitle.text   = operationHour.getOperationHourAsString(this)

        // When AppUtil.getDayOfWeek(this, -1) equals this row's weekday, both the title and
        // subtitle switch to the medium sans-serif face to highlight that row.
        if (AppUtil.getDayOfWeek(this, -1) == operationHour.weekday) {
            val typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            title.typeface = typeface
            subtitle.typeface = typeface
        }
    }

    /* =====================================================================================================================
     *****   	HELP
     * ===================================================================================================================== */

    private fun setVenueHost(venueLocation: VenueLocation, hostDetail: UserDetail?) {
        val helpLabel           = findViewById<TextView>(R.id.helpLabel)
        val userHelp            = findViewById<ViewGroup>(R.id.helpContactInformation)
        val userHelpAvatar      = userHelp.findViewById<ImageView>(R.id.avatarImageView)
        val userHelpName        = userHelp.findTextView(R.id.titleTextView)
        val userHelpDescription = userHelp.findTextView(R.id.subtitleTextView)
        val userCallBtn         = userHelp.findViewById<ImageView>(R.id.iconImageView2)
        val userChatBtn         = userHelp.findViewById<ImageView>(R.id.iconImageView3)

        // Without a host, the help label and the contact block are both hidden and nothing else is
        // set.
        if (hostDetail == null) {
            userHelp.visibility = View.GONE
            helpLabel.visibility = View.GONE
            return
        }

        // Avatar priority is: the round image if it is an http URL, then the plain image unless it
        // is the default photo, then a generated initials bitmap 40dp in size built from the user
        // id and the initial of the name, surname or email.
        if (hostDetail.roundImage.isHttpUrl()) {
            userHelpAvatar.loadCenterCrop(hostDetail.roundImage)
        } else if (!User.isUsingDefaultPhoto(hostDetail.image)) {
            userHelpAvatar.loadCenterCrop(hostDetail.image)
        } else {
            val bitmap = InitialAvatarImage.getBitmapFromInitial(this, hostDetail.userId, User.getInitial(hostDetail.name, hostDetail.surname, hostDetail.email), AppUtil.dpToPixel(40.0f), 14)
            userHelpAvatar.setImageBitmap(bitmap)
        }

        userHelpAvatar.visibility = View.VISIBLE
        userHelpName.text = hostDetail.getFullName()
        userHelpDescription.text = getString(R.string.venue_location_profile_venue_admin)

        // Only visibility depends on the phone number; the icon and click listener are set either
        // way. If openPhoneIntent returns false, a toast is shown instead.
        if (venueLocation.phoneNumber.isNullOrEmpty()) {
            userCallBtn.visibility = View.GONE
        } else {
            userCallBtn.visibility = View.VISIBLE
        }
        userCallBtn.setBackgroundResource(R.drawable.ic_phone)
        userCallBtn.setOnClickListener {
            AmplitudeAnalytics.trackEvent(this, "Venue Location Profile Screen - Phone Pressed")
            if (!OptixNavUtils.openPhoneIntent(this, venueLocation.phoneNumber)) {
                Toast.makeText(this, "Incorrect phone number. Please contact the organization manager.", Toast.LENGTH_LONG).show()
            }
        }

        userChatBtn.setBackgroundResource(R.drawable.ic_message)
        userChatBtn.visibility = View.VISIBLE
        userChatBtn.setOnClickListener {
            AmplitudeAnalytics.trackEvent(this, "Venue Location Profile Screen - Message Pressed")
            // Logged-in users open an in-app chat with the host. Everyone else gets an email
            // intent addressed to the host's email.
            if (authManager.isLoggedIn) {
                OptixNavUtils.Connect.openChat(this, hostDetail.userId, hostDetail.getFullName(), hostDetail.roundImage, true)
            } else {
                OptixNavUtils.openEmailIntent(this, hostDetail.email, null)
            }
        }
    }

    /**
     * Pager adapter that creates one include_hero_image page per gallery entry.
     */
    class ImageAdapter(val context: Context, val images: List<Gallery>) : PagerAdapter() {

        override fun getCount(): Int {
            return images.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the inflated layout itself as the page key, so a plain
            // comparison matches a page to its view.
            return obj == view
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.include_hero_image, container, false) as ConstraintLayout
            val imageView = layout.findViewById<ImageView>(R.id.roomImageView)
            // A missing imageUrl or large size is passed on as an empty string.
            imageView.loadCenterCrop(images[position].imageUrl?.large ?: "")
            imageView.setOnClickListener {
                // The full URL list is rebuilt on every tap, and the viewer opens at the tapped
                // position. For example, tapping the third of four images starts at index 2.
                val galleryImages = ArrayList<String>()
                for (image in images) {
                    galleryImages.add(image.imageUrl?.large ?: "")
                }
                FullscreenImageActivity.start(context, galleryImages, position, false)
            }
            // The page must be added to the container and the same object returned, because
            // destroyItem casts that object back to ConstraintLayout to remove it.
            container.addView(layout)
            return layout
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as ConstraintLayout)
        }
    }
}
