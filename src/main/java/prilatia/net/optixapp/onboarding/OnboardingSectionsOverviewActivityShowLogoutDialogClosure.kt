/*
 * A shared, stateless click listener that does nothing when clicked, leaving any dismissal to the
 * dialog itself.
 */
package prilatia.net.optixapp.onboarding

import android.content.DialogInterface

internal object OnboardingSectionsOverviewActivityShowLogoutDialogClosure : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
