/*
 * Draws one fixed-size segment of a horizontal timeline, sized from the height of a repeating
 * booked-pattern bitmap rather than from layout constraints. Callers set the public flags and may
 * call setWidthMultiplier. onMeasure then reports that size, and onDraw paints in order the
 * occupied pattern, a vertical tick, the selection fill and the border, so the border stays on
 * top. Fill and border corners are rounded only on the sides flagged first or last, so a row of
 * these views reads as one rounded bar.
 */
package prilatia.net.optixapp.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Time line to show at top of list or scrollview in horizontal axis.
 * It does only draw single segment.
 * Apply setWidthMultiplier to set length according to selected duration.
 *
 * The segment can
 *      - draw its top and bottom border, rounded at the first and last segment
 *      - draw a vertical line at a start mark or a shorter light line in the middle
 *      - show the occupied pattern when occupied is set
 *      - show the selected area, with rounded start and end, when selectedTime is set
 */
class HorizontalTimeLineItemView : View {
    private lateinit var rect: RectF
    private lateinit var borderPaint: Paint
    private lateinit var lightStrokePaint: Paint
    private lateinit var strokePaint: Paint

    /**
     * Radius of the bar's outer corners, shared by the occupied fill and the border arcs so both
     * curve together.
     */
    private val outerRadius = AppUtil.dpToPixelFloat(6f) // total radius
    private val innerRadius = AppUtil.dpToPixelFloat(4f) // time rectangle radius

    // height of the booked pattern bitmap
    private var lineLength = 0f

    /**
     * Width and height of the bordered bar. Both start at three bitmap heights, and only the width
     * changes later.
     */
    private var widthLineLength = 0f
    private var heightLineLength = 0f
    /**
     * Measured view height: the bar plus room below it that only the vertical ticks reach. For
     * example, a 10 px bitmap gives a 30 px bar in a 54 px tall view.
     */
    private var maxHeightLength = 0f

    /**
     * Both flags are read only in onDraw, so a change shows on the next redraw.
     */
    var occupied = false
    var selectedTime = false

    /**
     * first rounds the left side of the occupied fill and last rounds the right side. They also
     * inset the selection on that side and choose which border corners are drawn.
     */
    var first = true
    var last = true
    /**
     * start draws a full-height dark tick at the left edge, except on the first segment. middle
     * draws a shorter light tick whenever the dark one is not drawn.
     */
    var start = true
    var middle = true

    /**
     * These round the selection's left and right corners with innerRadius, independently of first
     * and last.
     */
    var selectedStartRounded = false
    var selectedEndRounded = false

