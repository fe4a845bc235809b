/*
 * Shows a dismissible filter panel for a room listing, covering title search, favourites only,
 * capacity, quantity, hourly price range and amenities. onActivityCreated creates the view model,
 * builds the title and favourite sections from its booking spec and requests filter settings. When
 * showFilterSettings receives them, the remaining sections are built around the ranges derived
 * from those settings. Every control writes its choice into a selection field and calls
 * reloadPage, which sends all selections to loadWorkspacesAvailability; filterResult then shows
 * the match count on the done button. Pressing done hands the selections to the host
 * RoomListingActivity through filterMore.
 */
package prilatia.net.optixapp.bookings.filter

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView

import com.google.android.flexbox.FlexboxLayout

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.bookings.model.FilterSettings
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.dataModels.Amenity
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.ChipView
import prilatia.net.optixapp.widgets.RangeSeekBar

class BookingMoreFilterFragment : BookingFilterFragment() {

    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var bookingsRepository: BookingsRepository

    private lateinit var contentLayout: ViewGroup
    private lateinit var progressBar: ProgressBar
    private lateinit var doneButton: Button

    private lateinit var viewModel: BookingFilterLifecycle.ViewModel

    /**
     * Amenities offered by the last settings passed to buildAmenityLayout; chips are built one per
     * entry.
     */
    private var amenities: List<Amenity> = listOf()
    internal var selectedAmenities: ArrayList<Int> = arrayListOf()
    private val selectedTypes: ArrayList<Int> = arrayListOf()

    /**
     * Full bounds of the hourly price range found in the last filter settings; the selected prices
     * always start inside them, and clearAllFilters and doneButtonPressed compare against them.
     */
    private var lowPrice = 0
    private var highPrice = 0
    internal var selectedLowHourlyPrice = 0
    internal var selectedHighHourlyPrice = 0

    /**
     * Largest quantity and capacity found in the settings, used as the seek bar maximums; the
     * selected values start at 1, which is shown as "Any".
     */
    private var highQuantity = 0
    private var selectedQuantity = 0

    private var highCapacity = 0
    private var selectedCapacity = 0

    internal var searchTitle: String = ""
    internal var onlyFavorite: Boolean = false

    companion object {

        @JvmStatic
        fun newInstance(bookingSpecId: Int) : BookingMoreFilterFragment {
            val bundle = Bundle()
            bundle.putInt("booking_spec_id", bookingSpecId)
            val instance = BookingMoreFilterFragment()
            instance.arguments = bundle
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_booking_more_filter, container, false)

        val scrollLayout = rootView.findViewById<NestedScrollView>(R.id.scrollLayout)
        val layoutParams = scrollLayout.layoutParams
        layoutParams?.apply {
            // Caps the scroll area at 65% of the screen height, so a 2000 px screen gives 1300 px.
            height = (AppUtil.getScreenHeight(context) * 0.65).toInt()
            scrollLayout.layoutParams = layoutParams
        }

        contentLayout = rootView.findViewById(R.id.contentLayout)

        doneButton = rootView.findViewById(R.id.doneButton)
        // A press from the button passes false, so it is ignored while a count is still loading.
        doneButton.setOnClickListener { doneButtonPressed(false) }

        rootView.findViewById<Button>(R.id.clearButton).setOnClickListener { clearAllFilters() }
        progressBar = rootView.findViewById<ProgressBar>(R.id.completion_progress_bar)

        rootView.findViewById<Button>(R.id.closeButton).setOnClickListener { dismiss() }

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model must exist before the two build calls below, because both read
        // viewModel.bookingSpec.
        viewModel = BookingFilterViewModel(arguments, app, venueRepository, userRepository, bookingsRepository)
        viewModel.onViewAttached(this)

        buildTitleSearchLayout()
        buildFavoriteLayout()

        // Requested last, after both sections exist; the rest of the panel is built only when
        // showFilterSettings is called back.
        viewModel.getFilterSettings()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view model so it stops calling back into this fragment.
        viewModel.onViewDetached()
    }

