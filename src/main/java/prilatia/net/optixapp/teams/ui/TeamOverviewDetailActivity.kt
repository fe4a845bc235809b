/*
 * The view model owns the team, its members and its plans. This activity only wires clicks to view
 * model calls and redraws sections when the view model calls back. onCreate draws the team that
 * came in the starting Intent, then fires four independent fetches (details, members, plans,
 * cards). Each fetch refreshes its own section through a callback. Text edits go out through
 * TextInputDialogFragment and return in onReturnText. Photo capture and picking run through
 * PhotoPickerActivityDelegate, whose state is saved and restored with the instance state. Child
 * screens report back through onActivityResult.
 */
package prilatia.net.optixapp.teams.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat

import com.google.android.flexbox.FlexboxLayout

import java.io.File

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.PhotoPickerActivityDelegate
import prilatia.net.optixapp.activities.more.ProfilePhotoLifecycle
import prilatia.net.optixapp.adapters.MainOptionItem
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.payments.ui.PaymentMethodsActivity
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.teams.model.TeamMembership
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.widgets.ChipView

/**
 * A team the user administers: profile fields (each edited in a text dialog), logo, specialties,
 * directory listing, members, plans and payment method, and deleting the team. The screen always
 * hands its caller an Intent: "team" with the current team, or "deleted_team" after a deletion.
 */
