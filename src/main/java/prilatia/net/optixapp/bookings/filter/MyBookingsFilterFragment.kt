/*
 * Shows a bottom sheet of resource types as checkable rows, lets the user pick some, and hands the
 * chosen ids and their names back to the hosting bookings activity. newInstance packs the
 * preselected ids and the parallel id and name lists into the arguments. onActivityCreated copies
 * those lists into fields and builds a ListAdapter that shares the selection list. Row clicks and
 * checkbox changes both edit that shared list, and the done and clear buttons read it to report
 * the filter before dismissing.
 */
package prilatia.net.optixapp.bookings.filter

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.connect.directory.Member
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.ScrollableBottomFragment

class MyBookingsFilterFragment : ScrollableBottomFragment() {

    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var connectRepository: ConnectRepository

    private var progressBar: ProgressBar? = null

    // member data
    private val filteredMembers = ArrayList<Member>()
    private lateinit var recyclerView: RecyclerView
    private lateinit var doneButton: Button

    //selected Ids
    private var selectedResourceTypeIds = ArrayList<String>()
    /**
     * Index-aligned with resourceTypeNames, so position i holds id i and name i. The adapter
     * counts rows by names, so both lists must be the same length.
     */
    private var resourceTypeIds = ArrayList<String>()
    private var resourceTypeNames = ArrayList<String>()

