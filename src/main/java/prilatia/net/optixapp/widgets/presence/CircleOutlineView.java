/*
 * Draws an expanding outline ring. Each frame, a filled disc of radius maxRadius ×
 * outerCircleProgress is painted into an offscreen square bitmap. A concentric disc of radius
 * maxRadius × innerCircleProgress is then cleared out of it, and the remaining annulus is copied
 * onto the view's canvas. Both progress values can be set directly or animated through the two
 * Property objects, and each change schedules a redraw. onSizeChanged must run before onDraw,
 * because it creates the bitmap and canvas that drawing uses.
 */
package prilatia.net.optixapp.widgets.presence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

public class CircleOutlineView extends View {

    /**
     * Lets ObjectAnimator drive the cleared inner radius, as a fraction of maxRadius, through
     * typed getter and setter calls instead of a property-name lookup.
     */
    public static final Property<CircleOutlineView, Float> INNER_CIRCLE_RADIUS_PROGRESS =
            new Property<CircleOutlineView, Float>(Float.class, "innerCircleRadiusProgress") {

                @Override
                public Float get(CircleOutlineView object) {
                    return object.getInnerCircleProgress();
                }

                @Override
                public void set(CircleOutlineView object, Float value) {
                    object.setInnerCircleProgress(value);
                }
            };

    public static final Property<CircleOutlineView, Float> OUTER_CIRCLE_RADIUS_PROGRESS =
            new Property<CircleOutlineView, Float>(Float.class, "outerCircleRadiusProgress") {

                @Override
                public Float get(CircleOutlineView object) {
                    return object.getOuterCircleProgress();
                }

                @Override
                public void set(CircleOutlineView object, Float value) {
                    object.setOuterCircleProgress(value);
                }
            };


    /**
     * Offscreen layer, so the CLEAR mask removes only pixels of the disc drawn here and leaves the
     * view's own canvas untouched.
     */
    private Bitmap tempBitmap;
    private Canvas tempCanvas;

    private Paint circlePaint;
    private Paint maskPaint;

    /**
     * Half the width, so progress 1 gives a circle touching the left and right edges. For example,
     * width 40 gives radius 20.
     */
    private int maxRadius;

    private float innerCircleProgress;
    private float outerCircleProgress;

    public CircleOutlineView(Context context) {
        super(context);
        init();
    }

    public CircleOutlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleOutlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);

        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.maxRadius = w / 2;

        // Recreated on every size change and square on the width, so everything drawn lies within
        // a width-by-width area from the top-left corner.
        tempBitmap = Bitmap.createBitmap(getWidth(), getWidth(), Bitmap.Config.ARGB_8888);
        tempCanvas = new Canvas(tempBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bitmap persists between frames, so without this clear, earlier larger discs would
        // stay visible.
        tempCanvas.drawColor(0x00FFFFFF, PorterDuff.Mode.CLEAR);

        tempCanvas.drawCircle(getWidth() / 2, getHeight() / 2, maxRadius * outerCircleProgress, circlePaint);
        // CLEAR erases what the first circle drew, so an inner progress at or above the outer
        // leaves nothing. For example, width 40 with outer 1 and inner 0.5 shows a ring from
        // radius 10 to radius 20.
        tempCanvas.drawCircle(getWidth() / 2, getHeight() / 2, maxRadius * innerCircleProgress, maskPaint);

        canvas.drawBitmap(tempBitmap, 0, 0, null);
    }

    /**
     * Does not invalidate, so a new colour appears only at the next redraw, such as one triggered
     * by a progress setter.
     */
    public void setCircleColor(int color) {
        circlePaint.setColor(color);
    }

    public float getInnerCircleProgress() {
        return innerCircleProgress;
    }

    public void setInnerCircleProgress(float innerCircleProgress) {
        this.innerCircleProgress = innerCircleProgress;
        // postInvalidate may be called off the UI thread and only schedules the redraw, so an
        // animator can call this every frame.
        postInvalidate();
    }

    public float getOuterCircleProgress() {
        return outerCircleProgress;
    }

    public void setOuterCircleProgress(float outerCircleProgress) {
        this.outerCircleProgress = outerCircleProgress;
        postInvalidate();
    }
}
