/*
 * Hosts DirectoryListFragment and returns the tapped member as an activity result. Callers launch
 * it with pick and read the member from EXTRA_PICKED_MEMBER in onActivityResult under their own
 * request code. Leaving with back keeps Android's default canceled result.
 */
package prilatia.net.optixapp.connect.directory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import prilatia.net.optixapp.R

/**
 * The member directory in picking mode: the tapped member is handed back to the caller, e.g. to
 * start a chat with them.
 */
class DirectoryPickerActivity : DirectoryFilterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_directory)
        setupDefaultToolbar(R.string.activityDirectoryPicker_title)

        // After recreation the fragment manager already holds the fragment, so it is reused.
        // Adding a new one each time would stack duplicates in contentFragment.
        fragment = supportFragmentManager.findFragmentById(R.id.contentFragment) as? DirectoryListFragment
        if (fragment == null) {
            fragment = DirectoryListFragment.instance()
            fragment?.let { supportFragmentManager.beginTransaction().add(R.id.contentFragment, it).commit() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu_search, menu)
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onMemberClicked(member: Member) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PICKED_MEMBER, member))
        finish()
    }

    companion object {
        const val EXTRA_PICKED_MEMBER = "picked_member"

        @JvmStatic
        fun pick(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, DirectoryPickerActivity::class.java), requestCode)
        }
    }
}
