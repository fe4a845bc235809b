/*
 * Shows a bottom sheet of venue locations as checkbox rows, and every selection change asks the
 * view model again for the members at the selected location ids. The view model's answers update
 * the done button to show the member count. The fragment must be injected in onCreate before
 * onActivityCreated builds the view model from the arguments, attaches itself, installs the
 * adapter and requests locations. The view model then answers through the View methods. Pressing
 * done hands the last member list, the selected ids and the view model's givenChips to the host
 * DirectoryFilterActivity, then dismisses the sheet.
 */
package prilatia.net.optixapp.connect.directory

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.feed.ui.LocationSelectionLifecycle
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.ScrollableBottomFragment

class PresenceFilterFragment : ScrollableBottomFragment()
    , PresenceFilterLifeCycle.View {

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var connectRepository: ConnectRepository

    /**
     * Reads the adapter back from the RecyclerView, so the cast fails if it is used before
     * setInitialFilter has installed a ListAdapter.
     */
    private val adapter: ListAdapter
       get() = recyclerView.adapter as ListAdapter

    private lateinit var viewModel: PresenceFilterLifeCycle.ViewModel

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var doneButton: Button

    /**
     * Holds the latest member list sent by the view model; an error leaves it unchanged, so the
     * button still shows the last count.
     */
    private val filteredMembers: ArrayList<Member> = ArrayList()

    companion object {

        @JvmStatic
        fun newInstance(selectedIds: ArrayList<Int>, data: ArrayList<String>, searchString: String) : PresenceFilterFragment {
            val args = Bundle().apply {
                putIntegerArrayList(EXTRA_IDS, selectedIds)
                // The chips are stored under a literal key, so whatever reads these arguments must
                // use the same string.
                putStringArrayList("current_chips", data)
                putString(SEARCH_STRING, searchString)
            }
            return PresenceFilterFragment().apply {
                arguments = args
            }
        }
        const val EXTRA_IDS = "selected_location_ids"
        const val SEARCH_STRING = "search_string"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection fills venueRepository and connectRepository, which onActivityCreated passes to
        // the view model.
        PrilatiaApplication.appComponent(activity as Context).inject(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_user_presence_filter, container, false)
        doneButton = v.findViewById(R.id.doneButton)
        doneButton.setOnClickListener { doneButtonPressed(false) }
        val clearButton = v.findViewById<Button>(R.id.clearButton)
        clearButton.setOnClickListener { _ -> clearAllFilters() }
        progressBar = v.findViewById(R.id.completion_progress_bar)
        val closeButton = v.findViewById<Button>(R.id.closeButton)
        closeButton.setOnClickListener { _ -> dismiss() }
        recyclerView = v.findViewById(R.id.desksRecyclerView)
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model reads the arguments bundle built by newInstance.
        viewModel = PresenceFilterViewModel(arguments, connectRepository, venueRepository)

        viewModel.onViewAttached(this)
        // The adapter must exist before getVenueLocations, because showLocationItems reaches it
        // through the casting adapter property.
        setInitialFilter()
        viewModel.getVenueLocations()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with onViewAttached in onActivityCreated.
        viewModel.onViewDetached()
    }

    private fun setInitialFilter() {
        val adapter = ListAdapter(context!!)
        adapter.itemClickListener = View.OnClickListener { view -> onItemViewClicked(view) }
        adapter.itemCheckedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onItemViewChecked(buttonView, isChecked) }
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            setHasFixedSize(true)
        }
    }

    override fun showLoading() {
        showLoading(true, 0)
    }

    /**
     * While loading, the done button's text is emptied, which doneButtonPressed takes to mean
     * members are still loading. Alpha and clickability are reset first, so an earlier zero state
     * does not linger. For example, a count of 0 dims the button to half alpha and makes it
     * unclickable. A count of 1 uses the singular string, and 2 or more use the plural string with
     * the number.
     */
    fun showLoading(show: Boolean, count: Int) {
        if (show) {
            progressBar.visibility = View.VISIBLE
            doneButton.text = ""
        } else {
            progressBar.visibility = View.GONE
            doneButton.alpha = 1f
            doneButton.isClickable = true
            when (count) {
                0 -> {
                    doneButton.text = getString(R.string.filter_show_filtered_no_users)
                    doneButton.alpha = 0.5f
                    doneButton.isClickable = false
                }
                1 -> doneButton.text = getString(R.string.filter_show_filtered_user, count)
                else -> doneButton.text = getString(R.string.filter_show_filtered_users, count)
            }
        }
    }

    private fun clearAllFilters() {
        // Deselects every row, then reloads members with an empty id list.
        adapter.items.forEach { it.selected = false }
        adapter.notifyDataSetChanged()
        loadMembers()
    }

    override fun showLocationItems(items: List<LocationSelectionLifecycle.VenueLocationItem>) {
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun showListOfMembers(members: List<Member>) {
        filteredMembers.clear()
        filteredMembers.addAll(members)

        showLoading(false, filteredMembers.count())
    }

    override fun showErrorMessage(t: Throwable) {
        Toast.makeText(context, "Error occurred while filtering", Toast.LENGTH_LONG).show()
        showLoading(false, filteredMembers.count())
    }


    private fun onItemViewClicked(itemView: View) {
        // Flips the tapped row's selection and rebinds only that row; onBindViewHolder ignores the
        // payload and sets both the checkbox and the title.
        val position = recyclerView.getChildAdapterPosition(itemView)
        val item = adapter.items[position]
        item.selected = !item.selected
        adapter.notifyItemChanged(position, ListAdapter.ItemCheckedPayload())
        loadMembers()
    }

    private fun onItemViewChecked(checkbox: View, checked: Boolean) {
        // Finds the row through the checkbox's containing holder; if no holder contains it, the
        // result is null and the change is ignored.
        val holder = recyclerView.findContainingViewHolder(checkbox)
        if (holder != null) {
            val position = holder.adapterPosition
            adapter.items[position].selected = checked
            loadMembers()
        }
    }

    private fun loadMembers() {
        // Gathers the ids of the selected rows; when no row is selected the list is empty.
        val selectedIds = ArrayList<Int>()

        val selectedItems = adapter.items.filter { it.selected }
        selectedItems.forEach { selectedIds.add(it.id) }

        // The spinner and blank button stay until the view model calls showListOfMembers or
        // showErrorMessage.
        showLoading()
        viewModel.loadMembers(selectedIds)
    }

    /**
     * With ignoreLoading false, a press while loading does nothing. With true, the current
     * selection and the last member list are sent anyway.
     */
    fun doneButtonPressed(ignoreLoading: Boolean) {
        // An empty button text means members are still loading
        if (doneButton.text != "" || ignoreLoading) {
            val selectedIds = ArrayList<Int>()

            val selectedItems = adapter.items.filter { it.selected }
            selectedItems.forEach { selectedIds.add(it.id) }

            // The cast requires the host to be a DirectoryFilterActivity; any other host throws
            // here.
            val activity = activity as DirectoryFilterActivity
            activity.preloadListFragment(filteredMembers, selectedIds, viewModel.givenChips)
            dismiss()
        }
    }

    /**
     * Binds VenueLocationItems to checkbox rows; the fragment replaces items as a whole and then
     * calls notifyDataSetChanged.
     */
    class ListAdapter(context: Context, var items: List<LocationSelectionLifecycle.VenueLocationItem> = emptyList()
    ) : androidx.recyclerview.widget.RecyclerView.Adapter<ListAdapter.Holder>() {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        var itemClickListener: View.OnClickListener? = null
        var itemCheckedListener: CompoundButton.OnCheckedChangeListener? = null

        override fun onBindViewHolder(holder: Holder, position: Int) {
            onBindViewHolder(holder, position, ArrayList())
        }

        /**
         * Both bind paths ignore payloads and set the checkbox state and the title from the item.
         */
        override fun onBindViewHolder(holder: Holder, position: Int, payloads: List<Any>) {
            val item = items[position]
            holder.checkbox.isChecked = item.selected
            holder.titleTextView.text = item.title
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = inflater.inflate(R.layout.list_item_title_checkbox, parent, false)
            val holder = Holder(view)
            // Listeners are attached only when a holder is created, so they must be set on the
            // adapter before the first row is made, as setInitialFilter does.
            holder.itemView.setOnClickListener(itemClickListener)
            holder.checkbox.setOnCheckedChangeListener(itemCheckedListener)
            return holder
        }

        class Holder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
            val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
            val titleTextView: TextView = itemView.findViewById(R.id.textView)
        }

        class ItemCheckedPayload

    }

}
