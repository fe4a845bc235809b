/*
 * Shows a status dot built from an inflated layout holding a RingView, a CircleOutlineView and a
 * CircleView. startRefreshing spins the ring, with a gap cut into it, in an endless loop, and
 * stopRefreshing removes the gap and cancels the spin. showPresenceStatus picks the checked-in or
 * checked-out colour, fades the inner disc from gray to that colour, and stops the spinning 150 ms
 * later. It also runs a bounce, in which the disc shrinks and springs back while an outline ring
 * in the status colour grows outward and vanishes. A flag set by the outline animation's listener
 * keeps bounces from overlapping.
 */
package prilatia.net.optixapp.widgets.presence;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import prilatia.net.optixapp.R;

public class PresenceView extends FrameLayout {

    /**
     * RING_ROTATION runs from 0 to 1, which RingView maps to 0 to 360 degrees, so this is one full
     * turn per second.
     */
    public static final int FULL_ROTATION_DURATION_IN_MILLIS = 1000;

    private RingView ringView;
    private CircleOutlineView circleOutlineView;
    private CircleView circleView;

    private ObjectAnimator rotateRingAnim;

    private int colorProgress;
    private int colorCheckedIn;
    private int colorCheckedOut;

    /**
     * True while the outline animator set runs. bounce() checks it, so a call made during a bounce
     * is ignored.
     */
    private boolean bounceAnimationInProgress = false;

    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            bounceAnimationInProgress = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            bounceAnimationInProgress = false;
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            // A cancel also clears the flag, so a cancelled bounce does not block later ones.
            bounceAnimationInProgress = false;
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    };

    public PresenceView(Context context) {
        super(context);
        init(context);
    }

    public PresenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PresenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaches the layout's children to this FrameLayout. The casts below rely on the layout
        // holding these ids with these view types.
        inflate(context, R.layout.include_presence_dot, this);

        ringView = (RingView) findViewById(R.id.ringView);
        circleOutlineView = (CircleOutlineView) findViewById(R.id.circleOutlineView);
        circleView = (CircleView) findViewById(R.id.circleView);

        colorProgress = ContextCompat.getColor(context, R.color.timeline_gray);
        colorCheckedIn = ContextCompat.getColor(context, R.color.geolocation_checked_in);
        colorCheckedOut = ContextCompat.getColor(context, R.color.geolocation_checked_out);
    }

    /**
     * Each call creates a new rotation animator, cancelling any one still running from an earlier
     * call.
     */
    public void startRefreshing() {
        // The mask cuts a gap into the ring; without it, a rotating full circle would look
        // unchanged.
        ringView.setMaskVisible(true);

        if (rotateRingAnim != null) {
            rotateRingAnim.cancel();
        }

        // RESTART jumps from 1 back to 0, which is the same angle, so the spin looks continuous.
        // The interpolator applies to each repeat, so every turn speeds up and then slows.
        rotateRingAnim = ObjectAnimator.ofFloat(ringView, RingView.RING_ROTATION, 0f, 1f);
        rotateRingAnim.setDuration(FULL_ROTATION_DURATION_IN_MILLIS);
        rotateRingAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateRingAnim.setRepeatMode(ValueAnimator.RESTART);
        rotateRingAnim.setInterpolator(new FastOutSlowInInterpolator());
        rotateRingAnim.start();
    }

    public void stopRefreshing() {
        ringView.setMaskVisible(false);

        if (rotateRingAnim != null) {
            rotateRingAnim.cancel();
            // Cleared so a later stop does not cancel again and startRefreshing sees no running
            // animator.
            rotateRingAnim = null;
        }
    }

    public void showPresenceStatus(boolean checkedIn) {
        final int targetColor = checkedIn ? colorCheckedIn : colorCheckedOut;
        // The outline takes the target colour at once, though its ring only shows while the bounce
        // animates it.
        circleOutlineView.setCircleColor(targetColor);

        final Runnable stopRefreshingRunnable = new Runnable() {
            @Override
            public void run() {
                stopRefreshing();
            }
        };
        // Keeps the ring spinning for 150 ms, the same length as the scale-down below, while the
        // colour fade and bounce begin.
        postDelayed(stopRefreshingRunnable, 150);

        // Always starts from gray, whatever colour the disc shows now. For example, showing
        // checked-in twice fades from gray again.
        animateCircleColor(colorProgress, targetColor);

        bounce();
    }

    public void bounce() {
        if (!bounceAnimationInProgress) {
            animateCheckInStatus();
        }
    }

    private void animateCircleColor(int colorFrom, int colorTo) {
        final ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(250); // milliseconds
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // ArgbEvaluator yields a boxed Integer holding the blended colour.
                circleView.setCircleColor((Integer) animator.getAnimatedValue());
            }
        });

        colorAnimation.start();
    }

    private void animateCheckInStatus() {
        // The property is named by string, so ObjectAnimator finds View's setScaleX and setScaleY
        // by that name.
        final ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(circleView, "scaleX", 1f, 0.6f);
        final ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(circleView, "scaleY", 1f, 0.6f);
        final AnimatorSet scaleDownAnimSet = new AnimatorSet();
        scaleDownAnimSet.playTogether(scaleDownX, scaleDownY);
        scaleDownAnimSet.setDuration(150);
        scaleDownAnimSet.setInterpolator(new LinearOutSlowInInterpolator());

        final ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(circleView, "scaleX", 0.6f, 1f);
        final ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(circleView, "scaleY", 0.6f, 1f);
        final AnimatorSet scaleUpAnimSet = new AnimatorSet();
        scaleUpAnimSet.playTogether(scaleUpX, scaleUpY);
        scaleUpAnimSet.setDuration(100);
        // All sets start together, so this delay makes the scale-up begin when the 150 ms
        // scale-down ends. The disc goes from 1 to 0.6 over 0 to 150 ms and bounces back to 1 by
        // 250 ms.
        scaleUpAnimSet.setStartDelay(150);
        scaleUpAnimSet.setInterpolator(new BounceInterpolator());

        final ObjectAnimator circleOutlineOuter = ObjectAnimator.ofFloat(circleOutlineView, CircleOutlineView.OUTER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
        circleOutlineOuter.setInterpolator(new LinearOutSlowInInterpolator());
        circleOutlineOuter.setDuration(400);

        // The inner cleared radius trails the outer by 150 ms, which opens a visible ring. Both
        // start at 0.1, so nothing shows at first, and both end at 1, where the inner clear erases
        // the whole disc.
        final ObjectAnimator circleOutlineInner = ObjectAnimator.ofFloat(circleOutlineView, CircleOutlineView.INNER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
        circleOutlineInner.setInterpolator(new LinearOutSlowInInterpolator());
        circleOutlineInner.setStartDelay(150);
        circleOutlineInner.setDuration(400);

        final AnimatorSet circleOutlineAnimSet = new AnimatorSet();
        // The outline runs from 50 ms to 600 ms: the 50 ms set delay, plus the inner circle's 150
        // ms delay, plus its 400 ms duration.
        circleOutlineAnimSet.setStartDelay(50);
        circleOutlineAnimSet.playTogether(circleOutlineOuter, circleOutlineInner);
        // Only this set carries the listener, so the flag ignores the shorter scale sets, which
        // end at 250 ms.
        circleOutlineAnimSet.addListener(animatorListener);

        // The three sets start independently, and their timing relative to each other comes only
        // from the start delays above.
        scaleDownAnimSet.start();
        scaleUpAnimSet.start();
        circleOutlineAnimSet.start();
    }
}
