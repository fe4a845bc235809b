/*
 * Hosts a background view and a pulse view inflated from include_pulse_loader, and makes the pulse
 * sweep by animating its PULSE_ROTATION property from 0 to 1. startRefreshing runs that animation
 * endlessly. stopRefreshing cancels it and drops the reference, so the next start builds a fresh
 * animator. The listener keeps a flag that is true while an animator it is registered with runs,
 * and false after that animator ends or is cancelled.
 */
package prilatia.net.optixapp.widgets.pulseLoader;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import prilatia.net.optixapp.R;

public class PulseLoaderLayout extends FrameLayout {

    /**
     * Length of one 0-to-1 sweep of the pulse before it restarts.
     */
    public static final int FULL_ROTATION_DURATION_IN_MILLIS = 1500;

    private PulseLoaderBackgroundView backgroundView;
    private PulseLoaderView pulseView;
    private ObjectAnimator rotateRingAnim;
    private boolean bounceAnimationInProgress = false;


    public PulseLoaderLayout(Context context) {
        super(context);
        init(context);
    }

    public PulseLoaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PulseLoaderLayout(Context context,
                             AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated children here, which the findViewById
        // calls below depend on.
        inflate(context, R.layout.include_pulse_loader, this);
        setBackgroundResource(R.drawable.pulse_rounded_corner_layout);
        backgroundView = findViewById(R.id.backgroundView);
        pulseView = findViewById(R.id.pulseView);
    }

    /**
     * Each call builds a new animator, cancelling any one still running from an earlier call.
     */
    public void startRefreshing() {

        if (rotateRingAnim != null) {
            rotateRingAnim.cancel();
        }

        rotateRingAnim =
                (ObjectAnimator) ObjectAnimator.ofFloat(pulseView, PulseLoaderView.PULSE_ROTATION, 0f
                        , 1);
        rotateRingAnim.setDuration(FULL_ROTATION_DURATION_IN_MILLIS);
        // RESTART snaps the value back to 0 after each cycle, so the pulse always sweeps in the
        // same direction instead of bouncing back.
        rotateRingAnim.setRepeatCount(ObjectAnimator.INFINITE);
        rotateRingAnim.setRepeatMode(ObjectAnimator.RESTART);
        // Within each 1500 ms cycle the sweep speeds up and then slows down before it jumps back
        // to the start.
        rotateRingAnim.setInterpolator(new FastOutSlowInInterpolator());
        rotateRingAnim.start();

    }



    public void stopRefreshing() {
            // Clearing the field after cancelling means a repeated call finds null and does
            // nothing.
            if (rotateRingAnim != null && (rotateRingAnim.isRunning() || rotateRingAnim.isStarted())) {
                rotateRingAnim.cancel();
                rotateRingAnim = null;
            }
    }

    /**
     * Both end and cancel reset the flag, so it does not stay true if an animation is cut short.
     */
    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

        public void onAnimationStart(Animator animator) {
            bounceAnimationInProgress = true;
        }

        public void onAnimationEnd(Animator animator) {
            bounceAnimationInProgress = false;
        }

        public void onAnimationCancel(Animator animator) {
            bounceAnimationInProgress = false;
        }

        public void onAnimationRepeat(Animator animator) {

        }
    };
}
