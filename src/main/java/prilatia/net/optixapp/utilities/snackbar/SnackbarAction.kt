package prilatia.net.optixapp.utilities.snackbar

import androidx.annotation.StringRes

/**
 * The action button of a snackbar: its label and what it does.
 */
class SnackbarAction(@StringRes val actionId: Int, val callback: () -> Unit)
