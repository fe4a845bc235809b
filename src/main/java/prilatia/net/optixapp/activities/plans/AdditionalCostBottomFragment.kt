/*
 * Shows a bottom sheet listing a plan's setup fee and deposit. newInstance stores both amounts in
 * the fragment arguments, which the framework restores when it recreates the fragment.
 * onCreateView reads the amounts back, formats each with the current venue's currency symbol and
 * fills the two text lines. The close button dismisses the sheet.
 */
package prilatia.net.optixapp.activities.plans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.widgets.ScrollableBottomFragment

class AdditionalCostBottomFragment : ScrollableBottomFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Records an analytics event each time the view is built, but only while the fragment is
        // attached to a context.
        context?.let { AmplitudeAnalytics.trackEvent(it, "Additional Cost Bottom Fragment") }

        val view = inflater.inflate(R.layout.fragment_additional_cost, container, false)

        // With no venue loaded the amounts are formatted with an empty currency symbol.
        val currencySymbol = APIVenueService.venue?.currencySymbol ?: ""
        // Missing arguments or a missing key yield 0, so the sheet then shows zero amounts rather
        // than failing.
        val setupFeeCost = arguments?.getFloat("setupFee", 0f) ?: 0f
        val depositCost = arguments?.getFloat("deposit", 0f) ?: 0f

        // Setup fee
        val setupFeeTextView: TextView = view.findTextView(R.id.setupCostTextView)
        // The string resource is used as a format pattern, and the formatted amount is inserted
        // into its placeholder.
        setupFeeTextView.text = String.format(getString(R.string.additional_cost_bottom_setup_fee), AppUtil.formatCurrency(currencySymbol, setupFeeCost))

        // Deposit
        val depositTextView: TextView = view.findTextView(R.id.depositCostTextView)
        depositTextView.text = String.format(getString(R.string.additional_cost_bottom_deposit), AppUtil.formatCurrency(currencySymbol, depositCost))

        val closeButton: Button = view.findViewById(R.id.closeButton)
        closeButton.setOnClickListener { dismiss() }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(setupFee: Float, deposit: Float): AdditionalCostBottomFragment {
            val bundle = Bundle()
            bundle.putFloat("setupFee", setupFee)
            bundle.putFloat("deposit", deposit)
            val fragment = AdditionalCostBottomFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
