/*
 * Base activity for directory screens that keeps the chosen location and skill filters plus the
 * search text, and routes them to filter dialogs and the list fragment. Chip callbacks from
 * DirectoryListFragment open PresenceFilterFragment or SkillsFilterFragment seeded with copies of
 * the current state, while preloadListFragment stores new filters and pushes the filtered members
 * to the fragment. The search view forwards each text change to the fragment in the content
 * container, and collapsing it triggers back navigation. Subclasses must inflate a menu containing
 * R.id.action_search before this onCreateOptionsMenu runs.
 */
package prilatia.net.optixapp.connect.directory

import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.OptixViewUtils

@Suppress("BooleanLiteralArgument")
abstract class DirectoryFilterActivity : GenericActivity(), DirectoryListFragment.DirectoryClickListener {

    /**
     * Set by the subclass in onCreate and reassigned on each query change; while null, calls made
     * through it are skipped.
     */
    var fragment: DirectoryListFragment? = null

    private var selectedLocationIds: List<Int> = emptyList()
    private var selectedSkills: List<String> = emptyList()
    /**
     * Kept so that filter dialogs opened later start from the same search text.
     */
    internal var searchString: String = ""

    /**
     * The dialog gets ArrayList copies of both filter lists and the current search text, so it
     * starts from the present state without sharing this activity's lists.
     */
    override fun onPresenceChipClicked() {
        PresenceFilterFragment.newInstance(selectedIds = ArrayList(selectedLocationIds),
            data = ArrayList(selectedSkills),
            searchString = searchString)
            .show(supportFragmentManager, "presence_filter_dialog_fragment")
    }

    override fun onSkillChipClicked() {
        SkillsFilterFragment.newInstance(selectedIds = ArrayList(selectedLocationIds),
            data = ArrayList(selectedSkills),
            searchString = searchString)
            .show(supportFragmentManager, "skills_filter_dialog_fragment")
    }

    /**
     * Only the stored filters are reset here; searchString is kept and the fragment is not called.
     */
    override fun onClearChipClicked() {
        selectedLocationIds = emptyList()
        selectedSkills = emptyList()
    }

    /**
     * Both filters default to empty, so a call with just a member list clears the stored filters
     * before the fragment shows the members.
     */
    fun preloadListFragment(memberList: ArrayList<Member>, locationIds: List<Int> = emptyList(), skills: List<String> = emptyList()) {
        this.selectedLocationIds = locationIds
        this.selectedSkills = skills
        fragment?.showFilteredListOfMembers(memberList, locationIds, skills)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val searchMenuItem = menu.findItem(R.id.action_search)
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Collapsing the search action leaves the screen through back navigation;
                // returning false tells the menu not to carry out the collapse itself.
                onBackPressed()
                return false
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }
        })

        // The cast requires the menu item's action view to be an androidx SearchView.
        val searchView = MenuItemCompat.getActionView(searchMenuItem) as SearchView
        searchView.queryHint = "Search"
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener { //OnQueryTextListener callback
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The fragment is looked up in the container again on every text change, so the
                // search targets whichever list fragment is shown at that moment.
                fragment = supportFragmentManager.findFragmentById(R.id.contentFragment) as DirectoryListFragment
                if (fragment != null) {
                    // The text is stored before filtering, so filter dialogs opened afterwards
                    // receive the same query.
                    searchString = newText
                    fragment?.filterResultsWithString(newText)
                    return true
                }
                return false
            }
        })

        OptixViewUtils.removeHorizontalLineFromSearchView(searchView)

        return true
    }

    override fun onMemberClicked(member: Member) {
        OptixNavUtils.Connect.showMemberProfile(this, member)
    }

}
