/*
 * Builds a pill-shaped label view from the chip_view layout and restyles it whenever its title,
 * ChipType or ChipStyle changes. Every constructor inflates the layout and then calls
 * updateLayout, and setChip, setChipStyle and setMoreFilterNumber call it too, so one method owns
 * all the visual and click wiring. Inside it the style is applied first and the type second, so
 * settings made for a type override the style's background, colour or padding. Clicks reach the
 * ChipActionListener registered with setOnChipListener.
 */
package prilatia.net.optixapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView

/**
 * A chip component
 */
class ChipView: FrameLayout {

    /**
     * The click lambdas read this when a click happens, so registering it before or after setChip
     * both work; while it is null, clicks do nothing.
     */
    private var listener: ChipActionListener? = null
    /**
     * Stored so setChip and setChipStyle can reapply it; it starts as DESELECTED, which init uses
     * for the first layout.
     */
    var chipStyle = ChipStyle.DESELECTED
        private set

    var type = ChipType.CHIP_TYPE_NORMAL
        private set

    /**
     * Label shown in the chip and passed back to every listener callback.
     */
    var title = ""
        private set

    companion object {
        enum class ChipStyle(val type: String) {
            SELECTED("selected"),
            DESELECTED("deselected"),
            OUTLINED("outlined"),
            CLEAR("clear");
        }

        const val CHIP_TYPE_NORMAL = 1
        const val CHIP_TYPE_DELETE = 2
        const val CHIP_TYPE_ADD = 3
        const val CHIP_TYPE_BOOKING_TIME = 4
        const val CHIP_TYPE_BOOKING_PEOPLE = 5
        const val CHIP_TYPE_BOOKING_MORE_FILTER = 6
        const val CHIP_TYPE_BOOKING_AMENITIES_FILTER = 7
        const val CHIP_TYPE_BOOKING_CLEAR_FILTER = 8
        const val CHIP_TYPE_USER_PRESENCE = 9
        const val CHIP_TYPE_USER_SKILLS = 10
        const val CHIP_TYPE_DATE_FILTER = 11
    }

    /**
     * Passed back in onChipClicked so one listener can tell which kind of chip was tapped.
     */
    enum class ChipType(val type: Int) {
        CHIP_TYPE_NORMAL(1),
        CHIP_TYPE_DELETE(2),
        CHIP_TYPE_ADD(3),
        CHIP_TYPE_BOOKING_TIME(4),
        CHIP_TYPE_BOOKING_PEOPLE(5),
        CHIP_TYPE_BOOKING_MORE_FILTER(6),
        CHIP_TYPE_BOOKING_AMENITIES_FILTER(7),
        CHIP_TYPE_BOOKING_CLEAR_FILTER(8),
        CHIP_TYPE_USER_PRESENCE(9),
        CHIP_TYPE_USER_SKILLS(10),
        CHIP_TYPE_DATE_FILTER(11),
        CHIP_TYPE_BOOKING_TYPE_FILTER(12),
        CHIP_TYPE_PLAN_ORDER(13);
    }

    fun setOnChipListener(listener: ChipActionListener) {
        this.listener = listener
    }

    /**
     * Constructors used when inflating from XML start with an empty title and CHIP_TYPE_NORMAL;
     * call setChip afterwards to give the chip its content.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(
        context: Context,
        title: String,
        type: ChipType = ChipType.CHIP_TYPE_NORMAL
    ) :
            super(context) {
        init(context, title, type)
    }

    /**
     * Helper method to inflate the view
     */
    private fun init(context: Context, title: String = "", type: ChipType = ChipType.CHIP_TYPE_NORMAL) {
        // initialize ui
        inflate(context, R.layout.chip_view, this)

        // Must run after inflate, because updateLayout looks up the inflated child views by id.
        updateLayout(title, type, this.chipStyle)
    }