        private fun getAdapter(): ListAdapter {
        return recyclerView.adapter as ListAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?  {
        // inflate the layout
        val view = inflater.inflate(R.layout.fragment_my_bookings_type_filter, container, false)

        doneButton = view.findViewById(R.id.doneButton)
        doneButton.setOnClickListener {
            doneButtonPressed()
        }

        val clearButton = view.findViewById<Button>(R.id.clearButton)
        clearButton.setOnClickListener {
            clearAllFilters()
        }

        val closeButton = view.findViewById<Button>(R.id.closeButton)
        closeButton.setOnClickListener {
            dismiss()
        }

        // Only stored here; the layout manager and adapter are attached in onActivityCreated,
        // after the arguments have been read.
        recyclerView = view.findViewById(R.id.desksRecyclerView)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //get chips
        arguments?.getStringArrayList(EXTRA_IDS)?.let {
            it.forEach {
                selectedResourceTypeIds.add(it)
            }
        }

        arguments?.getStringArrayList(TYPE_IDS)?.let {
            it.forEach {
                resourceTypeIds.add(it)
            }
        }

        arguments?.getStringArrayList(TYPE_NAMES)?.let {
            it.forEach {
                resourceTypeNames.add(it)
            }
        }

        val context = context!!
        // Both listeners must be set before the adapter is attached, because onCreateViewHolder
        // copies them onto each holder only when that holder is created.
        val adapter = ListAdapter(context, selectedResourceTypeIds, resourceTypeIds, resourceTypeNames)
        adapter.itemClickListener = View.OnClickListener { onItemViewClicked(it) }
        adapter.itemCheckedListener =
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                onItemViewChecked(
                    buttonView,
                    isChecked
                )
            }
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // item view click/checked listener
    private fun onItemViewClicked(itemView: View) {
        // NO_POSITION comes back for a row that is being removed or is not yet laid out, so the
        // click is ignored in that case.
        val position = recyclerView.getChildAdapterPosition(itemView)
        if (position == RecyclerView.NO_POSITION) return
        val resourceTypeId = resourceTypeIds[position]
        if (getAdapter().selectedIds.contains(resourceTypeId))
            getAdapter().selectedIds.remove(resourceTypeId)
        else
            getAdapter().selectedIds.add(resourceTypeId)
        // The payload rebinds only this row. Setting isChecked there fires onItemViewChecked,
        // which finds the list already matching and changes nothing.
        getAdapter().notifyItemChanged(position, ListAdapter.ItemCheckedPayload())
    }

    private fun onItemViewChecked(checkbox: View, isChecked: Boolean) {
        recyclerView.findContainingViewHolder(checkbox)?.also {
            if (it.adapterPosition == RecyclerView.NO_POSITION) return
            val resourceTypeId = resourceTypeIds[it.adapterPosition]
            // follow the checkbox state so rebinding does not flip the selection
            if (isChecked) {
                // The contains check stops an id from being added twice when the checkbox echoes a
                // click that onItemViewClicked already recorded.
                if (!getAdapter().selectedIds.contains(resourceTypeId))
                    getAdapter().selectedIds.add(resourceTypeId)
            } else
                getAdapter().selectedIds.remove(resourceTypeId)
        }
    }

    /**
     * Requires the host activity to be MyBookingsActivity; any other host makes the cast throw
     * ClassCastException before dismiss runs.
     */
    fun doneButtonPressed() {
        val resourceIds = ArrayList<String>()
        getAdapter().selectedIds.forEach {
            resourceIds.add(it)
        }

        val resourceNames = ArrayList<String>()
        // Names come out in selection order, not list order. With ids [a, b, c], names [Desk,
        // Room, Office] and selected [c, a], resourceNames becomes [Office, Desk]. A selected id
        // that is not in resourceTypeIds adds no name.
        getAdapter().selectedIds.forEach { item ->
            resourceTypeIds.forEachIndexed { index, resourcetype ->
                if (item == resourcetype) {
                    resourceNames.add(resourceTypeNames[index])
                }
            }
        }

        (activity as MyBookingsActivity).filterBookings(resourceIds, resourceNames)
        dismiss()
    }

    private fun clearAllFilters() {
        getAdapter().selectedIds.clear()
        getAdapter().notifyDataSetChanged()
        // Clearing applies at once: the activity receives two empty lists and the sheet closes
        // without a separate tap on done.
        doneButtonPressed()
    }

    class ListAdapter(context: Context,
                      var selectedIds: ArrayList<String>,
                      var ids: ArrayList<String>,
                      var names: ArrayList<String>) : RecyclerView.Adapter<ListAdapter.Holder>() {
        private val inflater = LayoutInflater.from(context)
        var itemClickListener: View.OnClickListener? = null
        var itemCheckedListener: CompoundButton.OnCheckedChangeListener? = null

        class ItemCheckedPayload


        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Full binds go through the payload overload with an empty list. That overload ignores
            // payloads, so every bind sets both the checkbox and the title.
            onBindViewHolder(holder, position, ArrayList())
        }

        override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
            val name = names[position]
            val resourceId = ids[position]
            // Setting isChecked on a recycled holder triggers itemCheckedListener, which then
            // brings selectedIds in line with the value set here.
            holder.checkbox.isChecked = selectedIds.contains(resourceId)
            holder.titleTextView.text = name
        }

        override fun getItemCount(): Int {
            return names.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val itemView = inflater.inflate(R.layout.list_item_title_checkbox, parent, false)
            val holder = Holder(itemView)
            holder.itemView.setOnClickListener(itemClickListener)
            holder.checkbox.setOnCheckedChangeListener(itemCheckedListener)
            return holder
        }

        class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val checkbox = itemView.findViewById<CheckBox>(R.id.checkbox)
            val titleTextView = itemView.findViewById<TextView>(R.id.textView)
        }
    }

    companion object {
        const val EXTRA_IDS = "selected_resource_ids"
        const val TYPE_IDS = "resource_type_ids"
        const val TYPE_NAMES = "resource_type_names"

        @JvmStatic
        fun newInstance(selectedIds: ArrayList<String>, ids : ArrayList<String>, names: ArrayList<String>): MyBookingsFilterFragment{
            val args = Bundle()
            args.putStringArrayList(EXTRA_IDS, selectedIds)
            args.putStringArrayList(TYPE_IDS, ids)
            args.putStringArrayList(TYPE_NAMES, names)

            val instance = MyBookingsFilterFragment()
            instance.arguments = args
            return instance
        }
    }


}
