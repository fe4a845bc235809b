/*
 * Provides a shared dialog button listener whose click handler does nothing.
 */
package prilatia.net.optixapp.homepage.ui

import android.content.DialogInterface

internal object HomepageFragmentShowHasNoPlanForResourcesErrorClosure : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
