/*
 * A CardView that, while shouldStealClickEvents is true, intercepts every touch, so its children
 * receive none and the card itself handles the tap; set the flag to false to let touches reach the
 * children.
 */
package prilatia.net.optixapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.cardview.widget.CardView

class ClickableCardView : CardView{

    var shouldStealClickEvents = true
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return shouldStealClickEvents || super.onInterceptTouchEvent(ev)
    }

    fun init(){
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }
}
