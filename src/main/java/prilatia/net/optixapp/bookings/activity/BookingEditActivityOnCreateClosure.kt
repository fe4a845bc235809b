/*
 * Handles the save tap on the booking edit screen. The booking is saved at once, unless the view
 * model holds a newly validated cost whose formatted total differs from the booking's current
 * formatted total. In that case a dialog shows both amounts first. Each path that saves also sets
 * savedFunction to run saveBooking again.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.DialogInterface
import android.view.View
import java.util.HashMap
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

/**
 * Show "total booking cost will change" dialog if necessary
 */
internal class BookingEditActivityOnCreateClosure(private val activity: BookingEditActivity) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        val params = HashMap<String, String>()
        // Formatted strings are compared, so totals that print the same never trigger the dialog.
        if (activity.viewModel.newValidatedCost != null && AppUtil.formatCurrency(activity.viewModel.bookingInfo.costTotal) != AppUtil.formatCurrency(activity.viewModel.newValidatedCost!!.total)) {
            params["costChange"] = true.toString()
            // The venue must already be loaded, since its currency symbol is force-unwrapped.
            val message = "Total booking cost will change from " +
                    AppUtil.formatCurrency(APIVenueService.venue!!.currencySymbol, activity.viewModel.bookingInfo.costTotal) +
                    " to " +
                    AppUtil.formatCurrency(APIVenueService.venue!!.currencySymbol, activity.viewModel.newValidatedCost!!.total) +
                    "."
            val dialogCreator = Dialogs.DialogCreator(activity)
            dialogCreator.alert("Are you sure?", message)
            // "No" does nothing further, so the dialog closes without saving.
            dialogCreator.withNegative("No", DialogInterface.OnClickListener { _, _ -> })
            dialogCreator.withPositive("Yes", DialogInterface.OnClickListener { _, _ ->
                AmplitudeAnalytics.trackEvent(activity.app, "Booking Edit - Save accepted")
                activity.saveBooking()
                activity.savedFunction = {
                    activity.saveBooking()
                }
            })
            dialogCreator.show()
        } else {
            params["costChange"] = false.toString()
            activity.saveBooking()
            activity.savedFunction = {
                activity.saveBooking()
            }
        }
        // This is tracked when the tap happens, before the user answers any dialog.
        AmplitudeAnalytics.trackEvent(activity.app, "Booking Edit - Save tapped", params)
    }
}
