package prilatia.net.optixapp.teams

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prilatia.net.optixapp.AppRun.texts
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.more.ChangePasswordActivity
import prilatia.net.optixapp.activities.more.SettingsActivity
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment
import prilatia.net.optixapp.user.ui.MyProfileActivity
import prilatia.net.optixapp.adapters.TeamUserListAdapter
import prilatia.net.optixapp.adapters.ProfileOptionsAdapter
import prilatia.net.optixapp.adapters.PropertyItem
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentDetailActivity
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentsActivity
import prilatia.net.optixapp.teams.ui.TeamAddUserActivity
import prilatia.net.optixapp.teams.ui.TeamCreateDetailActivity
import prilatia.net.optixapp.teams.model.Organization
import java.net.URL
import prilatia.net.optixapp.teams.ui.TeamDirectoryActivity
import prilatia.net.optixapp.teams.ui.TeamProfileActivity
import prilatia.net.optixapp.teams.ui.TeamOverviewActivity
import prilatia.net.optixapp.teams.ui.TeamOverviewDetailActivity
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.venue.feedback.ReportFeedbackGridActivity
import prilatia.net.optixapp.venue.feedback.ReportFeedbackSummaryActivity
import prilatia.net.optixapp.venue.feedback.WorkspaceSelectorActivity
import prilatia.net.optixapp.venue.venueLocation.VenueLocationProfileActivity
import java.time.Duration

