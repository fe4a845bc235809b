/*
 * Runs onboarding as a list of pages, showing one fragment at a time in a single container. The
 * view model reads the page list and the starting index from the launching intent. Forward and
 * back navigation move currentPageNumber through that list. Plan detail, allowance detail and card
 * entry are side pages: they replace the shown fragment but leave the index where it is. A top
 * progress bar's maximum is the sum of every page's progress value, scaled by ten. Leaving the
 * last page or backing out of the first calls finish, which hands the chosen plan, V2 plan,
 * allowance and reached page index back to the caller as an OK result.
 */
package prilatia.net.optixapp.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import javax.inject.Inject
import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.plans.PlanDetailV2Fragment
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.login.LoginBaseActivity
import prilatia.net.optixapp.onboarding.fragments.MultiSelectionOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.MultilineOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.OnboardingNavigationFragment
import prilatia.net.optixapp.onboarding.fragments.PaymentMethodOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.PlanDetailOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.PlanOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.PlanV2OnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.ProductDetailOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.ProfileImageOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.SingleSelectionOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.SkillsOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.SpreedlyWebViewOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.UserDetailsOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.WelcomePrivateDetailOnboardingFragment
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.TopProgressBarLayout

/**
 * Implements the View side of OnboardingContainerLifecycle. The view model is attached on create
 * and on every resume, and detached on every pause.
 */
class OnboardingContainerActivity : LoginBaseActivity(), OnboardingContainerLifecycle.View {

  // Scales page progress values to progress bar units
  private val pageValueMultiplier = 10

  /**
   * Built in onCreate from the injected repositories rather than injected itself, so no navigation
   * method may run before onCreate assigns it.
   */
  lateinit var viewModel: OnboardingContainerLifecycle.ViewModel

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
   * Index into viewModel.onBoardingPageData of the listed page in use. It is kept in the bundle as
   * current_page_number and returned as savedPageNumber on finish.
   */
  private var currentPageNumber: Int = 0
  /**
   * The fragment last passed to replaceFragmentInContainer, or the one the fragment manager
   * restored. onBackPressed chooses its route from this type, and the save button forwards to it.
   */
  var currentFragment: OnboardingNavigationFragment? = null

  lateinit var fragmentContainerLayout: FrameLayout
  lateinit var topProgressBarLayout: TopProgressBarLayout
  /**
   * Holds the V2 plan list fragment while a plan or allowance detail page covers it, so that going
   * back shows the same instance again. It is cleared once previousPlanDetailFragment has used it.
   */
  private var savedPlanV2Fragment: OnboardingNavigationFragment? = null

