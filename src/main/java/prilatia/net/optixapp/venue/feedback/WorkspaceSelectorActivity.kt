/*
 * Lets the user pick one workspace from a venue location's resources and returns the choice to the
 * caller as an activity result. Callers launch it through start, which puts an optional location
 * override and the currently chosen workspace id into the intent. onCreate reads those extras,
 * titles the toolbar from the location and asks VenueRepository for that location's resources. The
 * private adapter turns the results into an "All" header row followed by one radio row per
 * resource, and it tracks which row is checked. Tapping a row checks it, unchecks the previous row
 * through a payload update, and calls finishSelection, which sets the result and closes the
 * screen.
 */
package prilatia.net.optixapp.venue.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.WorkspaceOptionItem
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.fragments.FullsizeMessageFragment
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.widgets.CircleImageView
import prilatia.net.optixapp.widgets.WarningMessageLayout

/**
 * Needs a venue: when APIVenueService.venue is null the list is never built and a full-size
 * message is shown instead.
 */
class WorkspaceSelectorActivity : GenericActivity() {

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var app: PrilatiaApplication

    private lateinit var listAdapter: WorkspaceListAdapter
    private lateinit var recyclerView: RecyclerView
    /**
     * Looked up and hidden in onCreate; only showFullSizeWarning makes it visible again.
     */
    private var fullsizeMessage: FullsizeMessageFragment? = null

