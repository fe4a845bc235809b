/*
 * This screen collects a team name and asks the view model to create the team. The create button
 * is enabled only while the name is not blank. The view model is attached in onResume and detached
 * in onPause, and reports back through showRefreshing, showError and teamAdded. teamAdded passes
 * the user from this screen's intent and the created team on to the member picker.
 */
package prilatia.net.optixapp.teams.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil

/**
 * First step of creating a team: the name. Once the team exists the member picker
 * (TeamAddUserActivity in create mode) takes over and this screen closes.
 */
class TeamCreateDetailActivity : GenericActivity(), TeamCreateDetailLifecycle.View {

    @Inject
    lateinit var teamRepository: TeamRepository

    private lateinit var viewModel: TeamCreateDetailLifecycle.ViewModel
    private lateinit var nameEditText: EditText
    private lateinit var createButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_create_detail)
        setupDefaultToolbar(R.string.TeamCreateDetail_toolbar)

        // Injection must come before the view model is built, because teamRepository is lateinit
        // and goes into its constructor.
        PrilatiaApplication.appComponent(this).inject(this)
        viewModel = TeamCreateDetailViewModel(PrilatiaApplication.instance(this), teamRepository)

        nameEditText = findViewById(R.id.team_create_name_edit_text)
        createButton = findViewById(R.id.team_create_next_button)
        // The field starts empty, so the button starts disabled; the watcher only reacts to later
        // edits.
        createButton.isEnabled = false
        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A name made only of spaces keeps the button disabled.
                createButton.isEnabled = !s.isNullOrBlank()
            }
        })
        createButton.setOnClickListener {
            // The name is trimmed before it is handed over, so "  Ops " becomes "Ops"; it is set
            // before createTeam is called.
            viewModel.setTeamName(nameEditText.text.toString().trim())
            viewModel.createTeam()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun showRefreshing(show: Boolean, restartLoaders: Boolean) {
        if (show) showLoadingScreen() else hideLoadingScreen(false)
    }

    override fun showError(errorCode: Int, title: String, description: String) {
        ApiErrorDialogUtil(this, errorCode, title, description, HashMap<String, String>())
    }

    override fun teamAdded() {
        // getParcelableExtra returns null when the starter did not put a "user" extra, and that
        // null is passed on as is.
        val user = intent.getParcelableExtra<User>("user")
        // TYPE_CREATE opens the picker in create mode; null goes in as the third argument.
        startActivity(TeamAddUserActivity.getStartingIntent(this, user, viewModel.getTeam(), null, TeamAddUserActivity.TYPE_CREATE))
        // Finishing here means back from the picker does not return to the name step.
        finish()
    }
}
