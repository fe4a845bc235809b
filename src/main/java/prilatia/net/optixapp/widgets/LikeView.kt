package prilatia.net.optixapp.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import prilatia.net.optixapp.R

/**
 * Heart button: filled when liked, an outline otherwise; the light theme draws the outline for a
 * dark background (over a photo). A like with animation gives a short pop.
 */
class LikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var lightTheme = false
    private var liked = false

    init {
        showState()
    }

    fun setIconTheme(light: Boolean) {
        lightTheme = light
        showState()
    }

    fun like(withAnimation: Boolean) {
        liked = true
        showState()
        if (withAnimation) {
            animate().cancel()
            scaleX = 0.6f
            scaleY = 0.6f
            animate().scaleX(1f).scaleY(1f).setDuration(POP_MILLIS).start()
        }
    }

    fun unlike(withAnimation: Boolean) {
        liked = false
        showState()
        if (withAnimation) {
            animate().cancel()
            alpha = 0.4f
            animate().alpha(1f).setDuration(POP_MILLIS).start()
        }
    }

    private fun showState() {
        setImageResource(
            when {
                liked -> R.drawable.ic_like_filled
                lightTheme -> R.drawable.ic_like_outline_light
                else -> R.drawable.ic_like_outline
            }
        )
    }

    private companion object {
        const val POP_MILLIS = 200L
    }
}