    /**
     * Helper method to update the layout based on type and initial title
     */
    private fun updateLayout(title: String, type: ChipType, chipStyle: ChipStyle) {
        val backgroundView: ViewGroup = findViewById(R.id.chip_background)
        this.title = title

        // set option name
        val optionName: TextView = findViewById(R.id.option_name)
        optionName.text = title
        // Caps the label width at the screen width minus 400 pixels, so on a 1080-pixel-wide
        // screen the text stops at 680 pixels.
        optionName.maxWidth = AppUtil.getScreenWidth(context) - 400

        // add view
        this.type = type
        val addOptionImageView: ImageView = findViewById(R.id.option_circle_image_view)
        // Only add, delete and clear-filter chips make the whole chip clickable and focusable
        // here; date filter chips turn this back on in the type switch below.
        when (type) {
            ChipType.CHIP_TYPE_ADD, ChipType.CHIP_TYPE_DELETE,  ChipType.CHIP_TYPE_BOOKING_CLEAR_FILTER-> {
                isClickable = true
                isFocusable = true
            }
            else -> {
                isClickable = false
                isFocusable = false
            }
        }

        this.chipStyle = chipStyle

        // Each style picks a background drawable, label padding and text colour; CLEAR drops the
        // background and pads the background view by 4dp on every side but the left.
        when (chipStyle) {
            ChipStyle.SELECTED -> {
                backgroundView.setBackgroundResource(R.drawable.chip_selected_background)
                optionName.setPadding(AppUtil.dpToPixel(12f), 0, AppUtil.dpToPixel(12f), 0)
                optionName.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            ChipStyle.DESELECTED -> {
                backgroundView.setBackgroundResource(R.drawable.chip_background)
                optionName.setPadding(AppUtil.dpToPixel(12f), 0, AppUtil.dpToPixel(12f), 0)
                optionName.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
            ChipStyle.OUTLINED -> {
                backgroundView.setBackgroundResource(R.drawable.chip_outlined_background)
                optionName.setPadding(AppUtil.dpToPixel(12f), 0, AppUtil.dpToPixel(12f), 0)
                optionName.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
            ChipStyle.CLEAR -> {
                backgroundView.setBackgroundResource(0)
                optionName.setPadding(0, 0, 0, 0)
                optionName.setTextColor(ContextCompat.getColor(context, R.color.black))
                backgroundView.setPadding(0, AppUtil.dpToPixel(4f), AppUtil.dpToPixel(4f), AppUtil.dpToPixel(4f))
            }

        }

        // Runs after the style switch: delete chips overwrite the style's background and text
        // colour so they look selected, and date filter chips drop the label padding.
        when (type) {
            ChipType.CHIP_TYPE_ADD -> {
                addOptionImageView.setBackgroundResource(R.drawable.ic_add_small)
                addOptionImageView.visibility = View.VISIBLE
                backgroundView.setOnClickListener {
                    listener?.onChipAddClicked(title)
                }
            }
            ChipType.CHIP_TYPE_DELETE -> {
                // stamp background and fonts
                backgroundView.setBackgroundResource(R.drawable.chip_selected_background)
                optionName.setTextColor(ContextCompat.getColor(context, R.color.white))

                // stamp x image
                addOptionImageView.setBackgroundResource(R.drawable.ic_close_small)
                addOptionImageView.visibility = View.VISIBLE
                // A delete is reported only from the x icon, not from the chip background.
                addOptionImageView.setOnClickListener {
                    listener?.onChipDeleteClicked(title)
                }
            }
            ChipType.CHIP_TYPE_NORMAL -> {
                addOptionImageView.visibility = View.GONE
            }
            ChipType.CHIP_TYPE_BOOKING_CLEAR_FILTER -> {
                addOptionImageView.visibility = View.GONE
                backgroundView.setOnClickListener {
                    listener?.onChipClicked(title, type)
                }
            }
            ChipType.CHIP_TYPE_DATE_FILTER -> {
                // Makes the chip background a fixed 40dp square.
                val params = LinearLayout.LayoutParams(AppUtil.dpToPixel(40f), AppUtil.dpToPixel(40f))
                backgroundView.layoutParams = params
                addOptionImageView.visibility = View.GONE
                optionName.setPadding(0,0,0,0)
                isClickable = true
                isFocusable = true
                backgroundView.setOnClickListener {
                    listener?.onChipClicked(title, type)
                }
            }
            else -> {
                addOptionImageView.visibility = View.GONE
                backgroundView.setOnClickListener {
                    listener?.onChipClicked(title, type)
                }
            }
        }
    }

    /**
     * set info for the chip view
     * @param title: label of the chip view
     * @param type: what type of chip view that we are using. Changes the icons of the view
     */
    fun setChip(title: String, type: ChipType, chipStyle: ChipStyle = this.chipStyle) {
        // Leaves the current style in place unless a new one is passed.
        updateLayout(title, type, chipStyle)
    }

    fun setChipStyle(chipStyle: ChipStyle) {
        // Re-runs the whole layout with the stored title and type, so icons and click handlers are
        // set again as well.
        updateLayout(title, type, chipStyle)
    }

    interface ChipActionListener {
        fun onChipAddClicked(title: String)
        fun onChipDeleteClicked(title: String)
        fun onChipClicked(title: String, type: ChipType)
    }
    
    /**
     * Writes filterNumber into the number badge and picks the style from it: 3 gives a SELECTED
     * chip showing "3", and 0 gives an OUTLINED one.
     */
    fun setMoreFilterNumber(filterNumber: Int) {
        val addOptionImageView: ImageView = findViewById(R.id.option_circle_image_view)
        val optionNumberTextView: TextView = findTextView(R.id.option_number_textview)

        optionNumberTextView.text = filterNumber.toString()
        // Only more-filter and user-skills chips swap the icon for the visible badge; for other
        // types the text is set but the badge's visibility is left unchanged.
        if(type == ChipType.CHIP_TYPE_BOOKING_MORE_FILTER || type == ChipType.CHIP_TYPE_USER_SKILLS) {
            addOptionImageView.visibility = View.GONE
            optionNumberTextView.visibility = View.VISIBLE
        }
        if (filterNumber > 0) {
            // setChipStyle re-runs updateLayout, which hides the icon again for these types but
            // does not touch the badge.
            setChipStyle(ChipStyle.SELECTED)
        } else {
            setChipStyle(ChipStyle.OUTLINED)
        }
    }
}
