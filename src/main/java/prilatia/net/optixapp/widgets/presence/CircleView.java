/*
 * Draws a filled disc with an optional border ring. When a border paint is present, a full-radius
 * disc is drawn in it first, and the main disc, shrunk by borderWidth, is drawn on top so the
 * border shows as a ring. The layout-style constructors use an anti-aliased gray fill, while the
 * Paint constructors take the caller's paints. The colour is kept in a field and reapplied to the
 * paint on every draw.
 */
package prilatia.net.optixapp.widgets.presence;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.R;

public class CircleView extends View {

    private int color;
    private Paint paint;
    private int radius;
    private Paint borderPaint;
    private int borderWidth;

    public CircleView(Context context) {
        super(context);
        init(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** A disc in the given paint. */
    public CircleView(Context context, Paint paint) {
        this(context, paint, null, 0);
    }

    /** A disc in the given paint inside a ring of borderWidth pixels in borderPaint. */
    public CircleView(Context context, Paint paint, Paint borderPaint, int borderWidth) {
        // These constructors skip init, so the field refers to the caller's Paint object itself,
        // and later setColor calls in onDraw change that object.
        super(context);
        this.paint = paint;
        this.color = paint.getColor();
        this.borderPaint = borderPaint;
        // The two-argument form passes a null border and width 0, so the disc is drawn at full
        // radius.
        this.borderWidth = borderWidth;
    }

    private void init(Context context) {
        color = ContextCompat.getColor(context, R.color.timeline_gray);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.radius = w / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reapplied on each draw, so setCircleColor takes effect even when the paint object is
        // shared with other code.
        paint.setColor(color);
        if (borderPaint != null) {
            // Both centre coordinates use the width. For example, width 30 with borderWidth 3
            // gives a border disc of radius 15 under a fill of radius 12, leaving a 3 px ring.
            canvas.drawCircle(getWidth() / 2, getWidth() / 2, radius, borderPaint);
        }
        canvas.drawCircle(getWidth() / 2, getWidth() / 2, radius - borderWidth, paint);
    }

    public void setCircleColor(int color) {
        // Safe to call from an animator on each frame, since postInvalidate only schedules a
        // redraw.
        this.color = color;
        postInvalidate();
    }
}
