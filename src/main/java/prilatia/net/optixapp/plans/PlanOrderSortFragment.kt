/*
 * Shows a bottom sheet with a wheel picker of sort options taken from a PlanOrderType, and reports
 * the chosen option when the done button is pressed. newInstance puts the order in the arguments
 * and sets the listener, onCreateView fills the picker from that order, and doneButtonPressed maps
 * the picker position back to a type. The arguments must be set before the view is created,
 * because every read of order goes through requireArguments.
 */
package prilatia.net.optixapp.plans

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
 * The order comes in the arguments Bundle, so the system can recreate this fragment after process
 * death; a recreated sheet reports to its host activity, the listener newInstance was given being
 * gone.
 */
class PlanOrderSortFragment : ScrollableBottomFragment() {

    /**
     * Read from the arguments on each access rather than cached, so it is also available in a
     * recreated fragment.
     */
    val order: PlanSaleSelectionV2Activity.PlanOrderType
        get() = requireArguments().getSerializable("order") as PlanSaleSelectionV2Activity.PlanOrderType
    var listener: PlanOrderFragmentListener? = null

    private lateinit var numberPicker: NumberPicker
    private lateinit var doneButton: Button

    interface PlanOrderFragmentListener {
        fun planOrderFragmentOnDoneButtonPressed(selectedOrder : PlanSaleSelectionV2Activity.PlanOrderType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_number_filter, container, false)
        // set title
        view.findViewById<TextView>(R.id.titleTextView).text = "Sort by"
        // number picker
        numberPicker = view.findViewById(R.id.numberPicker)
        // Without this, scrolling past the last option would wrap around to the first.
        numberPicker.wrapSelectorWheel = false
        numberPicker.minValue = 0
        // Picker values are indexes into the label array, so three labels give the range 0 to 2,
        // and getType receives that index.
        numberPicker.maxValue = order.getTypesString().size-1
        numberPicker.displayedValues = order.getTypesString()
        numberPicker.layoutParams.width = AppUtil.dpToPixel(160F)
        AppUtil.setNumberPickerTextColor(numberPicker, R.color.black_secondary)
        // A color resource loads as a ColorDrawable, which is what the cast expects.
        val drawable = ResourcesCompat.getDrawable(resources, R.color.colorPrimary, null) as ColorDrawable
        AppUtil.setDividerColor(numberPicker, drawable)
        // done button
        doneButton = view.findViewById(R.id.doneButton)
        doneButton.text = "Sort plans"
        doneButton.setOnClickListener {
            doneButtonPressed()
        }
        // close button
        view.findViewById<Button>(R.id.closeButton).setOnClickListener {
            dismiss()
        }
        return view
    }

    private fun doneButtonPressed() {
        // dismiss
        dismiss()
        // send event msg.
        (listener ?: activity as PlanOrderFragmentListener).planOrderFragmentOnDoneButtonPressed(order.getType(numberPicker.value))
    }

    companion object {
        @JvmStatic
        fun newInstance(order: PlanSaleSelectionV2Activity.PlanOrderType, listener: PlanOrderFragmentListener) =
            PlanOrderSortFragment().apply {
                // This key must match the one the order getter reads.
                arguments = Bundle().apply { putSerializable("order", order) }
                this.listener = listener
            }
    }
}
