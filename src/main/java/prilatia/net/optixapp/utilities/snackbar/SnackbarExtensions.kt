/*
 * Adds one Fragment extension that makes a snackbar from a string id on the fragment's view and
 * wires an optional action.
 */
package prilatia.net.optixapp.utilities.snackbar

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a snackbar over the fragment's view; nothing when the fragment has no view.
 */
fun Fragment.showSnackbar(@StringRes messageId: Int, snackbarAction: SnackbarAction? = null, length: Int = Snackbar.LENGTH_LONG) {
    // view is null before onCreateView and after onDestroyView, so calls made then do nothing.
    val root = view ?: return
    val snackbar = Snackbar.make(root, messageId, length)
    if (snackbarAction != null) {
        snackbar.setAction(snackbarAction.actionId) { snackbarAction.callback() }
    }
    snackbar.show()
}