    override fun showFilterSettings(filters: FilterSettings) {
        // These locals shadow the fields of the same names; the fields are set inside the build
        // methods called below.
        var lowPrice = 0
        var highPrice = 0
        // Prices are truncated to Int, and index 0 seeds both bounds so the minimum is not stuck
        // at 0. For example, [30.5, 10, 50] gives 30/30, then 10/30, then 10/50. An empty list
        // leaves 0/0.
        filters.priceHour.forEachIndexed { index, it->
            val price = it.toInt()
            if (index == 0) {
                lowPrice = price
                highPrice = price
            }
            if (lowPrice > price) {
                lowPrice = price
            }
            if (highPrice < price) {
                highPrice = price
            }
        }

        var highCapacity = 0
        // Running maximum; an empty list leaves 0.
        filters.capacity.forEachIndexed { index, it ->
            if (index == 0) {
                highCapacity = it
            }
            if (highCapacity < it) {
                highCapacity = it
            }
        }

        var highQuantity = 0
        filters.quantity.forEachIndexed { index, it ->
            if (index == 0) {
                highQuantity = it
            }
            if (highQuantity < it) {
                highQuantity = it
            }
        }

        val bookingSpec = viewModel.bookingSpec

        // With one option or none there is nothing to choose, so the section is hidden and the
        // selection falls back to 1.
        if (filters.capacity.size <= 1) {
            buildCapacityLayout(highCapacity, hide = true)
        } else {
            buildCapacityLayout(highCapacity, bookingSpec.capacity, false)
        }

        if (filters.quantity.size <= 1) {
            buildQuantityLayout(highQuantity, hide = true)
        } else {
            buildQuantityLayout(highQuantity, bookingSpec.quantity, false)
        }

        // Equal bounds, including the 0/0 from an empty price list, hide the price section and
        // select the whole range.
        if (lowPrice == highPrice) {
            buildPriceLayout(lowPrice, highPrice, null, null, true)
        } else {
            buildPriceLayout(lowPrice, highPrice, bookingSpec.lowHourlyPrice, bookingSpec.highHourlyPrice, false)
        }

        buildAmenityLayout(filters.amenities, bookingSpec.amenities)

        // Loads the count once with the initial selections; the default argument comes from the
        // overridden declaration.
        reloadPage()
    }

    private fun buildAmenityLayout(amenities: List<Amenity>, selected: ArrayList<Int>?) {
        this.amenities = amenities
        // The spec's list is kept by reference, not copied, so any change to selectedAmenities
        // also shows in that spec's list.
        selectedAmenities = selected ?: arrayListOf()

        val cardLayout = contentLayout.findViewById<ViewGroup>(R.id.amenityLayout)
        if (amenities.isEmpty()) {
            cardLayout.visibility = View.GONE
        } else {
            cardLayout.visibility = View.VISIBLE

            val amenityTitleLayout = contentLayout.findViewById<ViewGroup>(R.id.amenityTitleLayout)
            amenityTitleLayout.findTextView(R.id.titleTextView).setText(R.string.filter_more_amenities)

            val flexboxLayout = contentLayout.findViewById<FlexboxLayout>(R.id.flexboxLayout)
            // Clears the old chips so a repeated call does not duplicate them.
            flexboxLayout.removeAllViews()

            for (amenity in amenities) {
                val chipView = ChipView(context!!, amenity.amenityName, ChipView.ChipType.CHIP_TYPE_BOOKING_AMENITIES_FILTER).apply {
                    // Each chip starts outlined and switches to the selected style only if its
                    // amenity id is in selectedAmenities.
                    setChipStyle(ChipView.Companion.ChipStyle.OUTLINED)
                    for (it in selectedAmenities) {
                        val id = amenity.amenityId
                        if (it == id) {
                            setChipStyle(ChipView.Companion.ChipStyle.SELECTED)
                            break
                        }
                    }
                }
                chipView.setOnChipListener(BookingMoreFilterFragmentBuildAmenityLayoutInlinedForEachLambda1(chipView, amenity, this, flexboxLayout))
                flexboxLayout.addView(chipView)
            }
        }
    }

