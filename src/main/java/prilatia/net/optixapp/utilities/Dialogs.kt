/*
 * Wraps one AlertDialog.Builder in a fluent creator. Each setter writes into that builder and
 * returns the same creator, and create or show ends the chain. Each with(context) call makes a new
 * creator and builder, so separate chains share no state. A later alert or items call on the same
 * creator replaces the title set before it.
 */
package prilatia.net.optixapp.utilities

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import prilatia.net.optixapp.R

/**
 * Builds the app's plain alert and choice dialogs:
 * `Dialogs.with(context).alert(title, message).withOk(listener).show()`.
 */
object Dialogs {

    /**
     * JvmStatic lets Java callers write Dialogs.with(context) without going through INSTANCE.
     */
    @JvmStatic
    fun with(context: Context): DialogCreator = DialogCreator(context)

    class DialogCreator(private val context: Context) {

        private val builder = AlertDialog.Builder(context)

        /** A message dialog; a null title shows the message alone. */
        fun alert(title: String?, message: String?): DialogCreator {
            builder.setTitle(title)
            builder.setMessage(message)
            return this
        }

        /** A list to pick from; the listener gets the index of the picked item. */
        fun items(title: String?, items: Array<out CharSequence>, listener: DialogInterface.OnClickListener): DialogCreator {
            builder.setTitle(title)
            builder.setItems(items, listener)
            return this
        }

        // A null listener still shows the button; tapping it just dismisses the dialog.
        fun withPositive(text: String, listener: DialogInterface.OnClickListener?): DialogCreator {
            builder.setPositiveButton(text, listener)
            return this
        }

        fun withNegative(text: String, listener: DialogInterface.OnClickListener?): DialogCreator {
            builder.setNegativeButton(text, listener)
            return this
        }

        /** A negative button labelled Cancel. */
        fun withCancel(listener: DialogInterface.OnClickListener?): DialogCreator =
                withNegative(context.getString(R.string.apiError_Cancel), listener)

        // Same as withNegative, but the caller gives the label instead of the Cancel string.
        fun withCancel(text: String, listener: DialogInterface.OnClickListener?): DialogCreator =
                withNegative(text, listener)

        /** A positive button labelled OK. */
        fun withOk(listener: DialogInterface.OnClickListener?): DialogCreator =
                withPositive(context.getString(R.string.apiError_OK), listener)

        fun create(): AlertDialog = builder.create()

        // show creates the dialog and shows it at once; create leaves the showing to the caller.
        fun show(): AlertDialog = builder.show()
    }
}
