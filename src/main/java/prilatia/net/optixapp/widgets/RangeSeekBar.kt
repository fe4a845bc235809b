package prilatia.net.optixapp.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat

import prilatia.net.optixapp.R

/**
 * A bar with two thumbs that choose a range between an absolute minimum and maximum. Values are
 * of the number type given (Int, Long, Double...). The listener hears of a change when a thumb is
 * let go, or while it is dragged once setNotifyWhileDragging(true).
 */
class RangeSeekBar<T : Number>(
    private val absoluteMinValue: T,
    private val absoluteMaxValue: T,
    context: Context?
) : View(context) {

    interface OnRangeSeekBarChangeListener<T> {
        fun onRangeSeekBarValuesChanged(bar: RangeSeekBar<*>, minValue: T, maxValue: T)
    }

    private enum class Thumb { MIN, MAX }

    private val density = resources.displayMetrics.density
    private val thumbRadius = 12 * density
    private val padding = thumbRadius + 4 * density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 4 * density
        strokeCap = Paint.Cap.ROUND
        color = Color.LTGRAY
    }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 4 * density
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(getContext(), R.color.colorPrimary)
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(getContext(), R.color.colorPrimary)
    }

    // Thumb positions as fractions of the bar, 0 at the absolute minimum, 1 at the maximum.
    private var normalizedMin = 0.0
    private var normalizedMax = 1.0
    private var pressedThumb: Thumb? = null
    private var notifyWhileDragging = false
    private var listener: OnRangeSeekBarChangeListener<T>? = null

    var selectedMinValue: T
        get() = valueOf(normalizedMin)
        set(value) {
            normalizedMin = normalized(value).coerceIn(0.0, normalizedMax)
            invalidate()
        }

    var selectedMaxValue: T
        get() = valueOf(normalizedMax)
        set(value) {
            normalizedMax = normalized(value).coerceIn(normalizedMin, 1.0)
            invalidate()
        }

    fun setNotifyWhileDragging(flag: Boolean) {
        notifyWhileDragging = flag
    }

    fun setOnRangeSeekBarChangeListener(listener: OnRangeSeekBarChangeListener<T>) {
        this.listener = listener
    }

    private fun normalized(value: T): Double {
        val min = absoluteMinValue.toDouble()
        val span = absoluteMaxValue.toDouble() - min
        return if (span == 0.0) 0.0 else (value.toDouble() - min) / span
    }

    @Suppress("UNCHECKED_CAST")
    private fun valueOf(normalized: Double): T {
        val value = absoluteMinValue.toDouble() + normalized * (absoluteMaxValue.toDouble() - absoluteMinValue.toDouble())
        return when (absoluteMinValue) {
            is Long -> Math.round(value)
            is Int -> Math.round(value).toInt()
            is Short -> Math.round(value).toInt().toShort()
            is Byte -> Math.round(value).toInt().toByte()
            is Float -> value.toFloat()
            else -> value
        } as T
    }

    private fun screenX(normalized: Double) = (padding + normalized * (width - 2 * padding)).toFloat()

    private fun normalizedAt(x: Float): Double {
        val usable = width - 2 * padding
        return if (usable <= 0) 0.0 else ((x - padding) / usable).toDouble().coerceIn(0.0, 1.0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec).takeIf { MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED } ?: 200
        setMeasuredDimension(width, (2 * thumbRadius + 8 * density).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = height / 2f
        canvas.drawLine(padding, y, width - padding, y, linePaint)
        val minX = screenX(normalizedMin)
        val maxX = screenX(normalizedMax)
        canvas.drawLine(minX, y, maxX, y, rangePaint)
        canvas.drawCircle(minX, y, thumbRadius, thumbPaint)
        canvas.drawCircle(maxX, y, thumbRadius, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer thumb is taken; on a tie (both at one point) the one that can still
                // move toward the touch.
                val dMin = Math.abs(event.x - screenX(normalizedMin))
                val dMax = Math.abs(event.x - screenX(normalizedMax))
                pressedThumb = when {
                    dMin < dMax -> Thumb.MIN
                    dMax < dMin -> Thumb.MAX
                    event.x < screenX(normalizedMin) -> Thumb.MIN
                    else -> Thumb.MAX
                }
                parent?.requestDisallowInterceptTouchEvent(true)
                drag(event.x)
            }
            MotionEvent.ACTION_MOVE -> if (pressedThumb != null) drag(event.x)
            MotionEvent.ACTION_UP -> {
                if (pressedThumb != null) {
                    drag(event.x)
                    pressedThumb = null
                    notifyListener()
                }
            }
            MotionEvent.ACTION_CANCEL -> pressedThumb = null
        }
        return true
    }

    private fun drag(x: Float) {
        val position = normalizedAt(x)
        when (pressedThumb) {
            Thumb.MIN -> normalizedMin = minOf(position, normalizedMax)
            Thumb.MAX -> normalizedMax = maxOf(position, normalizedMin)
            null -> return
        }
        invalidate()
        if (notifyWhileDragging) notifyListener()
    }

    private fun notifyListener() {
        listener?.onRangeSeekBarValuesChanged(this, selectedMinValue, selectedMaxValue)
    }
}
