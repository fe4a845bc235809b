/*
 * Lets the user choose how a repeating booking ends and returns that choice to the activity that
 * started it for a result. The screen offers three rows. "Never" returns until = -1. "On a date"
 * opens a date picker and returns until as epoch seconds at 23:59:59 on the chosen day. "After
 * number of occurrences" opens a number picker and returns occurrences as the chosen count. Each
 * path logs an analytics event, sets RESULT_OK and finishes, and the result holds exactly one of
 * the two extras.
 */
package prilatia.net.optixapp.bookings.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import java.util.Calendar
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.fragments.Dialogs.CustomDatePickerDialog
import prilatia.net.optixapp.fragments.Dialogs.NumberPickerDialogFragment
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

class RecurrenceEndActivity : GenericActivity(), DatePickerDialog.OnDateSetListener, NumberPickerDialogFragment.NumberPickerDialogInterface {
    var bookingSpecId = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recurrence_end)
        setupDefaultToolbar("Repeating")
        val intent = intent
        // If the extra is missing, bookingSpecId defaults to -1.
        bookingSpecId = intent.getIntExtra("booking_spec_id", -1)
        setupLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setupLayout() {
        // First Section


        val neverRepeat = findViewById<ViewGroup>(R.id.recurrence_does_not_end)
        neverRepeat.findTextView(R.id.titleTextView).text = "Never"
        neverRepeat.findViewById<View>(R.id.sectionBottomBorder).visibility = View.GONE
        neverRepeat.setOnClickListener { view: View? -> finishSetup() }

        val onToDate = findViewById<ViewGroup>(R.id.recurrence_on_date)
        onToDate.findTextView(R.id.titleTextView).text = "On a date"
        onToDate.findViewById<View>(R.id.sectionBottomBorder).visibility = View.GONE
        // The picker opens on the current date, as read from the calendar that AppUtil returns.
        onToDate.setOnClickListener { view: View? ->
            val calendar = AppUtil.getCalendarInstance(this@RecurrenceEndActivity)
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DATE]
            val pickerDialog = CustomDatePickerDialog(
                    this@RecurrenceEndActivity,
                    this@RecurrenceEndActivity, R.style.SpinnerDatePickerStyle,
                    year, month, day, "Select date", 1)
            pickerDialog.show()
        }
        val afterSelection = findViewById<ViewGroup>(R.id.recurrence_set_number)
        afterSelection.findTextView(R.id.titleTextView).text = "After number of occurrences"
        afterSelection.findViewById<View>(R.id.sectionBottomBorder).visibility = View.GONE
        afterSelection.setOnClickListener { showNumberPicker() }
    }

    /**
     * Builds the values offered in the picker, the integers 1 to 100 inclusive. The choice comes
     * back through onReturnNumber.
     */
    private fun showNumberPicker() {
        val numbers = ArrayList<Int>()
        var i = 1
        while (i <= 100) {
            numbers.add(i)
            i++
        }
        val fm = supportFragmentManager
        val numberPicker = NumberPickerDialogFragment.newInstance("Number of occurrences", numbers, 0, 123, null)
        numberPicker.show(fm, "numberPicker")
    }

    private fun finishSetup() {
        val resultIntent = Intent()
        // -1 is the value that means the recurrence never ends. A date choice always sends a
        // positive number of seconds instead.
        resultIntent.putExtra("until", -1)
        AmplitudeAnalytics.trackEvent(this, "Recurrence End Date Selected Options", mapOf("until" to "Never"))
        this.setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar = AppUtil.getCalendarInstance(this)
        // Kotlin's indexed set calls Calendar.set(year, month, day, 23, 59, 59), which moves the
        // end to the last second of the chosen day. monthOfYear comes from DatePicker and is
        // 0-based, which matches Calendar.
        calendar[year, monthOfYear, dayOfMonth, 23, 59] = 59
        val resultIntent = Intent()
        // Milliseconds are divided by 1000 to get seconds. For example, 1,700,000,000,000 ms
        // becomes 1,700,000,000 s, which still fits in an Int.
        resultIntent.putExtra("until", (calendar.timeInMillis / 1000).toInt())
        AmplitudeAnalytics.trackEvent(this, "Recurrence End Date Selected Options", mapOf("until" to ((calendar.timeInMillis / 1000).toInt()).toString()))
        this.setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Returns the chosen count under "occurrences" rather than "until", so the caller must check
     * which extra is present.
     */
    override fun onReturnNumber(dialogFragment: NumberPickerDialogFragment, selectedNumber: Int, position: Int, requestCode: Int) {
        val resultIntent = Intent()
        resultIntent.putExtra("occurrences", selectedNumber)
        AmplitudeAnalytics.trackEvent(this, "Recurrence End Date Selected Options", mapOf("occurrences" to selectedNumber.toString()))
        this.setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        const val RECURRENCE_END_REQUEST_CODE = 21
        @JvmStatic
        fun start(activity: Activity, requestCode: Int, bookingSpecId: Int) {
            val intent = Intent(activity, RecurrenceEndActivity::class.java)
            intent.putExtra("booking_spec_id", bookingSpecId)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
