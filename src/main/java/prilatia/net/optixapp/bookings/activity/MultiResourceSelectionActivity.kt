/*
 * Lets the user pick one or several resources for a booking spec and shows the main resource's
 * title, description and image pager above the list. onCreate sets up the views and the list
 * adapter, then attaches a view model built from the launch intent, which pushes data back through
 * showResources and showError. The action button switches the list between single-tap mode, where
 * a tap sends one item to confirmResourceSelection, and multi-select mode, where checkboxes set
 * each item's selected flag and the confirm button sends every checked item to
 * selectResourcesForBooking. The items' selected flags and the adapter's canMultiSelect are the
 * shared state that setHintText reads to update the confirm button. The view model opens the
 * scheduler through confirmSelection or openBookingConfirmation.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.bookings.resource.ResourceListingFragment
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.handleBookingSpecError
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.getScreenWidth
import prilatia.net.optixapp.utilities.loadCenterCrop
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

class MultiResourceSelectionActivity : GenericActivity(), MultiResourceSelectionLifecycle.View {

    private lateinit var recyclerView: RecyclerView
    private lateinit var confirmBtn: DoneButtonLayout
    private lateinit var descriptionTextView: TextView
    private lateinit var imageViewPager: ViewPager
    private lateinit var imageViewPagerCardView: CardView
    private lateinit var tabLayout: TabLayout
    private lateinit var titleTextView: TextView

    @Inject
    lateinit var userRepo: UserRepository

    @Inject
    lateinit var bookingRepository: BookingsRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the flag is already set while the base class's
        // onCreate runs.
        requireVenueInfo = true

        super.onCreate(savedInstanceState)

        // Must run before viewModel is first read, because the lazy view model is built from the
        // injected repositories.
        getAppComponent().inject(this)

        setContentView(R.layout.activity_multi_resource_selection)

        setupDefaultToolbar("")

        recyclerView = findViewById(R.id.recyclerView)
        confirmBtn = findViewById(R.id.confirmButton)
        confirmBtn.setPrimaryButtonClickListener {
            onConfirmButtonClicked()
        }
        titleTextView = findViewById(R.id.titleView)
        descriptionTextView = findViewById(R.id.descriptionTextView)


        //Setup image viewpager
        imageViewPagerCardView = findViewById(R.id.cardView)
        val layoutParams = imageViewPagerCardView.layoutParams
        val width = getScreenWidth()
        val phoneDpWidth = AppUtil.pixelToDp(width) - 32f
        // The height is 60% of the card width, rounded up and capped at 218dp, but never less than
        // a 21:9 height. Example: a 360dp card gives ceil(216)=216, min with 218 is 216,
        // 360/21*9≈154.3, so 216dp. A 600dp card gives 218 against ≈257.1, so ≈257.1dp.
        val calculatedCardHeight = Math.max(Math.min(Math.ceil(phoneDpWidth * 0.6).toFloat(), 218f), phoneDpWidth / 21 * 9)
        layoutParams.height = AppUtil.dpToPixel(calculatedCardHeight)
        imageViewPagerCardView.layoutParams = layoutParams

        imageViewPager = findViewById(R.id.mainImageView)
        tabLayout = findViewById(R.id.tabDots)

        val actionButton: Button = findViewById(R.id.action_button)
        actionButton.setOnClickListener {
            // The button's current label stands for the mode: the "select multiple" label means
            // multi-select is off, so this branch turns it on.
            if (actionButton.text == getString(R.string.activityMultiResourceSelection_select_multiple)) {
                actionButton.text = getString(R.string.activityMultiResourceSelection_cancel)
                deskAdapter.canMultiSelect = true
                deskAdapter.notifyDataSetChanged()
            } else {
                actionButton.text = getString(R.string.activityMultiResourceSelection_select_multiple)
                deskAdapter.canMultiSelect = false
                // Leaving multi-select clears every selected flag, so hidden checkboxes keep no
                // selection that a later confirm would send.
                for ((ind, item) in deskAdapter.items.withIndex()) {
                    deskAdapter.items[ind].selected = false
                }
                deskAdapter.notifyDataSetChanged()
            }
            // Updates the selected count and shows the confirm button only while multi-select is
            // on.
            setHintText(deskAdapter.canMultiSelect)
        }

        // Starts empty and in single-select mode. deskAdapter reads this same instance back from
        // the RecyclerView.
        val adapter = MultiResourceListAdapter(this, ArrayList(), false)
        adapter.itemClickListener = View.OnClickListener { onItemViewClicked(it) }
        adapter.itemCheckedListener = CompoundButton.OnCheckedChangeListener { view, isChecked -> onItemViewChecked(view, isChecked) }

        val layoutManager = LinearLayoutManager(recyclerView.context)
        layoutManager.isAutoMeasureEnabled = true
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)

        // Comes last, so the adapter and views already exist if the view model calls
        // showResources, which reads deskAdapter.
        viewModel.onViewAttached(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaches after the base class has torn down.
        viewModel.onViewDetached()
    }

    /**
     * Runs for each data push. The header is filled only when a main resource is given, while the
     * list is always replaced.
     */
    override fun showResources(resources: List<AvailableResourceListItem>, selectedMainResource: ResourceAvailability?) {
        // Setup UI based on selectedMainResource
        if (selectedMainResource != null) {
            titleTextView.text = selectedMainResource.title
            descriptionTextView.text = selectedMainResource.description
            descriptionTextView.text = selectedMainResource.typeGroup?.fragments()?.resourceTypeGroupFragment()?.description()

            val images = mutableListOf<String>()

            val typeGroup = selectedMainResource.typeGroup
            if (typeGroup == null) {
                selectedMainResource.images?.forEach {
                    // A missing URL is stored as an empty string, so the page count still equals
                    // the image count. ImageAdapter loads no picture for such a page.
                    images.add(it.medium ?: "")
                }
            } else {
                typeGroup.fragments().resourceTypeGroupFragment().images().forEach {
                    images.add(it.fragments().imageFragment().url() ?: "")
                }
                // in case if there are no images in typeGroup, fallback to use resource images
                if (images.size == 0) {
                    selectedMainResource.images?.forEach {
                        images.add(it.medium ?: "")
                    }
                }
            }


            val adapter = ImageAdapter(this, images)
            imageViewPager.adapter = adapter

            // The gradient is shown only when there is more than one page to swipe through.
            if (images.size > 1) {
                (findViewById<LinearLayout>(R.id.gradientView)).visibility = View.VISIBLE
            } else {
                (findViewById<LinearLayout>(R.id.gradientView)).visibility = View.GONE
            }

            // The second argument lets the dots follow changes to the pager's adapter. With one
            // image or none, the dots are hidden below.
            tabLayout.setupWithViewPager(imageViewPager, true)
            if (adapter.images.size <= 1) {
                tabLayout.visibility = View.GONE
            } else {
                tabLayout.visibility = View.VISIBLE
            }
        }

        val adapter = deskAdapter
        // Replaces the whole list, so the selection state is whatever selected flags the new items
        // carry.
        adapter.items = resources
        adapter.notifyDataSetChanged()
        setHintText(deskAdapter.canMultiSelect)
    }

    override fun showError(error: Throwable) {
        // Only an expired booking spec is handled; any other error shows nothing on this screen.
        if (error is BookingSpecExpiredException) {
            handleBookingSpecError(error)
        }
    }

    override fun confirmSelection(bookingSpecId: Int) {
        // Opens the scheduler for the given spec id. openBookingConfirmation below starts the same
        // screen with the same request code.
        startActivityForResult(BookingSchedulerActivity.getStartingIntent(this, bookingSpecId), ResourceListingFragment.BOOKING_SCHEDULER_RESULT_CODE)
    }

    override fun openBookingConfirmation(bookingSpecId: Int) {
        startActivityForResult(BookingSchedulerActivity.getStartingIntent(this, bookingSpecId), ResourceListingFragment.BOOKING_SCHEDULER_RESULT_CODE)
    }

    private val deskAdapter: MultiResourceListAdapter
        get() = recyclerView.adapter as MultiResourceListAdapter

    private fun onConfirmButtonClicked() {
        val adapter = deskAdapter
        val selected = adapter.items.filter {it.selected }
        // With no checked items, the user sees a toast and the view model is not called.
        if (selected.isEmpty()) {
            Toast.makeText(
                this,
                getString(R.string.activityMultiDeskSelection_noSeatsSelected_msg),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        viewModel.selectResourcesForBooking(selected)
    }

    private fun onItemViewClicked(itemView: View) {
        // Single-select path: the tapped row's adapter position picks the item that is sent
        // straight to the view model.
        val position = recyclerView.getChildAdapterPosition(itemView)
        viewModel.confirmResourceSelection(deskAdapter.items[position])
        setHintText(deskAdapter.canMultiSelect)
    }

    private fun onItemViewChecked(checkbox: View, checked: Boolean) {
        // The checkbox is mapped back to its row. If no holder contains it, the change is ignored.
        val holder = recyclerView.findContainingViewHolder(checkbox);
        if (holder != null) {
            val position = holder.adapterPosition
            deskAdapter.items[position].selected = checked
            setHintText(deskAdapter.canMultiSelect)
        }
    }

    private fun setHintText(multiSelectVisible:Boolean) {
        val selected = deskAdapter.items.filter {it.selected }
        var selectedCount = selected.size

        // The description always shows the plural count of checked items, for example "0" when
        // nothing is checked. The parameter only controls whether the button is visible.
        confirmBtn.enableDescription(true)
        confirmBtn.setDescriptionText(resources.getQuantityString(
            R.plurals.activityMultiDeskSelection_selected_seats_count,
            selectedCount,
            selectedCount
        ))
        if (multiSelectVisible) {
            confirmBtn.visibility = View.VISIBLE
        } else {
            confirmBtn.visibility = View.GONE
        }
    }

    /**
     * Lazy, so it is created on first use in onCreate, after injection, and reads the booking spec
     * id from the intent.
     */
    private val viewModel: MultiResourceSelectionLifecycle.ViewModel by lazy {
        MultiResourceSelectionViewModel(intent, venueRepository, bookingRepository, userRepo)
    }

    class ImageAdapter(val context: Context, val images: List<String>) : PagerAdapter() {
        override fun getCount(): Int = images.size

        /**
         * instantiateItem returns the page view itself, so the page object and the view are the
         * same instance.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = `object` == view

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layoutInflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            val imageView = layoutInflater.inflate(R.layout.include_image, container, false) as ConstraintLayout

            val mainImageView: ImageView = imageView.findViewById(R.id.imageView)
            val imageUrl = images[position]

            // Only non-empty http or https URLs that are not the text "null" are loaded; any other
            // page shows the layout without a loaded picture.
            if (imageUrl.isNotEmpty() &&
                "null" != imageUrl &&
                (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))
            ) {
                mainImageView.loadCenterCrop(imageUrl)
            }

            container.addView(imageView)

            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the same view that instantiateItem added for this position.
            container.removeView(`object` as ConstraintLayout)
        }
    }

    /**
     * canMultiSelect is changed from outside and takes effect only after notifyDataSetChanged
     * rebinds the rows.
     */
    class MultiResourceListAdapter(context: Context, var items: List<AvailableResourceListItem> = listOf(), var canMultiSelect: Boolean) :
        RecyclerView.Adapter<MultiResourceListAdapter.Holder>() {
        var itemClickListener: View.OnClickListener? = null
        var itemCheckedListener: CompoundButton.OnCheckedChangeListener? = null

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Passes an empty payload list, so every bind fully refreshes the row.
            onBindViewHolder(holder, position, ArrayList())
        }

        override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
            val item = items[position]

            // Multi-select shows the checkbox and hides the arrow; single-select does the
            // opposite.
            if (canMultiSelect) {
                holder.checkbox.visibility = View.VISIBLE
                holder.arrowImageView.visibility = View.GONE
            } else {
                holder.checkbox.visibility = View.GONE
                holder.arrowImageView.visibility = View.VISIBLE
            }

            // The checkbox mirrors the item's flag, so a recycled row does not keep the previous
            // item's check state.
            holder.checkbox.isChecked = item.selected
            holder.titleTextView.text = item.availability.title

            holder.subtitleTextView.text = item.availability.description
            if (item.availability.description.isNullOrBlank()) {
                holder.subtitleTextView.visibility = View.GONE
            } else {
                holder.subtitleTextView.visibility = View.VISIBLE
            }
            // Hidden first so a recycled row never keeps an earlier item's image. It is shown
            // again only for a valid large URL.
            holder.imageView.visibility = View.GONE
            item.availability.image?.let {
                if (!it.large.isNullOrEmpty() &&
                    "null" != it.large &&
                    (it.large.startsWith("http://") || it.large.startsWith("https://"))
                ) {
                    holder.imageView.loadCenterCrop(it.large)
                    holder.imageView.visibility = View.VISIBLE
                }
            }


            // In multi-select mode a row tap goes to
            // MultiResourceSelectionActivityMultiResourceListAdapterOnBindViewHolderClosure2 built
            // with this holder. Otherwise it goes to the activity's itemClickListener.
            if (canMultiSelect) {
                holder.itemView.setOnClickListener(MultiResourceSelectionActivityMultiResourceListAdapterOnBindViewHolderClosure2(holder))
            } else {
                holder.itemView.setOnClickListener(itemClickListener)
            }

            // Attached on every bind, so toggling the box updates the item at the holder's current
            // adapter position.
            holder.checkbox.setOnCheckedChangeListener(itemCheckedListener)
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val itemView = inflater.inflate(R.layout.list_item_resource_selection, parent, false)

            return Holder(itemView)
        }

        class ItemCheckedPayload

        class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
            val titleTextView: TextView = itemView.findViewById(R.id.workspaceTitleView)
            val subtitleTextView: TextView = itemView.findViewById(R.id.numTextView)
            val imageView: ImageView = itemView.findViewById(R.id.resourceImageViewPager)
            val arrowImageView: ImageView = itemView.findViewById(R.id.arrowImageView)
        }
    }

    companion object {
        @JvmStatic
        fun getStartingIntent(context: Context, bookingSpecId: Int): Intent {
            return Intent(context, MultiResourceSelectionActivity::class.java)
                .putExtra("booking_spec_id", bookingSpecId)
        }
    }
}