class TeamOverviewDetailActivity : GenericActivity(), TeamOverviewDetailLifecycle.View,
        ProfilePhotoLifecycle.View, TextInputDialogFragment.TextInputDialogInterface {

    /**
     * Both repositories are set by injection in onCreate before the view model is built from them.
     */
    @Inject
    lateinit var teamRepository: TeamRepository

    @Inject
    lateinit var paymentRepository: PaymentRepository

    private lateinit var viewModel: TeamOverviewDetailLifecycle.ViewModel
    /**
     * Lives as long as the activity. onSaveInstanceState saves it, onCreate restores it, and
     * onDestroy releases it.
     */
    private val photoDelegate = PhotoPickerActivityDelegate()
    /**
     * Kept as a field because setPrivacyDetails sets its checked state from outside the click
     * listener.
     */
    private lateinit var listOnDirectorySwitch: SwitchCompat

    companion object {
        // Dialog types handed to TextInputDialogFragment; TeamOverviewDetailViewModel.updateProfileDetail
        // maps them to the team's fields.
        const val TYPE_NAME = 7
        const val TYPE_WEBSITE = 8
        const val TYPE_TWITTER = 9
        const val TYPE_ABOUT = 10
        const val TYPE_INDUSTRY = 11
        const val TYPE_HEADQUARTER = 12

        /**
         * A members screen returning with this code makes onActivityResult reload the member list.
         */
        private const val REQUEST_MEMBERS = 4120
        /**
         * onActivityResult matches this code to read the "saved_chips" list returned by the
         * specialties search.
         */
        private const val REQUEST_FLEX_SEARCH = 5771

        /**
         * The caller's team travels under "team", the same key finish uses to hand the edited team
         * back.
         */
        @JvmStatic
        fun getStartingIntent(context: Context, organization: Organization): Intent =
                Intent(context, TeamOverviewDetailActivity::class.java).putExtra("team", organization)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_overview_detail)
        setupDefaultToolbar(R.string.TeamOverviewDetail_toolbar)

        PrilatiaApplication.appComponent(this).inject(this)
        viewModel = TeamOverviewDetailViewModel(PrilatiaApplication.instance(this), teamRepository, paymentRepository)
        // initState must run before anything reads viewModel.team, which updateTeamDetails and the
        // click handlers below do.
        viewModel.initState(intent)
        viewModel.onViewAttached(this)
        // Pairs with saveState in onSaveInstanceState, so the delegate gets back whatever it
        // stored before recreation.
        photoDelegate.restoreState(savedInstanceState)

        // Each row opens a text dialog tagged with its type. The answer comes back through
        // onReturnText with that type.
        bindField(R.id.team_detail_name, TYPE_NAME, R.string.TeamOverviewDetail_name)
        bindField(R.id.team_detail_website, TYPE_WEBSITE, R.string.TeamOverviewDetail_website)
        bindField(R.id.team_detail_twitter, TYPE_TWITTER, R.string.TeamOverviewDetail_twitter)
        bindField(R.id.team_detail_about, TYPE_ABOUT, R.string.TeamOverviewDetail_about)
        bindField(R.id.team_detail_industry, TYPE_INDUSTRY, R.string.TeamOverviewDetail_industry)
        bindField(R.id.team_detail_headquarter, TYPE_HEADQUARTER, R.string.TeamOverviewDetail_headquarter)

        findViewById<ImageView>(R.id.team_detail_logo).setOnClickListener { showImageCaptureDialog() }
        findViewById<FlexboxLayout>(R.id.team_detail_specialties).setOnClickListener {
            // The search opens preloaded with the team's current specialties.
            OptixNavUtils.Misc.openFlexSearch(this, viewModel.team.getTeamSpecialty(), 2)
        }
        listOnDirectorySwitch = findViewById(R.id.team_detail_list_on_directory)
        // By the time a click listener runs, the switch has already toggled. isChecked is
        // therefore the new value the user chose.
        listOnDirectorySwitch.setOnClickListener { viewModel.updateTeamMembership(listOnDirectorySwitch.isChecked) }
        findViewById<TextView>(R.id.team_detail_members).setOnClickListener {
            // The current member list and TYPE_EDIT are passed along. Returning with RESULT_OK
            // reloads members under REQUEST_MEMBERS.
            startActivityForResult(TeamAddUserActivity.getStartingIntent(this, null, viewModel.team,
                    viewModel.members, TeamAddUserActivity.TYPE_EDIT), REQUEST_MEMBERS)
        }
        findViewById<TextView>(R.id.team_detail_payment_method).setOnClickListener {
            val team = viewModel.team
            startActivity(PaymentMethodsActivity.getStartingIntent(this, team, team.organizationId,
                    MainOptionItem.MainOptionItemType.AdminTeam, -1, team.name))
        }
        findViewById<Button>(R.id.team_detail_delete_button).setOnClickListener {
            // Deletion starts only from the positive button. The screen closes later, when the
            // view model calls teamDeleted.
            Dialogs.with(this).alert(getString(R.string.TeamOverviewDetail_delete_title),
                    getString(R.string.TeamOverviewDetail_delete_message))
                    .withPositive(getString(R.string.TeamOverviewDetail_delete)) { _, _ -> viewModel.deleteTeam() }
                    .withCancel(null)
                    .show()
        }

        // A picked or captured file is shown and sent to the view model as a file Uri. Any failure
        // ends in the toast.
        photoDelegate.resultCallback = object : PhotoPickerActivityDelegate.ResultCallback {
            override fun onSuccess(file: File) = showAttachedPicture(Uri.fromFile(file))
            override fun onError(t: Throwable) = showAttachedPictureFailed()
        }

        // The team from the Intent is drawn at once. The fetches after it redraw each section when
        // their results arrive.
        updateTeamDetails()
        buildFieldFlexLayout(viewModel.team)
        viewModel.getTeamDetail()
        viewModel.getTeamMember()
        viewModel.getTeamPlans()
        viewModel.getCardsForOrganization()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        photoDelegate.saveState(outState)
    }

    override fun onDestroy() {
        viewModel.onViewDetached()
        photoDelegate.release()
        super.onDestroy()
    }

    /**
     * The dialog goes onto the back stack, so back closes it first. Only the "about" field allows
     * several lines. For example, TYPE_ABOUT sets isSingleLine to false and every other type sets
     * it to true.
     */
    private fun bindField(viewId: Int, type: Int, titleRes: Int) {
        findViewById<TextView>(viewId).setOnClickListener {
            val ft = supportFragmentManager.beginTransaction()
            ft.addToBackStack(null)
            TextInputDialogFragment.newInstance(getString(titleRes), null, fieldValue(type), type,
                    usingPlaceHolder = true, isSingleLine = type != TYPE_ABOUT).show(ft, "dialog")
        }
    }

    /**
     * Chooses the team field for a dialog type, and turns a null field into "" so the dialog
     * starts empty. Any type not listed above falls to the headquarter branch. For example,
     * TYPE_WEBSITE with a null website yields "".
     */
    private fun fieldValue(type: Int): String {
        val team = viewModel.team
        return when (type) {
            TYPE_NAME -> team.name
            TYPE_WEBSITE -> team.website
            TYPE_TWITTER -> team.twitter
            TYPE_ABOUT -> team.profile
            TYPE_INDUSTRY -> team.industry
            else -> team.headquarter
        } ?: ""
    }

    override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {
        // Passes the text and its dialog type on; the view model decides which field to change.
        viewModel.updateProfileDetail(text, dialogType)
    }

    private fun showImageCaptureDialog() {
        // Without permission, nothing is shown.
        if (!AppUtil.checkPermission(this)) return
        // Item 0 is the camera and item 1 is the gallery. If the camera cannot be opened, the
        // failure toast is shown instead.
        Dialogs.with(this).items(getString(R.string.report_issue_change_picture_dialog_title),
                arrayOf(getString(R.string.report_issue_capture_photo), getString(R.string.report_issue_pick_from_gallery))) { _, which ->
            if (which == 0) {
                if (!photoDelegate.openCamera(this)) showAttachedPictureFailed()
            } else {
                photoDelegate.openGallery(this)
            }
        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Order matters. The photo delegate claims its own results first. A result that is not
        // RESULT_OK then changes nothing, so a cancelled search or member edit keeps the current
        // state.
        if (photoDelegate.onActivityResult(this, requestCode, resultCode, data)) return
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQUEST_FLEX_SEARCH) {
            // If the "saved_chips" list is missing, the result is ignored.
            data?.getStringArrayListExtra("saved_chips")?.let { viewModel.updateSpecialty(it) }
        } else if (requestCode == REQUEST_MEMBERS) {
            viewModel.getTeamMember()
        }
    }

    override fun finish() {
        // Every normal exit, back included, returns the current team with RESULT_OK. After a
        // deletion, the flag keeps this line from overwriting the "deleted_team" result already
        // set.
        if (!isTeamDeleted) setResult(Activity.RESULT_OK, Intent().putExtra("team", viewModel.team))
        super.finish()
    }

    /**
     * Set only in teamDeleted, just before it calls finish.
     */
    private var isTeamDeleted = false

    // region TeamOverviewDetailLifecycle.View

    override fun showError(requestCode: Int, requestKey: String, errorMessage: String) {
        ApiErrorDialogUtil(this, requestCode, requestKey, errorMessage, HashMap<String, String>())
    }

    /**
     * Clears the layout first, so repeated calls replace rows instead of adding to them. An empty
     * list produces exactly one row titled with the no-plans text.
     */
    override fun setTeamPlans(teamPlans: ArrayList<MemberPlan>) {
        val plansLayout = findViewById<LinearLayout>(R.id.team_detail_plans)
        plansLayout.removeAllViews()
        for (plan in teamPlans) {
            val planView = layoutInflater.inflate(R.layout.list_item_w_title_subtitle, plansLayout, false)
            planView.findViewById<TextView>(R.id.titleTextView).text = plan.planName
            planView.findViewById<TextView>(R.id.subtitleTextView).text = plan.period
            plansLayout.addView(planView)
        }
        if (teamPlans.isEmpty()) {
            val emptyView = layoutInflater.inflate(R.layout.list_item_w_title_subtitle, plansLayout, false)
            emptyView.findViewById<TextView>(R.id.titleTextView).setText(R.string.TeamOverviewDetail_no_plans)
            plansLayout.addView(emptyView)
        }
    }

    override fun setUserList() {
        // The plural form is chosen by the count, which also fills the text. For example, 3
        // members picks the form for 3 and inserts 3.
        val count = viewModel.members.size
        findViewById<TextView>(R.id.team_detail_members).text =
                resources.getQuantityString(R.plurals.TeamOverviewDetail_members, count, count)
    }

    override fun showRefreshing(isRefreshing: Boolean, refreshAlsoNavigationBar: Boolean) {
        // The second flag is not used here.
        if (isRefreshing) showLoadingScreen() else hideLoadingScreen(false)
    }

    override fun setPrivacyDetails(teamMembership: TeamMembership) {
        // Setting isChecked does not fire the click listener, so showing the stored value sends no
        // update back.
        listOnDirectorySwitch.isChecked = teamMembership.listOnTeamDirectory()
    }

    override fun buildFieldFlexLayout(team: Organization?) {
        val flexboxLayout = findViewById<FlexboxLayout>(R.id.team_detail_specialties)
        flexboxLayout.removeAllViews()
        // A null team, missing specialties or only empty strings all leave one hint instead of
        // chips. For example, ["", "Design"] yields a single chip, "Design".
        val specialties = team?.getTeamSpecialty()?.filter { it.isNotEmpty() } ?: emptyList()
        if (specialties.isEmpty()) {
            val hintText = TextView(this)
            hintText.setText(R.string.team_profile_form_hint)
            flexboxLayout.addView(hintText)
        }
        for (specialty in specialties)
            flexboxLayout.addView(ChipView(this, specialty, ChipView.ChipType.CHIP_TYPE_NORMAL))
    }

    /**
     * Rereads every field from viewModel.team. The logo falls back to the team placeholder
     * drawable.
     */
    override fun updateTeamDetails() {
        val team = viewModel.team
        findViewById<TextView>(R.id.team_detail_name).text = team.name
        findViewById<TextView>(R.id.team_detail_website).text = team.website
        findViewById<TextView>(R.id.team_detail_twitter).text = team.twitter
        findViewById<TextView>(R.id.team_detail_about).text = team.profile
        findViewById<TextView>(R.id.team_detail_industry).text = team.industry
        findViewById<TextView>(R.id.team_detail_headquarter).text = team.headquarter
        AppUtil.loadImage(this, findViewById(R.id.team_detail_logo), team.logo, R.drawable.placeholder_team_logo, null)
    }

    override fun teamDeleted() {
        // The flag must be set before finish, because finish checks it to avoid replacing this
        // result.
        isTeamDeleted = true
        setResult(Activity.RESULT_OK, Intent().putExtra("deleted_team", viewModel.team))
        finish()
    }

    override fun setPaymentMethod(paymentMethod: PaymentMethod?) {
        // A null method shows the no-method text. Otherwise the text is formatted from the card
        // type name and its last four digits.
        findViewById<TextView>(R.id.team_detail_payment_method).text = if (paymentMethod == null)
            getString(R.string.TeamOverviewDetail_no_payment_method)
        else
            getString(R.string.TeamOverviewDetail_payment_method, paymentMethod.typeName, paymentMethod.last4)
    }

    // endregion

    // region ProfilePhotoLifecycle.View

    override fun showAttachedPicture(photoUri: Uri) {
        // The picture is shown from the local Uri at once, before the view model takes it.
        findViewById<ImageView>(R.id.team_detail_logo).setImageURI(photoUri)
        viewModel.setTeamLogo(photoUri)
    }

    override fun showAttachedPictureFailed() {
        Toast.makeText(this, R.string.TeamOverviewDetail_photo_failed, Toast.LENGTH_LONG).show()
    }

    // endregion
}
