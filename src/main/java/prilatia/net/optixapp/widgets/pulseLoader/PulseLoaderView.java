/*
 * Draws a moving highlight: a rounded rectangle half the view wide, shaded by a mirrored gradient
 * between the background and pulse colours. pulsePosition, exposed as PULSE_ROTATION so an
 * ObjectAnimator can drive it, sets how far the highlight has slid from left to right. Each set
 * triggers a redraw. onSizeChanged builds the offscreen bitmap, the rectangle and the shader that
 * onDraw depends on, so it must run first.
 */
package prilatia.net.optixapp.widgets.pulseLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.R;

public class PulseLoaderView extends View {


    /**
     * Despite the "ringRotation" name, this reads and writes pulsePosition through getRingRotation
     * and setRingRotation.
     */
    public static final Property<PulseLoaderView, Float> PULSE_ROTATION =
            new Property<PulseLoaderView, Float>(Float.class, "ringRotation") {
                @Override
                public Float get(PulseLoaderView object) {
                    return object.getRingRotation();
                }

                @Override
                public void set(PulseLoaderView object, Float value) {
                    object.setRingRotation(value);
                }
            };

    private static final int MASK_SIZE = 20;
    private Canvas tempCanvas;
    private float strokeWidth;
    private float pulsePosition;

    private Bitmap tempBitmap;

    private Paint maskPaint;
    private Matrix matrix;
    RectF rect2;

    public PulseLoaderView(Context context) {
        super(context);
        init(context);
    }

    public PulseLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PulseLoaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // One dp in pixels for the current density.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Dithering smooths the banding of the gradient drawn with this paint.
        maskPaint.setDither(true);

        matrix = new Matrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        tempBitmap = Bitmap
                .createBitmap(getWidth(), getWidth(), Bitmap.Config.ARGB_8888);
        tempCanvas = new Canvas(tempBitmap);

        // Covers the left half of the view; for a 400 by 100 view it spans x 0 to 200 and y 0 to
        // 100.
        rect2 = new RectF(0, 0, getWidth()/2, getHeight());

        // The gradient runs horizontally from x 0 to the rectangle's centre, for example 100:
        // background colour at the left edge, pulse colour at the centre. MIRROR reflects it back
        // to the background colour at x 200, so the highlight peaks in the middle of the
        // rectangle.
        Shader shader2 =
                new LinearGradient(0,getHeight(),rect2.centerX(),getHeight(),
                        ContextCompat.getColor(getContext(),R.color.TextLoaderBackground),
                        ContextCompat.getColor(getContext(), R.color.TextLoaderPulse),
                        Shader.TileMode.MIRROR);
        maskPaint.setShader(shader2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears the buffer to transparent before the rectangle is redrawn.
        tempCanvas.drawColor(0x00FFFFFF, PorterDuff.Mode.CLEAR);
        tempCanvas.drawRoundRect(rect2,50,50,maskPaint);
        matrix.reset();
        // The offset is 1.5 times the width times the position, minus half the width. For width
        // 400, position 0 gives -200, which puts the rectangle just off the left edge. Position 1
        // gives 400, just past the right edge, so one cycle carries the highlight fully across the
        // view.
        matrix.postTranslate((getWidth()+(getWidth()/2)) * pulsePosition - getWidth()/2, 0);
        canvas.drawBitmap(tempBitmap, matrix, null);

    }


    public float getRingRotation() {
        return pulsePosition;
    }

    public void setRingRotation(float rotation) {
        this.pulsePosition = rotation;
        // Schedules a redraw so the new position appears on the next frame.
        postInvalidate();
    }

}