    private fun buildCapacityLayout(highCapacity: Int, selected: Int? = null, hide: Boolean) {
        this.highCapacity = highCapacity
        // A missing or non-positive selection becomes 1, and 1 or less is shown as "Any".
        selectedCapacity = selected ?: 1
        if (selectedCapacity < 1) selectedCapacity = 1

        // Hiding only sets GONE; nothing here makes the section visible again.
        if (hide) {
            val layout = contentLayout.findViewById<View>(R.id.fullCapacityLayout)
            layout.visibility = View.GONE
        }

        val capacityLayout = contentLayout.findViewById<ViewGroup>(R.id.capacityLayout)
        capacityLayout.findTextView(R.id.titleTextView).setText(R.string.filter_capacity)

        val rangeTextView = contentLayout.findTextView(R.id.capacityRangeTextView)
        if (selectedCapacity <= 1) {
            rangeTextView.text = "Any"
        } else {
            rangeTextView.text = getString(R.string.filter_capacity_chip_multiple_people, selectedCapacity)
        }

        val barLayout = contentLayout.findViewById<ViewGroup>(R.id.capacityBarLayout)
        // Removes any earlier bar so each call leaves exactly one.
        barLayout.removeAllViews()
        val seekBar = SeekBar(context).apply {
            progress = selectedCapacity
            max = highCapacity
            // SeekBar.setMin exists only from API 26. On older versions the bar starts at 0, and
            // both 0 and 1 read as "Any".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                min = 1
            }
        }
        barLayout.addView(seekBar)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Each step of the bar reloads the count, even while dragging.
                selectedCapacity = progress
                if (selectedCapacity <= 1) {
                    rangeTextView.text = "Any"
                } else {
                    rangeTextView.text = getString(R.string.filter_capacity_chip_multiple_people, selectedCapacity)
                }
                reloadPage()
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }
        })
    }

    private fun buildQuantityLayout(highQuantity: Int, selected: Int? = null, hide: Boolean) {
        this.highQuantity = highQuantity
        // Same clamping as capacity: a missing or non-positive selection becomes 1, shown as
        // "Any".
        selectedQuantity = selected ?: 1
        if (selectedQuantity < 1) selectedQuantity = 1

        if (hide) {
            val layout = contentLayout.findViewById<View>(R.id.fullQuantityLayout)
            layout.visibility = View.GONE
        }

        val quantityLayout = contentLayout.findViewById<ViewGroup>(R.id.quantityLayout)
        quantityLayout.findTextView(R.id.titleTextView).setText(R.string.filter_quantity)

        val rangeTextView = contentLayout.findTextView(R.id.quantityRangeTextView)
        if (selectedQuantity <= 1) {
            rangeTextView.text = "Any"
        } else {
            // The quantity text is formatted with the capacity string resource.
            rangeTextView.text = getString(R.string.filter_capacity_chip_multiple_people, selectedQuantity)
        }

        val barLayout = contentLayout.findViewById<ViewGroup>(R.id.quantityBarLayout)
        barLayout.removeAllViews()
        val seekBar = SeekBar(context).apply {
            progress = selectedQuantity
            // The maximum comes from the largest quantity in the settings, so progress set above
            // it is clamped by SeekBar.
            max = highQuantity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                min = 1
            }
        }
        barLayout.addView(seekBar)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                selectedQuantity = progress
                if (selectedQuantity <= 1) {
                    rangeTextView.text = "Any"
                } else {
                    rangeTextView.text = getString(R.string.filter_capacity_chip_multiple_people, selectedQuantity)
                }
                reloadPage()
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }
        })
    }

    private fun buildPriceLayout(lowPrice: Int, highPrice: Int, selectedLowPrice: Int? = null, _selectedHighPrice: Int? = null, hide: Boolean) {
        this.lowPrice = lowPrice
        this.highPrice = highPrice

        // Clamps the saved selection into [lowPrice, highPrice]; a null low gives 0, which max
        // raises to lowPrice, and a null high gives Int.MAX_VALUE, which min lowers to highPrice.
        // For example, bounds 10..50 with a saved 5..80 become 10..50.
        selectedLowHourlyPrice = Math.max(lowPrice, (selectedLowPrice ?: 0))
        selectedHighHourlyPrice = Math.min(highPrice, (_selectedHighPrice ?: Int.MAX_VALUE))

        if (hide) {
            val layout = contentLayout.findViewById<View>(R.id.fullPriceLayout)
            layout.visibility = View.GONE
        }

        val priceLayout = contentLayout.findViewById<ViewGroup>(R.id.priceLayout)
        priceLayout.findTextView(R.id.titleTextView).setText(R.string.filter_more_price)

        val priceRangeTextView = contentLayout.findTextView(R.id.priceRangeTextView)
        priceRangeTextView.text = getString(
                R.string.filter_more_price_range,
                APIVenueService.venue?.currencySymbol ?: "$",
                selectedLowHourlyPrice,
                APIVenueService.venue?.currencySymbol ?: "$",
                selectedHighHourlyPrice
        )

        val seekBarLayout = contentLayout.findViewById<ViewGroup>(R.id.seekbarLayout)
        seekBarLayout.removeAllViews()
        val seekBar = RangeSeekBar<Long>(lowPrice.toLong(), highPrice.toLong(), context).apply {
            // Dragging notifies continuously, so every move reloads the count.
            setNotifyWhileDragging(true)
            selectedMinValue = selectedLowHourlyPrice.toLong()
            selectedMaxValue = selectedHighHourlyPrice.toLong()
        }
        seekBarLayout.addView(seekBar)
        seekBar.setOnRangeSeekBarChangeListener(object : RangeSeekBar.OnRangeSeekBarChangeListener<Long> {
            override fun onRangeSeekBarValuesChanged(bar: RangeSeekBar<*>, minValue: Long, maxValue: Long) {
                // The Long values from the range bar are narrowed back to Int for the selection
                // fields.
                selectedLowHourlyPrice = minValue.toInt()
                selectedHighHourlyPrice = maxValue.toInt()
                priceRangeTextView.text = getString(
                    R.string.filter_more_price_range,
                    APIVenueService.venue?.currencySymbol ?: "$",
                    minValue,
                    APIVenueService.venue?.currencySymbol ?: "$",
                    maxValue
                )
                reloadPage()
            }
        })
    }

    private fun buildTitleSearchLayout(clear: Boolean = false) {
        // clear = true ignores the spec and starts empty; otherwise the spec's saved title is
        // used, with null treated as empty.
        searchTitle = ""
        if (!clear) {
            searchTitle = viewModel.bookingSpec.searchTitle ?: ""
        }

        val titleSearchLayout = contentLayout.findViewById<ViewGroup>(R.id.searchTitleLayout)
        titleSearchLayout.findTextView(R.id.titleTextView).setText(R.string.filter_more_title_search)

        val focusThief = contentLayout.findViewById<View>(R.id.focusThief)

        val titleSearchEditText = contentLayout.findViewById<EditText>(R.id.searchTitleEdit)
        // Text is set before the watcher is added, so filling in the saved title does not trigger
        // a reload.
        titleSearchEditText.setText(searchTitle)
        titleSearchEditText.clearFocus()
        titleSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) { }

            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke updates the title and reloads the count.
                searchTitle = text?.toString() ?: ""
                reloadPage()
            }
        })
        titleSearchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, action: Int, event: KeyEvent?): Boolean {
                if (action == EditorInfo.IME_ACTION_DONE) {
                    // On the keyboard's done action the keyboard is hidden and focus moves to the
                    // focusThief view, so the field no longer holds focus; returning true marks
                    // the action as handled.
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(titleSearchEditText.windowToken, 0)
                    titleSearchEditText.clearFocus()
                    focusThief.requestFocus()
                    return true
                }
                return false
            }
        })
        // Hides the keyboard on every focus change, whether focus was gained or lost.
        titleSearchEditText.setOnFocusChangeListener { _, _ ->
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(titleSearchEditText.windowToken, 0)
        }
    }

    private fun buildFavoriteLayout(clear: Boolean = false) {
        // Same clear rule as the title: clear = true forces false; otherwise the spec value is
        // used, with null treated as false.
        onlyFavorite = false
        if (!clear) {
            onlyFavorite = viewModel.bookingSpec.onlyFavorite ?: false
        }

        val favoriteTitleLayout = contentLayout.findViewById<ViewGroup>(R.id.favoriteTitleLayout)
        favoriteTitleLayout.findTextView(R.id.titleTextView).setText(R.string.filter_more_favorite_title)

        val switchLayout = contentLayout.findViewById<ViewGroup>(R.id.favoriteSwitchLayout)
        switchLayout.findTextView(R.id.titleTextView).setText(R.string.filter_more_favorite_switch_title)
        val switch = switchLayout.findViewById<SwitchCompat>(R.id.switchButton)
        // The checked state is set before the listener is attached, so restoring it does not
        // reload.
        switch.isChecked = onlyFavorite
        switch.setOnCheckedChangeListener { _, isChecked ->
            onlyFavorite = isChecked
            reloadPage()
        }
    }

    override fun reloadPage(showResultImmediately: Boolean) {
        reloadListing(showResultImmediately)
        // When the result is not shown immediately, the spinner appears and the done button text
        // is cleared until filterResult arrives.
        if (!showResultImmediately) {
            showLoading(true, 0)
        }
    }

    private fun reloadListing(showResultImmediately: Boolean) {
        // Every current selection is sent together, so each reload reflects the whole filter, not
        // just the control that changed.
        viewModel.loadWorkspacesAvailability(selectedCapacity, selectedQuantity, selectedAmenities, selectedTypes,
            selectedLowHourlyPrice, selectedHighHourlyPrice, searchTitle, onlyFavorite, showResultImmediately)
    }

    override fun filterResult(result: List<ResourceAvailability>) {
        // Sums the available workspace counts, counting a null as 1; for example [3, null, 0]
        // gives 4.
        showLoading(false, result.sumOf { it.availableWorkspacesCount ?: 1 })
    }

    private fun showLoading(isLoading: Boolean, resultCount: Int) {
        if (isLoading) {
            progressBar.visibility = View.VISIBLE
            // The blank text doubles as the loading marker that doneButtonPressed checks.
            doneButton.text = ""
        } else {
            progressBar.visibility = View.GONE
            // Zero uses the no-room text, one the singular text and anything larger the plural
            // text.
            if (resultCount == 0) {
                doneButton.text = getString(R.string.filter_time_show_no_room)
            } else if (resultCount == 1) {
                doneButton.text = getString(R.string.filter_time_show_room, resultCount)
            } else {
                doneButton.text = getString(R.string.filter_time_show_rooms, resultCount)
            }
        }
    }

    private fun clearAllFilters() {
        // Resets the stored selections to the unfiltered state: full price range, 1 for capacity
        // and quantity, an empty title and favourites off.
        selectedAmenities.clear()
        selectedTypes.clear()
        selectedLowHourlyPrice = lowPrice
        selectedHighHourlyPrice = highPrice
        selectedQuantity = 1
        selectedCapacity = 1
        searchTitle = ""
        onlyFavorite = false

        // Reloads with true, so no spinner is shown for the cleared state.
        reloadPage(true)
    }

    override fun doneButtonPressed(ignoreLoading: Boolean) {
        // Acts only once a count has been shown, or when the caller passes ignoreLoading; nothing
        // happens until the view model has filterInfo.
        if (doneButton.text != "" || ignoreLoading) {
            if (viewModel.filterInfo != null) {
                dismiss()
                // True when the selection covers the whole range; with bounds 10..50, a selection
                // of 10..50 gives true and 15..50 gives false.
                val fullPrice = selectedLowHourlyPrice == lowPrice && selectedHighHourlyPrice == highPrice
                (activity as RoomListingActivity).filterMore(selectedCapacity, selectedQuantity, selectedAmenities,
                    selectedTypes, selectedLowHourlyPrice, selectedHighHourlyPrice, fullPrice, searchTitle, onlyFavorite)
            }
        }
    }
}
