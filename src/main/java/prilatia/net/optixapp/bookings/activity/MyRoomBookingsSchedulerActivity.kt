/*
 * A time-range picker built on BookingSchedulerActivity that returns the chosen booking times to
 * whoever started it. Callers start it through one of the two intent builders. Each selection
 * change goes through selectionDidChange, which checks the range against the length and
 * advance-booking limits. Only a passing range enables the save button. Saving puts
 * selectedStartTime and selectedEndTime into a RESULT_OK intent and finishes. Any scheduler
 * warning disables saving again.
 */
package prilatia.net.optixapp.bookings.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.core.content.ContextCompat
import java.util.Calendar
import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.type.TimeUnit
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.widgets.WarningMessageLayout

class MyRoomBookingsSchedulerActivity: BookingSchedulerActivity() {

    companion object {
        /**
         * Builds a start intent carrying only the booking spec id under "booking_spec_id"; the
         * context may be null and is passed straight to the Intent constructor.
         */
        @JvmStatic
        fun getStartingIntent(context: Context?, bookingSpecId: Int): Intent {
            val intent = Intent(context, MyRoomBookingsSchedulerActivity::class.java)
            intent.putExtra("booking_spec_id", bookingSpecId)
            return intent
        }

        /**
         * Builds a start intent carrying a prepared booking, its resource (stored under the
         * "workspace" key), the start and end times and the enabled-slot bounds, each under its
         * own extra key.
         */
        @JvmStatic
        fun getStartingIntent(context: Context, info: BookingInfo, resource: Resource,
                              startTime: Int, endTime: Int,
                              slotsFromTime: Int,
                              slotsToEndTime: Int): Intent {
            val intent = Intent(context, MyRoomBookingsSchedulerActivity::class.java)
            intent.putExtra("bookingInfo", info)
            intent.putExtra("workspace", resource)
            intent.putExtra("startTime", startTime)
            intent.putExtra("endTime", endTime)
            intent.putExtra("enableSlotsFromStartTime", slotsFromTime)
            intent.putExtra("enableSlotsToEndTime", slotsToEndTime)

            return intent
        }
    }

    // region Lifecycle -----------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onlyShowDescription()

        // The save button is shown at once but stays disabled until selectionDidChange accepts a
        // range.
        saveButton.visibility = View.VISIBLE
        enableSaveButton(false)

