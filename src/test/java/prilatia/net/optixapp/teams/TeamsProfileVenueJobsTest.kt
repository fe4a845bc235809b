/*
 * Drives the app's screens from a logged-in home screen through the AppRun helpers, with the
 * Backend rule answering the app's requests. Each test moves along with tap and next, then waits
 * with waitFor until the wanted text appears, since data loads after a screen opens. Where a
 * change must be stored, it also reads the record back through backend.rest or
 * customPropertyValue, so both the screen and the stored data are checked. The class-wide
 * qualifier gives every test a 2400dp-high screen.
 */
package prilatia.net.optixapp.teams

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prilatia.net.optixapp.AppRun
import prilatia.net.optixapp.AppRun.next
import prilatia.net.optixapp.AppRun.tap
import prilatia.net.optixapp.AppRun.texts
import prilatia.net.optixapp.AppRun.waitFor
import prilatia.net.optixapp.Backend
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.activity.comfirmation.SearchInviteesActivity
import prilatia.net.optixapp.connect.UserProfileViewActivity
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment
import prilatia.net.optixapp.fragments.EditUserBottomSheetFragment
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentDetailActivity
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentsActivity
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.teams.ui.FlexSearchActivity
import prilatia.net.optixapp.teams.ui.TeamAddUserActivity
import prilatia.net.optixapp.teams.ui.TeamCreateDetailActivity
import prilatia.net.optixapp.teams.ui.TeamOverviewActivity
import prilatia.net.optixapp.teams.ui.TeamOverviewDetailActivity
import prilatia.net.optixapp.user.ui.MyProfileActivity
import prilatia.net.optixapp.venue.feedback.ReportFeedbackGridActivity
import prilatia.net.optixapp.venue.feedback.ReportFeedbackSummaryActivity
import prilatia.net.optixapp.venue.feedback.WorkspaceSelectorActivity
import prilatia.net.optixapp.venue.venueLocation.VenueLocationProfileActivity
import prilatia.net.optixapp.venue.venueLocation.VenueLocationSelectionActivity

