/*
 * A custom view that inflates include_cursor into itself and controls its two children. It can set
 * the RangeView's frame, hide the circle, and fade both views to half or full opacity.
 */
package prilatia.net.optixapp.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.widgets.presence.CircleView;

public class CursorView extends FrameLayout {

    public static final int FULL_ROTATION_DURATION_IN_MILLIS = 1700;

    private RangeView rangeView;
    private CircleView circleView;

    private ObjectAnimator pulseRingAnim;

    public CursorView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CursorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CursorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so rangeView and circleView are set whichever way the view is
     * created. The layout must contain both ids, or the cast and the setCircleColor call fail.
     */
    private void init(Context context) {
        inflate(context, R.layout.include_cursor, this);
        rangeView = (RangeView) findViewById(R.id.rangeView);
        circleView = findViewById(R.id.circleView);
        circleView.setCircleColor(ContextCompat.getColor(context, R.color.blue_color));
    }

    public void scaleRangeView(float factor, float max) {
        // The frame is the product of the two inputs, e.g. factor 0.25 with max 200 sets frame 50.
        rangeView.setCurrentFrame(factor * max);
    }

    public void hideCircle() {
        circleView.setVisibility(View.GONE);
        // Takes effect at once, without animation; showRangeCircle later animates alpha but does
        // not make the circle visible again.
        rangeView.setAlpha(0.2f);
    }

    public void hideRangeCircle() {
        rangeView.animate().alpha(0.5f).setDuration(300L).start();
        circleView.animate().alpha(0.5f).setDuration(300L).start();
    }

    public void showRangeCircle() {
        rangeView.animate().alpha(1f).setDuration(300L).start();
        circleView.animate().alpha(1f).setDuration(300L).start();
    }

    public void stopRefreshing() {
        // The null check plus the reset make repeated calls harmless.
        if (pulseRingAnim != null) {
            pulseRingAnim.cancel();
            pulseRingAnim = null;
        }
    }
}
