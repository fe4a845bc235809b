/*
 * Shows a list of plans for the user to pick, then returns the picked plan and an invoice type to
 * the calling activity as its result. Callers launch it with start, passing a required preselected
 * plan and an optional plan list, and read the answer back with getSelectedPlan and
 * getSelectedInvoiceType. On creation it builds one of two list adapters according to a feature
 * version flag and attaches a PlanSelectionViewModel. The list is filled with the given plans only
 * when the view model calls showMemberPlans. Tapping a selectable row sets RESULT_OK with the
 * choice and finishes.
 */
package prilatia.net.optixapp.bookings.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import android.widget.ListView

import javax.inject.Inject

import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.PlansAdapter
import prilatia.net.optixapp.adapters.WalletAdapter
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.dataModels.Invoice
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

class PlanSelectionActivity : GenericActivity(), PlanSelectionLifecycle.View {

    companion object {

        /**
         * Extra key under which the chosen plan is returned; getSelectedPlan reads the same key,
         * so both must stay in step.
         */
        const val PLAN_SELECTION = "plan_selection"
        const val PLAN_SELECTION_RESULT_CODE = 2022

        /**
         * The keys "selectedPlan" and "planList" must match the ones read in onCreate; a null
         * preselectedPlan makes onCreate throw, while a null planList just yields an empty list.
         */
        @JvmStatic fun start(activity: Activity, requestCode: Int, preselectedPlan: Allowance?, planList: ArrayList<Allowance>?) {
            val intent = Intent(activity, PlanSelectionActivity::class.java)
            intent.putExtra("selectedPlan", preselectedPlan)
            intent.putExtra("planList",planList)
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic fun getSelectedPlan(resultIntent: Intent?): Allowance? {
            return resultIntent?.getParcelableExtra(PLAN_SELECTION)
        }

        @JvmStatic fun getSelectedInvoiceType(resultIntent: Intent?): Invoice.Type? {
            // Returns null when no result intent came back or when it carries no invoice type,
            // which happens when the picked row's type is neither 2 nor 5.
            val stringValue: String = resultIntent?.getStringExtra("invoice_type") ?: return null
            return Invoice.Type.ofStringValue(stringValue)
        }

    }

    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var userRepository: UserRepository
    private lateinit var viewModel: PlanSelectionLifecycle.ViewModel

    /**
     * Only one of these two adapters is ever initialized, chosen by the plan_version flag; every
     * use must check the flag the same way, or the lateinit access throws.
     */
    private lateinit var plansAdapter: PlansAdapter
    private lateinit var walletAdapter : WalletAdapter
    private lateinit var selectedPlan: Allowance

    /**
     * Plans handed in by the caller; showMemberPlans shows them as given, and the list stays empty
     * when no list was passed.
     */
    private var givenPlanList = arrayListOf<Allowance>()

    override fun onCreate(savedInstanceState : Bundle?) {
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_selection)
        // Injection has to run before app and userRepository are passed to the view model below.
        getAppComponent().inject(this)

        val extras = intent
        // A missing selectedPlan extra stops the screen here with IllegalStateException, since
        // both adapters and the result depend on it.
        selectedPlan = extras?.getParcelableExtra("selectedPlan") ?: throw IllegalStateException("selected plan should never be null")
        givenPlanList = intent?.getParcelableArrayListExtra("planList") ?: arrayListOf()

        // The flag is compared as a string: exactly "1" selects PlansAdapter, and any other value
        // selects WalletAdapter.
        if (FeaturesVersion.with(this).getFeatureVersion("features_version.plan_version") == "1")
            plansAdapter = PlansAdapter(this, selectedPlan)
        else
            walletAdapter = WalletAdapter(this, selectedPlan)

        setupDefaultToolbar(R.string.activityPlanSelection_title)
        viewModel = PlanSelectionViewModel(app, userRepository)

        val selectPlanList = findViewById<ListView>(R.id.selectionListView)
        if (FeaturesVersion.with(this).getFeatureVersion("features_version.plan_version") != "1")
            selectPlanList.adapter = walletAdapter
        else selectPlanList.adapter = plansAdapter

        selectPlanList.onItemClickListener =
                object : AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                        onItemCellClicked(position)
                    }
                }

        // Attaching starts loading, and the view model calls back into showMemberPlans,
        // showRefreshing or showError, so the adapters and list must already be set up.
        viewModel.onViewAttached(this)

        AmplitudeAnalytics.trackEvent(this, "Plan Selection Load Plans")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching disposes of the pending contract request and drops the view reference, so no
        // callback reaches a destroyed activity.
        viewModel.onViewDetached()
    }

    /**
     * teamSize is only used by the wallet adapter; when the flag is "1" the view model passes 0
     * and PlansAdapter never receives it.
     */
    override fun showMemberPlans(teamSize: Int) {
        AmplitudeAnalytics.trackEvent(this, "Plan Selection Load Plans Success")
        if (FeaturesVersion.with(this).getFeatureVersion("features_version.plan_version") == "1")
            plansAdapter.updatePlanList(givenPlanList, selectedPlan)
        else walletAdapter.updatePlanList(givenPlanList, selectedPlan, teamSize)
    }

    override fun showRefreshing( refreshing : Boolean, instant : Boolean ) {
        if ( refreshing )
            showLoadingScreen(instant)
        else hideLoadingScreen(instant)
    }

    /**
     * Hides the loading screen first, then shows a dialog only for ApiRequestException, whose
     * cancel option finishes the screen; other errors are only tracked for analytics.
     */
    override fun showError( error : Throwable ) {
        hideLoadingScreen(false)
        val cancelDialogOption = ApiErrorDialogButton(getString(R.string.apiError_Cancel),
                Runnable { finish() })

        if (error is ApiRequestException) {
            AmplitudeAnalytics.trackError(this, "Plan Selection Load Plan Failed", error.code, error.errorMessage, error.detail)
            ApiErrorDialogUtil(this, error.code, error.errorMessage,
                    error.detail, getString(R.string.errorPlanSelectionLoad), null,
                    cancelDialogOption, null, error.extraInfo)
        }
        else {
            val errorMessages = mapOf("response_error" to "Unknown error")

            AmplitudeAnalytics.trackEvent(this, "Plan Selection Load Plan Failed", errorMessages)
        }

    }

    /**
     * Taps on rows that are not selectable are ignored. For a selectable row, the row's Allowance
     * becomes the result plan and the adapter is told of the new selection. The invoice type is
     * then attached from the row type, and any type other than 2 or 5 returns the plan with no
     * invoice type.
     */
    private fun onItemCellClicked(position: Int) {
        if (FeaturesVersion.with(this).getFeatureVersion("features_version.plan_version") != "1"){
            val planListItem = walletAdapter.getItem(position)
            if (planListItem.selectable) {
                // content is cast to Allowance, so a selectable row must hold an Allowance or this
                // throws ClassCastException.
                selectedPlan = planListItem.content as Allowance
                walletAdapter.setSelectedPlan(selectedPlan)

                val intent = Intent()
                intent.putExtra(PLAN_SELECTION, selectedPlan as Parcelable)

                // 2 = member plan, 5 = organization plan
                when (planListItem.type){
                    2 -> {
                        intent.putExtra(PLAN_SELECTION,selectedPlan as Parcelable)
                        intent.putExtra("invoice_type", Invoice.Type.INVOICE_TYPE_MEMBER.stringValue)
                    }
                    5 -> {
                        intent.putExtra(PLAN_SELECTION,selectedPlan as Parcelable)
                        intent.putExtra("invoice_type", Invoice.Type.INVOICE_TYPE_ORGANIZATION.stringValue)
                    }
                }

                // The caller receives this intent in onActivityResult and reads it with
                // getSelectedPlan and getSelectedInvoiceType.
                setResult(RESULT_OK, intent)
                finish()

            }
        }
        else {
            // Same steps as the wallet branch above, using PlansAdapter; any change to the result
            // intent has to be made in both branches.
            val planListItem = plansAdapter.getItem(position)
            if (planListItem.selectable) {
                selectedPlan = planListItem.content as Allowance
                plansAdapter.setSelectedPlan(selectedPlan)

                val intent = Intent()
                intent.putExtra(PLAN_SELECTION, selectedPlan as Parcelable)

                // 2 = member plan, 5 = organization plan
                when (planListItem.type){
                    2 -> {
                        intent.putExtra(PLAN_SELECTION,selectedPlan as Parcelable)
                        intent.putExtra("invoice_type", Invoice.Type.INVOICE_TYPE_MEMBER.stringValue)
                    }
                    5 -> {
                        intent.putExtra(PLAN_SELECTION,selectedPlan as Parcelable)
                        intent.putExtra("invoice_type", Invoice.Type.INVOICE_TYPE_ORGANIZATION.stringValue)
                    }
                }

                setResult(RESULT_OK, intent)
                finish()

            }
        }
    }

}