/**
 * J16 resource assignments, J20 teams, J21 settings (change password, log out), J22 venue location and
 * report an issue: the screens themselves, logged in as member@example.com against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TeamsProfileVenueJobsTest {

    private lateinit var stub: BackendStub
    private val app: PrilatiaApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun loggedIn() {
        stub = BackendStub.start(0)
        System.setProperty("prilatia.backend", stub.url())
        assertTrue(login("member@example.com", "password1"))
        // what the app loads after the login: the venue (features, currency) and its locations (home screen)
        val holder = VenueLocationProfileActivity()
        PrilatiaApplication.appComponent(app).inject(holder)
        var loaded = 0
        holder.venueRepository.getVenue(true).take(1).subscribe({ loaded++ }, { throw it })
        holder.venueRepository.getLocations(true).take(1).subscribe({ loaded++ }, { throw it })
        waitFor { loaded == 2 }
    }

    @After
    fun stopBackend() = stub.stop()

    private fun waitFor(seen: () -> Any? = { "" }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out: ${seen()} (dialog: ${dialogMessage()}, toast: ${ShadowToast.getTextOfLatestToast()})", condition())
    }

    private fun login(email: String, password: String): Boolean {
        var result: Boolean? = null
        APIAuthService(app).login(email, password, "", object : APIAuthService.APIAuthService_Login {
            override fun apiAuthService_LoginSuccess(loggedInUser: prilatia.net.optixapp.dataModels.User) { result = true }
            override fun apiAuthService_LoginFailed(errorCode: Int, errorMessage: String?, details: String?) { result = false }
        })
        waitFor { result != null }
        return result!!
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
            Robolectric.buildActivity(cls, intent).setup().get()

    /** The activity [from] started last, opened. */
    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, next?.component?.className)
        return open(cls, next)
    }

    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    private fun clickRow(list: ListView, position: Int) =
            list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))

    private fun dialogMessage() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun j16_anAssignmentIsListedAndItsDetailShowsThePrice() {
        val list = open(ResourceAssignmentsActivity::class.java)
        waitFor({ texts(list) }) { "Desk A1" in texts(list) }
        list.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val detail = follow(list, ResourceAssignmentDetailActivity::class.java)
        assertTrue("Desk A1" in texts(detail))
        waitFor { detail.findViewById<View>(R.id.assignment_payment_row).visibility == View.VISIBLE }
        assertTrue(texts(detail).toString(), texts(detail).any { it.contains("150") })
    }

    @Test
    fun j20_myTeamOpensAndANewMemberIsAdded() {
        val overview = open(TeamOverviewActivity::class.java)
        waitFor { "2 Users" in texts(overview) }

        // a new team is created by name and goes on to inviting its members
        overview.findViewById<Button>(R.id.team_overview_next_button).performClick()
        val create = follow(overview, TeamCreateDetailActivity::class.java)
        create.findViewById<EditText>(R.id.team_create_name_edit_text).setText(" Night Owls ")
        create.findViewById<Button>(R.id.team_create_next_button).performClick()
        waitFor { create.isFinishing }
        val created = shadowOf(create).nextStartedActivity.getParcelableExtra<Organization>("team")!!
        assertEquals("Night Owls", created.name)
        assertTrue(created.organizationId > 301)

        val teams = overview.findViewById<ListView>(R.id.team_overview_list)
        clickRow(teams, (0 until teams.adapter.count).first { (teams.adapter.getItem(it) as prilatia.net.optixapp.adapters.MainOptionItem).title == "Acme Studio" })

        val detail = follow(overview, TeamOverviewDetailActivity::class.java)
        val members = detail.findViewById<TextView>(R.id.team_detail_members)
        waitFor({ texts(detail) }) { members.text.toString() == "2 members" }
        members.performClick()
        val membersRequest = shadowOf(detail).peekNextStartedActivityForResult()
        val addUser = follow(detail, TeamAddUserActivity::class.java)

        // the "add" row opens the contact search; the contact picked there is added on save
        val people = addUser.findViewById<ListView>(R.id.team_add_user_list)
        clickRow(people, (0 until people.adapter.count).first { people.adapter.getItemViewType(it) == TeamUserListAdapter.TYPE_ADD })
        val search = shadowOf(addUser).nextStartedActivityForResult
        val newbie = ContactItem().apply { userId = 103; firstname = "Casey"; lastname = "Newbie"; emailAddress = "newbie@example.com" }
        shadowOf(addUser).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("SELECTED_CONTACTS", arrayOf(newbie)))
        addUser.findViewById<Button>(R.id.team_add_user_save_button).performClick()
        waitFor({ texts(addUser) }) { addUser.isFinishing }

        val result = shadowOf(addUser).resultIntent
        shadowOf(detail).receiveResult(membersRequest.intent, Activity.RESULT_OK, result)
        waitFor({ texts(detail) }) { members.text.toString() == "3 members" }
    }

    @Test
    fun j20_theTeamDirectoryFiltersByNameAndOpensTheTeamPage() {
        val directory = open(TeamDirectoryActivity::class.java)
        val rows = directory.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor({ texts(directory) }) { "Acme Studio" in texts(directory) }
        // the search matches a trimmed part of the name in any case
        directory.filterResultsWithString("  ACME ")
        assertEquals(1, rows.adapter!!.itemCount)
        directory.filterResultsWithString("zzz")
        assertEquals(0, rows.adapter!!.itemCount)
        directory.filterResultsWithString("")
        shadowOf(Looper.getMainLooper()).idle()
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val page = follow(directory, TeamProfileActivity::class.java)
        waitFor({ texts(page) }) { page.findViewById<TextView>(R.id.teamTitleTextView).text.toString() == "Acme Studio" }
    }

    @Test
    fun j21_myProfileShowsTheDetailsAndSavesAnEditedField() {
        val profile = open(MyProfileActivity::class.java)
        val rows = profile.findViewById<RecyclerView>(R.id.profileOptionsListView)
        val company = profile.getString(R.string.profileOptionCompany)
        waitFor({ texts(profile) }) { (rows.adapter?.itemCount ?: 0) > 1 }
        val options = rows.adapter as ProfileOptionsAdapter
        val at = (0 until options.itemCount).first { (options.getItemAt(it) as? PropertyItem)?.title?.contains(company) == true }
        fun row(): View? {
            rows.scrollToPosition(at)
            shadowOf(Looper.getMainLooper()).idle()
            return rows.findViewHolderForAdapterPosition(at)?.itemView
        }
        assertTrue(texts(profile).toString(), row()!!.findViewById<TextView>(R.id.subtitleTextView).text.contains("Acme Studio"))
        row()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = profile.supportFragmentManager.fragments.filterIsInstance<TextInputDialogFragment>().single()
        dialog.requireView().findViewById<EditText>(R.id.dialogEditTextView).setText("Owl Works")
        dialog.requireView().findViewById<Button>(R.id.dialogOKButton).performClick()
        waitFor({ texts(profile) }) { row()?.findViewById<TextView>(R.id.subtitleTextView)?.text.toString() == "Owl Works" }
    }

    @Test
    fun j21_thePasswordIsChangedFromSettingsAndLogOutEndsTheSession() {
        val settings = open(SettingsActivity::class.java)
        tap(settings.findViewById(R.id.passwordChangeCell))
        val change = follow(settings, ChangePasswordActivity::class.java)
        fun submit(current: String, new: String, confirm: String) {
            change.findViewById<EditText>(R.id.currentPasswordEditText).setText(current)
            change.findViewById<EditText>(R.id.newPasswordEditText).setText(new)
            change.findViewById<EditText>(R.id.confirmPasswordEditText).setText(confirm)
            change.findViewById<Button>(R.id.changePasswordButton).performClick()
        }

        // entries that don't match are not sent; a wrong current password is refused by the backend
        submit("password1", "newSecret1", "newSecret2")
        assertEquals(change.getString(R.string.changePassword_mismatch),
                change.findViewById<EditText>(R.id.confirmPasswordEditText).error?.toString())
        submit("wrong", "newSecret1", "newSecret1")
        waitFor { !dialogMessage().isNullOrBlank() }
        assertFalse(change.isFinishing)

        submit("password1", "newSecret1", "newSecret1")
        waitFor { change.isFinishing }
        assertEquals(change.getString(R.string.changePassword_success), ShadowToast.getTextOfLatestToast())
        assertFalse(login("member@example.com", "password1"))
        assertTrue(login("member@example.com", "newSecret1"))

        // log out (the More tab's entry calls the screen's logout): the backend ends the session, the app
        // forgets it and starts over
        val token = APIAuthService.getAccessToken(app)
        settings.logout()
        assertFalse(APIAuthService.isLoggedIn(app))
        assertTrue(settings.isFinishing)
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component,
                shadowOf(settings).nextStartedActivity.component)
        waitFor { URL("${stub.url()}/api/users/get/101?access_token=$token").readText().contains("\"code\":401") }
    }

    @Test
    fun j22_theLocationProfileShowsAddressAndHostAndAnIssueIsReported() {
        val profile = open(VenueLocationProfileActivity::class.java,
                Intent(app, VenueLocationProfileActivity::class.java).putExtra("venue_location_id", 1001))
        waitFor { "Hana Host" in texts(profile) }
        assertTrue(texts(profile).toString(), "Downtown" in texts(profile) && texts(profile).any { it.contains("1 River Street") })

        // report an issue at the location (as the assignment screen does): Temperature has two options,
        // so the right-hand button stands for the second one
        val holder = Robolectric.buildActivity(Activity::class.java).setup().get()
        OptixNavUtils.ReportIssue.selectIssue(holder, 1001, WorkspaceSelectorActivity.DEFAULT_SELECTED_WORKSPACE)
        val grid = follow(holder, ReportFeedbackGridActivity::class.java)
        val tiles = grid.findViewById<RecyclerView>(R.id.gridView)
        waitFor { tiles.findViewHolderForAdapterPosition(3) != null }
        tiles.findViewHolderForAdapterPosition(3)!!.itemView.performClick()

        val summary = follow(grid, ReportFeedbackSummaryActivity::class.java)
        val submit = summary.findViewById<prilatia.net.optixapp.widgets.DoneButtonLayout>(R.id.submitButton)
        submit.performPrimaryClick()
        assertEquals(summary.getString(R.string.report_issue_missing_option), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, summary.findViewById<View>(R.id.option2).visibility)
        assertEquals("Too hot", summary.findViewById<View>(R.id.option3).findViewById<TextView>(R.id.titleTextView).text)
        tap(summary.findViewById(R.id.option3))
        submit.performPrimaryClick()
        waitFor { summary.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(summary).resultCode)
        assertEquals(summary.getString(R.string.report_issue_success), ShadowToast.getTextOfLatestToast())
    }
}
