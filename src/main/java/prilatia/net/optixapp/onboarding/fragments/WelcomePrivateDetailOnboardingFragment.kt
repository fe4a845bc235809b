/*
 * An informational page in the onboarding flow, using the shared base: it binds a fixed title,
 * description and next button. Its save goes straight to nextFragment, so next either advances or,
 * after save for later, closes the flow.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData

/**
 * Tells the member that the pages after it ask for private details, seen only by the venue.
 * Nothing is saved here: next moves straight on.
 */
class WelcomePrivateDetailOnboardingFragment : UserDetailsOnboardingBaseFragment() {

    /**
     * Injection is still needed, because the base onCreate passes the injected repositories to the
     * view model even though this page sends nothing.
     */
    override fun inject() {
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_welcome_private_detail, container, false)
        bindPage(view, getString(R.string.OnboardingPrivateDetail_title), getString(R.string.OnboardingPrivateDetail_description))
        return view
    }

    /**
     * There is no data on this page to redraw.
     */
    override fun updateScreen(highlightRequiredField: Boolean) {}

    override fun save() {
        nextFragment()
    }

    companion object {
        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): WelcomePrivateDetailOnboardingFragment {
            val fragment = WelcomePrivateDetailOnboardingFragment()
            // The base onCreate reads these arguments, so the page needs them like every other
            // onboarding page.
            fragment.arguments = pageArguments(onBoardingAssets, onBoardingPageData)
            return fragment
        }
    }
}
