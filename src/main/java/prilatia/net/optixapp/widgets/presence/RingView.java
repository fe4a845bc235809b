/*
 * Draws a thin gray circle outline that can show a gap and rotate. Each frame, the circle is
 * stroked into an offscreen square bitmap, a disc centred on its top point is cleared to cut the
 * gap, and the bitmap is copied rotated by ringRotation turns about the centre. setMaskVisible
 * switches the gap radius between MASK_SIZE and zero, and RING_ROTATION lets ObjectAnimator
 * animate the rotation. onSizeChanged must run before drawing, because it creates the bitmap.
 */
package prilatia.net.optixapp.widgets.presence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.R;

public class RingView extends View {

    /**
     * Used as a radius in raw pixels, unlike the stroke width, which is converted from dp.
     */
    private static final int MASK_SIZE = 20;

    public static final Property<RingView, Float> RING_ROTATION =
            new Property<RingView, Float>(Float.class, "ringRotation") {

                @Override
                public Float get(RingView object) {
                    return object.getRingRotation();
                }

                @Override
                public void set(RingView object, Float value) {
                    object.setRingRotation(value);
                }
            };


    private Paint strokePaint;
    private Paint maskPaint;
    private float strokeWidth;
    private float maskSize;

    private Bitmap tempBitmap;
    private Canvas tempCanvas;
    private Matrix matrix;

    private float ringRotation;

    public RingView(Context context) {
        super(context);
        init(context);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Converts 1 dp to pixels. For example, density 2 gives a 2 px stroke.
        this.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        this.maskSize = MASK_SIZE;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(ContextCompat.getColor(context, R.color.timeline_gray));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        matrix = new Matrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Square on the width, matching the centre of (radius, radius) used in onDraw.
        tempBitmap = Bitmap.createBitmap(getWidth(), getWidth(), Bitmap.Config.ARGB_8888);
        tempCanvas = new Canvas(tempBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int radius = getWidth() / 2;

        tempCanvas.drawColor(0x00FFFFFF, PorterDuff.Mode.CLEAR);

        // A stroke extends half its width on each side of the path, so the inset keeps it inside
        // the bitmap. For example, width 40 with a 2 px stroke gives a path radius of 18, with the
        // outer edge at 19.
        tempCanvas.drawCircle(radius, radius, radius - strokeWidth, strokePaint);

        // Clears the arc of the ring near the top middle. When maskSize is 0, the cleared disc has
        // no area and the ring stays whole.
        tempCanvas.drawCircle(radius, 0.0f, maskSize, maskPaint);

        matrix.reset();
        // The matrix is reset first so rotations do not accumulate. ringRotation 0.25 gives 90
        // degrees clockwise about the centre, which moves the gap to the right side.
        matrix.postRotate(360 * ringRotation, radius, radius);

        canvas.drawBitmap(tempBitmap, matrix, null);
    }

    public float getRingRotation() {
        return ringRotation;
    }

    public void setRingRotation(float ringRotation) {
        this.ringRotation = ringRotation;
        postInvalidate();
    }

    public void setMaskVisible(boolean visible) {
        // Only changes the gap radius used by the next draw, and the redraw is scheduled below.
        if (visible) {
            maskSize = MASK_SIZE;
        } else {
            maskSize = 0f;
        }

        postInvalidate();
    }
}
