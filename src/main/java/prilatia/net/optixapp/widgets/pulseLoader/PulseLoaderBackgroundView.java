/*
 * Paints a rounded rectangle in the loader background colour over the whole view. Each frame it
 * draws the rectangle into an offscreen bitmap and then copies that bitmap onto the view's canvas.
 * onSizeChanged must run before onDraw, because it creates the bitmap, its canvas and the
 * rectangle that onDraw uses.
 */
package prilatia.net.optixapp.widgets.pulseLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.R;

public class PulseLoaderBackgroundView extends View {

    private static final int MASK_SIZE = 20;
    private Canvas tempCanvas;
    private float strokeWidth;
    private float pulsePosition;

    private Bitmap tempBitmap;

    private Paint strokePaint;
    private Paint maskPaint;
    private Matrix matrix;
    RectF backgroundRect;

    public PulseLoaderBackgroundView(Context context) {
        super(context);
        init(context);
    }

    public PulseLoaderBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PulseLoaderBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // One dp converted to pixels for the current screen density, so on a 3x screen this is 3
        // px.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(ContextCompat.getColor(context,R.color.TextLoaderBackground));
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(strokeWidth);

        matrix = new Matrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on every size change, so the offscreen buffer and the rectangle always follow
        // the latest bounds.
        tempBitmap = Bitmap
                .createBitmap(getWidth(), getWidth(), Bitmap.Config.ARGB_8888);
        tempCanvas = new Canvas(tempBitmap);

        backgroundRect =  new RectF(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // CLEAR mode sets every pixel to transparent whatever colour is passed, so no earlier
        // frame shows through.
        tempCanvas.drawColor(0x00FFFFFF, PorterDuff.Mode.CLEAR);
        // The corner radius is 50 px on both axes and is not scaled by density.
        tempCanvas.drawRoundRect(backgroundRect,50,50,strokePaint);
        // Nothing in this class changes the matrix, so the bitmap is drawn untransformed at the
        // view's top-left corner.
        canvas.drawBitmap(tempBitmap, matrix, null);

    }

}
