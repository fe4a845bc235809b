/*
 * Extension functions on FragmentManager that each show one kind of dialog fragment under the tag
 * "dialog". Each function removes any fragment already holding that tag and adds the transaction
 * to the back stack. It then builds the dialog through that dialog's newInstance and commits the
 * transaction by calling show. A new dialog therefore replaces the previous one that had the same
 * tag.
 */
package prilatia.net.optixapp.fragments.Dialogs

import androidx.fragment.app.FragmentManager
import prilatia.net.optixapp.dataModels.Rule

/**
 * Unlike createTextInputDialog, this refuses empty input by default, and singleLineMode and rules
 * have no defaults; a null rules list means no rules are passed.
 */
fun FragmentManager.createCustomPropertyTextInputDialog(
    title: String, subtitle: String, optionSubtitle: String, fragmentId: Int,
    allowedEmptyField: Boolean = false, usingPlaceHolder: Boolean = false,
    inputType: Int = 1, singleLineMode: Boolean, rules: List<Rule>?)
{
    val ft = this.beginTransaction()
    val prev = this.findFragmentByTag("dialog")
    prev?.let {
        ft.remove(prev)
    }
    // With the transaction on the back stack, pressing back reverses it: the dialog is removed and
    // any fragment removed above is restored.
    ft.addToBackStack(null)
    val dialog = CustomTextInputDialogFragment.newInstance(title, subtitle, optionSubtitle, fragmentId, inputType,
        allowedEmptyField, usingPlaceHolder, singleLineMode, rules)
    dialog.show(ft, "dialog")
}

/**
 * Allows empty input by default and uses the plain TextInputDialogFragment, which has no rule
 * checks.
 */
fun FragmentManager.createTextInputDialog(
    title: String, subtitle: String, optionSubtitle: String, fragmentId: Int,
    allowedEmptyField: Boolean = true, usingPlaceHolder: Boolean = false,
    inputType: Int = 1)
{
    val ft = this.beginTransaction()
    val prev = this.findFragmentByTag("dialog")
    prev?.let {
        ft.remove(prev)
    }
    ft.addToBackStack(null)
    val dialog = TextInputDialogFragment.newInstance(title, subtitle, optionSubtitle, fragmentId, inputType, allowedEmptyField, usingPlaceHolder)
    dialog.show(ft, "dialog")
}

fun FragmentManager.createRadioListDialog(title: String, subtitle: String, values: ArrayList<String>?, index: Int, fragmentId: Int)
{
    val ft = this.beginTransaction()
    val prev = this.findFragmentByTag("dialog")
    prev?.let {
        ft.remove(prev)
    }
    ft.addToBackStack(null)
    val dialog = RadioListDialogFragment.newInstance(title, subtitle, values, index, fragmentId)
    dialog.show(ft, "dialog")
}

fun FragmentManager.createSelectionListDialog(title: String, subtitle: String, values: ArrayList<String>?, indexes: ArrayList<Int>, fragmentId: Int, allowedEmptyField: Boolean = false)
{
    val ft = this.beginTransaction()
    val prev = this.findFragmentByTag("dialog")
    prev?.let {
        ft.remove(prev)
    }
    ft.addToBackStack(null)
    val dialog = SelectionListDialogFragment.newInstance(
        title,
        subtitle,
        values,
        indexes,
        fragmentId,
        allowedEmptyField)
    dialog.show(ft, "dialog")
}
