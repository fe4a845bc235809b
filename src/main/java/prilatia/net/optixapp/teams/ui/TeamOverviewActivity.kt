/*
 * Opens the screen, gets its repository injected and builds a TeamOverviewViewModel that reports
 * back through the View callbacks below. Organizations are requested only on a fresh start. Each
 * result replaces the fragment container with a new TeamOverviewFragment built from the list.
 * Errors are handed to ApiErrorDialogUtil.
 */
package prilatia.net.optixapp.teams.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil

/**
 * My teams: loads the user's organizations once and shows them in a TeamOverviewFragment, which
 * splits them into admin and member teams.
 */
class TeamOverviewActivity : GenericActivity(), TeamOverviewLifecycle.View {

    @Inject
    lateinit var teamRepository: TeamRepository

    private lateinit var viewModel: TeamOverviewViewModel

    companion object {
        @JvmStatic
        fun getStartingIntent(context: Context): Intent = Intent(context, TeamOverviewActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_overview)
        setupDefaultToolbar(R.string.TeamOverview_toolbar)

        // Injection must come before the next line, because reading the lateinit teamRepository
        // earlier throws.
        PrilatiaApplication.appComponent(this).inject(this)
        viewModel = TeamOverviewViewModel(PrilatiaApplication.instance(this), teamRepository)
        // The view is attached before the request is made, so callbacks from getUserOrganizations
        // have a view to reach. It is detached in onDestroy.
        viewModel.onViewAttached(this)
        // A recreated screen keeps the fragment the system restored.
        if (savedInstanceState == null)
            viewModel.getUserOrganizations()
    }

    override fun onDestroy() {
        viewModel.onViewDetached()
        super.onDestroy()
    }

    override fun showRefreshing(refreshing: Boolean, instant: Boolean) {
        // The instant flag is passed negated to showLoadingScreen. Hiding always passes false.
        if (refreshing) showLoadingScreen(!instant) else hideLoadingScreen(false)
    }

    override fun showOrganizations(organizations: ArrayList<Organization>) {
        // commitAllowingStateLoss keeps a late result, arriving after state was saved, from
        // throwing. In that case the replacement may not survive a restore.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, TeamOverviewFragment.newInstance(organizations))
                .commitAllowingStateLoss()
    }

    override fun showError(code: Int, message: String, detail: String) {
        // The helper is built for its effect and not kept; the last argument is an empty map.
        ApiErrorDialogUtil(this, code, message, detail, HashMap<String, String>())
    }
}
