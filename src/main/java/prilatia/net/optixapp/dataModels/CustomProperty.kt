/*
 * Finds a dialog's matching property and validates text length, for code that edits properties
 * through dialogs. The lookup matches on the fragment id and the dialog's title. The length check
 * returns the literal "ok" or an error message, so callers compare the result against "ok".
 */
package prilatia.net.optixapp.dataModels

import android.content.Context
import androidx.fragment.app.DialogFragment
import prilatia.net.optixapp.R
import prilatia.net.optixapp.fragments.Dialogs.RadioListDialogFragment
import prilatia.net.optixapp.fragments.Dialogs.SelectionListDialogFragment
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment

fun List<PropertyGroup>.getSelectedProperty(dialog: DialogFragment, fragmentId: Int): Property? {
    forEach { group ->
        group.properties?.forEach { property ->
            val title: String? = when(dialog) {
                is SelectionListDialogFragment -> dialog.title
                is RadioListDialogFragment -> dialog.title
                is TextInputDialogFragment -> dialog.title
                else -> ""
            }

            // The first match in group order wins. Groups whose properties are null are skipped.
            if (property.propertyId == fragmentId && property.label == title) return property
        }
    }
    return null
}

fun List<Rule>.checkTextLength(context: Context?, text: String): String {
    this.forEach { rule ->
        if (rule.key == "maxlength") {
            try {
                // With a limit of "10", an 11-character text returns the string resource. With no
                // context it returns "Unknown error.". The first failing rule ends the check.
                if (text.length > rule.value.toInt()) return context?.getString(R.string.TextInputDialog_text_length_error)
                        ?: "Unknown error."
            } catch (e: NumberFormatException) {
                // A malformed limit ends the check
                return "ok"
            }
        }
    }
    return "ok"
}