  companion object {
    val ON_BOARDING_ASSETS = "on_boarding_assets"
    val ON_BOARDING_PAGE_DATA = "on_boarding_page_data"
    val ON_BOARDING_STARTING_PAGE_NUMBER = "on_boarding_starting_page_number"
    val ON_BOARDING_CURRENT_PAGE_DATA = "on_boarding_current_page_data"
    val ACTIVE_ON_BOARDING = "active_on_boarding"

    /**
     * The assets extra is added only when non-null, while the page list and starting index are
     * always added. The view model's initState is given the resulting intent.
     */
    fun getStartingIntent(context: Context, onBoardingAssets: OnBoardingAssets?,
                          onBoardingPageData: ArrayList<OnBoardingPageData>, startingPageNumber: Int): Intent {
      val intent = Intent(context, OnboardingContainerActivity::class.java)
      onBoardingAssets?.let { intent.putExtra(ON_BOARDING_ASSETS, it) }
      intent.putExtra(ON_BOARDING_PAGE_DATA, onBoardingPageData)
      intent.putExtra(ON_BOARDING_STARTING_PAGE_NUMBER, startingPageNumber)
      return intent
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_onboarding_container)

    // Injection must come before the view model is constructed, because the constructor takes all
    // five injected repositories.
    PrilatiaApplication.appComponent(this).inject(this)
    setAllowTermsAndConditionsCheck(false)

    viewModel = OnboardingContainerViewModel(PrilatiaApplication.instance(this), venueRepository,
        paymentRepository, userRepository, plansRepository, productsRepository)
    viewModel.onViewAttached(this)
    viewModel.initState(intent)

    val toolbar: Toolbar? = findViewById<View>(R.id.toolbar) as Toolbar
    if (toolbar != null) {
      setSupportActionBar(toolbar)

      supportActionBar
      supportActionBar?.setDisplayHomeAsUpEnabled(true)

      supportActionBar?.setDisplayShowHomeEnabled(true)

      supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    fragmentContainerLayout = findViewById(R.id.fragment_container)

    if (fragmentContainerLayout != null) {
      topProgressBarLayout = findViewById(R.id.topProgressBar)

      // Save for later calls saveInfo(true) on the current fragment. When no fragment is set, the
      // tap only records the analytics event.
      findViewById<TextView>(R.id.saveButton).setOnClickListener({
        AmplitudeAnalytics.trackEvent(this@OnboardingContainerActivity, "Onboarding Container Screen - Save for later pressed")
        currentFragment?.saveInfo(true)
      })

      // On recreation the fragment manager restores the shown fragment, so no new page is selected.
      if (savedInstanceState != null) {
        // Falls back to the starting page when the bundle lacks the key.
        currentPageNumber = savedInstanceState.getInt("current_page_number", viewModel.startingPageNumber)
        currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? OnboardingNavigationFragment
      } else {
        currentPageNumber = viewModel.startingPageNumber
        selectFragment()
      }

      // The maximum sums every page's progress value, and the start sums only the pages before the
      // current one. For example, values 2, 3 and 5 with page 2 current give a max of 100 and a
      // start of 50 after scaling by ten.
      var max = 0
      var currentProgress = 0

      viewModel.onBoardingPageData.forEachIndexed { index, onBoardingPageData ->
        max += onBoardingPageData.pageProgressValue
        if (index < currentPageNumber) {
          currentProgress += onBoardingPageData.pageProgressValue
        }
      }
      topProgressBarLayout.setProgressBarMax(max * pageValueMultiplier)
      topProgressBarLayout.showProgressAnimation(currentProgress * pageValueMultiplier, true)
    }
  }

  /**
   * Reads the progress value of the page being left before the index moves. It then shows the next
   * page, or finishes once the index passes the last page, in which case savedPageNumber equals
   * the page count. Leaving a page worth 3 passes 30 with true to the bar.
   */
  fun nextFragment() {
    val currentProgress = viewModel.onBoardingPageData.get(getCurrentPageNumber()).pageProgressValue
    currentPageNumber++

    if (currentPageNumber >= viewModel.onBoardingPageData.size) {
      finish()
    } else {
      selectFragment()

      topProgressBarLayout.showProgressAnimation(currentProgress * pageValueMultiplier, true)
    }
  }

  /**
   * From card entry, the index still points at the payment method page, so that page is rebuilt
   * without moving. Otherwise the index steps back one and the page it lands on supplies the
   * progress value, which is passed with false.
   */
  fun previousFragment() {
    if (currentFragment is SpreedlyWebViewOnboardingFragment) {
      // Leaving the card entry page returns to the payment method page
      replaceFragmentInContainer(PaymentMethodOnboardingFragment.instance(viewModel.onBoardingAssets, viewModel.onBoardingPageData.get(getCurrentPageNumber())), true)
    } else {
      // Going below zero resets the index to 0 before finishing, so the returned savedPageNumber
      // is never negative.
      currentPageNumber--

      if (currentPageNumber < 0) {
        currentPageNumber = 0
        finish()
      } else {
        val currentProgress = viewModel.onBoardingPageData.get(getCurrentPageNumber()).pageProgressValue
        selectFragment()
        topProgressBarLayout.showProgressAnimation(currentProgress * pageValueMultiplier, false)
      }
    }
  }

  /**
   * Card entry is shown as a side page, and currentPageNumber keeps pointing at the payment method
   * page for the return trip.
   */
  fun nextPaymentMethodFragment(memberId: Int, orgId: Int, venueId: Int, type: String, gatewayId: Int, gatewayVersion: Int) {
    replaceFragmentInContainer(SpreedlyWebViewOnboardingFragment.instance(memberId, orgId, venueId, type, gatewayId, gatewayVersion), true)
  }

  /**
   * Finds the last page of type 10, the type selectFragment shows as the payment method page, and
   * shows it again. If no such page exists, nothing changes.
   */
  fun previousPaymentMethodFragment() {
    var onBoardingPageData: OnBoardingPageData? = null

    viewModel.onBoardingPageData.forEach({
      if (it.pageType == 10) {
        onBoardingPageData = it
      }
    })

    onBoardingPageData?.let {
      replaceFragmentInContainer(PaymentMethodOnboardingFragment.instance(viewModel.onBoardingAssets, it), true)
    }
  }

  /**
   * Shows the V1 plan detail page as a side page; the page index is unchanged.
   */
  fun nextPlanDetailFragment(memberPlan: MemberPlan, onBoarding: Boolean, buyPlan: Boolean) {
    replaceFragmentInContainer(PlanDetailOnboardingFragment.instance(memberPlan, onBoarding, buyPlan), true)
  }

  fun getSavedPlanV2Fragment(): OnboardingNavigationFragment? {
    return savedPlanV2Fragment
  }

  fun setSavedPlanV2Fragment(savedPlanV2Fragment: OnboardingNavigationFragment?) {
    this.savedPlanV2Fragment = savedPlanV2Fragment
  }

  /**
   * The plan list is remembered only when it is the V2 list being left. The detail page is built
   * with an empty string as its last argument.
   */
  fun nextPlanDetailV2Fragment(memberPlan: MemberPlanV2, onBoarding: Boolean, buyPlan: Boolean) {
    val temp = currentFragment
    if (temp is PlanV2OnboardingFragment) {
      savedPlanV2Fragment = temp
    }
    replaceFragmentInContainer(PlanDetailV2Fragment.instance(memberPlan, onBoarding, buyPlan, ""),
        true)
  }

  /**
   * Same save-then-replace order as nextPlanDetailV2Fragment, but for an allowance product.
   */
  fun nextAllowanceFragment(allowance: ProductItem, onBoarding: Boolean, buyPlan: Boolean) {
    val temp = currentFragment
    if (temp is PlanV2OnboardingFragment) {
      savedPlanV2Fragment = temp
    }
    replaceFragmentInContainer(ProductDetailOnboardingFragment.instance(allowance, onBoarding, buyPlan),
        true)
  }

  /**
   * Goes back from a detail page to the last page of type 9. It chooses V1 or V2 by the same
   * plan_version flag that selectFragment uses. With any value other than "1", a saved V2 fragment
   * is reused before a new one is built. If a type 9 page exists, the saved fragment is cleared
   * afterwards whichever branch ran.
   */
  fun previousPlanDetailFragment() {
    var onBoardingPageData: OnBoardingPageData? = null

    viewModel.onBoardingPageData.forEach({
      if (it.pageType == 9) {
        onBoardingPageData = it
      }
    })

    onBoardingPageData?.let {
      replaceFragmentInContainer(
          run {
            if (FeaturesVersion.with(this).getFeatureVersion("features_version.plan_version") != "1") {
              savedPlanV2Fragment?.let {
                it
              } ?: PlanV2OnboardingFragment.instance(viewModel.onBoardingAssets, it)
            } else {
              PlanOnboardingFragment.instance(viewModel.onBoardingAssets, it)
            }
          }, true)
      savedPlanV2Fragment = null
    }
  }

  /**
   * Maps the pageType of the page at currentPageNumber to a new fragment. An index out of range,
   * or a type outside 0 to 10, leaves the shown fragment as it is.
   */
  private fun selectFragment() {
    if (getCurrentPageNumber() > -1 && getCurrentPageNumber() < viewModel.onBoardingPageData.size) {
      val onBoardingPageData: OnBoardingPageData = viewModel.onBoardingPageData.get(getCurrentPageNumber())
      var fragment: OnboardingNavigationFragment? = null

      when (onBoardingPageData.pageType) {
        // Types 0, 1 and 2 all open UserDetailsOnboardingFragment, which receives the page data to
        // tell them apart.
        0 -> {
          fragment = UserDetailsOnboardingFragment.instance(viewModel.onBoardingAssets, onBoardingPageData)
        }
        1 -> {
          fragment = UserDetailsOnboardingFragment.instance(viewModel.onBoardingAssets, onBoardingPageData)
        }
        2 -> {
          fragment = UserDetailsOnboardingFragment.instance(viewModel.onBoardingAssets, onBoardingPageData)
        }
        3 -> {
          fragment = SkillsOnboardingFragment.instance(viewModel.onBoardingAssets, onBoardingPageData)
        }
        4 -> {
          fragment = ProfileImageOnboardingFragment.instance(viewModel.onBoardingAssets, onBoardingPageData)
        }
        5 -> {
          fragment = MultilineOnboardingFragment.instance(viewModel.onBoardingAssets, onBoardingPageData)
        }
        6 -> {
          fragment = SingleSelectionOnboardingFragment.instance(viewModel.onBoardingAssets, onBoardingPageData)
        }
        7 -> {
          fragment = MultiSelectionOnboardingFragment.instance(viewModel.onBoardingAssets, onBoardingPageData)
        }
        8 -> {
          fragment = WelcomePrivateDetailOnboardingFragment.instance(viewModel.onBoardingAssets, onBoardingPageData)
        }
        9 -> {
          fragment = run {
            // A plan_version of exactly "1" selects the V1 plan list; any other value, including a
            // missing one, selects V2.
            if (FeaturesVersion.with(this).getFeatureVersion("features_version.plan_version") != "1") {
              PlanV2OnboardingFragment.instance(viewModel.onBoardingAssets, onBoardingPageData)
            } else {
              PlanOnboardingFragment.instance(viewModel.onBoardingAssets, onBoardingPageData)
            }
          }

        }
        10 -> {
          fragment = PaymentMethodOnboardingFragment.instance(viewModel.onBoardingAssets, onBoardingPageData)
        }
      }

      if (fragment != null) {
        replaceFragmentInContainer(fragment, true)
      }
    }
  }

  /**
   * Logs the fragment's class name, hides the keyboard and sets currentFragment before committing,
   * so currentFragment is updated even when commit fails. Committing after the activity state has
   * been saved throws IllegalStateException, and that case shows a toast instead of crashing.
   */
  private fun replaceFragmentInContainer(fragment: OnboardingNavigationFragment, animate: Boolean) {
    val currentFragmentParam: MutableMap<String, String> = HashMap()
    currentFragmentParam["currentFragment"] = fragment.javaClass.simpleName
    AmplitudeAnalytics.trackEvent(this, "Onboarding Container Screen - Current Fragment", currentFragmentParam)

    AppUtil.hideKeyboard(this)

    currentFragment = fragment

    val fragmentTransaction = supportFragmentManager.beginTransaction()
    if (animate) {
      fragmentTransaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out)
    }
    fragmentTransaction.replace(R.id.fragment_container, fragment)
    try {
      fragmentTransaction.commit()
    } catch (e: IllegalStateException) {
      Toast.makeText(this, "Unexpected error occurred. Please restart the app", Toast.LENGTH_LONG).show()
    }
  }

