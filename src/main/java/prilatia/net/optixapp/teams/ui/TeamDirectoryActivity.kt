/*
 * Shows a searchable list of teams. onCreate injects the repository, builds the view model and
 * attaches a RecyclerView to a private adapter. onResume attaches the activity to the view model,
 * which loads teams and passes them back through showListOfTeamsList, and onPause detaches it. The
 * adapter keeps the full list plus a filtered display list, and each search keystroke rebuilds
 * that display list by a case-insensitive name match. Blocked teams appear as placeholder rows
 * with no subtitle, no member avatars and no click action.
 */
package prilatia.net.optixapp.teams.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.teams.BlockedTeams
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.InitialAvatarImage
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.loadSquareAvatar

class TeamDirectoryActivity : GenericActivity(), TeamDirectoryLifeCycle.View {
    @Inject
    lateinit var teamRepository: TeamRepository

    private lateinit var viewModel: TeamDirectoryViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: DirectoryListAdapter

    private var searchItem: MenuItem? = null
    private var searchView: SearchView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_directory)
        setupDefaultToolbar("Team directory")

        // Injection has to come before the next line, because teamRepository is a lateinit field
        // and reading it earlier would throw.
        PrilatiaApplication.appComponent(this).inject(this)
        viewModel = TeamDirectoryViewModel(teamRepository)

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = DirectoryListAdapter(this)
        recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // The view model starts a load whenever a view attaches, so the list reloads each time the
        // screen comes back to the foreground; detaching in onPause sets the view to null, so
        // later results are not delivered.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu_search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        setupSearchView(searchItem, searchView)
        return true
    }

    /**
     * The item and view are kept in fields; only the text listener affects the list, and returning
     * false on submit leaves the SearchView's default submit handling in place.
     */
    private fun setupSearchView(searchItem: MenuItem, searchView: SearchView) {
        this.searchView = searchView
        this.searchItem = searchItem
        OptixViewUtils.removeHorizontalLineFromSearchView(searchView)
        searchView.queryHint = "Search"
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Runs on every change, including clearing the box, which brings back the full list.
            override fun onQueryTextChange(newText: String): Boolean {
                filterResultsWithString(newText)
                return true
            }
        })
        MenuItemCompat.setOnActionExpandListener(searchItem, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true
            }
        })
    }

    override fun showErrorMessage(t: Throwable) {

    }

    /**
     * Replaces the adapter's data; the adapter applies the current search text again, so an active
     * filter still holds after a reload.
     */
    override fun showListOfTeamsList(teams: List<Organization>) {
        adapter.setMembers(teams)
    }

    override fun showRefreshing(refreshing: Boolean) {

    }

    fun filterResultsWithString(query: String) {
        adapter.setQueryString(query)
    }

    private class DirectoryListAdapter(private val context: Context)
        : RecyclerView.Adapter<MembersViewHolder>() {
        private val inflater: LayoutInflater
        /**
         * organizationList holds everything from the last setMembers call, while
         * displayOrganizationList holds the filtered subset; adapter positions index only into the
         * display list.
         */
        private val organizationList = ArrayList<Organization>()
        private val displayOrganizationList = ArrayList<Organization>()

        /**
         * The last query is kept so setMembers can filter new data with it.
         */
        private var query: String = ""

        init {
            this.inflater = LayoutInflater.from(context)
        }

        internal fun setQueryString(query: String) {
            this.query = query
            displayOrganizationList.clear()
            // A query that is blank after trimming spaces and control characters counts as empty;
            // for example "   " shows every team.
            if (TextUtils.isEmpty(query) || "" == query.trim { it <= ' ' }) {
                displayOrganizationList.addAll(organizationList)
                notifyDataSetChanged()
                return
            }

            for (organization in organizationList) {
                val username = organization.name.toLowerCase()

                // Both sides are lowercased and the query is trimmed, so " Dev " matches a team
                // named "Web Developers" because its name contains "dev".
                if (username.contains(query.toLowerCase().trim { it <= ' ' })) {
                    displayOrganizationList.add(organization)
                }

            }

            notifyDataSetChanged()
        }

        internal fun setMembers(members: List<Organization>) {
            organizationList.clear()
            organizationList.addAll(members)

            // setQueryString already rebuilds the display list and notifies the adapter; calling
            // it here keeps the user's filter when fresh data arrives.
            setQueryString(query)
            notifyDataSetChanged()
        }

        /**
         * The position refers to the filtered list, not the full one.
         */
        internal fun getItemFromPosition(adapterPosition: Int): Organization {
            return this.displayOrganizationList[adapterPosition]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MembersViewHolder {
            val view = inflater.inflate(R.layout.list_item_logo_title_subtitle_avatar, parent, false)
            return MembersViewHolder(view)
        }

        override fun onBindViewHolder(holder: MembersViewHolder, position: Int) {
            val organization = displayOrganizationList[position]

            // Rows are recycled, so this branch resets everything the other branch sets (subtitle
            // visibility, member avatars, click listener); otherwise a recycled row would keep the
            // previous team's details.
            if (BlockedTeams.isBlocked(organization.organizationId)) {
                holder.titleTextView.text = "Blocked team"
                holder.subtitleTextView.visibility = View.GONE

                holder.avatarImageView.loadSquareAvatar(null, AppUtil.dpToPixel(56f), organization.organizationId, organization.name,
                        "")
                holder.userListLayout.removeAllViews()
                holder.itemView.setOnClickListener(null)
            } else {
                holder.titleTextView.text = organization.name ?: ""
                holder.subtitleTextView.text = organization.profile ?: ""

                // The subtitle is hidden when profile is null or empty, so that row shows only the
                // title.
                if (organization.profile.isNullOrEmpty()) {
                    holder.subtitleTextView.visibility = View.GONE
                } else {
                    holder.subtitleTextView.text = organization.profile ?: ""
                    holder.subtitleTextView.visibility = View.VISIBLE
                }

                holder.avatarImageView.loadSquareAvatar(organization.logo ?: "", AppUtil.dpToPixel(56f), organization.organizationId, organization.name,
                        "")
                // Clearing first stops a recycled row from stacking a second member-avatar layout
                // on top of the old one.
                holder.userListLayout.removeAllViews()

                holder.userListLayout.addView(InitialAvatarImage.getUserAvatarListLayout(context, organization.members
                        ?: emptyList(), 0f, 32f, 6f, 0f))

                // The team is looked up by the holder's position at click time, not at bind time,
                // so the click follows the row if the list changed after binding.
                holder.itemView.setOnClickListener {
                    OptixNavUtils.Organizations.showTeamProfilePage(context, getItemFromPosition(holder.adapterPosition).organizationId)
                }
            }
        }

        override fun getItemCount(): Int {
            return displayOrganizationList.size
        }
    }

    /**
     * Looks up the row's views once so binding does not search the layout again.
     */
    class MembersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarImageView: ImageView
        val titleTextView: TextView
        val subtitleTextView: TextView
        val userListLayout: RelativeLayout

        init {
            avatarImageView = itemView.findViewById(R.id.logoImageView) as ImageView
            titleTextView = itemView.findViewById(R.id.nameTextView) as TextView
            subtitleTextView = itemView.findViewById(R.id.descTextView) as TextView
            userListLayout = itemView.findViewById(R.id.userListLayout)
        }
    }

}
