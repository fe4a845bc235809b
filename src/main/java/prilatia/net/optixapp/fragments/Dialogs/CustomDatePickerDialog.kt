/*
 * A date picker dialog that also carries a caller-supplied label and numeric id, and shows the
 * label as a coloured custom title bar when it is non-empty.
 */
package prilatia.net.optixapp.fragments.Dialogs

import android.app.DatePickerDialog
import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

class CustomDatePickerDialog(
    context: Context,
    listener: OnDateSetListener,
    themeResId: Int,
    year: Int,
    month: Int,
    dayOfMonth: Int,
    label: String,
    dialogId: Int = -1,
) : DatePickerDialog(context, themeResId, listener, year, month, dayOfMonth) {

    var label = label
        internal set
    /**
     * Defaults to -1 when the caller gives no id; like label, it can be reassigned only from
     * inside this module.
     */
    var dialogId = dialogId
        internal set

    // Use Label
    init {
        // With an empty label no custom title is set, so the dialog keeps its default title.
        if (label.isNotEmpty()) {
            val title = TextView(context)
            title.text = label
            title.textSize = 16f
            title.setPadding(AppUtil.dpToPixel(24f), AppUtil.dpToPixel(24f), 0, AppUtil.dpToPixel(12f))
            title.setTextColor(ContextCompat.getColor(context, R.color.white))
            title.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            setCustomTitle(title)
        }
    }

}
