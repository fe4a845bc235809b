/*
 * Writes the animator's "height" value into the wrapped view's layout height on every frame, so
 * the view expands or collapses smoothly.
 */
package prilatia.net.optixapp.onboarding

import android.animation.ValueAnimator
import android.view.View

internal class OnboardingSectionsOverviewActivityCreateExpandHeightAnimatorClosure(private val view: View)
    : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val layoutParams = view.layoutParams
        layoutParams.height = animator.getAnimatedValue("height") as Int
        // Assigning the params back makes the view lay itself out again; changing the height field
        // alone would not resize it.
        view.layoutParams = layoutParams
    }
}
