/*
 * Click listener with an empty body, so clicking runs no action of its own.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.DialogInterface

internal object BookingDetailActivityShowBookingAlreadyEndedDialogClosure : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
