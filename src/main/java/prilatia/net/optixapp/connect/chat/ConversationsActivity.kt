package prilatia.net.optixapp.connect.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.connect.directory.DirectoryPickerActivity
import prilatia.net.optixapp.connect.directory.Member
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.OptixViewUtils

/**
 * Hosts the chat conversation list and opens a chat either from a tapped conversation or from a
 * member picked in the directory.
 */
class ConversationsActivity : GenericActivity(), ChatConversationsListFragment.ConversationClickListener {

    private lateinit var fab: FloatingActionButton

    private lateinit var fragment: ChatConversationsListFragment
    private var searchView: SearchView? = null
    private var searchItem: MenuItem? = null

    companion object {
        /**
         * Matches the directory picker result in onActivityResult; any other request code passes
         * straight to super.
         */
        const val REQUEST_CODE_PICK_MEMBER_TO_CHAT_WITH = 5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversations)

        setupDefaultToolbar(R.string.activityCommunity_page_chat)

        fab = findViewById(R.id.fab)
        fab.setOnClickListener {
            DirectoryPickerActivity.pick(this, REQUEST_CODE_PICK_MEMBER_TO_CHAT_WITH)
        }

        val existing = supportFragmentManager.findFragmentById(R.id.fragment_container) as? ChatConversationsListFragment
        fragment = existing ?: ChatConversationsListFragment.instance()

        // Added only when no fragment was restored from saved state.
        if (existing == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every condition must hold before the extra is read; a cancelled pick or missing extra
        // opens nothing.
        if (requestCode == REQUEST_CODE_PICK_MEMBER_TO_CHAT_WITH
                && resultCode == Activity.RESULT_OK
                && data != null
                && data.hasExtra(DirectoryPickerActivity.EXTRA_PICKED_MEMBER)
        ) {
            val member = data.getParcelableExtra<Member>(DirectoryPickerActivity.EXTRA_PICKED_MEMBER)
            // A null member from the extra is skipped silently rather than opening an empty chat.
            member?.let {
                OptixNavUtils.Connect.openChat(
                    this,
                    member.userId,
                    AppUtil.formatUserName(member.name, member.surname),
                    member.imageUrl
                )
            }
        }

        // Called for every result so fragments and other request codes still get theirs.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu_search, menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView

        setupSearchView(searchItem, searchView)

        return true
    }

    private fun setupSearchView(searchItem: MenuItem, searchView: SearchView) {

        // Kept in fields so other members can reach the menu's search widgets after the menu is
        // built.
        this.searchView = searchView
        this.searchItem = searchItem

        OptixViewUtils.removeHorizontalLineFromSearchView(searchView)
        searchView.queryHint = "Search"

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Filters on each keystroke, so an empty string is passed when the query is
                // cleared.
                fragment.filterResultsWithString(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to the SearchView default.
                return false
            }
        })

        MenuItemCompat.setOnActionExpandListener(searchItem, object : MenuItemCompat.OnActionExpandListener {
            // Both return true so the action view is allowed to expand and collapse.
            override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean = true
        })
    }

    override fun onChatConversationClicked(conversation: Conversation) {
        OptixNavUtils.Connect.openChat(this, conversation)
    }

}
