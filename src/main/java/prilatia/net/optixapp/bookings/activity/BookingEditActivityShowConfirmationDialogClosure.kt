/*
 * Supplies a no-op dialog click listener, so pressing the button does nothing beyond closing.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.DialogInterface

internal object BookingEditActivityShowConfirmationDialogClosure : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
