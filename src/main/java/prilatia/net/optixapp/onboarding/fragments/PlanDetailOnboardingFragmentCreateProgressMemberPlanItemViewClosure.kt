/*
 * Global-layout listener that sizes a progress chip once the grey track has been measured. It
 * fills the share of the track that has been used, and then unregisters itself, so it runs only on
 * the first layout pass.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

import kotlin.math.min

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

class PlanDetailOnboardingFragmentCreateProgressMemberPlanItemViewClosure internal constructor(private val greyChipView: View, private val remainingPercentage : Int, private val chipView: View) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {

        val greyChipLength = greyChipView.width
        // Example: remainingPercentage 30 with a 200 px track gives 0.7 × 200 = 140 px. A negative
        // percentage would exceed the track, so min caps it at 200.
        val greenChipLength = min(((100 - remainingPercentage).toFloat() / 100 * greyChipLength).toInt(), greyChipLength)

        chipView.setBackgroundResource(R.drawable.rounded_corner_layout_primary_filled)
        chipView.layoutParams = RelativeLayout.LayoutParams(greenChipLength, AppUtil.dpToPixel(6))

        // Without removal, setting layoutParams would trigger another layout and call this again.
        greyChipView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