  /**
   * Both overloads hand the selection to the view model; finish later reads it from
   * onBoardingAssets.
   */
  fun setMemberPlan(memberPlan: MemberPlan) {
    viewModel.setSelectedPlan(memberPlan)
  }

  fun setMemberPlanV2(memberPlan: MemberPlanV2) {
    viewModel.setSelectedPlan(memberPlan)
  }

  fun setAllowance(allowance: ProductItem) {
    viewModel.setSelectedAllowance(allowance)
  }

  override fun onResume() {
    super.onResume()
    viewModel.onViewAttached(this)
  }

  override fun onPause() {
    super.onPause()
    viewModel.onViewDetached()
  }

  /**
   * Each selection is added only when set, while savedPageNumber is always added. The result is OK
   * on every exit that reaches this method.
   */
  override fun finish() {
    val intent = Intent()
    if (viewModel.onBoardingAssets.selectedPlan != null) {
      intent.putExtra("plan", viewModel.onBoardingAssets.selectedPlan)
    }
    if (viewModel.onBoardingAssets.selectedPlanV2 != null) {
      intent.putExtra("planV2", viewModel.onBoardingAssets.selectedPlanV2)
    }
    if (viewModel.onBoardingAssets.selectedAllowance != null) {
      intent.putExtra("allowance", viewModel.onBoardingAssets.selectedAllowance)
    }
    intent.putExtra("savedPageNumber", currentPageNumber)
    setResult(RESULT_OK, intent)
    super.finish()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The toolbar up arrow follows the same route as the back button.
      android.R.id.home -> {
        onBackPressed()
        return true
      }
      else -> return super.onOptionsItemSelected(item)
    }
  }

  /**
   * Detail pages return to the plan list, card entry returns to the payment method page, and
   * anything else steps back one page. super.onBackPressed is never called, so back leaves the
   * activity only through previousFragment's finish.
   */
  override fun onBackPressed() {
    when (currentFragment) {
      is PlanDetailOnboardingFragment, is PlanDetailV2Fragment, is ProductDetailOnboardingFragment -> {
        previousPlanDetailFragment()
      }
      is SpreedlyWebViewOnboardingFragment -> {
        previousPaymentMethodFragment()
      }
      else -> {
        previousFragment()
      }
    }
  }

  /**
   * The page index is stored next to the view model's own state, and onCreate reads it back on
   * recreation.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    viewModel.saveState(outState)
    outState.putInt("current_page_number", currentPageNumber)
    super.onSaveInstanceState(outState)
  }

  fun getCurrentPageNumber(): Int {
    return currentPageNumber
  }

  /**
   * Shows or hides the loading screen, with animation when the caller asks for it.
   */
  override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
    if (refreshing) {
      showLoadingScreen(animation)
    } else {
      hideLoadingScreen(animation)
    }
  }

  /**
   * Forwards the result to every fragment attached to the manager, not only currentFragment.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    supportFragmentManager.getFragments().forEach {
      it.onActivityResult(requestCode, resultCode, data)
    }
  }

  /**
   * Gives the permission result to every attached fragment, in the same way as onActivityResult.
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    supportFragmentManager.getFragments().forEach {
      it.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }}
}
