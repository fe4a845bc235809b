package prilatia.net.optixapp.utilities

/**
 * A button of an [ApiErrorDialogUtil] dialog: its label and what it does (after the dialog closes).
 */
class ApiErrorDialogButton(val label: String, val listener: Runnable)
