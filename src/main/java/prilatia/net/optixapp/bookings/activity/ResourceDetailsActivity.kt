/*
 * Shows the details of one bookable resource. On create it renders the name and images from the
 * intent extras behind a loading screen, then builds a ResourceDetailsViewModel from the intent
 * and repositories and attaches itself as that model's view. The model calls back into
 * showResourceDetail with the full Resource, which fills or hides each labelled cell, lays out
 * amenity icons after layout and lists prices. Toggling the favourite switch goes to
 * viewModel.favoriteResource and disables the switch until favoriteSuccess or favoriteFailed runs;
 * a failure flips it back under the revertingFavorite flag.
 */
package prilatia.net.optixapp.bookings.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.dataModels.Amenity
import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.dataModels.UnitType
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.feed.ui.FullscreenImageActivity
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.AreaUnitLocale
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.loadCenterCrop
import prilatia.net.optixapp.utilities.loadSVG
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class ResourceDetailsActivity : GenericActivity(), ResourceDetailsLifecycle.View {

    /**
     * Assigned only at the end of onCreate; the favourite listener and onDestroy both rely on it
     * being set by then.
     */
    lateinit private var viewModel: ResourceDetailsLifecycle.ViewModel
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var bookingsRepository: BookingsRepository
    @Inject lateinit var userRepository: UserRepository
    /**
     * Set only by showResourceDetail when the favourites cell is shown; stays null otherwise,
     * which is why each favourite callback checks it first.
     */
    private var switchCompat: SwitchCompat? = null
    /**
     * True only while favoriteFailed puts the switch back, so onCheckedChanged returns early
     * instead of sending a second favourite request.
     */
    private var revertingFavorite: Boolean = false

    /**
     * In-page title whose text the scroll listener copies into the toolbar once it scrolls out of
     * sight.
     */
    var titleTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag already holds while the base onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resource_details)

        // Injection must run before the view model is built below, since the view model takes the
        // injected repositories and the favourite listener reads app.
        PrilatiaApplication.appComponent(this).inject(this)
        val actionToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(actionToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Up shows a close icon; onOptionsItemSelected finishes the activity when it is pressed.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_dark)

        titleTextView = findViewById<View>(R.id.resource_details_resource_title) as TextView
        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
        scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                    v: NestedScrollView,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
            ) {
                // The app bar gets 8dp of elevation as soon as the content is scrolled by any
                // amount and drops back to flat only at scrollY 0.
                val layout = findViewById<AppBarLayout>(R.id.appBar)
                if (scrollY > 0) {
                    layout.setElevation(AppUtil.dpToPixelFloat(8f))
                    layout.setTranslationZ(AppUtil.dpToPixelFloat(8f))
                } else {
                    layout.setElevation(0f)
                    layout.setTranslationZ(0f)
                }

                // The toolbar title is empty while the in-page title is on screen and copies its
                // text once it scrolls away, so the name never shows twice.
                if (AppUtil.isVisible(this@ResourceDetailsActivity, titleTextView)) {
                    actionToolbar.title = ""
                } else {
                    actionToolbar.title =
                            if (titleTextView != null)
                                titleTextView!!.text
                            else
                                ""
                }
            }
        })
        val resourceDetailLayout = findViewById<LinearLayout>(R.id.resourceDetailLayout)
        // INVISIBLE keeps the layout's space; showResourceDetail makes it visible when the full
        // resource arrives.
        resourceDetailLayout.visibility = View.INVISIBLE
        showLoadingScreen()

        // Missing extras fall back to an empty name and an empty image list, giving a header with
        // no pages and no dots.
        val resourceName = intent.getStringExtra(ResourceDetailsActivity.EXTRA_RESOURCE_DETAIL_RESOURCE_NAME)
                ?: ""
        val resourceImages = intent.getStringArrayListExtra(ResourceDetailsActivity.EXTRA_RESOURCE_DETAIL_RESOURCE_IMAGE_URLS)
                ?: arrayListOf()

        // Renders the header from the extras at once; showResourceDetail renders it again from the
        // loaded resource's own title and images.
        showResourceBasicDetail(resourceName, resourceImages)

        viewModel = ResourceDetailsViewModel(
                intent,
                venueRepository,
                userRepository,
                bookingsRepository
        )
        // Attached last, so any callback from the view model finds the toolbar, scroll listener
        // and header already set up.
        viewModel.onViewAttached(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches after super.onDestroy so the view model stops calling back into this finished
        // activity.
        viewModel.onViewDetached()
    }

    /**
     * With more than one image the dots and gradient are shown; with one or none the dots are GONE
     * and the gradient INVISIBLE. Each call sets a new ImageAdapter, replacing the earlier pages.
     */
    fun showResourceBasicDetail(resourceName: String, resourceImages: ArrayList<String>): Unit {
        val viewPager = findViewById<ViewPager>(R.id.resourceImageViewPager)
        val tabLayout = findViewById<TabLayout>(R.id.tabDots)
        if (resourceImages.size > 1) {
            tabLayout.visibility = View.VISIBLE
        } else {
            tabLayout.visibility = View.GONE
        }

        viewPager.adapter = ImageAdapter(this, resourceImages)
        if (resourceImages.size > 1) {
            val idView = findViewById<View>(R.id.gradientView)
            idView.visibility = View.VISIBLE
        } else {
            val idView = findViewById<View>(R.id.gradientView)
            idView.visibility = View.INVISIBLE
        }
        // autoRefresh true keeps the dot tabs in step when the pager's adapter changes, as it does
        // on the second call.
        tabLayout.setupWithViewPager(viewPager, true)
        titleTextView?.text = resourceName
    }

    /**
     * Callback from the view model with the loaded resource. Each cell is an included layout
     * holding titleTextView and subtitleTextView; fields with no value hide the cell's whole
     * surrounding layout rather than show an empty subtitle.
     */
    override fun showResourceDetail(resource: Resource) {
        hideLoadingScreen(false)
        val resourceDetailLayout = findViewById<LinearLayout>(R.id.resourceDetailLayout)
        resourceDetailLayout.visibility = View.VISIBLE
        showResourceBasicDetail(resource.title, resource.images)

        val descriptionCell: ViewGroup = findViewById<ViewGroup>(R.id.resource_details_description)
        val directionCell: ViewGroup = findViewById<ViewGroup>(R.id.resource_details_direction)
        val costCell: ViewGroup = findViewById<ViewGroup>(R.id.resource_details_cost)
        val customCostCell: ViewGroup = findViewById<ViewGroup>(R.id.resource_details_custom_cost)
        val capacityCell: ViewGroup = findViewById<ViewGroup>(R.id.resource_details_capacity)
        val sizeCell: ViewGroup = findViewById<ViewGroup>(R.id.resource_details_size)
        val amenitiesCell: ViewGroup = findViewById<ViewGroup>(R.id.resource_details_amenities)
        val locationCell: ViewGroup = findViewById<ViewGroup>(R.id.resource_details_location)
        val favouritesCell: ViewGroup = findViewById<ViewGroup>(R.id.resource_details_favourites)
        val cancellationCell: ViewGroup = findViewById<ViewGroup>(R.id.resource_details_cancellation_policy)

        descriptionCell.findTextView(R.id.titleTextView).setText(R.string.ResourceDetailsActivity_description)
        directionCell.findTextView(R.id.titleTextView).setText(R.string.ResourceDetailsActivity_direction)
        capacityCell.findTextView(R.id.titleTextView).setText(R.string.ResourceDetailsActivity_Capacity)
        sizeCell.findTextView(R.id.titleTextView).setText(R.string.ResourceDetailsActivity_Size)
        amenitiesCell.findTextView(R.id.titleTextView).setText(R.string.ResourceDetailsActivity_Amenities)
        locationCell.findTextView(R.id.titleTextView).setText(R.string.ResourceDetailsActivity_Location)
        favouritesCell.findTextView(R.id.titleTextView).setText(R.string.ResourceDetailsActivity_Favourites)
        cancellationCell.findTextView(R.id.titleTextView).setText(R.string.ResourceDetailsActivity_cancellation_policy)

        // Description
        if ((resource.resDescription == null) || resource.resDescription.isNullOrBlank()) {
            // Hide fields if not provided
            val descriptionLayout = findViewById<ViewGroup>(R.id.resource_details_description_layout)
            descriptionLayout.visibility = View.GONE
        } else {
            val descriptionSubtitle = descriptionCell.findTextView(R.id.subtitleTextView)
            descriptionSubtitle.text = resource.resDescription
        }
        // Direction
        if ((resource.resDirection == null) || resource.resDirection.isNullOrBlank()) {
            // Blank or whitespace-only directions are treated like null and hide the whole
            // direction layout.
            val directionLayout = findViewById<ViewGroup>(R.id.resource_details_direction_layout)
            directionLayout.visibility = View.GONE
        } else {
            val locationSubtitle = directionCell.findTextView(R.id.subtitleTextView)
            locationSubtitle.text = resource.resDirection
        }
        // Capacity
        if (resource.capacity == 1) {
            val capacitySubtitle = capacityCell.findTextView(R.id.subtitleTextView)
            val capacityString: String = getString(R.string.RESOURCE_DETAILS_CAPACITY_1_PERSON)
            capacitySubtitle.text = capacityString
        } else {
            // ex 2 people, 5 people
            val capacitySubtitle = capacityCell.findTextView(R.id.subtitleTextView)
            // Every capacity other than exactly 1, including 0, takes this form; 5 gives "5 "
            // followed by the people string.
            val capacityString: String = resource.capacity.toString() + " " + getString(R.string.RESOURCE_DETAILS_CAPACITY_PEOPLE)
            capacitySubtitle.text = capacityString
        }

        // Size
        if (resource.resSize <= 0) {
            // Zero or negative sizes hide the size layout.
            val sizeLayout = findViewById<ViewGroup>(R.id.resource_details_size_layout)
            sizeLayout.visibility = View.GONE
        } else {
            // 1 means the locale uses square feet
            if (AreaUnitLocale.getDefault().getDistanceUnitLocale() == AreaUnitLocale.LOCALE_IMPERIAL) {
                val sizeSubtitle = sizeCell.findTextView(R.id.subtitleTextView)
                // Imperial locales show the converted square feet rounded to a whole number by
                // %.0f.
                sizeSubtitle.setText(String.format("%.0f sq ft", AreaUnitLocale.getDefault().sqMeterToSqFt(resource.resSize)))
            } else {
                // "#.##" keeps at most two decimals and drops trailing zeros, so 12.5 shows as
                // "12.5 sq m" and 12.0 as "12 sq m".
                val format = DecimalFormat("#.##")
                val sizeSubtitle = sizeCell.findTextView(R.id.subtitleTextView)
                sizeSubtitle.setText(String.format("%s sq m", format.format(resource.resSize)))
            }
        }

        // Cleared here; addAmenitiesIcons, run later from the posted runnable, decides what this
        // subtitle finally shows.
        val amenitiesSubtitle = amenitiesCell.findTextView(R.id.subtitleTextView)
        amenitiesSubtitle.text = ""

        // Cancellation Policy
        if (resource.editableBeforeStart == 0) {
            val cancellationLayout = findViewById<ViewGroup>(R.id.resource_details_cancellation_policy_layout)
            cancellationLayout.visibility = View.GONE
        } else {
            // editableBeforeStart is in seconds and is cut down to whole hours. 90000 seconds
            // gives 25 hours, so 1 day and 1 remaining hour; 172800 gives 2 days with 0 hours;
            // 3599 gives 0 hours, shown as "0 hours".
            val hours: Long = TimeUnit.SECONDS.toHours(resource.editableBeforeStart.toLong())
            val days: Long = hours / 24
            val remainingHours: Long = hours % 24
            var daysString: String = days.toString() + " days"
            var hoursString: String = remainingHours.toString() + " hours"
            // if there are days, show days and remaining hours
            if (days > 0) {
                if (days == 1L) {
                    daysString = days.toString() + " day"
                }
                // The days-only text is set first and then replaced below when there are remaining
                // hours as well.
                cancellationCell.findTextView(R.id.subtitleTextView).text = getString(R.string.ResourceDetailsActivity_cancellation_policy_days,
                        daysString)

                if (remainingHours > 0) {
                    if (remainingHours == 1L) {
                        hoursString = remainingHours.toString() + " hour"
                    }

                    cancellationCell.findTextView(R.id.subtitleTextView).text = getString(R.string.ResourceDetailsActivity_cancellation_policy_days_hours, daysString, hoursString)
                }
            } else {
                // if there are no days, only show remaining hours
                if (remainingHours == 1L) {
                    hoursString = remainingHours.toString() + " hour"
                }
                // With no whole days, the hours text is passed as the argument of the same days
                // string resource.
                cancellationCell.findTextView(R.id.subtitleTextView).text = getString(R.string.ResourceDetailsActivity_cancellation_policy_days, hoursString)
            }
        }

        // The location name is filled only if a VenueLocation matches; the whole cell is hidden at
        // the end when the venue has at most one location.
        val venueLocation = VenueLocation.getVenueLocation(resource.locationId)
        if (venueLocation != null) {
            val locationSubtitle = locationCell.findTextView(R.id.subtitleTextView)
            locationSubtitle.text = venueLocation.name
        }
        // Resources from a non-specific booking type hide the favourites layout, leaving
        // switchCompat unassigned.
        if (resource.fromNonSpecificBookingResourceType) {
            val favouritesLayout = findViewById<ViewGroup>(R.id.resource_details_favourites_layout)
            favouritesLayout.visibility = View.GONE
        } else {
            val switchView = favouritesCell.findViewById<SwitchCompat>(R.id.switchButton)
            switchView.visibility = View.VISIBLE
            switchCompat = switchView
            if (switchCompat != null) {
                // The initial state is set before the listener is attached, so showing the current
                // favourite state sends no request.
                switchCompat!!.isChecked = resource.isFavorite
            }

            switchCompat?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(
                        button: CompoundButton,
                        isChecked: Boolean
                ) {
                    // Programmatic changes from favoriteFailed end here without analytics or a
                    // request.
                    if (revertingFavorite) {
                        return
                    }
                    if (switchCompat != null) {
                        // Disabled until favoriteSuccess or favoriteFailed re-enables it, so a
                        // second toggle cannot start while a request is pending.
                        switchCompat!!.isEnabled = false
                    }
                    val data = HashMap<String, String>()
                    data["enabled"] = isChecked.toString()
                    // Records the new state as "true" or "false" before asking the view model to
                    // change it.
                    AmplitudeAnalytics.trackEvent(app, "Room Details Info Favourites", data)
                    viewModel.favoriteResource(isChecked)
                }
            })
        }

        // amenitiesCell carries this id itself, and View.findViewById checks the view's own id
        // first, so this yields amenitiesCell.
        val amenitiesIconsCell: ViewGroup = amenitiesCell.findViewById<ViewGroup>(R.id.resource_details_amenities)
        // Posted so it runs after layout; addAmenitiesIcons wraps rows by measuredWidth, which is
        // still 0 before the first layout pass.
        amenitiesCell.post(object : Runnable {
            override fun run() {
                addAmenitiesIcons(amenitiesIconsCell, resource.amenities)
            }
        })

        val costLayout = findViewById<ViewGroup>(R.id.resource_details_cost_layout)
        val customCostLayout = findViewById<ViewGroup>(R.id.resource_details_custom_cost_layout)
        // Both cost layouts start hidden; the loop shows each one only for a price of its unit
        // type with a positive cost. Other unit types are ignored, and a later price of the same
        // type overwrites the earlier text.
        costLayout.visibility = View.GONE
        customCostLayout.visibility = View.GONE
        // Cost
        for (price in resource.prices) {
            // A null price or maximum counts as 0, which hides the price or leaves out the maximum
            // part.
            val cost: Double = price.price ?: 0.0
            val costMax: Double = price.priceMax ?: 0.0

            when (price.unit.type) {
                UnitType.CURRENCY -> {
                    if (cost > 0) {
                        costLayout.visibility = View.VISIBLE
                        val venue: Venue? = APIVenueService.venue
                        // Uses the venue's currency symbol, or "$" when there is no venue or no
                        // symbol.
                        val currencySymbol: String = venue?.currencySymbol ?: "$"
                        var costString: String = AppUtil.formatCurrency(currencySymbol, cost.toFloat()) + "/hr"
                        // With a positive maximum both amounts go into one string, such as the
                        // hourly cost followed by the daily maximum; otherwise only the hourly
                        // cost is shown.
                        if (costMax > 0) {
                            val costMaxString: String = AppUtil.formatCurrency(currencySymbol, costMax.toFloat())
                            costCell.findTextView(R.id.subtitleTextView)
                                    .text = String.format(getString(R.string.resource_detail_cost_w_daily_max),
                                            costString, costMaxString)

                        } else {
                            costCell.findTextView(R.id.subtitleTextView).text = costString
                        }
                        // The cell title is replaced by the cost label followed by the unit name
                        // in brackets.
                        costString = getString(R.string.ResourceDetailsActivity_Cost) + " (" + price.unit.name + ")"
                        costCell.findTextView(R.id.titleTextView).text = costString
                    }
                }
                UnitType.CUSTOM -> {
                    if (cost > 0) {
                        customCostLayout.visibility = View.VISIBLE
                        // Custom units carry no currency symbol; the Double's text form is passed
                        // through AppUtil.removeAllTrailingZeros.
                        var costString: String = AppUtil.removeAllTrailingZeros(cost.toString()) + "/hr"
                        if (costMax > 0) {
                            var costMaxString: String = AppUtil.removeAllTrailingZeros(costMax.toString())
                            customCostCell.findTextView(R.id.subtitleTextView)
                                    .text = String.format(getString(R.string.resource_detail_cost_w_daily_max),
                                            costString, costMaxString)
                        } else {
                            customCostCell.findTextView(R.id.subtitleTextView).text = costString
                        }
                        costString = getString(R.string.ResourceDetailsActivity_Cost) + " (" + price.unit.name + ")"
                        customCostCell.findTextView(R.id.titleTextView).text = costString
                    }
                }
                else -> {
                }
            }
        }

        // An empty list hides the amenities layout; the posted runnable still runs and sets its
        // not-available text inside the hidden cell.
        if (resource.amenities.isEmpty()) {
            val amenitiesLayout = findViewById<ViewGroup>(R.id.resource_details_amenities_layout)
            amenitiesLayout.visibility = View.GONE
        }

        val venueLocations = APIVenueService.venueLocations
        // A null location list counts as 0, so the location cell is hidden unless the venue has
        // two or more locations.
        if ((venueLocations?.size ?: 0) <= 1) {
            locationCell.visibility = View.GONE
        }
    }

    /**
     * Places 24dp icons one by one with absolute left and top margins and 20dp gaps, starting a
     * new row when the next icon would pass the measured width. At density 1 with width 200px the
     * lefts are 0, 44, 88, 132 and 176 (176+24 is not over 200), then the next row starts at top
     * 44.
     */
    private fun addAmenitiesIcons(amenitiesCell: ViewGroup, amenities: List<Amenity>): Unit {
        val amenitiesViewGroup = amenitiesCell.findViewById<ViewGroup>(R.id.viewGroup)
        val amenitiesSubtitle = amenitiesCell.findTextView(R.id.subtitleTextView)
        val colorFilter = PorterDuffColorFilter(ContextCompat
                .getColor(this, R.color.black_secondary),
                PorterDuff.Mode.SRC_IN)
        // Amenities
        if (amenities.size == 0) {
            amenitiesSubtitle.visibility = View.VISIBLE
            amenitiesViewGroup.visibility = View.GONE
            amenitiesSubtitle.setText(R.string.activityResourceDetails_amenities_not_available)
        } else {
            amenitiesSubtitle.visibility = View.GONE
            amenitiesViewGroup.visibility = View.VISIBLE
            // Icons Amenities
            var leftW: Int = 0
            var topW: Int = 0
            val amenitiesMaxWidth: Int = amenitiesViewGroup.measuredWidth
            val imageSize: Int = AppUtil.dpToPixel(24f)
            val horizontalPadding: Int = AppUtil.dpToPixel(20f)
            for (amenity: Amenity in amenities) {
                val imageView = ImageView(this)
                // A bundled drawable for ids 13 to 17, otherwise 0, which sends the icon to the
                // URL branch.
                val resource: Int = retrieveAmenityIconId(amenity.amenityId)
                imageView.setColorFilter(colorFilter)
                // An id with no bundled drawable returns 0, and then only an absolute http or
                // https URL is passed to the SVG loader. Empty values and the literal "null" are
                // skipped.
                if (resource != 0) {
                    imageView.setBackgroundResource(resource)
                } else {
                    val amenityUrl: String? = amenity.image
                    if ((!amenityUrl.isNullOrEmpty()) && amenityUrl != "null" && (amenityUrl!!.startsWith("http://") || amenityUrl!!.startsWith("https://"))) {
                        amenityUrl?.let { imageView.loadSVG(it) }
                    }
                }
                val layout = RelativeLayout.LayoutParams(imageSize, imageSize)
                layout.setMargins(leftW, topW, 0, 0)
                amenitiesViewGroup.addView(imageView, layout)
                leftW += imageSize + horizontalPadding
                if (leftW + imageSize > amenitiesMaxWidth) {
                    leftW = 0
                    topW += imageSize + horizontalPadding
                }
            }
        }
    }

    /**
     * The home button closes the activity; every other item goes to the base class.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Re-enables the switch and sets RESULT_OK with the resource id under "fav_wsid"; the caller
     * receives it when this activity finishes.
     */
    override fun favoriteSuccess(resourceId: Int) {
        if (switchCompat != null) {
            switchCompat!!.isEnabled = true
        }
        val data = Intent()
        data.putExtra("fav_wsid", resourceId)
        setResult(Activity.RESULT_OK, data)
    }

    /**
     * Re-enables the switch and flips it back to its state before the failed toggle.
     * revertingFavorite is true only around that set, so the listener skips it, then a short toast
     * is shown.
     */
    override fun favoriteFailed() {
        if (switchCompat != null) {
            switchCompat!!.isEnabled = true
        }
        var isChecked: Boolean = false
        if (switchCompat != null) {
            isChecked = !switchCompat!!.isChecked
        }
        if (switchCompat != null) {
            revertingFavorite = true
            switchCompat!!.isChecked = isChecked
            revertingFavorite = false
        }
        Toast.makeText(
                this,
                "Cannot change favorites at this time. Please try again later.",
                Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Hides the loading screen and shows an error dialog with one OK button that does nothing
     * beyond closing it. An ApiRequestException supplies code, message, detail and extra info; any
     * other throwable uses status 999 with empty message, detail and extra info, next to the given
     * fallback message.
     */
    override fun showError(
            t: Throwable,
            fallbackMessage: String?
    ) {
        hideLoadingScreen(false)
        val ok = ApiErrorDialogButton(getString(R.string.apiError_OK), Runnable { })
        val statusCode: Int
        val errorMessage: String
        val detail: String
        var extraInfo: HashMap<String, String> = HashMap()
        if (t is ApiRequestException) {
            statusCode = t.code
            errorMessage = t.errorMessage
            detail = t.detail
            extraInfo = t.extraInfo
        } else {
            statusCode = 999
            errorMessage = ""
            detail = ""
        }
        ApiErrorDialogUtil(
                this,
                statusCode,
                errorMessage,
                detail,
                fallbackMessage,
                ok,
                null,
                null,
                extraInfo
        )
    }

    /**
     * Only ids 13 to 17 have bundled icons; every other id returns 0.
     */
    private fun retrieveAmenityIconId(id: Int): Int {
        when (id) {
            17 -> return R.drawable.ic_details_printer
            16 -> return R.drawable.ic_details_video
            15 -> return R.drawable.ic_details_tv
            14 -> return R.drawable.ic_details_projector
            13 -> return R.drawable.ic_details_whiteboard
            else -> return 0
        }
    }

    /**
     * One page per image URL; the inflated page view itself is the key object, which is why
     * isViewFromObject compares the object with the view.
     */
    class ImageAdapter(
            val context: Context,
            val images: List<String>
    ) : PagerAdapter() {

        override fun getCount(): Int {
            return images.size
        }

        public override fun isViewFromObject(
                view: View,
                `object`: Any
        ): Boolean {
            return `object` == view
        }

        override fun instantiateItem(
                container: ViewGroup,
                position: Int
        ): Any {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.include_image, container, false) as ConstraintLayout
            val imageView = view.findViewById<ImageView>(R.id.imageView)
            val imageUrl = images.get(position)
            // Only absolute http or https URLs are loaded and made tappable; other entries still
            // count as a page but stay blank.
            if ((!imageUrl.isNullOrEmpty()) && imageUrl != "null" && (imageUrl.startsWith("http://") ||
                            (imageUrl.startsWith("https://")))) {
                imageView.loadCenterCrop(imageUrl)
                imageView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Opens the full-screen viewer at the tapped position with a copy of the
                        // whole image list, not just the valid URLs.
                        FullscreenImageActivity.start(context, ArrayList(images), position, false)
                    }
                })
            }
            container.addView(view)
            return view
        }

        override fun destroyItem(
                container: ViewGroup,
                position: Int,
                `object`: Any
        ) {
            // The cast matches the ConstraintLayout root inflated in instantiateItem.
            container.removeView(`object` as ConstraintLayout)
        }
    }

    companion object {
        /**
         * Written by getStartingIntent; this activity passes the whole intent to the view model
         * rather than reading the id itself.
         */
        const val EXTRA_RESOURCE_DETAIL_RESOURCE_ID = "resource_id"
        const val RESOURCE_DETAIL_RESULT_CODE = 1002

        const val EXTRA_RESOURCE_DETAIL_RESOURCE_NAME = "resource_name"
        const val EXTRA_RESOURCE_DETAIL_RESOURCE_IMAGE_URLS = "resource_image_urls"

        /**
         * Builds the intent with the id, name and image URLs; the name and images let onCreate
         * draw the header before the resource loads.
         */
        @JvmStatic
        fun getStartingIntent(
                context: Context,
                resourceId: Int,
                resourceName: String,
                resourceImageUrls: ArrayList<String>
        ): Intent {
            val intent = Intent(context, ResourceDetailsActivity::class.java)
            intent.putExtra(ResourceDetailsActivity.EXTRA_RESOURCE_DETAIL_RESOURCE_ID, resourceId)
            intent.putExtra(ResourceDetailsActivity.EXTRA_RESOURCE_DETAIL_RESOURCE_NAME, resourceName)
            intent.putExtra(ResourceDetailsActivity.EXTRA_RESOURCE_DETAIL_RESOURCE_IMAGE_URLS, resourceImageUrls)
            return intent
        }
    }
}