    /**
     * Holds the resource subscription started in createListView.
     */
    val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base class sees it while its own onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workspace_selector)
        // Injection has to happen before createListView, which reads venueRepository.
        PrilatiaApplication.appComponent(this).inject(this)

        // Id of the row to show as checked; DEFAULT_SELECTED_WORKSPACE (-2) when the caller passed
        // none.
        val selectedWsId = intent.getIntExtra("workspace_id", DEFAULT_SELECTED_WORKSPACE)
        fullsizeMessage = supportFragmentManager.findFragmentById(R.id.fullsize_message_fragment) as FullsizeMessageFragment?
        fullsizeMessage!!.view!!.visibility = View.GONE
        setupToolbar()
        createListView(selectedWsId)
    }


    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        supportActionBar
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        val overrideLocationId = getOverrideLocationId(intent)
        // An override id of 0 or more wins; otherwise the location chosen elsewhere in the app is
        // used.
        val location = if (overrideLocationId > -1) {
            VenueLocation.getVenueLocation(overrideLocationId)
        } else {
            VenueLocation.getSelectedVenueLocation(this)
        }
        // With no location the generic title string is shown; a location whose name is null gives
        // an empty title.
        if (location == null) {
            toolbar.setTitle(R.string.WorkspaceSelector_title)
        } else
            toolbar.title = location.name ?: ""
    }

    private fun createListView(selectedWsId: Int) {
        // without a venue there is nothing to list, so show the warning instead
        if (APIVenueService.venue == null) {
            showFullSizeWarning()
            return
        }

        recyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        listAdapter = WorkspaceListAdapter(this, itemClickListener, selectedWsId)
        recyclerView.adapter = listAdapter

        showLoadingScreen()

        // Here only a positive override is used; 0 or -1 falls back to the selected location, and
        // with neither the query is sent for location id 0.
        var venueLocationId = getOverrideLocationId(intent)
        if (venueLocationId <= 0) {
            val venueLocation = VenueLocation.getSelectedVenueLocation(this)
            venueLocationId = venueLocation?.locationId ?: 0
        }

        // The location id is sent as a string; the other three filters are left null.
        disposable.addAll(venueRepository.getResources(null, venueLocationId.toString(), null, null)
            .withDefaultThreading()
            .subscribe({ list ->
                hideLoadingScreen(false)
                // Each result is wrapped as a Resource built from its resource fragment before it
                // reaches the adapter.
                val apiResourcesList = list.map { Resource(it.fragments().resourceFragment()) }.toMutableList()
                listAdapter.setWorkspaces(apiResourcesList)
                },
                {
                    // On failure the loading screen is still dismissed, the list stays empty and
                    // the user only sees a toast.
                    hideLoadingScreen(false)
                    Toast.makeText(this, "Please restart the app", Toast.LENGTH_LONG).show()
                }))

    }

    /**
     * Attached only to resource rows in onCreateViewHolder, so header rows never reach it.
     */
    private val itemClickListener = View.OnClickListener { view ->
        val position = recyclerView.getChildAdapterPosition(view)
        // previousPosition stays -1 until a row is checked, either by an earlier tap or by binding
        // the row whose id equals selectedWsId.
        if (listAdapter.previousPosition == position) // same position clicked, do nothing
            return@OnClickListener

        val adapter = recyclerView.adapter as WorkspaceListAdapter?
        val item = adapter!!.getItemFromPosition(position)
        val radioButton = view.findViewById<View>(R.id.radioButton) as RadioButton
        // The tapped row is checked on its view directly, while the old row is unchecked through a
        // payload so only its radio button changes. For example, moving from row 2 to row 4 checks
        // row 4 here and sends a payload update to row 2.
        radioButton.isChecked = true
        if (listAdapter.previousPosition > -1)
            listAdapter.notifyItemChanged(
                listAdapter.previousPosition,
                "payload: " + listAdapter.previousPosition
            )
        listAdapter.previousPosition = position
        // Recorded so that a later rebind of this row keeps it checked.
        listAdapter.selectedWsId = item.id
        finishSelection(item.id, item.title, item.imageUrl)
    }

    /**
     * Returns the choice as workspace_id, name and icon_url extras; callers can read the id back
     * with getSelectedWorkspaceId.
     */
    fun finishSelection(wsId: Int, name: String?, iconUrl: String?) {
        val data = Intent()
        data.putExtra("workspace_id", wsId)
        data.putExtra("name", name)
        data.putExtra("icon_url", iconUrl)

        // When this activity is hosted inside a parent activity, the result goes to that parent
        // instead.
        if (parent == null)
            setResult(Activity.RESULT_OK, data)
        else
            parent.setResult(Activity.RESULT_OK, data)
        finish()
    }

    fun showFullSizeWarning() {
        fullsizeMessage!!.view!!.visibility = View.VISIBLE
        val user = APIAuthService.getAuthenticatedUser(this)
        // A venue admin gets a message with a help link when the help centre feature flag is on;
        // every other user gets the plain no-spaces message.
        if (user != null && user.isVenueAdmin(APIVenueService.venue) && Features.with(this).hasFeature("feature.enable_app_help_center")) {
            fullsizeMessage!!.setType(WarningMessageLayout.MessageType.NO_SPACES_ADMIN, getString(R.string.WorkspaceSelector_no_workspace_faq)) { OptixNavUtils.Misc.openCustomExtensions(this, "https://help.example/for-managers/spaces/how-do-i-create-and-edit-spaces", "Workspace FAQ") }
        } else {
            fullsizeMessage!!.setType(WarningMessageLayout.MessageType.NO_SPACES)
        }
    }

    // ==================================================================
    // private class - Adapter
    private class WorkspaceListAdapter(
        private val context: Context,
        private val onClickListener: View.OnClickListener,
        var selectedWsId: Int
    ) :
        RecyclerView.Adapter<ViewHolder>() {
        /**
         * Adapter position of the checked resource row, or -1 when none has been bound or tapped.
         */
        var previousPosition = -1
        private val inflater: LayoutInflater
        private val resourceList: MutableList<Resource>
        private val displayWorkspaceList: MutableList<WorkspaceOptionItem>
        /**
         * View types returned by getItemViewType; any item whose type is not RESOURCE renders as a
         * header.
         */
        private val HEADER = 0
        private val RESOURCE = 1


        /**
         * Replaces every row. Position 0 is always the All header, so resource i sits at adapter
         * position i + 1; two resources give three rows.
         */
        fun setWorkspaces(hotdesks: List<Resource>) {
            resourceList.clear()
            resourceList.addAll(hotdesks)
            displayWorkspaceList.clear()
            displayWorkspaceList.add(createHeader("All"))
            for (desk in hotdesks) {
                displayWorkspaceList.add(
                    WorkspaceOptionItem(
                        desk.title,
                        "",
                        desk.imgThumb,
                        WorkspaceOptionItem.WorkspaceOptionItemType.RESOURCE,
                        desk.wsId
                    )
                )
            }
            notifyDataSetChanged()
        }

        fun createHeader(headerTitle: String): WorkspaceOptionItem {
            // Headers carry id -1 and empty image fields; binding never compares a header's id
            // with selectedWsId.
            return WorkspaceOptionItem(headerTitle, "", "", WorkspaceOptionItem.WorkspaceOptionItemType.Header, -1)
        }

        /**
         * Takes an adapter position, header included; a value out of range throws.
         */
        fun getItemFromPosition(position: Int): WorkspaceOptionItem {
            return displayWorkspaceList[position]
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val vh: ViewHolder
            if (viewType == HEADER) {
                val v = inflater.inflate(R.layout.list_section_w_title, parent, false)
                vh = WorkspaceHeaderHolder(v)
            } else {
                val v = inflater.inflate(R.layout.list_item_w_avatar_title_radio, parent, false)
                v.setOnClickListener(onClickListener)
                vh = WorkspaceViewHolder(v)
            }
            return vh
        }

        /**
         * Any non-empty payload, such as the one the click listener sends, only unchecks the radio
         * button instead of rebinding the title and image.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int, payload: MutableList<Any>) {
            if (payload.isEmpty()) {
                onBindViewHolder(holder, position)
            } else
                deselectRadioButton(holder)
        }

        private fun deselectRadioButton(holder: ViewHolder) {
            // Header holders are skipped because they have no radio button.
            if (holder.getItemViewType() == RESOURCE) {
                val resourceViewHolder = holder as WorkspaceViewHolder
                resourceViewHolder.radioButton.isChecked = false
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = displayWorkspaceList[position]
            if (holder.getItemViewType() == HEADER) {
                val vh = holder as WorkspaceHeaderHolder
                vh.titleTextView.text = String.format("%s", item.title)
            } else {
                val vh = holder as WorkspaceViewHolder
                vh.titleTextView.text = String.format("%s", item.title)
                // A non-empty URL, or an icon resource of -1 or lower, goes through
                // AppUtil.loadImage with the blue avatar placeholder; otherwise the icon resource
                // is set directly.
                if ((item.imageUrl != null && item.imageUrl != "") || item.iconRes <= -1) {
                    AppUtil.loadImage(
                        context,
                        vh.avatarImageView,
                        item.imageUrl,
                        R.drawable.sd_avatar_blue,
                        null,
                        null
                    )
                } else
                    vh.avatarImageView.setImageResource(item.iconRes)
                // Binding keeps previousPosition in step with selectedWsId, so once the
                // preselected row has been bound, a later tap can uncheck it.
                if (item.id == selectedWsId) {
                    vh.radioButton.isChecked = true
                    previousPosition = position
                } else
                    vh.radioButton.isChecked = false
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Only RESOURCE items map to the RESOURCE view type; every other item type falls to
            // HEADER.
            return if (displayWorkspaceList[position].itemType == WorkspaceOptionItem.WorkspaceOptionItemType.RESOURCE) RESOURCE else
                HEADER
        }

        override fun getItemCount(): Int {
            return displayWorkspaceList.size
        }

        inner class WorkspaceViewHolder(itemView: View) : ViewHolder(itemView) {
            val avatarImageView: CircleImageView
            val titleTextView: TextView
            val radioButton: RadioButton

            init {
                avatarImageView =
                    itemView.findViewById<View>(R.id.avatarImageView) as CircleImageView
                titleTextView = itemView.findViewById<View>(R.id.titleTextView) as TextView
                radioButton = itemView.findViewById<View>(R.id.radioButton) as RadioButton
            }
        }

        inner class WorkspaceHeaderHolder(itemView: View) : ViewHolder(itemView) {
            val titleTextView: TextView

            init {
                titleTextView = itemView.findViewById<View>(R.id.titleTextView) as TextView
                // Headers hide the top border and show the padding view.
                itemView.findViewById<View>(R.id.sectionTopBorder).visibility = View.INVISIBLE
                itemView.findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE
            }
        }

        // ==================================================================
        // constructor
        init {
            // Runs after the property declarations above, so the adapter has empty lists before
            // any call to setWorkspaces.
            inflater = LayoutInflater.from(context)
            resourceList = ArrayList()
            displayWorkspaceList = ArrayList()
        }
    }

    companion object {
        @JvmField
        var DEFAULT_SELECTED_WORKSPACE = -2
        @JvmField
        var WORKSPACE_SELECTOR = 5648

        /**
         * Launches for a result; an overrideLocationId of -1 means the selected venue location is
         * used.
         */
        @JvmStatic
        fun start(activity: Activity, overrideLocationId: Int, wsId: Int) {
            val intent = Intent(activity, WorkspaceSelectorActivity::class.java)
                .putExtra("override_location_id", overrideLocationId)
                .putExtra("workspace_id", wsId)
            activity.startActivityForResult(intent, WORKSPACE_SELECTOR)
        }

        // ==================================================================
        // helpers
        @JvmStatic
        fun getSelectedWorkspaceId(intent: Intent?): Int {
            // Returns -1 when the intent or the extra is missing.
            return intent?.getIntExtra("workspace_id", -1) ?: -1
        }

        @JvmStatic
        fun getOverrideLocationId(intent: Intent?): Int {
            // -1 means no override; setupToolbar treats 0 as an override, while createListView
            // falls back for 0.
            return intent?.getIntExtra("override_location_id", -1) ?: -1
        }
    }

}
