/*
 * Drives FeedDetailActivity's shared-element transition and switches between two states when it
 * starts. The state is chosen by activity.started. The end callback clears that flag, and a cancel
 * detaches this listener.
 */
package prilatia.net.optixapp.feed.ui

import android.animation.ObjectAnimator
import android.transition.Transition
import android.view.View
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

class FeedDetailActivityAddTransitionListenerClosure2(private val activity: FeedDetailActivity) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        // Clearing the flag makes the next transition start take the restoring branch.
        activity.started = false
    }

    override fun onTransitionResume(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionCancel(transition: Transition) {
        transition.removeListener(this)
    }

    override fun onTransitionStart(transition: Transition) {
        if(activity.started){
            activity.animateView(activity.appBar, "alpha", 0f, 150L)
            activity.animateView(activity.customToolBar, "alpha", 0f, 150L){ activity.customToolBar.visibility = View.GONE}
            activity.animateView(activity.closeButton, "alpha", 1f, 150L)
            activity.animateView(activity.formLayout, "alpha", 1f, 150L)
            activity.animateView(activity.pinnedImageView, "alpha", 0f, 150L)
        } else {
            // Must be made visible before fading in, because the other branch leaves it GONE.
            activity.customToolBar.visibility = View.VISIBLE
            // Scrolls the nested scroll view back to the top in step with the fades.
            val animation = ObjectAnimator.ofInt(activity.findViewById<View>(R.id.nestedScrollView), "scrollY", 0)
            animation.duration = 150L
            animation.start()
            // Restores the card's corner radius to 12dp, converted to pixels.
            activity.animateView(activity.cardView, "radius", AppUtil.dpToPixelFloat(12f), 150L)
            activity.animateView(activity.appBar, "alpha", 1f, 150L)
            activity.animateView(activity.customToolBar, "alpha", 1f, 150L)
            activity.animateView(activity.closeButton, "alpha", 0f, 150L)
            activity.animateView(activity.formLayout, "alpha", 0f, 150L)
            activity.animateView(activity.pinnedImageView, "alpha", 1f, 150L)
        }
    }
}
