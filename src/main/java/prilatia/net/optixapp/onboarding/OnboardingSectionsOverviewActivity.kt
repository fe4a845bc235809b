/*
 * Shows onboarding as up to four collapsible sections (public profile, private profile, plan,
 * payment method), each hidden, pending or done based on the view model's onboarding assets.
 * onCreate builds the view model, wires the click handlers and runs updateSectionsStatus, then,
 * once layout has run, expands the first visible section that is not done. A section's button
 * opens the onboarding container at that section's page index, found by page type in
 * expandSections. onActivityResult passes any chosen plan or allowance to the view model, records
 * the saved page and asks for the assets to be downloaded again. The hidden, done, opened,
 * expanded and page-number fields are state shared by these methods: updateSectionsStatus writes
 * the status flags, expandSections writes the expanded flags and page numbers, and
 * onActivityResult writes the saved-page and opened flags that the other two read.
 */
package prilatia.net.optixapp.onboarding

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import java.util.HashMap

import javax.inject.Inject

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.dataModels.filterByLocation
import prilatia.net.optixapp.onboarding.Adapter.OnBoardingOptionItem
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.payments.model.PayoutGateway
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.products.model.filterByLocation
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.user.model.AlertWebview
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * Screen for the onboarding overview; it implements the view side of OnboardingOverviewLifecycle,
 * so the view model drives it through updateSectionsStatus, showRefreshing, showError and
 * showUpdateRequired.
 */
class OnboardingSectionsOverviewActivity : GenericActivity(), OnboardingOverviewLifecycle.View {
    companion object {
        /**
         * Request code passed to openOnBoardingContainer for every section button;
         * onActivityResult ignores results that carry any other code.
         */
        val RESULT_CODE_CONTAINER = 1550

        /**
         * Intent extra key under which getStartingIntent stores the onboarding assets.
         */
        val ON_BOARDING_ASSETS = "on_boarding_assets"

        @JvmStatic
        fun getStartingIntent(context: Context, onBoardingAssets: OnBoardingAssets?): Intent {
            val intent = Intent(context, OnboardingSectionsOverviewActivity::class.java)
            if (onBoardingAssets != null) {
                intent.putExtra(ON_BOARDING_ASSETS, onBoardingAssets)
            }
            return intent
        }
    }

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var paymentRepository: PaymentRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var plansRepository: PlansRepository

    @Inject
    lateinit var productsRepository: ProductsRepository

    /**
     * Created in onCreate from the injected repositories; it holds the onboarding assets and page
     * list that every section decision reads.
     */
    private lateinit var viewModel: OnboardingOverviewLifecycle.ViewModel

    //Section Views
    private lateinit var pageTitle: TextView
    private lateinit var publicProfileSectionLayout: LinearLayout
    private lateinit var privateProfileSectionLayout: LinearLayout
    private lateinit var planSectionLayout: LinearLayout
    private lateinit var paymentMethodSectionLayout: LinearLayout
    /**
     * Section buttons start null and are only looked up in expandSections. The first
     * updateSectionsStatus call in onCreate runs before that, so its ?.text updates do nothing,
     * and the Edit/Continue labels appear only from later status updates.
     */
    var publicProfileButton: Button? = null
    var privateProfileButton: Button? = null
    var planButton: Button? = null
    var paymentButton: Button? = null
    private lateinit var confirmButton: DoneButtonLayout
    private lateinit var skipButton: TextView

    /**
     * Opened flags are set only in onActivityResult when the container returns a saved page.
     * updateSectionsStatus needs them to be true before it marks a required profile section done,
     * even when its fields are already filled.
     */
    private var publicProfileSectionOpened = false; // flag to indicate user has opened section to enter data
    private var privateProfileSectionOpened = false // flag to indicate user has opened section to enter data

    /**
     * Hidden flags are recomputed from the assets in updateSectionsStatus. A hidden section's
     * layout is set to GONE and expandSections skips it completely.
     */
    private var publicProfileSectionHidden = false // toggle to hide section
    private var privateProfileSectionHidden = false // toggle to hide section
    private var planSectionHidden = false // toggle to hide section
    private var paymentSectionHidden = false // toggle to hide section
    /**
     * Done flags start true and are set to false only when updateSectionsStatus finds the section
     * required. A section that is never required therefore stays done, so it never blocks
     * allSectionsDone or the search for the first pending section.
     */
    private var publicProfileSectionDone = true // toggle to check that public profile section has been completed
    private var privateProfileSectionDone = true // toggle to check that private profile section has been completed
    private var planSectionDone = true // toggle to check that plan section has been completed
    private var paymentSectionDone = true // toggle to check that payment method section has been completed
    /**
     * Written only by expandSections; at most one of the four is true at a time, and all four are
     * false when every section is collapsed.
     */
    var publicProfileExpanded = false // toggle to check if public profile section is expanded
    var privateProfileExpanded = false // toggle to check if private profile section is expanded
    var planExpanded = false // toggle to check if plan section is expanded
    var paymentExpanded = false // toggle to check if payment method section is expanded

