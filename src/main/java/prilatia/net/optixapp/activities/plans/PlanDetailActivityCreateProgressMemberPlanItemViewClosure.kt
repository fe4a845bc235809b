package prilatia.net.optixapp.activities.plans

import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

import kotlin.math.min

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

// Sizes the filled chip to the used share of the grey chip once the grey chip has been laid out.
class PlanDetailActivityCreateProgressMemberPlanItemViewClosure internal constructor(val greyChipView: View,
                                 val remainingPercentage: Int,
                                 val chipView: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val width = greyChipView.width
        // The filled width is the used share of the grey width, capped at that width. For example,
        // 30 remaining on a 200px chip gives 0.7 * 200 = 140px.
        val widthToFill = min(((100 - remainingPercentage).toFloat()/100 * width).toInt(), width)
        chipView.setBackgroundResource(R.drawable.rounded_corner_layout_primary_filled)
        chipView.layoutParams = RelativeLayout.LayoutParams(
            widthToFill,
            AppUtil.dpToPixel(6)
        )
        // Removing the listener makes sizing run once; otherwise every layout pass would replace
        // the layout params and trigger another pass.
        greyChipView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
