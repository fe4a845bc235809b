/*
 * Click listener that puts a lambda calling validateBooking into the activity's savedFunction,
 * then calls validateBooking once right away.
 */
package prilatia.net.optixapp.bookings.activity

import android.view.View

internal class BookingSchedulerActivityOnCreateClosure(val activity: BookingSchedulerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.savedFunction = { activity.validateBooking() }
        activity.validateBooking()
    }
}
