/*
 * instance packs the pass and flags into arguments, onCreate reads them back, and onCreateView
 * fills the name, description, price and image from the pass. The next button appears only when
 * the page is opened for buying. Its tap goes through saveInfo, which logs an analytics event,
 * hands the pass to the container with setAllowance, and then finishes or moves on.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.loadCenterCrop
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * A pass of the plan page (version 2): its name, price and description. Choosing it stores it as
 * the onboarding pass and goes on.
 */
class ProductDetailOnboardingFragment : OnboardingNavigationFragment() {

    @Inject
    lateinit var app: PrilatiaApplication

    /**
     * Read from the "allowance" argument in onCreate, which throws when it is absent.
     */
    private lateinit var allowance: ProductItem
    /**
     * Decides whether the next button shows. Opened without it, the page is view only and saveInfo
     * has no button to start it.
     */
    private var buyPlan = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
        allowance = arguments?.getParcelable("allowance") ?: throw IllegalArgumentException("allowance is not present")
        // getBoolean defaults to false for a missing key, and ?: false covers null arguments.
        buyPlan = arguments?.getBoolean("buyPlan", false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_product_detail, container, false)
        view.findViewById<TextView>(R.id.titleTextView).text = allowance.name
        view.findViewById<TextView>(R.id.descriptionTextView).text = allowance.description
        view.findViewById<TextView>(R.id.priceTextView).text =
                AppUtil.formatCurrency(APIVenueService.venue?.currencySymbol ?: "", allowance.cost)
        val image = allowance.imageUrl
        // Only http and https addresses are loaded. A null or other value leaves the layout's own
        // image.
        if (image != null && (image.startsWith("http://") || image.startsWith("https://"))) {
            view.findViewById<ImageView>(R.id.imageView).loadCenterCrop(image)
        }
        val nextButton: DoneButtonLayout = view.findViewById(R.id.nextButton)
        nextButton.showSkipButton(false)
        // GONE also removes the button's space from the layout.
        nextButton.visibility = if (buyPlan) View.VISIBLE else View.GONE
        nextButton.setPrimaryButtonClickListener(View.OnClickListener { saveInfo(false) })
        return view
    }

    /** Choosing the pass ("save for later" too) keeps it for the payment step. */
    override fun saveInfo(closeAfter: Boolean) {
        super.saveInfo(closeAfter)
        val container = activity as? OnboardingContainerActivity ?: return
        // The event is logged on every call, whether closing or moving on.
        AmplitudeAnalytics.trackEvent(app, "Onboarding Product Detail - Pass chosen")
        // The pass is stored before finish or nextFragment, so the container holds the choice on
        // both paths.
        container.setAllowance(allowance)
        if (closeAfter) container.finish() else container.nextFragment()
    }

    companion object {
        @JvmStatic
        fun instance(allowance: ProductItem, onBoarding: Boolean, buyPlan: Boolean): ProductDetailOnboardingFragment {
            // The "allowance" and "buyPlan" keys must match what onCreate reads.
            val args = Bundle()
            args.putParcelable("allowance", allowance)
            args.putBoolean("onBoarding", onBoarding)
            args.putBoolean("buyPlan", buyPlan)
            val fragment = ProductDetailOnboardingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
