/*
 * Runs on every frame of an animator in ProductBuyActivity. It sets the title view's alpha from
 * the animated value and picks an app bar elevation: zero when the title is fully opaque,
 * otherwise 4dp in pixels. When the target changes, it pauses the activity's running elevation
 * animation and either drops the elevation at once or starts a new 240 ms animation, storing it
 * back on the activity.
 */
package prilatia.net.optixapp.products.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View

import java.util.concurrent.atomic.AtomicReference

import prilatia.net.optixapp.utilities.AppUtil

/**
 * Fades the title view with the animated value and animates the app bar
 * elevation depending on whether the title is fully visible.
 */
internal class ProductBuyActivityAdjustLayoutClosure3(
    val activity: ProductBuyActivity,
    val titleView: AtomicReference<View?>
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The animated value is treated as a percentage, so 50 becomes an alpha of 0.5. A null
        // title view leaves the alpha unchanged.
        titleView.get()?.alpha = (animator.animatedValue as Int).div(100f)

        val elevation = activity.appBar.elevation.toInt()

        // Only an animated value of 100 gives an alpha of exactly 1f. A null title view compares
        // as not equal and so selects 4dp.
        val yTranslation = if (titleView.get()?.alpha == 1f) {
            0
        } else {
            AppUtil.dpToPixelFloat(4f).toInt()
        }

        // Work starts only when the current elevation is off target or the target has changed.
        // Otherwise any running animation is paused.
        if (elevation != yTranslation || yTranslation != activity.targetAppBarElevation) {

            activity.appBarElevationAnimation?.pause()

            activity.targetAppBarElevation = yTranslation
            // Dropping to zero happens immediately, with no animation.
            if (yTranslation == 0) {
                activity.appBar.elevation = 0f
                activity.appBar.translationZ = 0f
            } else {
                activity.appBarElevationAnimation = ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    elevation,
                    yTranslation
                )
                activity.appBarElevationAnimation?.setDuration(240)
                // Each frame writes the same value to elevation and translationZ.
                activity.appBarElevationAnimation?.addUpdateListener { animation ->
                    activity.appBar.elevation = (animation.animatedValue as Int).toFloat()
                    activity.appBar.translationZ = (animation.animatedValue as Int).toFloat()
                }
                activity.appBarElevationAnimation?.start()
            }
        } else {
            activity.appBarElevationAnimation?.pause()
        }
    }
}
