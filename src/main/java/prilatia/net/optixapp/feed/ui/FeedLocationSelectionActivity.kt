/*
 * Lets the user pick which venue locations a feed post targets and returns the chosen ids to the
 * caller. start() puts any preselected ids and an all-selected flag into the launch intent.
 * onCreate builds the header checkbox and the list, then hands control to the presenter, which
 * delivers items through showLocationItems or showError. Row clicks, row checkboxes and the header
 * all change the selected flag on the same item objects held by the adapter, and toggleSelectAll
 * keeps the header in step with them. Confirming collects the selected ids into the result intent
 * and refuses an empty selection.
 */
package prilatia.net.optixapp.feed.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.checkSilent
import prilatia.net.optixapp.utilities.handleErrors
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Activity for selecting locations of a Feed Post.
 */
class FeedLocationSelectionActivity : GenericActivity(), LocationSelectionLifecycle.View {

    /**
     * Must be injected before the lazy presenter is first read, because the presenter is built
     * from this repository.
     */
    @Inject
    lateinit var venueRepo: VenueRepository

    /**
     * Casts on every access, so it only works after onCreate has set the adapter on recyclerView.
     */
    private val adapter: ListAdapter
        get() = recyclerView.adapter as ListAdapter
    private val presenter by lazy {
        LocationSelectionPresenter(intent, venueRepo)
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var selectAllCheckbox: CheckBox

    /**
     * Kept in a field so that showLocationItems attaches this same instance and toggleSelectAll
     * passes it to checkSilent.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        toggleAll(isChecked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getAppComponent().inject(this)
        setContentView(R.layout.activity_feed_location_selection)

        setupDefaultToolbar(getString(R.string.Feed_CreatePost_Select_Location_title))
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_dark)

        recyclerView = findViewById(R.id.desksRecyclerView)
        val selectAllHeader = findViewById<ViewGroup>(R.id.communityCheckBox)
        selectAllHeader.setOnClickListener {
            selectAllCheckbox.toggle()
        }
        selectAllCheckbox = selectAllHeader.findViewById(R.id.checkbox)
        // Initial header state comes from the launch intent. No listener is attached yet, so this
        // does not change any item, and showLocationItems later overwrites it from the items.
        selectAllCheckbox.isChecked = intent?.getBooleanExtra(EXTRA_ALL_LOCATIONS_SELECTED, false)
                ?: false
        val selectAllTitle = selectAllHeader.findViewById<TextView>(R.id.textView)
        selectAllTitle.text = getString(R.string.ActivityCreatePost_community_label)

        val adapter = ListAdapter(this).apply {
            itemClickListener = View.OnClickListener { onItemViewClicked(it) }
            itemCheckedListener = CompoundButton.OnCheckedChangeListener { button, checked ->
                onItemViewChecked(button, checked)
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)

        // From here on the presenter drives the screen through showLocationItems and showError.
        presenter.onViewAttached(this)
    }

    override fun onDestroy() {
        presenter.onViewDetached()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu_location_selection, menu)
        val icon = ContextCompat.getDrawable(this, R.drawable.ic_check_black_24dp)
        OptixViewUtils.tintDrawable(icon, ContextCompat.getColor(this, R.color.black_secondary_solid))
        menu.findItem(R.id.confirm).icon = icon
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            AmplitudeAnalytics.trackEvent(this, "Community Feed New Post Location - Cancel")
            onBackPressed()
            true
        }
        R.id.confirm -> {
            AmplitudeAnalytics.trackEvent(this, "Community Feed New Post Location - Done")
            onSelectionConfirmed()
            true
        }
        else -> false
    }

    /**
     * An empty list counts as all selected, because all() is true on no elements, so the header
     * shows checked. The listener is attached only after the state is set, so the first call does
     * not run toggleAll.
     */
    override fun showLocationItems(items: List<LocationSelectionLifecycle.VenueLocationItem>) {
        selectAllCheckbox.isChecked = items.all { it.selected }
        selectAllCheckbox.setOnCheckedChangeListener(checkedChangeListener)

        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun showError(e: Throwable) {
        handleErrors(e, ApiErrorDialogButton("OK", Runnable {}))
    }

    /**
     * Flips the item and rebinds only that row. The bind sets the row checkbox, and that change
     * goes back through onItemViewChecked with the same value.
     */
    private fun onItemViewClicked(itemView: View) {
        val holder = recyclerView.getChildAdapterPosition(itemView)
        if (holder == RecyclerView.NO_POSITION) return
        val item = adapter.items[holder]
        item.selected = !item.selected
        adapter.notifyItemChanged(holder, ListAdapter.ItemCheckedPayload())
        toggleSelectAll(adapter.items)
    }

    private fun onItemViewChecked(buttonView: View, isChecked: Boolean) {
        // Views that are not inside a row holder give null and are ignored.
        val holder = recyclerView.findContainingViewHolder(buttonView) ?: return
        val position = holder.adapterPosition
        val item = adapter.items[position]
        item.selected = isChecked
        toggleSelectAll(adapter.items)
    }

    /**
     * Logs a "Select location" event on every call. Example with three items: if all are selected
     * and the header is unchecked, the header is checked silently and "Select all" is logged. If
     * one is cleared while the header is checked, the header is unchecked silently. Any other case
     * leaves the header as it is.
     */
    private fun toggleSelectAll(items: List<LocationSelectionLifecycle.VenueLocationItem>) {
        AmplitudeAnalytics.trackEvent(this, "Community Feed New Post Location - Select location")
        val hasAllSelected = items.all { it.selected }
        val shouldUncheckAll = !hasAllSelected && selectAllCheckbox.isChecked
        val shouldCheckAll = hasAllSelected && !selectAllCheckbox.isChecked
        if (shouldUncheckAll) {
            selectAllCheckbox.checkSilent(checkedChangeListener, false)
        } else if (shouldCheckAll) {
            selectAllCheckbox.checkSilent(checkedChangeListener, true)
            AmplitudeAnalytics.trackEvent(this, "Community Feed New Post Location - Select all")
        }
    }

    /**
     * Sets every item to the header's state and rebinds each row by index.
     */
    private fun toggleAll(isChecked: Boolean) {
        adapter.items.forEachIndexed { index, item ->
            item.selected = isChecked
            adapter.notifyItemChanged(index, ListAdapter.ItemCheckedPayload())
        }
    }

    /**
     * Keeps the ids of selected items in list order. If none are selected, a toast is shown and
     * the screen stays open. Otherwise the ids go back under EXTRA_IDS with RESULT_OK.
     */
    private fun onSelectionConfirmed() {
        val ids = adapter.items.mapNotNull { item ->
            if (item.selected) item.id else null
        }
        if (ids.isEmpty()) {
            Toast.makeText(
                    this,
                    getString(R.string.Feed_CreatePost_Select_Location_empty),
                    Toast.LENGTH_SHORT
            )
                    .show()
            return
        }
        val data = Intent()
        data.putIntegerArrayListExtra(EXTRA_IDS, ArrayList(ids))
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Holds the same item objects that the activity changes, so the selection is read straight
     * from items.
     */
    class ListAdapter(
            context: Context,
            var items: List<LocationSelectionLifecycle.VenueLocationItem> = emptyList()
    ) :
            RecyclerView.Adapter<ListAdapter.Holder>() {

        private val inflater = LayoutInflater.from(context)
        var itemClickListener: View.OnClickListener? = null
        var itemCheckedListener: CompoundButton.OnCheckedChangeListener? = null

        /**
         * Passes an empty payload list so that both bind paths run the same code.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            onBindViewHolder(holder, position, ArrayList())
        }

        /**
         * Payloads are ignored, and every bind sets both the checkbox and the title.
         */
        override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any?>) {
            val item = items[position]
            holder.checkbox.isChecked = item.selected
            holder.titleTextView.text = item.title
        }

        override fun getItemCount() = items.size

        /**
         * Both listeners are read when each holder is created, so they must be set before the
         * adapter is attached, as onCreate does in apply.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                inflater.inflate(R.layout.list_item_title_checkbox, parent, false).let {
                    Holder(it).apply {
                        itemView.setOnClickListener(itemClickListener)
                        checkbox.setOnCheckedChangeListener(itemCheckedListener)
                    }
                }

        /**
         * A marker with no state, passed only so that notifyItemChanged makes a payload update.
         */
        class ItemCheckedPayload

        class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
            val titleTextView: TextView = itemView.findViewById(R.id.textView)
        }
    }

    companion object {
        /**
         * The same key carries the preselected ids into the screen and the confirmed ids back out.
         */
        private const val EXTRA_IDS = "selected_location_ids"
        private const val EXTRA_ALL_LOCATIONS_SELECTED = "allSelected"

        /**
         * Returns null when there is no result intent or no ids extra.
         */
        @JvmStatic
        fun getSelectedLocationIds(data: Intent?): IntArray? =
                data?.getIntegerArrayListExtra(EXTRA_IDS)?.toIntArray()

        @JvmStatic
        fun start(
            activity: Activity,
            requestCode: Int,
            selectedIds: IntArray?,
            allLocationsSelected: Boolean = false
        ) {
            val intent = Intent(activity, FeedLocationSelectionActivity::class.java)
            // A null selection leaves the ids extra out, while the all-selected flag is always
            // written.
            if (selectedIds != null) {
                intent.putIntegerArrayListExtra(EXTRA_IDS, ArrayList(selectedIds.toList()))
            }
            intent.putExtra(EXTRA_ALL_LOCATIONS_SELECTED, allLocationsSelected)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
