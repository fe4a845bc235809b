/*
 * Builds a radar pulse from include_radar: two PulseView rings and a CircleView, all tinted the
 * same colour. startRefreshing loops the first ring's RING_SCALE from 0 to 1, and 500 ms later
 * starts the same loop on the second ring, so the two rings pulse out of step. stopRefreshing
 * removes the pending start, cancels whichever animators exist and clears their references.
 */
package prilatia.net.optixapp.widgets.radar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.widgets.presence.CircleView;

public class RadarView extends FrameLayout {

    private PulseView pulseView;
    private PulseView pulseView2;
    private CircleView circleView;


    /**
     * Length of one grow-and-fade cycle for each ring.
     */
    public static final int FULL_ROTATION_DURATION_IN_MILLIS = 1700;

    private ObjectAnimator pulseRingAnim;
    private ObjectAnimator pulseRingAnim2;
    private Runnable startSecondRing;

    public RadarView(Context context) {
        super(context);
        init(context);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RadarView(Context context,
                     AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Children must be attached to this layout before the findViewById lookups below can find
        // them.
        inflate(context, R.layout.include_radar, this);
        pulseView = findViewById(R.id.ringView);
        pulseView2 = findViewById(R.id.ringView2);
        circleView = findViewById(R.id.circleView);

        // Only the colour is set here; each ring's size and fade come from its own animator.
        pulseView.setCircleColor(ContextCompat.getColor(context,R.color.robin_egg_blue));
        pulseView2.setCircleColor(ContextCompat.getColor(context,R.color.robin_egg_blue));
        circleView.setCircleColor(ContextCompat.getColor(context,R.color.robin_egg_blue));
    }

    public void startRefreshing() {
        // The first ring starts at once and repeats its 0-to-1 cycle with no end.
        pulseRingAnim =
                (ObjectAnimator) ObjectAnimator.ofFloat(pulseView, PulseView.RING_SCALE, 0f
                        , 1).setDuration(FULL_ROTATION_DURATION_IN_MILLIS);
        pulseRingAnim.setRepeatCount(ObjectAnimator.INFINITE);
        // RESTART snaps each ring back to its small, fully opaque start when a cycle ends.
        pulseRingAnim.setRepeatMode(ObjectAnimator.RESTART);
        pulseRingAnim.start();

        // Kept so that stopRefreshing within those 500 ms can drop it before it starts the second
        // ring.
        startSecondRing = new Runnable() {
            @Override
            public void run() {
                // Created inside the runnable, so this animator exists only once the delay has
                // passed.
                pulseRingAnim2 =
                        (ObjectAnimator) ObjectAnimator.ofFloat(pulseView2, PulseView.RING_SCALE, 0f
                                , 1).setDuration(FULL_ROTATION_DURATION_IN_MILLIS);
                pulseRingAnim2.setRepeatCount(ObjectAnimator.INFINITE);
                pulseRingAnim2.setRepeatMode(ObjectAnimator.RESTART);
                pulseRingAnim2.start();
            }
        };
        // A 500 ms lag is about 0.29 of a 1700 ms cycle, and that phase gap keeps the rings from
        // overlapping.
        postDelayed(startSecondRing, 500);
    }

    /**
     * Safe to call repeatedly; each animator is cancelled once and cleared, and a second ring not
     * yet started is not started.
     */
    public void stopRefreshing() {
        removeCallbacks(startSecondRing);
        if (pulseRingAnim != null) {
            pulseRingAnim.cancel();
            pulseRingAnim = null;
        }
        if (pulseRingAnim2 != null) {
            pulseRingAnim2.cancel();
            pulseRingAnim2 = null;
        }
    }
}
