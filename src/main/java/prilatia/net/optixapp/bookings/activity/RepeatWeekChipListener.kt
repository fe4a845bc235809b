/*
 * Handles taps on a single weekday chip in RecurrenceCustomActivity. Each tap toggles the chip's
 * index in the activity's selectedWeekDay set and updates the chip style to match, but it will not
 * deselect a chip when only one day is selected, showing a toast instead. After every tap the
 * activity's validate method runs so the screen can react to the current selection.
 */
package prilatia.net.optixapp.bookings.activity

import android.view.ViewGroup
import android.widget.Toast
import prilatia.net.optixapp.bookings.model.BookingRecurrence
import prilatia.net.optixapp.widgets.ChipView
import prilatia.net.optixapp.widgets.ChipView.Companion.ChipStyle.DESELECTED
import prilatia.net.optixapp.widgets.ChipView.Companion.ChipStyle.SELECTED

internal class RepeatWeekChipListener(private val chipView: ChipView,
                                      private val index: Int,
                                      private val activity: RecurrenceCustomActivity,
                                      private val recurrence: BookingRecurrence?,
                                      private val startTimeDayOfWeek: Int,
                                      private val flexboxLayout: ViewGroup) : ChipView.ChipActionListener {
    override fun onChipClicked(title: String, type: ChipView.ChipType) {
            if (chipView.chipStyle == SELECTED) {
                // A size of 1 means this selected chip holds the only chosen day, so removing it
                // would leave no weekday. The tap is refused and the chip stays selected.
                when (activity.selectedWeekDay.size) {
                    1 -> Toast.makeText(activity.applicationContext, "You must select at least one day of the week.", Toast.LENGTH_LONG)
                            .show()
                    else -> {
                        activity.selectedWeekDay.remove(index)
                        chipView.setChipStyle(DESELECTED)
                    }
                }
            } else {
                activity.selectedWeekDay.add(index)
                chipView.setChipStyle(SELECTED)
            }
        // This runs on every tap, including a refused deselection, so validation always sees the
        // current set.
        activity.validate()
    }

    /**
     * Only plain taps matter here, so add and delete actions are ignored.
     */
    override fun onChipAddClicked(title: String) {}
    override fun onChipDeleteClicked(title: String) {}
}
