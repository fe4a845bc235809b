/*
 * Shows a bottom sheet with a number picker for choosing a count from 1 up to a maximum, then
 * reports the picked value. newInstance stores the title, the maximum and the preselected count in
 * the arguments and attaches the listener. onCreateView builds the picker from those arguments.
 * Pressing done dismisses the sheet and calls the listener, or the host activity when no listener
 * is set; the close button only dismisses.
 */
package prilatia.net.optixapp.bookings.filter

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.widgets.ScrollableBottomFragment

/**
 * The values come in the arguments Bundle, so the framework can restore the fragment; a restored
 * sheet reports to its host activity, the listener newInstance was given being gone.
 */
class NumberFilterFragment : ScrollableBottomFragment() {

    /**
     * These getters reread the arguments on every access; requireArguments throws if none were
     * set, and a missing int reads as 0.
     */
    val title: String get() = requireArguments().getString("title", "")
    val max: Int get() = requireArguments().getInt("max")
    val selected: Int get() = requireArguments().getInt("selected")
    var listener: NumberFilterFragmentListener? = null

    private lateinit var numberPicker: NumberPicker
    private lateinit var doneButton: Button

    companion object {
        @JvmStatic
        fun newInstance(title: String, max: Int, selectedCount: Int, listener: NumberFilterFragmentListener): NumberFilterFragment =
            NumberFilterFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putInt("max", max)
                    putInt("selected", selectedCount)
                }
                this.listener = listener
            }
    }

    interface NumberFilterFragmentListener {
        fun numberFilterFragmentOnDoneButtonPressed(selectedValue: Int)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_number_filter, container, false)
        view.findViewById<TextView>(R.id.titleTextView).text = title

        numberPicker = view.findViewById(R.id.numberPicker)
        // Without wrapping, the wheel stops at 1 and at max instead of cycling around.
        numberPicker.wrapSelectorWheel = false
        numberPicker.minValue = 1
        numberPicker.maxValue = max
        // NumberPicker clamps the value into 1..max, so a selected count of 0 shows as 1.
        numberPicker.value = selected
        AppUtil.setNumberPickerTextColor(numberPicker, R.color.black_secondary)
        // A color resource loads as a ColorDrawable, which the divider helper takes.
        val primaryColorDrawable = ResourcesCompat.getDrawable(resources, R.color.colorPrimary, null) as ColorDrawable
        AppUtil.setDividerColor(numberPicker, primaryColorDrawable)

        doneButton = view.findViewById(R.id.doneButton)
        doneButton.setOnClickListener {
            doneButtonPressed()
        }
        view.findViewById<Button>(R.id.closeButton).setOnClickListener {
            dismiss()
        }
        return view
    }

    private fun doneButtonPressed() {
        // Dismisses first, then reports; if no listener is set and the activity does not implement
        // the interface, the cast throws.
        dismiss()
        (listener ?: activity as NumberFilterFragmentListener).numberFilterFragmentOnDoneButtonPressed(numberPicker.value)
    }
}