    /**
     * Nothing in this class assigns this value (its setter is private), so it stays 0. The public
     * profile section therefore maps to the first page of the container.
     */
    var publicProfilePageNumber = 0 // number of this page in onboarding page list, to start from this page when continue/edit button is pressed for this section
        private set
    var privateProfilePageNumber = 0 // number of this page in onboarding page list, to start from this page when continue/edit button is pressed for this section
    /**
     * Filled in expandSections with the last index in the page list whose pageType is 9 (plan) or
     * 10 (payment). A hidden section's number is never filled and keeps its last value.
     */
    var planPageNumber = 0 // number of this page in onboarding page list, to start from this page when continue/edit button is pressed for this section
    var paymentPageNumber = 0 // number of this page in onboarding page list, to start from this page when continue/edit button is pressed for this section
    /**
     * Page index returned by the container under savedPageNumber, or -1 when no page was saved.
     * updateSectionsStatus re-expands a section only when this is greater than 0.
     */
    var savedPageNumber = -1 // done from a previous page, to start from here
    /**
     * 1 = public profile, 2 = private profile, 3 = plan, 4 = payment, 0 = none. onActivityResult
     * picks the value by comparing savedPageNumber with each section's page number.
     */
    var savedPageType = 0 // page type of saved page

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_sections_overview)
        // Injection must come before the view model is built, because the constructor reads the
        // lateinit repository fields.
        PrilatiaApplication.appComponent(this).inject(this)
        viewModel = OnboardingOverviewViewModel(PrilatiaApplication.instance(this), venueRepository, paymentRepository, userRepository, plansRepository, productsRepository)
        // The view is attached before initState reads the launch intent, so any callback made
        // while the state is set up already has a view to reach.
        viewModel.onViewAttached(this)
        viewModel.initState(intent)

        // The overview turns off the terms-and-conditions check of GenericActivity before the
        // toolbar is set up.
        setAllowTermsAndConditionsCheck(false)
        setupDefaultToolbar("")
        // During active onboarding the up arrow is shown as a close icon; onOptionsItemSelected
        // then routes it to the close or required flow instead of logout.
        if (viewModel.activeOnBoarding) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_dark)
        }
        pageTitle = findViewById(R.id.OnboardingSectionsOverview_title)
        publicProfileSectionLayout = findViewById(R.id.OnboardingSectionsOverview_publicProfileSectionLayout)
        privateProfileSectionLayout = findViewById(R.id.OnboardingSectionsOverview_privateProfileSectionLayout)
        planSectionLayout = findViewById(R.id.OnboardingSectionsOverview_planSectionLayout)
        paymentMethodSectionLayout = findViewById(R.id.OnboardingSectionsOverview_paymentMethodSectionLayout)
        confirmButton = findViewById(R.id.doneButton)
        skipButton = findViewById(R.id.skipButton)

        skipButton.setOnClickListener {
            // Skip closes the screen during active onboarding. Otherwise it reports onboarding as
            // finished with the current assets.
            AmplitudeAnalytics.trackEvent(this, "Onboarding Sections Overview - Skip Pressed")
            if (viewModel.activeOnBoarding) {
                showCloseDialog()
            } else {
                OptixNavUtils.OnBoarding.onBoardingFinished(this, viewModel.onBoardingAssets)
            }
        }
        // Skip is offered only to active members when the enable_skip_required feature is on; all
        // other users must complete or leave through the toolbar or back button.
        val member = viewModel.onBoardingAssets.memberStatus == Member.MemberStatus.ACTIVE_MEMBER
        if (member && Features.with(this).hasFeature("feature.enable_skip_required")) {
            skipButton.visibility = View.VISIBLE
        } else {
            skipButton.visibility = View.GONE
        }
        // Tapping a section's card expands only that section, with animation, and collapses the
        // others; disabled cards (see updateSectionsStatus) do not receive the click.
        publicProfileSectionLayout.setOnClickListener{
            expandSections(true, false, false, false, true)
        }
        privateProfileSectionLayout.setOnClickListener{
            expandSections(false, true, false, false, true)
        }
        planSectionLayout.setOnClickListener{
            expandSections(false, false, true, false, true)
        }
        paymentMethodSectionLayout.setOnClickListener{
            expandSections(false, false, false, true, true)
        }

        // Status must be known before the post below, because the choice of which section to
        // expand reads the hidden and done flags.
        updateSectionsStatus()
        //expand first section not done
        publicProfileSectionLayout.post {
            if (!publicProfileSectionHidden && !publicProfileSectionDone) {
                expandSections(true, false, false, false, false)
            } else if (!privateProfileSectionHidden && !privateProfileSectionDone) {
                expandSections(false, true, false, false, false)
            } else if (!planSectionHidden && !planSectionDone) {
                expandSections(false, false, true, false, false)
            } else if (!paymentSectionHidden && !paymentSectionDone) {
                expandSections(false, false, false, true, false)
            } else {
                expandSections(false, false, false, false, false)
            }
        }
        confirmButton.setPrimaryButtonClickListener { 
            // Done is visible only when every shown section is done; finishing is left to the view
            // model.
            AmplitudeAnalytics.trackEvent(this, "Onboarding Sections Overview - Done Pressed")
            viewModel.finishOnboarding(this)
        }
    }

    /**
     * Recomputes hidden/done for each section from the assets, then renders checkmarks, button
     * labels, enablement and the title. Each section's done flag is saved first so that a change
     * from pending to done in this call can be detected. Sections unlock in order: a pending
     * section is enabled only if every visible section above it is done. For example, with public
     * done and private and plan pending, private is enabled at full alpha while plan is disabled
     * at 0.5 alpha.
     */
    override fun updateSectionsStatus() {
        val assets = viewModel.onBoardingAssets
        var finishedPublicProfile = false
        val currentPublicProfileSectionDone = publicProfileSectionDone
        // if public details were originally set, section should be hidden
        if (assets.publicUserDetailsOriginallySet) {
            // Details already set before onboarding hide the section; its done flag is left as it
            // was, which is true by default.
            publicProfileSectionHidden = true
        } else if (OnBoardingAssets.shouldDisplayPublicCustomPropertyGroups(assets, false) || OnBoardingAssets.checkUserDetailRequirements(this, true, false, assets.memberStatus)) {
            //if public details are required and not originally set, section is not done
            publicProfileSectionHidden = false
            // Required and not set in advance, so the section is pending until both the property
            // groups and user details are complete and the user has come back from the container
            // at least once (publicProfileSectionOpened).
            publicProfileSectionDone = false
            //if public profile fields are set and the section has been opened, it should be done
            if (OnBoardingAssets.arePublicCustomPropertyGroupsReady(assets, true) && OnBoardingAssets.isUserDetailSet(this, assets, true, true, assets.memberStatus) && publicProfileSectionOpened) {
                publicProfileSectionDone = true
            }
        }
        // finishedPublicProfile is true only on the call where the section changes from pending to
        // done; it is used further down to collapse the expanded section.
        if (publicProfileSectionDone && !currentPublicProfileSectionDone) {
            finishedPublicProfile = true
        }

        var finishedPrivateProfile = false
        val currentPrivateProfileSectionDone = privateProfileSectionDone
        // if private details were originally set, section should be hidden
        if (assets.privateUserDetailsOriginallySet) {
            privateProfileSectionHidden = true
        } else if (OnBoardingAssets.shouldDisplayPrivateCustomPropertyGroups(assets, false) || OnBoardingAssets.checkUserDetailRequirements(this, false, false, assets.memberStatus)) {
            privateProfileSectionHidden = false
            privateProfileSectionDone = false
            if (OnBoardingAssets.arePrivateCustomPropertyGroupsReady(assets, true) && OnBoardingAssets.isUserDetailSet(this, assets, false, true, assets.memberStatus) && privateProfileSectionOpened) {
                privateProfileSectionDone = true
            }
        }
        if (privateProfileSectionDone && !currentPrivateProfileSectionDone) {
            finishedPrivateProfile = true
        }

        var finishedPaymentMethod = false
        val currentPaymentSectionDone = paymentSectionDone
        // Payment is worked out before plan because the plan block below can override the payment
        // flags.
        if (OnBoardingAssets.isPaymentRequiredAndNotOriginallySet(assets)) {
            paymentSectionHidden = false
            paymentSectionDone = false
            if (OnBoardingAssets.isPaymentMethodSet(assets)) {
                paymentSectionDone = true
            }
        } else {
            // A hidden payment section keeps its previous done value.
            paymentSectionHidden = true
        }
        if (paymentSectionDone && !currentPaymentSectionDone) {
            finishedPaymentMethod = true
        }
        var finishedPlan = false
        val currentPlanSectionDone = planSectionDone
        if (OnBoardingAssets.isPlanRequiredAndNotOriginallySet(this, assets)) {
            planSectionHidden = false
            planSectionDone = false
            if (OnBoardingAssets.isPlanSet(this, assets)) {
                planSectionDone = true
            }
            // if plan has been selected and plan requires payment method, check if payment method has been verified
            if (OnBoardingAssets.checkPaymentMethodRequirements(assets) && OnBoardingAssets.isPaymentMethodSet(assets)) {
                paymentSectionHidden = false
                paymentSectionDone = true
            }
        } else {
            planSectionHidden = true
        }
        if (planSectionDone && !currentPlanSectionDone) {
            finishedPlan = true
        }

        // Holds whether every visible section handled so far is done; later pending sections use
        // it to decide whether they are enabled.
        var allSectionsDone = true
        if (publicProfileSectionHidden) {
            publicProfileSectionLayout.visibility = View.GONE
        } else {
            val sectionCheck = findViewById<View>(R.id.OnboardingSectionsOverview_publicProfileSectionCheckmark)
            if (publicProfileSectionDone) {
                sectionCheck.visibility = View.VISIBLE
                publicProfileSectionLayout.isEnabled = true
                publicProfileButton?.text = "Edit"
            } else {
                allSectionsDone = false
                // The public section is always enabled when visible, because nothing comes before
                // it.
                publicProfileSectionLayout.isEnabled = true
                sectionCheck.visibility = View.GONE
                publicProfileButton?.text = "Continue"
            }
            publicProfileSectionLayout.alpha = if (publicProfileSectionLayout.isEnabled) 1.0f else 0.5f
        }

        if (privateProfileSectionHidden) {
            privateProfileSectionLayout.visibility = View.GONE
        } else {
            val sectionCheck = findViewById<View>(R.id.OnboardingSectionsOverview_privateProfileSectionCheckmark)
            if (privateProfileSectionDone) {
                sectionCheck.visibility = View.VISIBLE
                privateProfileSectionLayout.isEnabled = true
                privateProfileButton?.text = "Edit"
            } else {
                // Enabled only when all visible sections above are done; allSectionsDone is
                // cleared after this line so the sections below stay locked.
                privateProfileSectionLayout.isEnabled = allSectionsDone
                sectionCheck.visibility = View.GONE
                privateProfileButton?.text = "Continue"
                allSectionsDone = false
            }
            privateProfileSectionLayout.alpha = if (privateProfileSectionLayout.isEnabled) 1.0f else 0.5f
        }
        if (planSectionHidden) {
            planSectionLayout.visibility = View.GONE
        } else {
            val sectionCheck = findViewById<View>(R.id.OnboardingSectionsOverview_planSectionCheckmark)
            if (planSectionDone) {
                sectionCheck.visibility = View.VISIBLE
                planSectionLayout.isEnabled = true
                planButton?.text = "Edit"
            } else {
                planSectionLayout.isEnabled = allSectionsDone
                sectionCheck.visibility = View.GONE
                planButton?.text = "Continue"
                allSectionsDone = false
            }
            planSectionLayout.alpha = if (planSectionLayout.isEnabled) 1.0f else 0.5f
        }
        if (paymentSectionHidden) {
            paymentMethodSectionLayout.visibility = View.GONE
        } else {
            val sectionCheck = findViewById<View>(R.id.OnboardingSectionsOverview_paymentMethodSectionCheckmark)
            if (paymentSectionDone) {
                sectionCheck.visibility = View.VISIBLE
                paymentMethodSectionLayout.isEnabled = true
                paymentButton?.text = "Edit"
            } else {
                paymentMethodSectionLayout.isEnabled = allSectionsDone
                sectionCheck.visibility = View.GONE
                paymentButton?.text = "Continue"
                allSectionsDone = false
            }
            paymentMethodSectionLayout.alpha = if (paymentMethodSectionLayout.isEnabled) 1.0f else 0.5f
        }

        // re-expand the saved section, or collapse all sections after the expanded section is completed
        if (!publicProfileExpanded && savedPageType == 1 && savedPageNumber > 0) {
            // return page if a section has not been done from a previous page
            expandSections(true, false, false, false, true)
        } else if (!privateProfileExpanded && savedPageType == 2 && savedPageNumber > 0) {
            // Returning from the container with a saved page re-opens the section that the page
            // belongs to. The not-expanded guard stops a later status update from re-animating a
            // section that is already open, since savedPageType is not cleared.
            expandSections(false, true, false, false, true)
        } else if (!planExpanded && savedPageType == 3 && savedPageNumber > 0) {
            expandSections(false, false, true, false, true)
        } else if (!paymentExpanded && savedPageType == 4 && savedPageNumber > 0) {
            expandSections(false, false, false, true, true)
        } else if (publicProfileExpanded && finishedPublicProfile) {
            expandSections(false, false, false, false, true)
        } else if (privateProfileExpanded && finishedPrivateProfile) {
            expandSections(false, false, false, false, true)
        } else if (planExpanded && finishedPlan) {
            expandSections(false, false, false, false, true)
        } else if (paymentExpanded && finishedPaymentMethod) {
            expandSections(false, false, false, false, true)
        }

        // if all sections are done, change text and show done button to finish onboarding
        if (allSectionsDone) {
            // With every visible section done, the title switches to its completed text and the
            // Done button appears; otherwise the button is hidden.
            pageTitle.text = getString(R.string.OnboardingSectionsOverview_title_done)
            confirmButton.visibility = View.VISIBLE
            confirmButton.setPrimaryActionButtonText(getString(R.string.OnboardingSectionsOverview_bottomButton))
        } else {
            pageTitle.text = getString(R.string.OnboardingSectionsOverview_title)
            confirmButton.visibility = View.GONE
        }

        // Sends the full hidden/done snapshot to analytics on every status update.
        val properties = HashMap<String, String>()
        properties["publicProfileSectionDone"] = publicProfileSectionDone.toString()
        properties["publicProfileSectionHidden"] = publicProfileSectionHidden.toString()
        properties["privateProfileSectionDone"] = privateProfileSectionDone.toString()
        properties["privateProfileSectionHidden"] = privateProfileSectionHidden.toString()
        properties["planSectionDone"] = planSectionDone.toString()
        properties["planSectionHidden"] = planSectionHidden.toString()
        properties["paymentSectionDone"] = paymentSectionDone.toString()
        properties["paymentSectionHidden"] = paymentSectionHidden.toString()
        AmplitudeAnalytics.trackEvent(this, "Onboarding Sections Overview - Sections Status", properties)
    }

    /**
     * Sets which one section is open (all false collapses everything), then, for each visible
     * section, looks up its views, recomputes its page number from the page list, rebinds its
     * button listener and calls expandSection. The listeners read the page-number and saved-page
     * fields when clicked, not when bound, so later updates to those fields take effect without
     * rebinding.
     */
    private fun expandSections(publicProfileSection: Boolean, privateProfileSection: Boolean, planSection: Boolean, paymentSection: Boolean, hasAnimation: Boolean) {
        publicProfileExpanded = publicProfileSection
        privateProfileExpanded = privateProfileSection
        planExpanded = planSection
        paymentExpanded = paymentSection
        if (!publicProfileSectionHidden) {
            val title = findViewById<TextView>(R.id.OnboardingSectionsOverview_publicProfileSectionTitle)
            val description = findViewById<TextView>(R.id.OnboardingSectionsOverview_publicProfileSectionDescription)
            publicProfileButton = findViewById(R.id.OnboardingSectionsOverview_publicProfileSectionContinueButton)
            publicProfileButton?.setOnClickListener {
                var startingPageNumber = 0
                // return page if a section has not been done from a previous page
                if (savedPageType == 1 && (privateProfilePageNumber <= 0 || savedPageNumber < privateProfilePageNumber) && (paymentPageNumber <= 0 || savedPageNumber < paymentPageNumber) && (planPageNumber <= 0 || savedPageNumber < planPageNumber) && savedPageNumber < viewModel.onBoardingPageData.size) {
                    startingPageNumber = savedPageNumber
                }
                val properties = HashMap<String, String>()
                properties["section"] = "publicProfile"
                AmplitudeAnalytics.trackEvent(this, "Onboarding Sections Overview - Section Pressed", properties)
                OptixNavUtils.OnBoarding.openOnBoardingContainer(this,
                        RESULT_CODE_CONTAINER,
                        viewModel.onBoardingAssets,
                        viewModel.onBoardingPageData,
                        startingPageNumber)
            }
            if (publicProfileButton != null) {
                expandSection(publicProfileSectionLayout, title, description, publicProfileButton!!, publicProfileSection, hasAnimation)
            }
        }

        if (!privateProfileSectionHidden) {
            // find page number of private details page for this section
            val pageData = viewModel.onBoardingPageData
            // Keeps the last index whose pageType is 8. If there is no such page, the previous
            // value (0 at first) remains.
            for (i in pageData.indices) {
                if (pageData[i].pageType == 8) {
                    privateProfilePageNumber = i
                }
            }
            val title = findViewById<TextView>(R.id.OnboardingSectionsOverview_privateProfileSectionTitle)
            val description = findViewById<TextView>(R.id.OnboardingSectionsOverview_privateProfileSectionDescription)
            privateProfileButton = findViewById(R.id.OnboardingSectionsOverview_privateProfileSectionContinueButton)
            privateProfileButton?.setOnClickListener {
                // Defaults to the private details page, and moves to the saved page only when that
                // page was saved as a private page.
                var startingPageNumber = privateProfilePageNumber // if saved page is not a private section, return to this page for this section
                // return page if a section has not been done from a previous page
                // if saved page is an earlier private details page, return to this page
                if (savedPageType == 2) {
                    // The saved private page is used only if it comes before the payment and plan
                    // pages and is inside the list. Example: plan 5, payment 7: a saved page of 4
                    // is used, while 6 falls back to privateProfilePageNumber.
                    if ((paymentPageNumber <= 0 || savedPageNumber < paymentPageNumber) && (planPageNumber <= 0 || savedPageNumber < planPageNumber) && savedPageNumber < viewModel.onBoardingPageData.size) {
                        startingPageNumber = savedPageNumber
                    }
                }
                val properties = HashMap<String, String>()
                properties["section"] = "privateProfile"
                AmplitudeAnalytics.trackEvent(this, "Onboarding Sections Overview - Section Pressed", properties)
                OptixNavUtils.OnBoarding.openOnBoardingContainer(this,
                        RESULT_CODE_CONTAINER,
                        viewModel.onBoardingAssets,
                        viewModel.onBoardingPageData,
                        startingPageNumber)
            }
            if (privateProfileButton != null) {
                expandSection(privateProfileSectionLayout, title, description, privateProfileButton!!, privateProfileSection, hasAnimation)
            }
        }
        if (!planSectionHidden) {
            // find page number of plan page for this section
            val pageData = viewModel.onBoardingPageData
            for (i in pageData.indices) {
                if (pageData[i].pageType == 9) {
                    planPageNumber = i
                }
            }
            val title = findViewById<TextView>(R.id.OnboardingSectionsOverview_planSectionTitle)
            val description = findViewById<TextView>(R.id.OnboardingSectionsOverview_planSectionDescription)
            // For any plan version other than "1", the title and description depend on what is
            // offered at the user's home location: plans and allowances, plans only, or allowances
            // only. If neither list has items, the text from the layout is kept.
            val planVersion = FeaturesVersion.with(this).getFeatureVersion("features_version.plan_version")
            if (planVersion != "1") {
                val plans = viewModel.onBoardingAssets.publicPlansV2.filterByLocation(viewModel.onBoardingAssets?.userDetail?.homeLocationId ?: "")
                val allowances = viewModel.onBoardingAssets.allowances.filterByLocation(viewModel.onBoardingAssets?.userDetail?.homeLocationId ?: "")
                if (!plans.isEmpty() && !allowances.isEmpty()) {
                    title.text = getString(R.string.OnboardingSectionsOverview_planAllowanceSectionTitle)
                    description.text = getString(R.string.OnboardingSectionsOverview_planAllowanceSectionDescription)
                } else if (!plans.isEmpty()) {
                    title.text = getString(R.string.OnboardingSectionsOverview_planSectionTitle)
                    description.text = getString(R.string.OnboardingSectionsOverview_planSectionDescription)
                } else if (!allowances.isEmpty()) {
                    title.text = getString(R.string.OnboardingSectionsOverview_allowanceSectionTitle)
                    description.text = getString(R.string.OnboardingSectionsOverview_allowanceSectionDescription)
                }
            }
            planButton = findViewById(R.id.OnboardingSectionsOverview_planSectionContinueButton)
            // The plan button always opens at the plan page and does not look at the saved page.
            planButton?.setOnClickListener {
                val properties = HashMap<String, String>()
                properties["section"] = "plan"
                AmplitudeAnalytics.trackEvent(this, "Onboarding Sections Overview - Section Pressed", properties)
                OptixNavUtils.OnBoarding.openOnBoardingContainer(this,
                        RESULT_CODE_CONTAINER,
                        viewModel.onBoardingAssets,
                        viewModel.onBoardingPageData,
                        planPageNumber)
            }
            if (planButton != null) {
                expandSection(planSectionLayout, title, description, planButton!!, planSection, hasAnimation)
            }
        }
        if (!paymentSectionHidden) {
            // find page number of payment page for this section
            val pageData = viewModel.onBoardingPageData
            for (i in pageData.indices) {
                if (pageData[i].pageType == 10) {
                    paymentPageNumber = i
                }
            }
            val title = findViewById<TextView>(R.id.OnboardingSectionsOverview_paymentMethodSectionTitle)
            val description = findViewById<TextView>(R.id.OnboardingSectionsOverview_paymentMethodSectionDescription)
            // For team-admin onboarding the payment section is relabelled; the description names
            // the team only when a team is present.
            if (viewModel.onBoardingAssets.type == OnBoardingAssets.ON_BOARDING_TEAM_ADMIN) {
                title.text = "Team payment method"
                if (viewModel.onBoardingAssets.team != null) {
                    description.text = "For paying invoices for ${viewModel.onBoardingAssets.team!!.name}"
                }
            }
            paymentButton = findViewById(R.id.OnboardingSectionsOverview_paymentMethodSectionContinueButton)
            // Like the plan button, payment always opens at its own page.
            paymentButton?.setOnClickListener {
                val properties = HashMap<String, String>()
                properties["section"] = "payment"
                AmplitudeAnalytics.trackEvent(this, "Onboarding Sections Overview - Section Pressed", properties)
                OptixNavUtils.OnBoarding.openOnBoardingContainer(this,
                        RESULT_CODE_CONTAINER,
                        viewModel.onBoardingAssets,
                        viewModel.onBoardingPageData,
                        paymentPageNumber)
            }
            if (paymentButton != null) {
                expandSection(paymentMethodSectionLayout, title, description, paymentButton!!, paymentSection, hasAnimation)
            }
        }
    }

    /**
     * Measures the section's full height at its current width with unbounded height, then either
     * animates or sets the height to that full value (expanded) or to the title height plus 40dp
     * (collapsed), fading the description and button to match. Example: a 60px title with
     * dpToPixel(40f) giving 120 collapses the section to 180px.
     */
    private fun expandSection(sectionLayout: LinearLayout, title: TextView, description: TextView, button: Button, expandSection: Boolean, hasAnimation: Boolean) {
        sectionLayout.measure(View.MeasureSpec.makeMeasureSpec(sectionLayout.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val sectionLayoutExpandedHeight = sectionLayout.measuredHeight
        var sectionLayoutHeight = sectionLayout.layoutParams.height
        title.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val sectionTitleHeight = title.measuredHeight
        // A negative height in the layout params is MATCH_PARENT or WRAP_CONTENT. It is replaced
        // with the measured pixel height so that the height animator has a numeric starting value.
        if (sectionLayoutHeight < 0) {
            val sectionLayoutParams = sectionLayout.layoutParams
            sectionLayoutParams.height = sectionLayoutExpandedHeight
            sectionLayout.layoutParams = sectionLayoutParams
            sectionLayoutHeight = sectionLayoutExpandedHeight
        }
        if (sectionTitleHeight < 0) {
            title.height = sectionTitleHeight
        }
        if (hasAnimation) {
            // Animates only when the current height differs from the target, so calling again for
            // an already expanded section does not restart the animation.
            if (expandSection && sectionLayoutHeight != sectionLayoutExpandedHeight) {
                createExpandHeightAnimator(sectionLayout, sectionLayoutExpandedHeight, 0, true)
                // When expanding, the description fades in over 300ms and the button over 275ms
                // after a 100ms delay. When collapsing, the button fades out in 75ms while the
                // description takes 300ms.
                createExpandAlphaAnimator(description, true, 300, 0)
                createExpandAlphaAnimator(button, true, 275, 100)
            } else if (!expandSection && sectionLayoutHeight != sectionTitleHeight + 80) {
                createExpandHeightAnimator(sectionLayout, sectionTitleHeight + AppUtil.dpToPixel(40f), 0, true)
                createExpandAlphaAnimator(description, false, 300, 12)
                createExpandAlphaAnimator(button, false, 75, 0)
            }
        } else {
            // The path without animation is used for the first expansion posted from onCreate:
            // height and alphas are set at once.
            val sectionLayoutParams = sectionLayout.layoutParams
            if (expandSection) {
                sectionLayoutParams.height = sectionLayoutExpandedHeight
                description.alpha = 1.0f
                button.alpha = 1.0f
            } else {
                sectionLayoutParams.height = sectionTitleHeight + AppUtil.dpToPixel(40f)
                description.alpha = 0.0f
                button.alpha = 0.0f
            }
            sectionLayout.layoutParams = sectionLayoutParams
        }
    }

    /**
     * Runs a 375ms decelerating int animation from the view's current layout height to final. Each
     * frame is handed to OnboardingSectionsOverviewActivityCreateExpandHeightAnimatorClosure. When
     * hideEnd is false nothing runs.
     */
    private fun createExpandHeightAnimator(v: View, final: Int, delay: Long, hideEnd: Boolean) {
        if (hideEnd) {
            val animation = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("height", v.layoutParams.height, final))
            animation.duration = 375
            animation.startDelay = delay
            animation.interpolator = DecelerateInterpolator()
            animation.addUpdateListener(OnboardingSectionsOverviewActivityCreateExpandHeightAnimatorClosure(v))
            animation.start()
        }
    }

    /**
     * Animates alpha from the view's current alpha to 1 (expand) or 0 (collapse), so an
     * interrupted fade continues from where it stopped. A duration of 0 or less skips the
     * animation.
     */
    private fun createExpandAlphaAnimator(v: View, expand: Boolean, duration: Long, startDelay: Long) {
        if (duration > 0) {
            val animation = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", v.alpha, if (expand) 1.0f else 0.0f))
            animation.duration = duration
            animation.startDelay = startDelay
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.addUpdateListener(OnboardingSectionsOverviewActivityCreateExpandAlphaAnimatorClosure(v))
            animation.start()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Forwards the view model's loading state to the loading screen of GenericActivity.
     */
    override fun showRefreshing(refreshing: Boolean, showBehindAnimation: Boolean) {
        if (refreshing) {
            showLoadingScreen(showBehindAnimation)
        } else {
            hideLoadingScreen(showBehindAnimation)
        }
    }

    override fun refreshListView(data: java.util.ArrayList<OnBoardingOptionItem>?) {
        TODO("not implemented")
    }

    override fun addCardPressed(payoutGateway: PayoutGateway?) {
        TODO("not implemented")
    }

    /**
     * Handles the container's return: passes any selected plan, V2 plan or allowance to the view
     * model, classifies the saved page by section, then reloads the assets, which drive the next
     * status update.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_CODE_CONTAINER) {
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("plan")) {
                val newSelectedPlan = data.getParcelableExtra<MemberPlan?>("plan")
                viewModel.setSelectedPlan(newSelectedPlan)
            }
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("planV2")) {
                val newSelectedPlan = data.getParcelableExtra<MemberPlanV2?>("planV2")
                viewModel.setSelectedPlanV2(newSelectedPlan)
            }
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("allowance")) {
                val newSelectedAllowance = data.getParcelableExtra<ProductItem?>("allowance")
                viewModel.setSelectedAllowance(newSelectedAllowance)
            }
            // Reset on every container result, so a return without a saved page clears the
            // previous one and the re-expand checks (which need a value above 0) fail.
            savedPageNumber = -1
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("savedPageNumber")) {
                savedPageNumber = data.getIntExtra("savedPageNumber", -1)
                // Checks sections from last to first and picks the first visible one whose page
                // number is at or below the saved page. Example: private 3, plan 5, payment 7,
                // saved 6 gives type 3 (plan). Reaching a later section also counts as having
                // opened both profile sections.
                if (savedPageNumber >= paymentPageNumber && !paymentSectionHidden) {
                    savedPageType = 4
                    privateProfileSectionOpened = true
                    publicProfileSectionOpened = true
                } else if (savedPageNumber >= planPageNumber && !planSectionHidden) {
                    savedPageType = 3
                    privateProfileSectionOpened = true
                    publicProfileSectionOpened = true
                } else if (savedPageNumber >= privateProfilePageNumber && !privateProfileSectionHidden) {
                    savedPageType = 2
                    privateProfileSectionOpened = true
                    publicProfileSectionOpened = true
                } else if (savedPageNumber >= publicProfilePageNumber && !publicProfileSectionHidden) {
                    savedPageType = 1
                    publicProfileSectionOpened = true
                }
            }
            // Reloading lets the status update read the new selections, the opened flags and the
            // saved page.
            viewModel.downloadOnBoardingAssets()
        }
    }

    /**
     * With no alert content the generic upgrade screen opens; otherwise the alert's URL and title
     * open in the custom extensions screen.
     */
    override fun showUpdateRequired(alertWebview: AlertWebview?) {
        if (alertWebview == null) {
            OptixNavUtils.Misc.openUpgradeRequiredScreen(this@OnboardingSectionsOverviewActivity)
        } else {
            OptixNavUtils.Misc.openCustomExtensions(this@OnboardingSectionsOverviewActivity, alertWebview.url, alertWebview.title, false)
        }
    }

    override fun showError(errorCode: Int, title: String?, message: String?, extraInfo: HashMap<String,String>) {
        // Dismissing the error dialog with OK closes this screen.
        val bottomButtonListener = Runnable { finish() }
        val dialogButton = ApiErrorDialogButton(getString(R.string.apiError_OK), bottomButtonListener)
        ApiErrorDialogUtil(this@OnboardingSectionsOverviewActivity, errorCode, title, message, getString(R.string.OnBoardingOverview_failed), dialogButton, null, null, extraInfo)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // During active onboarding, up closes immediately when skipping is allowed by feature,
            // and otherwise shows the required dialog. Outside onboarding it offers logout.
            android.R.id.home -> {
                if (viewModel.activeOnBoarding) {
                    if (Features.with(this).hasFeature("feature.enable_skip_required")) {
                        showCloseDialog()
                    } else {
                        showRequiredDialog()
                    }
                } else {
                    showLogoutDialog()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back follows the same rules as the up button during active onboarding; otherwise it
        // falls through to the default back behaviour.
        if (viewModel.activeOnBoarding) {
            if (Features.with(this).hasFeature("feature.enable_skip_required")) {
                showCloseDialog()
            } else {
                showRequiredDialog()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * No dialog is shown here: the onboarding cancel time is stored through PersistenceUtil and
     * the screen finishes at once.
     */
    private fun showCloseDialog() {
        PersistenceUtil.setOnBoardingCancelTime(this)
        finish()
    }

    /**
     * Tells the user that onboarding is required. The only positive choice is to log out; cancel
     * is handled by OnboardingSectionsOverviewActivityShowRequiredDialogClosure.
     */
    private fun showRequiredDialog() {
        val dc = Dialogs.DialogCreator(this)
        dc.alert(getString(R.string.OnBoardingOverview_required_title),
                getString(R.string.OnBoardingOverview_required_description))
        dc.withCancel(OnboardingSectionsOverviewActivityShowRequiredDialogClosure)
        dc.withPositive(getString(R.string.OnBoardingOverview_logout)) { dialog: DialogInterface?, which: Int -> logout() }
        dc.show()
    }

    private fun showLogoutDialog() {
        val dc = Dialogs.DialogCreator(this)
        val title = getString(R.string.VenueListActivity_logout_title)
        // The logout message is filled with the email address cached by APIAuthService.
        val text = String.format(getString(R.string.VenueListActivity_logout_description), APIAuthService.getCachedEmailAddress(this))
        dc.alert(title, text)
        dc.withCancel(OnboardingSectionsOverviewActivityShowLogoutDialogClosure)
        dc.withPositive(getString(R.string.VenueListActivity_logout_ok)) { dialog: DialogInterface?, which: Int -> logout() }
        dc.show()
    }
}