/**
 * J16 resource assignments, J20 teams, J21 my profile, J22 the location page and reporting an issue: from the
 * home screen of member@example.com through the More tab, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class TeamsProfileVenueJobsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Backend
     * rule.
     */
    @get:Rule val backend = Backend()

    /**
     * Set by more() or directly in j22; reading it before either has run throws, because it is
     * lateinit.
     */
    private lateinit var home: Activity

    /** Logged in at home, the More tab open (with [own], the member's own entries behind the header row). */
    private fun more(own: Boolean = false) {
        home = AppRun.startLoggedIn("member@example.com", "password1")
        home.findViewById<View>(R.id.navigation_icon_4).performClick()
        // The invoices entry showing is the sign that the More list has loaded.
        waitFor({ texts(home) }) { home.getString(R.string.drawer_item_invoices) in texts(home) }
        if (!own) return
        // The first row of navList is the header; tapping it reveals the member's own entries, and
        // the settings entry appearing confirms they are there.
        home.findViewById<RecyclerView>(R.id.navList).getChildAt(0).performClick()
        waitFor({ texts(home) }) { home.getString(R.string.drawer_item_settings) in texts(home) }
    }



    /** Types [text] into the text dialog in front of [screen] and taps its OK. */
    private fun answerTextDialog(screen: AppCompatActivity, text: String) {
        // last() takes the newest text dialog, so a screen that opened several still answers the
        // one in front; it throws when none is open.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<TextInputDialogFragment>().last()
        dialog.requireView().findViewById<EditText>(R.id.dialogEditTextView).setText(text)
        dialog.requireView().findViewById<View>(R.id.dialogOKButton).performClick()
        // Running the main looper lets the work posted by OK finish before the caller waits on the
        // screen.
        shadowOf(Looper.getMainLooper()).idle()
    }


    @Test
    fun j16_anAssignmentOpensWithItsPrice() {
        more()
        tap(home, home.getString(R.string.drawer_item_assignments))
        val list = next(home, ResourceAssignmentsActivity::class.java)
        waitFor({ texts(list) }) { "Desk A1" in texts(list) }
        tap(list, "Desk A1")
        val detail = next(list, ResourceAssignmentDetailActivity::class.java)
        // contains() is used because the price appears inside a longer text, not as a text of its
        // own.
        waitFor({ texts(detail) }) { texts(detail).any { it.contains("150") } }
    }

    @Test @Config(qualifiers = "+420dpi") // a phone's density: a chip's label takes its room (ChipView caps it in pixels)
    fun j20_twoMembersAreAddedAndOneRemovedTwoSpecialtiesAreStoredThenATeamIsCreated() {
        more()
        tap(home, home.getString(R.string.drawer_item_team))
        val overview = next(home, TeamOverviewActivity::class.java)
        waitFor({ texts(overview) }) { "Acme Studio" in texts(overview) }
        AppRun.tapRow(overview.findViewById(R.id.team_overview_list), "Acme Studio")
        val detail = next(overview, TeamOverviewDetailActivity::class.java)
        val members = detail.findViewById<TextView>(R.id.team_detail_members)
        // Builds the plural text the same way the detail screen renders it, so comparing it with
        // members.text checks the member count.
        fun count(n: Int) = detail.resources.getQuantityString(R.plurals.TeamOverviewDetail_members, n, n)
        // The team starts with two members.
        waitFor({ texts(detail) }) { members.text == count(2) }

        tap(detail, count(2))
        val addUser = next(detail, TeamAddUserActivity::class.java)
        val people = addUser.findViewById<AbsListView>(R.id.team_add_user_list)
        // While an existing team is edited, the Next button stays hidden; compare the create mode
        // further down, where Save is hidden instead.
        assertEquals(View.GONE, addUser.findViewById<View>(R.id.team_add_user_next_button).visibility)
        AppRun.tapRow(people, addUser.getString(R.string.teamUserList_add_members))
        val search = next(addUser, SearchInviteesActivity::class.java)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // "Not now"
        // Runs the main looper so the dismissed dialog is gone before typing starts.
        shadowOf(Looper.getMainLooper()).idle()
        val name = search.findViewById<EditText>(R.id.input_invitee_name)
        val suggestions = search.findViewById<AbsListView>(R.id.activity_add_invitees_suggestions_list)
        // Each pass types a prefix, waits for the full name to appear among the suggestions, then
        // taps that row to add the person.
        for ((typed, found) in listOf("Casey" to "Casey Newbie", "Hana" to "Hana Host")) {
            name.setText(typed)
            // Rows are built from the adapter rather than from the list's children, so a
            // suggestion counts even before the list has laid it out.
            waitFor({ texts(search) }) { (0 until suggestions.adapter.count).any { AppRun.viewWithText(suggestions.adapter.getView(it, null, suggestions), found) != null } }
            AppRun.tapRow(suggestions, found)
        }
        // The Done action closes the search, and returnTo then carries on from the add-user
        // screen.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppRun.returnTo(addUser, search)

        AppRun.tapRow(people, "Blair Colleague")
        // single() also checks that tapping a member opened exactly one bottom sheet.
        val sheet = addUser.supportFragmentManager.fragments.filterIsInstance<EditUserBottomSheetFragment>().single()
        AppRun.tapRow(sheet.requireView().findViewById(R.id.bottom_user_listView), "Remove from team")
        addUser.findViewById<View>(R.id.team_add_user_save_button).performClick()
        AppRun.returnTo(detail, addUser)
        // Two members at the start, plus two added, minus one removed, gives three.
        waitFor({ texts(detail) }) { members.text == count(3) }
        // The ids are sorted first, so the order the backend lists people in does not matter.
        assertEquals(listOf(101, 103, 104), backend.rest("organizations/people/organization?org_id=301").asJsonObject["people"]
                .asJsonArray.map { it.asJsonObject["user_id"].asInt }.sorted())

        // Branding beside Design: two specialties stored one by one; the team page opened again shows two chips
        AppRun.touch(detail, detail.findViewById(R.id.team_detail_specialties))
        val specialties = next(detail, FlexSearchActivity::class.java)
        specialties.findViewById<EditText>(R.id.input_new_item_edit_text).setText("Branding")
        val suggested = specialties.findViewById<View>(R.id.suggestionflexboxLayout)
        // The suggestion for the typed text must load before it can be tapped.
        waitFor({ texts(specialties) }) { "Branding" in texts(suggested) }
        AppRun.tapIn(suggested, "Branding")
        specialties.findViewById<View>(R.id.save_button).performClick()
        AppRun.returnTo(detail, specialties)
        // The existing specialty keeps its place and the new one is appended after it.
        waitFor({ texts(detail) }) { texts(detail.findViewById<View>(R.id.team_detail_specialties)) == listOf("Design", "Branding") }
        assertEquals(listOf("Design", "Branding"), backend.rest("organizations/get/301").asJsonObject["specialties"].asJsonArray.map { it.asString })
        // Both screens are closed and the team is opened afresh, so the chips come from a new load
        // rather than the screen that made the change.
        detail.finish()
        overview.finish()
        tap(home, home.getString(R.string.drawer_item_team))
        val teams = next(home, TeamOverviewActivity::class.java)
        waitFor({ texts(teams) }) { "Acme Studio" in texts(teams) }
        AppRun.tapRow(teams.findViewById(R.id.team_overview_list), "Acme Studio")
        val page = next(teams, TeamOverviewDetailActivity::class.java)
        assertEquals(listOf("Design", "Branding"), texts(page.findViewById<View>(R.id.team_detail_specialties)))

        // Design removed by a finger on its chip's ×: the team is stored with Branding alone
        AppRun.touch(page, page.findViewById(R.id.team_detail_specialties))
        val again = next(page, FlexSearchActivity::class.java)
        val chips = again.findViewById<View>(R.id.flexboxLayout)
        // The × sits beside the chip's label, so the label's parent is the chip that holds it.
        val design = AppRun.viewWithText(chips, "Design")!!.parent as View
        AppRun.touch(again, design.findViewById(R.id.option_circle_image_view))
        // The chip disappears from the screen before Save is pressed, so the removal happens on
        // screen first.
        waitFor({ texts(chips) }) { texts(chips) == listOf("Branding") }
        again.findViewById<View>(R.id.save_button).performClick()
        AppRun.returnTo(page, again)
        waitFor({ texts(page) }) { texts(page.findViewById<View>(R.id.team_detail_specialties)) == listOf("Branding") }
        assertEquals(listOf("Branding"), backend.rest("organizations/get/301").asJsonObject["specialties"].asJsonArray.map { it.asString })

        // a new team, then its members (the create mode shows Next only)
        page.finish()
        tap(teams, teams.getString(R.string.TeamOverview_create_team))
        val create = next(teams, TeamCreateDetailActivity::class.java)
        create.findViewById<EditText>(R.id.team_create_name_edit_text).setText("Night Owls")
        create.findViewById<View>(R.id.team_create_next_button).performClick()
        val newTeam = next(create, TeamAddUserActivity::class.java)
        // In create mode Save is hidden and Next is shown, the reverse of the edit mode checked
        // above.
        assertEquals(View.GONE, newTeam.findViewById<View>(R.id.team_add_user_save_button).visibility)
        // The screen's texts serve as the failure message, so a failure shows what was actually on
        // screen.
        assertTrue(texts(newTeam).toString(), newTeam.getString(R.string.doneButton_next) in texts(newTeam))
        // The new team's id comes from the parcel handed to the add-user screen; looking it up
        // confirms the team was stored with its name before any members are added.
        val id = newTeam.intent.getParcelableExtra<Organization>("team")!!.organizationId
        assertEquals("Night Owls", backend.rest("organizations/get/$id").asJsonObject["name"].asString)
    }

    @Test
    fun j21_twoProfileFieldsAndASkillAreSaved() {
        // The profile entry sits among the member's own entries, so the header row has to be
        // opened first.
        more(own = true)
        tap(home, home.getString(R.string.drawer_item_your_profile))
        val view = next(home, UserProfileViewActivity::class.java)
        waitFor({ texts(view) }) { view.getString(R.string.ProfileEditButton) in texts(view) }
        tap(view, view.getString(R.string.ProfileEditButton))
        val profile = next(view, MyProfileActivity::class.java)
        waitFor({ texts(profile) }) { "Acme Studio" in texts(profile) }

        tap(profile, profile.getString(R.string.profileOptionCompany), partly = true)
        answerTextDialog(profile, "Owl Works")
        waitFor({ texts(profile) }) { "Owl Works" in texts(profile) }
        tap(profile, profile.getString(R.string.profileOptionPosition), partly = true)
        answerTextDialog(profile, "Night lead")
        waitFor({ texts(profile) }) { "Night lead" in texts(profile) }
        AppRun.touch(profile, AppRun.viewWithText(profile.window.decorView, "T-shirt size")!!) // a custom property, by a finger
        // The touch posts the dialog's opening; running the looper lets it appear before
        // answerTextDialog looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        answerTextDialog(profile, "XL")
        waitFor({ texts(profile) }) { "XL" in texts(profile) }

        tap(profile, "Design")
        val skills = next(profile, FlexSearchActivity::class.java)
        with(InstrumentationRegistry.getInstrumentation()) { callActivityOnPause(skills); callActivityOnResume(skills) } // away and back
        // The cursor goes after the fourth letter, so the backspace below removes the last one:
        // "Kots" becomes "Kot".
        val skill = skills.findViewById<EditText>(R.id.input_new_item_edit_text).apply { setText("Kots"); setSelection(4) }
        skill.onCreateInputConnection(EditorInfo())!!.run { // the soft keyboard's backspace, down and up, takes one letter
            sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)); sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)) }
        assertEquals("Kot", skill.text.toString())
        // The shortened text "Kot" is what brings up the Kotlin suggestion.
        waitFor({ texts(skills) }) { "Kotlin" in texts(skills) }
        tap(skills, "Kotlin")
        skills.findViewById<View>(R.id.save_button).performClick()
        AppRun.returnTo(profile, skills)
        waitFor({ texts(profile) }) { "Kotlin" in texts(profile) }

        val saved = backend.rest("users/get/101").asJsonObject
        // Skills are stored as one comma-joined string, with the new skill added after the two the
        // profile already had.
        assertEquals(listOf("Owl Works", "Night lead", "Design,Prototyping,Kotlin"),
                listOf("company", "title", "skills").map { saved[it].asString })
        // The custom property is read through its own backend call, not from the user record
        // fetched above.
        assertEquals("XL", backend.customPropertyValue(501))
    }

    @Test
    fun j22_theLocationShowsItsHoursOnTheirDaysAndAnIssueIsReportedWithANote() {
        // The location picker is on the home screen itself, so the More tab is not opened here.
        home = AppRun.startLoggedIn("member@example.com", "password1")
        // Home's location picker, then the info button of Downtown's row
        tap(home, "Downtown")
        val selection = next(home, VenueLocationSelectionActivity::class.java)
        waitFor({ texts(selection) }) { "Uptown" in texts(selection) }
        (AppRun.viewWithText(selection.window.decorView, "Downtown")!!.parent as View).findViewById<View>(R.id.iconImageView).performClick()
        val location = next(selection, VenueLocationProfileActivity::class.java)
        waitFor({ texts(location) }) { "Hana Host" in texts(location) }
        // The list starts with Sunday, so the expected pattern below has the two weekend days
        // closed and the five weekdays open.
        val week = listOf(R.id.openHoursSun, R.id.openHoursMon, R.id.openHoursTues, R.id.openHoursWed, R.id.openHoursThurs,
                R.id.openHoursFri, R.id.openHoursSat)
        assertEquals(listOf(true, false, false, false, false, false, true), week.map {
            location.findViewById<View>(it).findViewById<TextView>(R.id.subtitleTextView).text == "Closed" })

        // After the location page, the More tab of the home screen, still underneath, is used to
        // reach issue reporting.
        home.findViewById<View>(R.id.navigation_icon_4).performClick()
        waitFor({ texts(home) }) { home.getString(R.string.drawer_item_report_issue) in texts(home) }
        tap(home, home.getString(R.string.drawer_item_report_issue))
        val grid = next(home, ReportFeedbackGridActivity::class.java)
        waitFor({ texts(grid) }) { "Temperature" in texts(grid) }
        tap(grid, "Temperature")
        val summary = next(grid, ReportFeedbackSummaryActivity::class.java)
        val option = summary.findViewById<View>(R.id.option3) // Temperature has two options: the outer two show
        assertEquals("Too hot", option.findViewById<TextView>(R.id.titleTextView).text.toString())
        // A view's width and position stay zero until layout has run; both the side-by-side check
        // and the finger touch need real positions.
        waitFor { option.width > 0 }
        assertTrue(summary.findViewById<View>(R.id.option1).right < option.left) // one beside the other
        AppRun.touch(summary, option) // a finger's tap, through the window at the option's place
        // The note button becomes visible only after an option has been chosen.
        waitFor { summary.findViewById<View>(R.id.noteBtn).visibility == View.VISIBLE }
        // a workspace picked on its screen; the screen opened again shows it picked
        for (again in listOf(false, true)) {
            summary.findViewById<View>(R.id.positionBtn).performClick()
            val workspaces = next(summary, WorkspaceSelectorActivity::class.java)
            waitFor({ texts(workspaces) }) { "Desk A1" in texts(workspaces) }
            val row = AppRun.viewWithText(workspaces.window.decorView, "Desk A1")!!.parent as View
            assertEquals(again, row.findViewById<RadioButton>(R.id.radioButton).isChecked)
            if (again) workspaces.finish() else tap(workspaces, "Desk A1")
            AppRun.returnTo(summary, workspaces)
        }
        summary.findViewById<View>(R.id.noteBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        answerTextDialog(summary, "The radiator is stuck on")
        tap(summary, summary.getString(R.string.doneButton_submit))
        // Submitting closes the summary screen, and its finishing is taken as the sign that the
        // report went through.
        waitFor({ texts(summary) }) { summary.isFinishing }
        // The success message is shown as a toast, so it is read from Robolectric's latest toast.
        assertEquals(summary.getString(R.string.report_issue_success), ShadowToast.getTextOfLatestToast())
    }
}
