/*
 * Shows the image cropped to a circle, with a colored presence dot cut into its edge. On the first
 * onDraw after an image is set, roundedBitmap builds a circular copy of the bitmap and stores it
 * in resultDrawable, and later draws reuse it. The presence setters change currentColor either at
 * once or through animatePresenceColor, which also pulses dotSizeMultiplier. Every image setter
 * clears resultDrawable, so the next draw rebuilds it.
 */
package prilatia.net.optixapp.widgets

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

class ProfileHeadImageView : AppCompatImageView {
    lateinit var paint: Paint

    /**
     * Cached circular version of the current bitmap, or null until the next onDraw builds it.
     */
    private var resultDrawable: Drawable? = null

    private var currentColor: Int = 0
    /**
     * Scales the dot radius and moves 1.0 → 1.4 → 1.0 during an animation.
     */
    private var dotSizeMultiplier: Float = 1.0f

    /**
     * In degrees. Canvas y grows downward, so cos 315° ≈ 0.71 and sin 315° ≈ -0.71 put the dot at
     * the upper right of the circle.
     */
    private val DOT_ANGLE = 315
    /**
     * Radius of the cleared notch around the dot. At multiplier 1 it leaves a 6 - 4.5 = 1.5dp
     * transparent gap around the dot, and at the 1.4 peak the 6.3dp dot fills the notch.
     */
    private val chopSize = AppUtil.dpToPixel(6f)
    private val dotSize = AppUtil.dpToPixel(4.5f)

    private val clearDuffMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val srcDuffMode = PorterDuffXfermode(PorterDuff.Mode.SRC)

    /**
     * Resolved from resources in init, because the context is not available at field
     * initialization.
     */
    private var UNKNOWN_STATE_COLOR = 0
    private var OUT_OF_VENUE_COLOR = 0
    private var IN_VENUE_COLOR =0
    private var IN_LOCATION_COLOR = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Runs after the super call in whichever of the three constructors is used.
     */
    init {
        init(context)
    }

    private fun init(context: Context) {
        setWillNotDraw(false)
        // Gives the view its own layer, so the CLEAR and SRC modes in onDraw change only this
        // view's pixels.
        setLayerType(LAYER_TYPE_HARDWARE, null)

        UNKNOWN_STATE_COLOR = ContextCompat.getColor(context, R.color.presence_unknown)
        OUT_OF_VENUE_COLOR = ContextCompat.getColor(context, R.color.timeline_gray)
        IN_VENUE_COLOR = ContextCompat.getColor(context, R.color.princeton_orange)
        IN_LOCATION_COLOR = ContextCompat.getColor(context, R.color.checkin_green)

        paint = Paint(Paint.ANTI_ALIAS_FLAG)

        currentColor = UNKNOWN_STATE_COLOR
    }

    override fun onDraw(canvas: Canvas) {
        if (drawable != null) {
            // halfSize is the radius of the largest centered square. For a 100x120 view and an
            // 80px-wide drawable, halfSize is 50 and leftX is 10.
            val halfSize = Math.min(width, height).toFloat() / 2f
            val leftX = halfSize - (drawable.minimumWidth / 2)
            val leftY = halfSize - (drawable.minimumHeight / 2)

            if (drawable is BitmapDrawable) {
                if (resultDrawable == null) {
                    val bitmap = (drawable as BitmapDrawable).bitmap
                    // Makes a mutable ARGB_8888 copy, because roundedBitmap recycles its input and
                    // the drawable's own bitmap must stay usable.
                    val bmpWithBorders = bitmap.copy(Bitmap.Config.ARGB_8888, true)

                    // Passing the width as the radius makes the output a square that is width by
                    // width.
                    val circularBitmap = roundedBitmap(bmpWithBorders, bmpWithBorders.width)

                    bmpWithBorders.recycle()

                    canvas.drawBitmap(circularBitmap, leftX, leftY, null)

                    // Cached, so later draws take the else branch and skip the rebuild.
                    resultDrawable = BitmapDrawable(resources, circularBitmap)
                } else {
                    canvas.drawBitmap((resultDrawable as BitmapDrawable).bitmap, leftX, leftY, null)
                }
            } else if (resultDrawable != null) {
                resultDrawable?.draw(canvas)
            } else {
                // Other drawables fall back to the normal ImageView drawing, with no circular
                // crop.
                super.onDraw(canvas)
            }

            if (drawPresenceState) {
                // Presence dot sits on the circle's edge at DOT_ANGLE degrees
                val x = (halfSize * Math.cos(Math.PI / 180 * DOT_ANGLE)).toInt()
                val y = (halfSize * Math.sin(Math.PI / 180 * DOT_ANGLE)).toInt()

                paint.color = Color.BLACK
                // With CLEAR the paint color is ignored, and the circle erases a notch in the
                // avatar.
                paint.xfermode = clearDuffMode

                canvas.drawCircle(halfSize + x, halfSize + y, chopSize.toFloat(), paint)

                paint.color = currentColor
                // SRC replaces the pixels in the notch with the presence color instead of blending
                // with them.
                paint.xfermode = srcDuffMode

                canvas.drawCircle(halfSize + x, halfSize + y, dotSize * dotSizeMultiplier, paint)

                // In the unknown state a transparent disk 1.5dp smaller is drawn with SRC, which
                // hollows the dot into a ring.
                if (currentColor == ContextCompat.getColor(context, R.color.presence_unknown)) {
                    paint.color = Color.TRANSPARENT
                    paint.xfermode = srcDuffMode

                    canvas.drawCircle(halfSize + x, halfSize + y, (dotSize * dotSizeMultiplier) - AppUtil.dpToPixel(1.5F), paint)
                }
            }
        }
    }

