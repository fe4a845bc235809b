/*
 * A text input dialog that checks the entered text against a list of parcelable rules before
 * returning it. newInstance packs the display settings and the optional rule list into the
 * fragment's arguments, and onCreate reads the rules back. When OK is pressed, pressedOkButton
 * runs its checks in order. The first failing check sets an error on textInputLayout and returns;
 * if every check passes, the text is passed to dialogInterface.
 */
package prilatia.net.optixapp.fragments.Dialogs

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.Rule
import prilatia.net.optixapp.dataModels.checkTextLength
import prilatia.net.optixapp.utilities.AppUtil

class CustomTextInputDialogFragment: TextInputDialogFragment() {
    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var rules: ArrayList<Rule>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no rules were put in the arguments, an empty list is used instead.
        rules = this.arguments?.getParcelableArrayList<Rule>("rules") ?: ArrayList()
    }

    override fun pressedOkButton() {
        val enteredText = editText.text.toString()

        // validate the text using the rules
        var validationResult = rules.checkTextLength(activity, enteredText)

        // The empty checks run before the rule result is used, so empty or blank input shows the
        // empty warning rather than a rule message.
        if (!allowEmptyField) {
            if (TextUtils.isEmpty(enteredText)) {
                var message = getString(R.string.empty_warning)
                textInputLayout.error = message
                return
            }
            //allow spaces and new-lines, etc, but not just blank text
            if (enteredText.trim { it <= ' ' } == "") {
                var message = getString(R.string.empty_warning)
                textInputLayout.error = message
                return
            }
        }
        if (validationResult == "ok") {
            // validation for Phone and Email
            if (!enteredText.isBlank() && inputType == InputType.TYPE_CLASS_PHONE) {
                if (!AppUtil.validatePhoneStringPattern(enteredText)) {
                    var message = getString(R.string.TextInputDialog_text_phone_validation_error)
                    textInputLayout.error = message
                    return
                }
            } else if (!enteredText.isBlank() && inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                if (!AppUtil.validateEmailStringPattern(enteredText)) {
                    var message = getString(R.string.TextInputDialog_text_email_validation_error)
                    textInputLayout.error = message
                    return
                }
            }
            // If no dialogInterface is set, valid text is accepted but is not passed on.
            if (dialogInterface != null) {
                dialogInterface!!.onReturnText(this, type, enteredText)
            }

        } else {
            textInputLayout.error = validationResult
        }
    }

    companion object {

        /**
         * The declared return type is the base class, but the instance is a
         * CustomTextInputDialogFragment, so the rule checks apply.
         */
        @JvmStatic
        fun newInstance(title: String, subtitle: String, placeholder: String, type: Int, inputType: Int = 1,
                        allowEmptyField: Boolean = false, usingPlaceHolder: Boolean = false,
                        singleLineMode: Boolean = true,
                        rules: List<Rule>? = null)
                : TextInputDialogFragment {
            val fragment = CustomTextInputDialogFragment()

            // Create a new Bundle which will contain required data
            val args = Bundle()
            args.putString("title", title)
            args.putString("subtitle", subtitle)
            args.putString("placeholder", placeholder)
            args.putInt("type", type)
            args.putInt("input", inputType)
            args.putBoolean("allow_empty_field", allowEmptyField)
            args.putBoolean("using_place_holder", usingPlaceHolder)
            args.putBoolean("single_line_mode", singleLineMode)
            // A null rules list is left out of the bundle, and onCreate then falls back to an
            // empty list.
            rules?.let { args.putParcelableArrayList("rules", ArrayList(it)) }

            fragment.arguments = args

            return fragment
        }
    }

}
