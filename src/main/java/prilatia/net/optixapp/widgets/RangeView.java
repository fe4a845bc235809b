package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.R;

public class RangeView extends View {

    private float currentFrame;
    private int color;
    private Paint strokePaint, maskPaint;
    private float strokeWidth;
    private Canvas tempCanvas;
    private Bitmap tempBitmap;
    private Matrix matrix;


    public RangeView(Context context) {
        super(context);
        init(context);
    }

    public RangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /*
     *
     * Initialising the Paint and other Objects used in onDraw
     *
     */


    private void init(Context context) {
        // Converts 1dp to pixels. The paint style is FILL, so this width has no effect on the
        // circle.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        color = ContextCompat.getColor(context, R.color.colorPrimary);

        // Paint object for drawing with
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(strokeWidth);

        // Additional Paint object for erasing
        maskPaint = new Paint();
        // CLEAR mode erases pixels. This paint is set up but not used in onDraw.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        matrix = new Matrix();
    }



    /*
     *
     * On SizeChanged we create the bitmap to allow drawing and erasing
     * Given that onSizeChanged is run after onMeasure, we know the size view at this point.
     *
     */


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap matches the view size, kept at least 1px per side so createBitmap never
        // gets a zero dimension.
        tempBitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        tempCanvas = new Canvas(tempBitmap);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This value is computed but not used.
        int halfMinimumHeight = getMinimumHeight() / 2;

        // Draw the fill on the drawing canvas
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.FILL);

        // clear the temporary canvas.
        tempCanvas.drawColor(0xFFFFFF, PorterDuff.Mode.CLEAR);

        // Draw the filling mask.
        strokePaint.setAlpha(70);
        // The radius is currentFrame in pixels, centred in the view.
        tempCanvas.drawCircle(getWidth() / 2, getHeight() / 2, getCurrentFrame(), strokePaint);

        // Draw the tempBitmap onto the screen Canvas
        matrix.reset();
        canvas.drawBitmap(tempBitmap, matrix, null);
    }

    public float getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(float currentFrame) {
        this.currentFrame = currentFrame;
        // postInvalidate lets setCurrentFrame be called from an animator or any thread.
        postInvalidate();
    }
}
