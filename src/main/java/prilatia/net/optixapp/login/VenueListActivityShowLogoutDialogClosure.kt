/*
 * Click listener whose onClick ignores its dialog and button index entirely.
 */
package prilatia.net.optixapp.login

import android.content.DialogInterface

internal object VenueListActivityShowLogoutDialogClosure : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // Do nothing
    }
}
