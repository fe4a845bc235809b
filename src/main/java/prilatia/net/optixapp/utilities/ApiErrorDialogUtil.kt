/*
 * Logs an API failure and, unless the activity is finishing, builds and shows an AlertDialog for
 * it during construction, so creating an instance is the whole call. The secondary constructors
 * pass null for the unused buttons and fallback text, and 0 as the code for notices, then delegate
 * to the primary one. The two companion factories turn a generic failure or a thrown exception
 * into one of these.
 */
package prilatia.net.optixapp.utilities

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import timber.log.Timber

/**
 * Shows a failed request to the user as soon as it is constructed: the error's title and
 * message, or [fallbackMessage] (what failed, e.g. "The booking could not be created") when the
 * error brings no text. [positiveButton], [negativeButton] and [neutralButton] are the dialog's
 * buttons (an OK that only closes the dialog when none is given); [dismissButton]'s action runs
 * when the dialog is cancelled (back key, touch outside). [extraInfo] holds the error's details
 * (object_type, object_id, team_id...), logged with it. Nothing is shown over a finishing activity.
 */
class ApiErrorDialogUtil(
        activity: Activity,
        val code: Int,
        title: String?,
        message: String?,
        fallbackMessage: String?,
        positiveButton: ApiErrorDialogButton?,
        negativeButton: ApiErrorDialogButton?,
        neutralButton: ApiErrorDialogButton?,
        dismissButton: ApiErrorDialogButton?,
        val extraInfo: Map<String, String>?
) {

    /**
     * Same as the primary constructor without a dismissButton, so cancelling the dialog runs no
     * action.
     */
    constructor(activity: Activity, code: Int, title: String?, message: String?, fallbackMessage: String?,
                positiveButton: ApiErrorDialogButton?, negativeButton: ApiErrorDialogButton?,
                neutralButton: ApiErrorDialogButton?, extraInfo: Map<String, String>?) :
            this(activity, code, title, message, fallbackMessage, positiveButton, negativeButton, neutralButton, null, extraInfo)

    /**
     * The single button is placed as the positive button. With a null button, the dialog falls
     * back to the default OK.
     */
    constructor(activity: Activity, code: Int, title: String?, message: String?, fallbackMessage: String?,
                button: ApiErrorDialogButton?, extraInfo: Map<String, String>?) :
            this(activity, code, title, message, fallbackMessage, button, null, null, null, extraInfo)

    /**
     * No buttons and no fallback text: the dialog shows only OK, and a blank message is replaced
     * by the generic apiError_unexpected text.
     */
    constructor(activity: Activity, code: Int, title: String?, message: String?, extraInfo: Map<String, String>?) :
            this(activity, code, title, message, null, null, null, null, null, extraInfo)

    /** A notice that is not tied to a request (no error code). */
    constructor(activity: Activity, title: String?, message: String?, positiveButton: ApiErrorDialogButton?,
                negativeButton: ApiErrorDialogButton?, neutralButton: ApiErrorDialogButton?,
                dismissButton: ApiErrorDialogButton?, extraInfo: Map<String, String>?) :
            this(activity, 0, title, message, null, positiveButton, negativeButton, neutralButton, dismissButton, extraInfo)

    /**
     * Null exactly when the activity was finishing at construction, so callers must check it
     * before dismissing.
     */
    val dialog: AlertDialog?

    init {
        // Logged before the finishing check, so an error over a closing screen still reaches the
        // log. A null extraInfo is logged as an empty string.
        Timber.w("API error %d: %s - %s %s", code, title, message, extraInfo ?: "")
        dialog = if (activity.isFinishing) null else {
            // Null or blank text falls through each chain. For example, a title of only spaces
            // shows apiError_title, and a null message with fallback "The booking could not be
            // created" shows that fallback before the generic apiError_unexpected.
            val shownTitle = title.takeUnless { it.isNullOrBlank() }
                    ?: activity.getString(R.string.apiError_title)
            val shownMessage = message.takeUnless { it.isNullOrBlank() }
                    ?: fallbackMessage.takeUnless { it.isNullOrBlank() }
                    ?: activity.getString(R.string.apiError_unexpected)
            val builder = AlertDialog.Builder(activity).setTitle(shownTitle).setMessage(shownMessage)
            // The default OK is added only when all three buttons are absent. A dismissButton
            // alone does not count, so such a dialog still gets an OK.
            if (positiveButton == null && negativeButton == null && neutralButton == null) {
                builder.setPositiveButton(R.string.apiError_OK, null)
            }
            // Each listener is wrapped so it ignores the dialog and which-button arguments.
            // AlertDialog closes itself after a button click.
            positiveButton?.let { b -> builder.setPositiveButton(b.label) { _, _ -> b.listener.run() } }
            negativeButton?.let { b -> builder.setNegativeButton(b.label) { _, _ -> b.listener.run() } }
            neutralButton?.let { b -> builder.setNeutralButton(b.label) { _, _ -> b.listener.run() } }
            // The cancel listener fires on the back key or an outside touch, not on button clicks,
            // so dismissButton's action never runs together with a button's.
            dismissButton?.let { b -> builder.setOnCancelListener { b.listener.run() } }
            builder.show()
        }
    }

    companion object {

        /** The generic "unexpected error" dialog with an OK button. */
        @JvmStatic
        fun unexpected(activity: Activity): ApiErrorDialogUtil =
                ApiErrorDialogUtil(activity, 999, null, activity.getString(R.string.apiError_unexpected), null, null, null)

        /** The error's own code and text for request errors (GraphqlException among them), the generic dialog for anything else. */
        @JvmStatic
        fun showSimpleFromException(activity: Activity, error: Throwable): ApiErrorDialogUtil = when (error) {
            is ApiRequestException -> ApiErrorDialogUtil(activity, error.code, error.errorMessage, error.detail, null, null, error.extraInfo)
            else -> unexpected(activity)
        }
    }
}