    /**
     * Each of the three image setters clears the cache, so the next onDraw crops the new image.
     */
    override fun setImageBitmap(bm: Bitmap?) {
        resultDrawable = null
        super.setImageBitmap(bm)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        resultDrawable = null
        super.setImageDrawable(drawable)
    }

    override fun setImageResource(resId: Int) {
        resultDrawable = null
        super.setImageResource(resId)
    }

    /**
     * Scales the bitmap so its shorter side equals radius, then keeps only a disk from the
     * top-left radius-by-radius square. For example, a 200x100 bitmap with radius 200 has factor
     * 0.5 and is scaled to 400x200.
     */
    private fun roundedBitmap(bmp: Bitmap, radius: Int): Bitmap {
        var bmp = bmp
        if (bmp.width != radius || bmp.height != radius) {
            val smallest = Math.min(bmp.width, bmp.height).toFloat()
            val factor = smallest / radius
            bmp = Bitmap.createScaledBitmap(bmp, (bmp.width / factor).toInt(), (bmp.height / factor).toInt(), false)
        }

        val output = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint()
        val rect = Rect(0, 0, radius, radius)

        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true

        canvas.drawARGB(0, 0, 0, 0)
        paint.color = Color.parseColor("#BAB399")
        // The circle's color never shows, because only the area it covers is used as a mask.
        canvas.drawCircle((radius / 2 + 0.7f), (radius / 2 + 0.7f), (radius / 2 + 0.1f), paint)
        // SRC_IN keeps bitmap pixels only where the disk was drawn.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bmp, rect, rect, paint)
        // Recycles the input, whether that is the caller's bitmap or the scaled copy.
        bmp.recycle()

        return output
    }

    var inVenue = false
        private set

    /**
     * When false, onDraw draws the image without the presence dot.
     */
    var drawPresenceState = true

    fun setUnknownPresenceState() {
        currentColor = UNKNOWN_STATE_COLOR
        postInvalidate()
    }

    fun setInVenue(inVenue: Boolean, animate: Boolean = true) {
        this.inVenue = inVenue
        val endColor = if (inVenue) IN_VENUE_COLOR else OUT_OF_VENUE_COLOR

        if (animate) {
            animatePresenceColor(endColor)
        } else {
            currentColor = endColor
            postInvalidate()
        }
    }

    fun setInLocation(inLocation: Boolean, animate: Boolean = true) {
        // Being in a location implies being in the venue, so inVenue is set to true even when
        // inLocation is false, and that case shows the in-venue color.
        this.inVenue = true
        val endColor = if (inLocation) IN_LOCATION_COLOR else IN_VENUE_COLOR

        if (animate) {
            animatePresenceColor(endColor)
        } else {
            currentColor = endColor
            postInvalidate()
        }
    }

    /**
     * Starts from the current color, so a new animation that interrupts another continues from the
     * color on screen. Only the dot-size listener calls postInvalidate, which also redraws the
     * color, because both animators run 250ms together.
     */
    private fun animatePresenceColor(endColor: Int) {
        val colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), currentColor, endColor)
        colorAnimator.duration = 250L
        colorAnimator.interpolator = FastOutSlowInInterpolator()
        colorAnimator.addUpdateListener { anim -> currentColor = anim.animatedValue as Int }

        val dotSizeAnimator = ValueAnimator.ofFloat(1.0f, 1.4f, 1.0f)
        dotSizeAnimator.duration = 250L
        dotSizeAnimator.interpolator = FastOutSlowInInterpolator()
        dotSizeAnimator.addUpdateListener { anim ->
            dotSizeMultiplier = anim.animatedValue as Float
            postInvalidate()
        }

        val animatorSet = AnimatorSet()
        animatorSet.play(colorAnimator).with(dotSizeAnimator)
        animatorSet.start()
    }
}
