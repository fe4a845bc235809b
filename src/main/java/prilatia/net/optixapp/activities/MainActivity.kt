/*
 * Acts as the launch screen that decides where the app goes first. It injects its repositories,
 * builds a MainActivityViewModel from them and the launch intent, and attaches that model as its
 * view only between onResume and onPause. The overridden View methods take the model's results and
 * route the user to login, venue selection, update or check screens, error dialogs, or home. The
 * user field is set only once secondStep finds a signed-in member with a selected venue.
 */
package prilatia.net.optixapp.activities

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.HashMap

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.more.MobileAppCheckActivity
import prilatia.net.optixapp.activities.more.TermsUpdateActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.MobileAppCheckInfo
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.login.LoginBaseActivity
import prilatia.net.optixapp.login.model.VenueListItem
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.services.MemberStatusService
import prilatia.net.optixapp.services.SyncManager
import prilatia.net.optixapp.type.MobileAppCheckScreen
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.user.model.AlertWebview
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.venue.VenueRepository

class MainActivity : LoginBaseActivity(), MainActivityLifecycle.View {
    /**
     * Each injected repository must be filled in by the inject call in onCreate before anything
     * reads it.
     */
    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var paymentRepository: PaymentRepository

    @Inject
    lateinit var plansRepository: PlansRepository

    @Inject
    lateinit var productsRepository: ProductsRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    private lateinit var mainViewModel: MainActivityLifecycle.ViewModel

    /**
     * Set only by secondStep, and only when the user has a selected venue and a memberId of 0 or
     * more.
     */
    var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Injection must come before the view model is built, since the constructor reads these
        // lateinit fields and an unset one would throw UninitializedPropertyAccessException.
        PrilatiaApplication.appComponent(this).inject(this)
        mainViewModel = MainActivityViewModel(
            PrilatiaApplication.instance(this),
            venueRepository,
            userRepository,
            paymentRepository,
            plansRepository,
            productsRepository,
            authManager,
            intent
        )

        setAllowTermsAndConditionsCheck(false)
        // The layout must already be set, so that the logo view id can be found.
        loadVenueLogo(R.id.venueLogoImageView)

