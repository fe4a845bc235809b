/*
 * Draws one ring that grows and fades as currentFrame runs from 0 to 1. The radius grows from half
 * the view's minimum height by up to 120 dp, while the alpha drops from 255 to 0. RING_SCALE
 * exposes currentFrame so an ObjectAnimator can drive it; both currentFrame and the colour trigger
 * a redraw when set. The ring is drawn into an offscreen bitmap that is cleared each frame and
 * then copied to the canvas, so onSizeChanged must create that bitmap before onDraw runs.
 */
package prilatia.net.optixapp.widgets.radar;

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

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.AppUtil;

public class PulseView extends View {

    /**
     * Maps the animated value to currentFrame, which controls both the ring's size and its fade.
     */
    public static final Property<PulseView, Float> RING_SCALE =
            new Property<PulseView, Float>(Float.class, "ringScale") {
                @Override
                public Float get(PulseView object) {
                    return object.getCurrentFrame();
                }

                @Override
                public void set(PulseView object, Float value) {
                    object.setCurrentFrame(value);
                }
            };

    private int color;

    private float strokeWidth;

    private Paint strokePaint;
    private Paint maskPaint;

    private Canvas tempCanvas;
    private Bitmap tempBitmap;

    private Matrix matrix;
    private float currentFrame;

    public PulseView(Context context) {
        super(context);
        init(context);
    }

    public PulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PulseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // One dp in pixels, used as the ring's stroke width.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        color = ContextCompat.getColor(context, R.color.timeline_gray);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        maskPaint = new Paint();
        // Any shape drawn with this paint erases the pixels beneath it to transparent.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        matrix = new Matrix();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        tempBitmap = Bitmap
                .createBitmap(getWidth(), getWidth(), Bitmap.Config.ARGB_8888);
        tempCanvas = new Canvas(tempBitmap);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer half of the view's minimum height, so a minimum height of 41 gives a starting
        // radius of 20.
        int radius = getMinimumHeight()/2;
        // Reapplied on every frame so a colour set through setCircleColor appears before the alpha
        // is overwritten below.
        strokePaint.setColor(color);


        tempCanvas.drawColor(0x00FFFFFF, PorterDuff.Mode.CLEAR);

        // Frame 0 gives alpha 255, frame 0.5 gives 127 and frame 1 gives 0, so the ring fades out
        // as it grows.
        strokePaint.setAlpha((int) ((1f - getCurrentFrame()) * 255));
        // Centred in the view; at frame 0.5 the radius is the base radius plus 60 dp worth of
        // pixels.
        tempCanvas.drawCircle(getWidth()/ 2, getHeight() / 2, radius+getCurrentFrame()* AppUtil.dpToPixel(120f), strokePaint);


        // An identity matrix, so the buffer is copied to the view's origin unchanged.
        matrix.reset();
        canvas.drawBitmap(tempBitmap, matrix, null);

    }

    public float getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(float currentFrame) {
        this.currentFrame = currentFrame;
        postInvalidate();
    }

    /**
     * Takes effect on the next draw, when onDraw reapplies the colour to the stroke paint.
     */
    public void setCircleColor(@ColorInt int color) {
        this.color = color;
        postInvalidate();
    }
}
