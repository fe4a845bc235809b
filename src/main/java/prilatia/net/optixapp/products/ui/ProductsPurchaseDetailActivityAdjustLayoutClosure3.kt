/*
 * Drives the app bar's elevation from an animation of the title cell's visibility. Each frame sets
 * the title cell's alpha, then targets 4dp of elevation while the title is missing or not fully
 * opaque, and 0 once it is fully shown. The target and the running elevation animator are stored
 * on the activity, so later frames can pause or replace them.
 */
package prilatia.net.optixapp.products.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View

import prilatia.net.optixapp.utilities.AppUtil

internal class ProductsPurchaseDetailActivityAdjustLayoutClosure3(val activity: ProductsPurchaseDetailActivity, private val titleCell: View?) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // update title cell alpha

        titleCell?.alpha = (animator.animatedValue as Int).toFloat() / 100

        // animate the appBar elevation

        val currentElevation = activity.appBar.elevation.toInt()
        val targetElevation = if (titleCell == null || titleCell.alpha != 1.0f) AppUtil.dpToPixelFloat(4f).toInt() else 0

        // Checking the activity's stored target as well catches a target change even while the
        // current elevation already matches.
        if (currentElevation != targetElevation || targetElevation != activity.targetAppBarElevation) {
            // pause any running elevation animation before starting a new one
            activity.appBarElevationAnimation?.pause()

            activity.targetAppBarElevation = targetElevation
            if (targetElevation == 0) {

                activity.appBar.elevation = 0f
                activity.appBar.translationZ = 0f

            } else {
                activity.appBarElevationAnimation = ValueAnimator.ofObject(ArgbEvaluator(), currentElevation, targetElevation)
                activity.appBarElevationAnimation?.duration = 240
                activity.appBarElevationAnimation?.addUpdateListener(ProductsPurchaseDetailActivityAdjustLayoutClosure3x1(this))
                activity.appBarElevationAnimation?.start()
            }
        } else {
            activity.appBarElevationAnimation?.pause()
        }
    }
}
