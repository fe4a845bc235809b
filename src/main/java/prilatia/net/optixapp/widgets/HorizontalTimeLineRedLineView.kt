/*
 * Draws a vertical red marker that ends in a dot at a fixed 12 dp width. The line length is three
 * times the height of the same booked-pattern bitmap that HorizontalTimeLineItemView uses, which
 * equals that view's bar height.
 */
package prilatia.net.optixapp.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

class HorizontalTimeLineRedLineView : View {

    private var lineLength = 0f
    private lateinit var redStrokePaint: Paint
    private var maxHeightLength = 0f
    private var strokeWidth = 0f

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        strokeWidth = AppUtil.dpToPixelFloat(1f)
        val color = ContextCompat.getColor(context, R.color.red_line)

        redStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = this@HorizontalTimeLineRedLineView.strokeWidth
        }

        val bitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ass_bg_booked)

        // The bitmap is decoded only to read its height. For example, 10 px gives a 30 px line and
        // a 45 px tall view.
        lineLength = bitmap.height.toFloat() * 3

        maxHeightLength = lineLength * 1.5f
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * The line sits at x = 6 dp, centred in the 12 dp width, and runs from 0.5 dp down to
     * lineLength.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // draw time line
        canvas.drawLine(
            AppUtil.dpToPixelFloat(6f),
            AppUtil.dpToPixelFloat(0.5f),
            AppUtil.dpToPixelFloat(6f),
            lineLength,
            redStrokePaint
        )
        // FILL_AND_STROKE makes this a solid dot of 3.5 dp radius, centred on the line's lower
        // end.
        canvas.drawCircle(
            AppUtil.dpToPixelFloat(6f),
            lineLength,
            AppUtil.dpToPixelFloat(3.5f),
            redStrokePaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // After the super call, the parent's specs are overridden and the size is fixed.
        setMeasuredDimension(AppUtil.dpToPixel(12f), maxHeightLength.toInt())
    }

}