    private lateinit var fillPaint: Paint
    private lateinit var selectedPaint: Paint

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
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.image_frame_border)
            style = Paint.Style.STROKE
            strokeWidth = AppUtil.dpToPixelFloat(1f)
        }

        lightStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.light_gray_alpha_half)
            style = Paint.Style.STROKE
            strokeWidth = AppUtil.dpToPixelFloat(1f)
        }

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.light_gray)
            style = Paint.Style.STROKE
            strokeWidth = AppUtil.dpToPixelFloat(1f)
        }

        // The bitmap serves both as the tiled occupied pattern and as the unit for every length in
        // this view.
        val bitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ass_bg_booked)

        // REPEAT in both axes tiles the pattern across the whole rounded rect at any width
        // multiplier.
        val shader =
            BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        lineLength = bitmap.height.toFloat()

        widthLineLength = lineLength * 3
        heightLineLength = lineLength * 3
        maxHeightLength = heightLineLength * 1.8f

        fillPaint = Paint().apply {
            style = Paint.Style.FILL
            this.shader = shader
        }
        selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.scheduler_area_selected)
            style = Paint.Style.FILL
        }
        // Bounds of the bar in view coordinates. It is replaced whenever the width changes, so the
        // occupied fill follows.
        rect = RectF(0f, 0f, widthLineLength, heightLineLength)
    }

    /**
     * Sets the width to multiplier bitmap heights, e.g. 4 with a 10 px bitmap gives 40 px.
     * onMeasure reads this width, so the view reports it on its next measure pass.
     */
    fun setWidthMultiplier(multiplier: Int) {
        widthLineLength = lineLength * multiplier
        rect = RectF(0f, 0f, widthLineLength, heightLineLength)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The path is reset first so shapes from earlier draws do not pile up. Rounding follows
        // first and last with outerRadius.
        if (occupied) {
            occupiedPath.reset()
            occupiedPath.addRoundRect(rect, cornersPath(first, last, outerRadius), Path.Direction.CW)
            canvas.drawPath(occupiedPath, fillPaint)
        }
        // The dark tick runs the full view height, past the bar's bottom. When start is true on
        // the first segment the else branch is taken, so only middle decides whether a light tick
        // is drawn there.
        if (start && !first) {
            canvas.drawLine(0f, 0f, 0f, maxHeightLength, strokePaint)
        } else if (middle) {
            // draw shorter light line at middle
            val halfLineLength = maxHeightLength - AppUtil.dpToPixelFloat(7f)
            // The light tick ends 7 dp short of the full-height tick.
            canvas.drawLine(0f, 0f, 0f, halfLineLength, lightStrokePaint)
        }
        // Drawn after the occupied pattern and the tick, so the selection colour covers them
        // inside its rectangle.
        if (selectedTime) {
            val selRect = getInnerRect(first, last)
            selectedPath.reset()
            selectedPath.addRoundRect(
                selRect,
                cornersPath(selectedStartRounded, selectedEndRounded, innerRadius),
                Path.Direction.CW
            )
            canvas.drawPath(selectedPath, selectedPaint)
        }

        // start takes precedence over last, so a segment with both flags gets the start border and
        // no right-hand corners. A segment with neither flag gets plain top and bottom lines.
        if (start) {
            // draw starting horizontal line
            if (first) {
                // draw first line
                canvas.drawLine(
                    outerRadius,
                    0f,
                    widthLineLength,
                    0f,
                    borderPaint
                )
                // Straight edges begin at outerRadius so they meet the left arcs. The top-left arc
                // sweeps from 270 back to 180 degrees, and the bottom-left arc from 180 to 90.
                canvas.drawLine(
                    outerRadius,
                    heightLineLength,
                    widthLineLength,
                    heightLineLength,
                    borderPaint
                )
                // topLeft corner
                canvas.drawArc(
                    0f,
                    0f,
                    outerRadius * 2,
                    outerRadius * 2,
                    270f,
                    -90f,
                    false,
                    borderPaint
                )
                // left vertical line
                canvas.drawLine(
                    0f,
                    outerRadius,
                    0f,
                    heightLineLength - outerRadius,
                    borderPaint
                )
                // bottomLeft corner
                canvas.drawArc(
                    0f,
                    heightLineLength - outerRadius * 2,
                    outerRadius * 2,
                    heightLineLength,
                    180f,
                    -90f,
                    false,
                    borderPaint
                )

            } else {
                // On an inner start segment the top and bottom edges span the full width, and the
                // left boundary comes from the tick drawn earlier.
                canvas.drawLine(
                    0f,
                    0f,
                    widthLineLength,
                    0f,
                    borderPaint
                )
                canvas.drawLine(
                    0f,
                    heightLineLength,
                    widthLineLength,
                    heightLineLength,
                    borderPaint
                )
            }
        } else if (last) {
            // On the last segment the edges stop outerRadius short of the right side. There the
            // right arcs (270 to 360 and 0 to 90 degrees) and the end line close the bar.
            canvas.drawLine(
                0f,
                0f,
                widthLineLength - outerRadius,
                0f,
                borderPaint
            )
            canvas.drawLine(
                0f,
                heightLineLength,
                widthLineLength - outerRadius,
                heightLineLength,
                borderPaint
            )

            // topRight corner
            canvas.drawArc(
                widthLineLength - outerRadius * 2,
                0f,
                widthLineLength,
                outerRadius * 2,
                270f,
                90f,
                false,
                borderPaint
            )
            // end vertical line
            canvas.drawLine(
                widthLineLength,
                outerRadius,
                widthLineLength,
                heightLineLength - outerRadius,
                borderPaint
            )
            // bottomRight corner
            canvas.drawArc(
                widthLineLength - outerRadius * 2,
                heightLineLength - outerRadius * 2,
                widthLineLength,
                heightLineLength,
                0f,
                90f,
                false,
                borderPaint
            )
        } else {
            canvas.drawLine(
                0f,
                0f,
                widthLineLength,
                0f,
                borderPaint
            )
            canvas.drawLine(
                0f,
                heightLineLength,
                widthLineLength,
                heightLineLength,
                borderPaint
            )
        }
    }

    /**
     * After the super call, the parent's measure specs are overridden, and the size always comes
     * from the bitmap-derived lengths.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthLineLength.toInt(), maxHeightLength.toInt())
    }

    /**
     * @return floatArray for round corners.
     */
    private fun cornersPath(leftRound: Boolean, rightRound: Boolean, radius: Float): FloatArray {
        // Path.addRoundRect takes x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left. So indices 0, 1, 6 and 7 are the left corners, and 2 to 5 are the right
        // ones.
        val radii =
            floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        if (leftRound) {
            radii[0] = radius
            radii[1] = radius

            radii[6] = radius
            radii[7] = radius
        }
        // With both flags true all four corners are rounded; with both false the shape is a plain
        // rectangle.
        if (rightRound) {
            radii[2] = radius
            radii[3] = radius

            radii[4] = radius
            radii[5] = radius
        }
        return radii
    }

    /**
     * onDraw reuses these paths, resetting each one before rebuilding it.
     */
    val occupiedPath = Path()
    val selectedPath = Path()

    /**
     * Insets the selection 0.5 dp from the top and bottom. It is inset from the left or right edge
     * only when that side is the bar's end, where the border is drawn. Other sides run to the
     * segment edge, so selections in neighbouring segments join.
     */
    private fun getInnerRect(insetLeft: Boolean, insetRight: Boolean): RectF {
        val difference = AppUtil.dpToPixelFloat(0.5F)
        return if (insetLeft) {
            if (insetRight) {
                RectF(
                    difference,
                    difference,
                    widthLineLength - difference,
                    heightLineLength - difference
                )
            } else {
                RectF(
                    difference,
                    difference,
                    widthLineLength,
                    heightLineLength - difference
                )

            }
        } else if (insetRight) {
            RectF(
                0f,
                difference,
                widthLineLength - difference,
                heightLineLength - difference
            )
        } else {
            RectF(
                0f,
                difference,
                widthLineLength,
                heightLineLength - difference
            )
        }
    }

}
