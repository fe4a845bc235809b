package prilatia.net.optixapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ClickableRecyclerView : RecyclerView {

    // allow forwarding click events can be turned off if we don't want to steal touch events from other children views
    var overrideTouchEvents = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )
    /**
     * Taking the touch here keeps the children from receiving it.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean =
        if (overrideTouchEvents) true else super.onInterceptTouchEvent(e)


    override fun onTouchEvent(e: MotionEvent?): Boolean =
        if (!overrideTouchEvents) {
            // let the recycler view handle the touch event. This will allow child views to be clickable
            super.onTouchEvent(e)
        } else {
            // allow us to handle the event in the the click listener
            // the event always returns true if you only override onDown from the touch detector
            tapDetector.onTouchEvent(e)
        }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * Declared after the init blocks of the constructors, but it is only read from onTouchEvent,
     * by which point it has been set.
     */
    private val tapDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                performClick()
                return true
            }

            // Returning true from onDown keeps the detector getting the rest of the gesture, so
            // onSingleTapUp can fire.
            override fun onDown(e: MotionEvent?): Boolean =
                true
        })
}
