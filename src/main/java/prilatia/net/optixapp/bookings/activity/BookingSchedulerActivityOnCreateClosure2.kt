/*
 * Click listener that puts a lambda calling createBooking into the activity's savedFunction, then
 * calls createBooking once right away.
 */
package prilatia.net.optixapp.bookings.activity

import android.view.View

internal class BookingSchedulerActivityOnCreateClosure2(val activity: BookingSchedulerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.savedFunction = { activity.createBooking() }
        activity.createBooking()
    }
}
