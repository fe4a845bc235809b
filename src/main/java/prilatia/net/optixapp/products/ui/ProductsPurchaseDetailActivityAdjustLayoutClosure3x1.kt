package prilatia.net.optixapp.products.ui

import android.animation.ValueAnimator

// Applies the animated value to the app bar's elevation and translationZ
internal class ProductsPurchaseDetailActivityAdjustLayoutClosure3x1(private val outer: ProductsPurchaseDetailActivityAdjustLayoutClosure3): ValueAnimator.AnimatorUpdateListener {
    /**
     * The animated value is an Int in pixels; elevation and translationZ both take it so the
     * shadow matches the target elevation.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        outer.activity.appBar.elevation = (animator.animatedValue as Int).toFloat()
        outer.activity.appBar.translationZ = (animator.animatedValue as Int).toFloat()
    }
}
