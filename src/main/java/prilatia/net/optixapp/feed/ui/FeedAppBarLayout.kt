/*
 * Sums the scroll deltas from an attached RecyclerView into a running offset and compares it with
 * the toolbar height on every scroll event. Crossing that height calls animateToVisible or
 * animateToHidden. Both share one elevation ValueAnimator and the label's ViewPropertyAnimator,
 * and a boolean flag lets each direction start only once per crossing. The layout must be inflated
 * before scrolling begins, because onFinishInflate looks up the views.
 */
package prilatia.net.optixapp.feed.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewPropertyAnimator
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.dpToPx
import prilatia.net.optixapp.utilities.getActionBarHeight

/**
 * Fades in the toolbar label and raises the elevation once the attached
 * RecyclerView has scrolled further than the toolbar height,
 * and reverses both when it scrolls back above that point.
 */
class FeedAppBarLayout : AppBarLayout {


    /**
     * Required constructors
     */
    constructor(context: Context): super(context){
        // Seeds toolbarHeight with the action bar height until onLayout replaces it with the
        // measured toolbar height.
        init(context)
    }


    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        init(context)
    }

    /**
     * Running sum of every dy since attachment. It starts at 0, so it matches the real offset only
     * if the list is at its top when attached.
     */
    private var recyclerPositionY : Int = 0



    /**
     * Properties
     */
    private var toolbarHeight: Int = 0
    private lateinit var labelTextView: TextView
    private lateinit var toolbar: Toolbar
    private val toolbarAnimator: ValueAnimator
    private lateinit var labelAnimator: ViewPropertyAnimator
    /**
     * Set by animateToVisible and cleared by animateToHidden, so repeated scroll events on the
     * same side do not restart the animations.
     */
    private var animationFinished: Boolean = false
    private val interpolator = FastOutSlowInInterpolator()



    companion object {
        private const val ANIM_DURATION = 150L
        private const val LABEL_MAX_Y_OFFSET = 20f
        private const val TOOLBAR_MAX_ELEVATION = 8f
    }


    init {
        // One animator is reused for both directions, and its range is replaced by setFloatValues
        // before every start.
        toolbarAnimator = ValueAnimator.ofFloat(0f,0f)


    }

    private fun init(context: Context){
        toolbarHeight = context.getActionBarHeight()
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Both lookups throw if the inflated layout lacks these ids. Views built in code skip
        // onFinishInflate and leave these lateinit fields unset.
        labelTextView = this.findViewById(R.id.venueNameToolbarTextView) ?: throw IllegalStateException("No textview inside AppbarLayout")
        toolbar = this.findViewById(R.id.toolbar) ?: throw IllegalArgumentException("No toolbar inside AppBarLayout")
        labelTextView.alpha = 0f
        labelTextView.translationY = LABEL_MAX_Y_OFFSET
        labelAnimator = labelTextView.animate()
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        toolbarHeight = toolbar.height
    }

    fun attachRecyclerView(recyclerView: RecyclerView){

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                /**
                 * Track the total scroll offset; show the label once it
                 * exceeds the toolbar height, hide it otherwise
                 */
                recyclerPositionY += dy
                // Example: with toolbarHeight 168, scrolls of dy 100 then 80 give 180, so the
                // label appears. Scrolling back by 20 gives 160 and hides it.
                if(recyclerPositionY > toolbarHeight){
                    animateToVisible()
                } else {
                    animateToHidden()
                }
            }
        })

    }

    fun animateToVisible(){
        if(!animationFinished){
            // Cancelling first stops any half-finished opposite animation. The label continues
            // from its current alpha, while the elevation restarts from the fixed start of its
            // range.
            labelAnimator.cancel()
            toolbarAnimator.cancel()

            labelAnimator.alpha(1f).translationY(0f).setDuration(ANIM_DURATION)
                .setInterpolator(interpolator).start()

            toolbarAnimator.setFloatValues(0f, dpToPx(TOOLBAR_MAX_ELEVATION))
            toolbarAnimator.addUpdateListener { ViewCompat.setElevation(this, it.animatedValue as Float) }
            toolbarAnimator.setDuration(ANIM_DURATION)
            toolbarAnimator.start()

            animationFinished = true
        }
    }


    fun animateToHidden(){

        if(animationFinished){
            labelAnimator.cancel()
            toolbarAnimator.cancel()

            labelAnimator.alpha(0f).translationY(LABEL_MAX_Y_OFFSET).setDuration(ANIM_DURATION)
                .setInterpolator(interpolator).start()

            toolbarAnimator.setFloatValues(dpToPx(TOOLBAR_MAX_ELEVATION), 0f)
            toolbarAnimator.addUpdateListener { ViewCompat.setElevation(this, it.animatedValue as Float) }
            toolbarAnimator.setDuration(ANIM_DURATION)
            toolbarAnimator.start()

            animationFinished = false
        }
    }



    /**
     * Reads the label's drawn alpha rather than the flag, so it is already true mid-fade.
     */
    fun isVisible() = labelTextView.alpha > 0f


}
