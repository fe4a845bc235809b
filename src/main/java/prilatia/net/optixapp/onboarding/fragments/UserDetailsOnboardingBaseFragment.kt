/*
 * The onboarding profile pages share this base. Each page injects itself in onCreate, and the view
 * model is then built from the fragment's arguments and the injected repositories. The view model
 * is attached in onResume and detached in onPause, so it has the page as its view only while the
 * page is in the foreground. bindPage wires the next button to the subclass's save. The view model
 * reports back through the View callbacks, and saveInfo lets the same save path end the flow
 * instead of advancing it.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * The profile pages of onboarding (details, custom properties, skills, picture): each saves through
 * UserDetailsOnboardingViewModel, which calls nextFragment once the save went through.
 */
abstract class UserDetailsOnboardingBaseFragment : OnboardingNavigationFragment(), UserDetailsOnboardingLifeCycle.View {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    lateinit var viewModel: UserDetailsOnboardingLifeCycle.ViewModel
    var nextButton: DoneButtonLayout? = null

    /** Dagger injects by the concrete class, so each page injects itself. */
    abstract fun inject()

    /** Sends the page's values; the view model moves on when they are saved. */
    abstract fun save()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject must run before the view model is built, because the lateinit repositories are
        // passed into its constructor and reading them earlier throws
        // UninitializedPropertyAccessException.
        inject()
        // The arguments are the bundle from pageArguments, holding the assets and current page
        // data under the container activity's keys.
        viewModel = UserDetailsOnboardingViewModel(arguments, PrilatiaApplication.instance(requireContext()),
                userRepository, venueRepository)
    }

    /**
     * Binds the page header and the next button of the page layouts (titleTextView,
     * descriptionTextView, nextButton).
     */
    fun bindPage(view: View, title: String, description: String) {
        view.findViewById<TextView>(R.id.titleTextView).text = title
        view.findViewById<TextView>(R.id.descriptionTextView).text = description
        nextButton = view.findViewById(R.id.nextButton)
        // Skip is hidden on these pages, so the only way forward is through save.
        nextButton?.showSkipButton(false)
        nextButton?.setPrimaryButtonClickListener(View.OnClickListener { save() })
    }

    /** The custom properties this page asks for, in the page's order. */
    fun pageProperties(): List<Property> {
        // Every property of every custom property group is flattened into one list; a group whose
        // properties are null adds nothing.
        val properties = viewModel.getCustomPropertyGroups().flatMap { it.properties ?: listOf() }
        // The page's propertyIds are walked, so the result follows the page's order; an id with no
        // match is dropped, and a repeated id yields the property twice. For example, ids [7, 3,
        // 9] with properties 3 and 7 known give [property 7, property 3].
        return viewModel.getOnBoardingPageData().propertyIds.mapNotNull { id -> properties.firstOrNull { it.propertyId == id } }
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
     * "Save for later" saves the page and then closes the flow instead of moving on.
     */
    override fun saveInfo(closeAfter: Boolean) {
        // The base call runs ahead of save, which may end in the view model calling nextFragment,
        // where closeAfter is read.
        super.saveInfo(closeAfter)
        save()
    }

    override fun nextFragment() {
        // Outside an OnboardingContainerActivity, or once detached from any activity, the step is
        // ignored.
        val container = activity as? OnboardingContainerActivity ?: return
        // When closeAfter is true, the whole flow ends; when false, the container moves to its
        // next page.
        if (closeAfter) container.finish() else container.nextFragment()
    }

    override fun showRefreshing(refreshing: Boolean, instant: Boolean) {
        // Loading shows on the next button rather than over the screen; instant is not used.
        if (refreshing) nextButton?.showLoadingAnimation() else nextButton?.hideLoadingAnimation()
    }

    override fun showToast(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    override fun showError(code: Int, message: String, detail: String) {
        val context = context ?: return
        // The failure goes to analytics under a fixed event name with the server's code, message
        // and detail. The toast then joins message and detail, for example "Invalid phone. Too
        // short".
        AmplitudeAnalytics.trackError(context, "Onboarding - Save failed", code, message, detail)
        Toast.makeText(context, "$message. $detail", Toast.LENGTH_LONG).show()
    }

    override fun close() {
        // This finishes whatever activity hosts the page, without the container check that
        // nextFragment makes.
        activity?.finish()
    }

    companion object {
        @JvmStatic
        fun pageArguments(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): Bundle {
            // The keys are the container activity's constants, so the view model reads back the
            // same two parcelables.
            val args = Bundle()
            args.putParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS, onBoardingAssets)
            args.putParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA, onBoardingPageData)
            return args
        }
    }
}