        // On versions below Lollipop, finish only closes the activity; the rest of onCreate still
        // runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(
                this,
                "Please use a newer Android version to continue.",
                Toast.LENGTH_LONG
            ).show()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The model is attached on every resume and detached on every pause, so it works with a
        // live view only while the screen is in front.
        mainViewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        mainViewModel.onViewDetached()
    }

    public override fun checkIfActivityResumed(): Boolean {
        return isActivityResumed
    }

    /**
     * Checks run in order: with no stored user, go to email login; with no venue selected or a
     * memberId of -1 or less, go to venue selection; otherwise keep the user and start the health
     * check.
     */
    override fun secondStep() {
        val currentUser: User? = APIAuthService.getAuthenticatedUser(this)

        if (currentUser == null) {
            OptixNavUtils.Login.showEmailInputPage(this)
        } else if (!venueRepository.isVenueSelected || currentUser.memberId <= -1) {
            showOrganizationSelection()
        } else {
            user = currentUser
            mainViewModel.healthCheck()
            reportUserDataToCrashlytics(currentUser)
        }
    }

    override fun continueToApp(userDetail: UserDetail) {
        // When a deep link is handled, this returns early, so syncing, the member status service
        // and the profile image update are all skipped.
        if (OptixNavUtils.navigateFromDeepLink(this, intent)) return
        if (TermsUpdateActivity.shouldDisplayUpdate(userDetail.termsVersion)) {
            OptixNavUtils.Misc.openUpdatedTermsAndConditionsScreen(this)
        } else {
            OptixNavUtils.navigateToHomeAndClearStack(this)
        }
        SyncManager.syncAllNow(this)
        MemberStatusService.start(this)

        // The profile image is stored only when both sizes are present, never just one.
        if (userDetail.largeImage != null && userDetail.xlargeImage != null) {
            APIAuthService.setProfileImage(this, userDetail.largeImage, userDetail.xlargeImage)
        }
    }

    override fun nextActivity(onBoardingAssets: OnBoardingAssets) {
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, onBoardingAssets)
    }

    override fun showUpdateRequired(alertWebview: AlertWebview?) {
        if (alertWebview == null) {
            OptixNavUtils.Misc.openUpgradeRequiredScreen(this)
        } else {
            OptixNavUtils.Misc.openCustomExtensions(this, alertWebview.url, alertWebview.title, false)
        }
    }

    override fun showOrganizationSelection() {
        // A venue switch that is under way takes priority. A signed-in user with no venue gets the
        // venue list loaded by email. Everyone else goes back to email login.
        if (PersistenceUtil.isInMiddleOfSwitchingVenue(this)) {
            OptixNavUtils.Login.showUserVenueList(this)
        } else if (authManager.isLoggedIn && !venueRepository.isVenueSelected) {
            // The non-null assertion is only reached once isLoggedIn is true.
            val user = authManager.authUser()!!
            mainViewModel.loadUserVenueList(user.email)
        } else {
            OptixNavUtils.Login.showEmailInputPage(this)
        }
    }

    override fun showUserVenueList(venueItems: List<VenueListItem>, email: String) {
        // An empty list opens the venue selector onboarding instead of an empty list screen.
        if (venueItems.isEmpty()) {
            OptixNavUtils.Login.showVenueSelectorOnboarding(this, true)
        } else {
            OptixNavUtils.Login.showUserVenueList(this)
        }
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showError(code: Int,
                           message: String,
                           detail: String,
                           extraInfo: HashMap<String, String>) {

        // Unknown network: fall back to a fixed venue and start over
        if (message == "Network doesn't exist") {
            venueRepository.venueId = 24169
            mainViewModel.getStarted()
            return
        }

        // Dialogs are shown only while the activity is resumed.
        if (!isActivityResumed) return

        val retryButton = ApiErrorDialogButton(getString(R.string.apiError_Retry), Runnable {
            mainViewModel.getStarted()
        })
        val unauthorizedButton = ApiErrorDialogButton(getString(R.string.apiError_OK), Runnable {
            logout()
        })

        // Only a 401 keeps its code and gets an OK button that logs out. Every other code is shown
        // as 999 with a Retry button that runs getStarted again.
        if (code == 401) {
            ApiErrorDialogUtil(
                this as GenericActivity,
                code,
                message,
                detail,
                null,
                unauthorizedButton,
                extraInfo
            )
        } else {
            ApiErrorDialogUtil(
                this as GenericActivity,
                999,
                message,
                detail,
                null,
                retryButton,
                extraInfo
            )
        }
    }

    private fun reportUserDataToCrashlytics(currentUser: User) {
        FirebaseCrashlytics.getInstance().setUserId(currentUser.userId.toString())
    }

    override fun showRefreshing(refreshing: Boolean, instant: Boolean) {}

    override fun showMobileAppCheckInfoScreen(checkInfo: MobileAppCheckInfo) {
        // Both sides are compared in whole seconds since the epoch. For example, with
        // doNotRepeatUntil of 1000 and now of 1001, the screen is skipped and venue info loads
        // instead.
        val nowDate = (System.currentTimeMillis() / 1000).toInt()
        val deadlineSeconds = checkInfo.doNotRepeatUntil

        if (deadlineSeconds != null && nowDate > deadlineSeconds.toInt()) {
            mainViewModel.getVenueInfo()
            return
        }

        // Comparing raw values means a null messageScreen fails all three screen checks and falls
        // through to the flag checks.
        if (checkInfo.messageScreen?.rawValue() == MobileAppCheckScreen.ORG_GENERIC.rawValue()) {
            startActivity(MobileAppCheckActivity.getStartingIntent(this, checkInfo))
        } else if (checkInfo.messageScreen?.rawValue() == MobileAppCheckScreen.WEBPAGE.rawValue()) {
            OptixNavUtils.Misc.openCustomExtensions(
                this,
                checkInfo.canvasUrl,
                checkInfo.title
            )
        } else if (checkInfo.messageScreen?.rawValue() == MobileAppCheckScreen.UPDATE_APP.rawValue()) {
            OptixNavUtils.Misc.openUpgradeRequiredScreen(this)
        } else if (checkInfo.shouldAuthenticate == true && authManager.isLoggedIn) {
            logout()
        } else if (checkInfo.shouldSelectOrganization == true && authManager.isLoggedIn) {
            showOrganizationSelection()
        } else if (checkInfo.shouldSelectLocation == true && authManager.isLoggedIn) {
            showOrganizationSelection()
        } else if (checkInfo.message != null) {
            val dialogBuilder = Dialogs.with(this).alert(checkInfo.title, checkInfo.message)

            // The link button is added only when linkTo is set, and it opens the link without
            // loading venue info.
            if (checkInfo.linkTo != null) {
                dialogBuilder.withPositive(
                    checkInfo.linkText ?: "Continue",
                    DialogInterface.OnClickListener { _, _ ->
                        OptixNavUtils.Misc.openCustomExtensions(
                            this@MainActivity,
                            checkInfo.linkTo,
                            checkInfo.linkText ?: "Information"
                        )
                    }
                )
            }

            // Close always continues the startup by loading venue info.
            dialogBuilder.withCancel("Close",
                DialogInterface.OnClickListener { _, _ ->
                    mainViewModel.getVenueInfo()
                }
            )

            dialogBuilder.show()
        } else {
            // When there is no screen type, no flag that applies and no message, startup goes
            // straight on to venue info.
            mainViewModel.getVenueInfo()
        }
    }
}
