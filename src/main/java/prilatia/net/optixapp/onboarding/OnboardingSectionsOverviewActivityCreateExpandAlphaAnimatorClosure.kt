/*
 * Copies the animator's "alpha" value onto the wrapped view on every animation frame, so the view
 * fades in step with the animation.
 */
package prilatia.net.optixapp.onboarding

import android.animation.ValueAnimator
import android.view.View

internal class OnboardingSectionsOverviewActivityCreateExpandAlphaAnimatorClosure(private val view: View)
    : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The cast throws if the animator has no Float "alpha" property, because getAnimatedValue
        // then returns null.
        view.alpha = animator.getAnimatedValue("alpha") as Float
    }
}
