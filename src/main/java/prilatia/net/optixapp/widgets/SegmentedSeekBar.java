/*
 * Draws a row of small light-gray dots, one for each step from 0 to the maximum, along the seek
 * bar's track, and then lets the standard seek bar draw over them.
 */
package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import prilatia.net.optixapp.utilities.AppUtil;

public class SegmentedSeekBar extends AppCompatSeekBar {
    private Paint progressPaint;

    public SegmentedSeekBar(Context context) {
        super(context);
        init();
    }

    public SegmentedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SegmentedSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setColor(Color.LTGRAY);
        progressPaint.setStrokeWidth(2f);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int y = getHeight() / 2;
        // The spacing is an integer division that only then becomes a float. For example, width
        // 310 with paddings of 5 and 5 and max 3 gives 300 / 3 = 100 pixels.
        float segmentWidth = (getWidth() - getPaddingEnd() - getPaddingStart()) / getMax();
        // Runs max + 1 times. With the numbers above, x is paddingStart + AppUtil.dpToPixel(1),
        // then 105, 205 and 305.
        for (int i = 0; i <= getMax(); i++) {
            int x;
            if (i == 0)
                x = getPaddingStart() + AppUtil.dpToPixel(1);
            else
                x = (int) (i * segmentWidth) + getPaddingStart();
            // Each centre moves a further 1 pixel plus AppUtil.dpToPixel(1) to the right, and the
            // radius is AppUtil.dpToPixel(1).
            canvas.drawCircle(1f + x + AppUtil.dpToPixel(1), y, AppUtil.dpToPixel(1), progressPaint);
        }
        // Called last so the track and thumb are painted on top of the dots.
        super.onDraw(canvas);
    }
}
