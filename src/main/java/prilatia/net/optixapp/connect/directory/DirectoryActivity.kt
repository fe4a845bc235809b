/*
 * Hosts the directory screen: it sets the layout and toolbar, then places a DirectoryListFragment
 * in the content container, reusing one the fragment manager already holds. Filtering and search
 * come from DirectoryFilterActivity.
 */
package prilatia.net.optixapp.connect.directory

import android.os.Bundle
import android.view.Menu

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.OptixNavUtils

class DirectoryActivity : DirectoryFilterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_directory)

        setupDefaultToolbar(R.string.activityCommunity_page_directory)

        // After a configuration change the fragment manager restores the list fragment itself, so
        // it is looked up first; adding a new one every time would stack a second fragment in the
        // container.
        val restored = supportFragmentManager.findFragmentById(R.id.contentFragment) as? DirectoryListFragment
        fragment = restored ?: DirectoryListFragment.instance()
        if (restored == null) fragment?.let { supportFragmentManager.beginTransaction().add(R.id.contentFragment, it).commit() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.action_menu_search, menu)
        // The search menu must be inflated before the superclass runs, because
        // DirectoryFilterActivity looks up R.id.action_search in this menu.
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onMemberClicked(member: Member) {
        OptixNavUtils.Connect.showMemberProfile(this, member)
    }

}