        saveButton.setOnClickListener {
            saveSelectedTimeAndFinish()
        }
    }


    override fun initiateScheduler(startTimeInSecond: Int, endTimeInSeconds: Int,
                                   lockStartTime: Boolean, minimumBookingInMinutes: Int,
                                   maximumBookingInMinutes: Int,
                                   minAdvanceBooking: Int, maxAdvanceBooking: Int,
                                   minAdvanceBookingUnit: TimeUnit, maxAdvanceBookingUnit: TimeUnit,
                                   availableAllday: Boolean,
                                   freeHand: Boolean) {
        super.initiateScheduler(startTimeInSecond, endTimeInSeconds, lockStartTime,
                minimumBookingInMinutes, maximumBookingInMinutes,
                minAdvanceBooking, maxAdvanceBooking, minAdvanceBookingUnit, maxAdvanceBookingUnit,
                availableAllday, freeHand)

        // Swaps the up arrow for a close icon once the base scheduler has been set up.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_dark)
    }

    //endregion

    // region Activity lifecycle --------------------------------------------------------------------

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Clearing the menu and returning true leaves the action bar with no menu items.
        menu.clear()
        return true
    }

    // endregion

    // region Selection didChange -------------------------------------------------------------------
    override fun selectionDidChange(startTime: Int, endTime: Int, selectionOk: Boolean) {

        // The rounded-down current time is the reference point for both advance-booking checks
        // below.
        val currentTimeInSeconds = AppUtil.getCurrentRoundDownTimeInterval()
        // The calendar is seeded from the selectedStartTime field, not the startTime parameter,
        // and then truncated to midnight of that day.
        val calendar = AppUtil.getCalendarInstance(this, selectedStartTime)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // startTime is in minutes from midnight, so 540 (09:00) gives midnight plus 32400 seconds.
        val tempStartTimeInSeconds = (calendar.timeInMillis / 1000).toInt() + startTime * 60
        // This counts the days from now to the selected day's midnight, and it feeds both the
        // minimum and maximum day-unit rules.
        val maxAdvanceBookingInDays: Int = AppUtil.daysBetweenDates(this, currentTimeInSeconds, (calendar.timeInMillis / 1000).toInt())

        // Red text is set and saving is disabled up front, so each failing branch below only has
        // to show its message.
        nextLayout.setDescriptionColour(ContextCompat.getColor(this, R.color.alert_red))
        enableSaveButton(false)
        // The rules are checked in order and only the first failure is reported; with a 30-minute
        // minimum, a 540–555 selection spans 15 minutes and stops here.
        if (endTime - startTime < minimumBookingInMinutes) {
            nextLayout.enableDescription(true)
            nextLayout.setDescriptionText(String.format(getString(R.string.activitybookingscheduleractivity_minBookingTimeNeeded), AppUtil.durationLongString(this, minimumBookingInMinutes)))
        } else if (maximumBookingInMinutes > 0 && endTime - startTime > maximumBookingInMinutes) {
            // if block duration is more than maximum booking
            nextLayout.enableDescription(true)
            // A maximum of 0 or less means no upper limit, because of the guard above.
            nextLayout.setDescriptionText(String.format(getString(R.string.activitybookingscheduleractivity_maxBookingTimeNeeded), AppUtil.durationLongString(this, maximumBookingInMinutes)))
        } else if (minAdvanceBookingUnit === TimeUnit.SECOND && tempStartTimeInSeconds - currentTimeInSeconds < minAdvanceBooking)
        // if start time is sooner than the minimum advance booking allows
        {
            nextLayout.enableDescription(true)
            // With the SECOND unit the limit is held in seconds and divided by 60 for display, so
            // 3600 is shown as 60 minutes.
            nextLayout.setDescriptionText(String.format(getString(R.string.activitybookingscheduleractivity_minAdvanceBookingTimeNeeded), AppUtil.durationLongString(this, minAdvanceBooking / 60)))
        } else if (minAdvanceBookingUnit === TimeUnit.DAY && maxAdvanceBookingInDays < minAdvanceBooking) {
            nextLayout.enableDescription(true)
            // With the DAY unit the limit is compared with the whole-day count, not with seconds.
            nextLayout.setDescriptionText(String.format(getString(R.string.activitybookingscheduleractivity_minAdvanceBookingTimeNeeded), minAdvanceBooking.toString() + " days"))
        } else if (maxAdvanceBookingUnit === TimeUnit.SECOND && tempStartTimeInSeconds - currentTimeInSeconds > maxAdvanceBooking)
        // if start time is later than maxAdvanceBookingAmt
        {
            nextLayout.enableDescription(true)
            // A selection starting further ahead than maxAdvanceBooking seconds is rejected, and
            // the limit is shown in minutes as above.
            nextLayout.setDescriptionText(String.format(getString(R.string.activitybookingscheduleractivity_maxAdvanceBookingTimeNeeded), AppUtil.durationLongString(this, maxAdvanceBooking / 60)))
        } else if (maxAdvanceBookingUnit === TimeUnit.DAY && maxAdvanceBookingInDays > maxAdvanceBooking) {
            nextLayout.enableDescription(true)
            nextLayout.setDescriptionText(String.format(getString(R.string.activitybookingscheduleractivity_maxAdvanceBookingTimeNeeded), maxAdvanceBooking.toString() + " days"))
        } else if (selectionOk) {
            // alright
            nextLayout.enableDescription(false)
            enableSaveButton(true)
        } else {
            // something wrong
            nextLayout.enableDescription(true)
            // This branch shows the description but sets no new text, so whatever text was there
            // before stays.
            enableSaveButton(false)
        }

        // The margin equals the footer's full height less how far it is currently slid down, so
        // the content stays clear of the visible part.
        val newBottomMargin = nextLayout.targetHeight.toFloat() - nextLayout.translationY

        // Update bottom margin
        changeBottomMarginLayout(newBottomMargin.toInt())
    }

    override fun showSchedulerWarning(messageType: WarningMessageLayout.MessageType, extraString: String) {
        super.showSchedulerWarning(messageType, extraString)
        // Saving is disabled after the base class has shown its warning.
        enableSaveButton(false)
    }
    //endregion

    // region Private methods -----------------------------------------------------------------------
    private fun enableSaveButton(enabled: Boolean) {
        saveButton.isEnabled = enabled
        // A disabled button is drawn at half opacity.
        saveButton.alpha = if (enabled) 1.0f else 0.5f
    }

    private fun saveSelectedTimeAndFinish() {
        // saveSelectedTime runs before the selected fields are copied into the result.
        saveSelectedTime()
        val returnIntent = Intent()
        returnIntent.putExtra("selectedStartTime", selectedStartTime)
        returnIntent.putExtra("selectedEndTime", selectedEndTime)
        // The caller receives both times as RESULT_OK extras once the activity finishes.
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
    //endregion
}
