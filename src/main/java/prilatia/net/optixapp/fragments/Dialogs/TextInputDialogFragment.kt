/*
 * A dialog fragment that shows a title, an optional subtitle and one text field, and hands the
 * entered text back to the host activity through TextInputDialogInterface. newInstance packs the
 * settings into the arguments bundle, onCreate copies them into fields, and onCreateView builds
 * the view from those fields, so onCreate must run first. onAttach takes the host context as the
 * listener and onDetach clears it. Each edit re-checks whether OK is enabled, and the OK button,
 * or Enter in single-line mode, runs pressedOkButton, which validates the text before returning it
 * and dismissing.
 */
package prilatia.net.optixapp.fragments.Dialogs

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText

import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputLayout

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView

open class TextInputDialogFragment : DialogFragment() {

    /**
     * Set in onAttach and cleared in onDetach; while it is null, pressedOkButton still dismisses
     * but nothing receives the text.
     */
    var dialogInterface: TextInputDialogInterface? = null

    /**
     * Caller-chosen code passed back unchanged in onReturnText so one host can tell several
     * dialogs apart.
     */
    var type: Int = 0

    /**
     * Applied to the EditText, and also selects the phone or email check in pressedOkButton.
     */
    var inputType: Int = 0

    /**
     * When true, OK stays enabled with no text and a blank value can be returned.
     */
    var allowEmptyField = false

    /**
     * When true, the placeholder is always shown as a hint and never prefilled as text.
     */
    var usingPlaceHolder = false

    var isSingleLine = true


    interface TextInputDialogInterface {
        fun onReturnText(dialog: TextInputDialogFragment,
                         dialogType: Int,
                         text: String)
    }

    /**
     * Assigned in onCreate, so reading title before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titleText: String
    lateinit var subtitleText: String
    lateinit var placeHolder: String

    lateinit var editText: EditText

    lateinit var textInputLayout :TextInputLayout

    lateinit var okButton: Button

    /**
     * Posted to editText in onCreateView and removed in onDestroy.
     */
    lateinit var runnable: Runnable


    companion object {

        /**
         * Null strings are stored as "", so the isNotEmpty checks in onCreateView treat a missing
         * value and an empty one the same.
         */
        @JvmStatic fun newInstance(title: String?,
                          subtitle: String?,
                          placeholder : String?,
                          type: Int,
                          inputType: Int = InputType.TYPE_CLASS_TEXT,
                          allowEmptyField: Boolean = false,
                          usingPlaceHolder: Boolean = false,
                          isSingleLine: Boolean = true) : TextInputDialogFragment {

            val fragment = TextInputDialogFragment()
            val args = Bundle()

            args.putString("title", title ?: "")
            args.putString("subtitle", subtitle ?: "")
            args.putString("placeholder", placeholder  ?: "")
            args.putInt("type", type)
            args.putInt("input", inputType)
            args.putBoolean("allow_empty_field", allowEmptyField)
            args.putBoolean("using_place_holder", usingPlaceHolder)
            args.putBoolean("single_line_mode", isSingleLine)

            fragment.arguments = args
            return fragment
        }

    }

    val title: String
        get() = titleText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.placeHolder = this.arguments?.getString("placeholder", "") ?: ""
        this.titleText = this.arguments?.getString("title", "") ?: ""
        this.subtitleText = this.arguments?.getString("subtitle", "") ?: ""
        this.type = this.arguments?.getInt("type",  -1)  ?: -1
        this.inputType = this.arguments?.getInt("input", -1) ?: -1
        this.allowEmptyField = this.arguments?.getBoolean("allow_empty_field", false) ?: false
        this.usingPlaceHolder = this.arguments?.getBoolean("using_place_holder", false) ?: false
        this.isSingleLine = this.arguments?.getBoolean("single_line_mode", true) ?: false

    }

    /**
     * Drops the host reference so no callback reaches an activity the fragment has left.
     */
    override fun onDetach() {
        this.dialogInterface = null
        super.onDetach()
    }

    override fun onAttach(context: Context) {

        // The host must implement TextInputDialogInterface, or this cast throws
        // ClassCastException.
        this.dialogInterface  = context as TextInputDialogFragment.TextInputDialogInterface
        super.onAttach(context)
    }


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_text_input_dialog, container, false)

        this.dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val titleTextView = view.findTextView(R.id.dialogTitleTextView)
        val subtitleTextView = view.findTextView(R.id.dialogSubtitleTextView)
        this.editText = view.findViewById(R.id.dialogEditTextView)
        this.textInputLayout = view.findViewById(R.id.textInputLayout)
        // Enabled up front so the errors set in pressedOkButton are shown under the field.
        this.textInputLayout.isErrorEnabled = true

        if (this.subtitleText.isNotEmpty()) {
            subtitleTextView.text = this.subtitleText
        } else {
            subtitleTextView.visibility = View.GONE
        }

        if (titleText.isNotEmpty()) {
            titleTextView.text = titleText
        }

        if (usingPlaceHolder) {
            editText.hint = this.placeHolder
        } else {
            // Text matching a known "no value" string is shown as a hint, and any other text is
            // prefilled for editing. For example, a stored city name is prefilled, while the
            // profileOptionNoCity text appears only as a hint.
            if (placeHolder.isNotEmpty()) {
                if (!checkIfPlaceholder(placeHolder)) {
                    editText.setText(placeHolder)
                } else {
                    editText.hint = placeHolder
                }
            }
        }

        // Moves the cursor to the end of any prefilled text and asks for the soft keyboard.
        // Posting defers this until the view has been added to the window.
        runnable = Runnable {

            editText.text?.apply {
                editText.setSelection(this.length)
            }

            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE)  as InputMethodManager).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }

        // setSingleLineMode runs later, so its line settings are applied on top of this input
        // type.
        this.editText.inputType = this.inputType

        this.editText.post(runnable)

        val cancelButton = view.findViewById<Button>(R.id.dialogCancelButton)
        cancelButton.setOnClickListener {
            this.dismiss()
        }

        okButton = view.findViewById(R.id.dialogOKButton)
        okButton.setOnClickListener {
            pressedOkButton()
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                enableOkButton(s.length)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // Acts only on ACTION_DOWN, so one Enter press submits once. Returning false lets the
        // EditText still handle the key.
        editText.setOnKeyListener { view, keyCode, event ->

            if (isSingleLine) {
                if (event.action == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_ENTER) {

                    if (okButton.isEnabled) {
                        pressedOkButton()
                    }
                }
            }

            return@setOnKeyListener false
        }

        // Sets the initial state. Prefilled text of length 5 enables OK, while an empty field with
        // allowEmptyField false disables it and dims it to 0.56.
        enableOkButton(editText.length())

        setSingleLineMode(isSingleLine)

        return view
    }

    /**
     * Uses the raw length, so whitespace-only text enables OK; pressedOkButton rejects that case
     * separately.
     */
    fun enableOkButton(count: Int) {

        if (count > 0 || allowEmptyField) {
            this.okButton.isEnabled = true
            this.okButton.alpha = 1.0f
        } else {
            this.okButton.isEnabled = false
            this.okButton.alpha = 0.56f
        }
    }

    /**
     * True when the text exactly equals one of seven "no value" string resources.
     */
    fun checkIfPlaceholder(placeholder: String): Boolean {

        if (placeholder == getString(R.string.profileOptionNoCity)) {
            return  true
        } else if (placeholder == getString(R.string.profileOptionNoCompany)) {
            return true
        } else if (placeholder == getString(R.string.profileOptionNoPosition)) {
            return true
        } else if (placeholder == getString(R.string.profileOptionNoDescription)) {
            return true
        } else if (placeholder == getString(R.string.profileOptionNoConnectLinkedIn)) {
            return true
        } else if (placeholder == getString(R.string.TeamOverviewDetail_profile_title_change_hint)) {
            return true
        } else if (placeholder == getString(R.string.PrivateDetail_no_phone)) {
            return true
        }


        return false
    }


    /**
     * Open so subclasses can replace the submit behaviour. The trim drops characters up to ' ' at
     * both ends, so "  " counts as empty and shows empty_warning unless allowEmptyField is set.
     * The original, untrimmed text is what gets returned.
     */
    open fun pressedOkButton() {

        val text = this.editText.text.toString()

        if (allowEmptyField || !text.trim { it <= ' ' }.isEmpty()) {

            var checkPass = true


            // Blank text skips the phone and email pattern checks, so an allowed empty value is
            // passed back without an error.
            if (text.isNotBlank() && inputType == InputType.TYPE_CLASS_PHONE && !AppUtil.validatePhoneStringPattern(text)) {
                checkPass = false
                this.textInputLayout.error = getString(R.string.TextInputDialog_text_phone_validation_error)
            } else if (text.isNotBlank() && inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS && !AppUtil.validateEmailStringPattern(text)) {
                checkPass = false
                this.textInputLayout.error = getString(R.string.TextInputDialog_text_email_validation_error)
            }

            // A failed check leaves the dialog open with its error shown, so the user can correct
            // the text.
            if (checkPass) {
                this.dialogInterface?.onReturnText(this, this.type, text)
                this.dismiss()
            }

        } else {
            this.textInputLayout.error = getString(R.string.empty_warning)
        }

    }

    /**
     * Single-line mode fixes the field to one line, and multi-line mode lets it grow to 5 lines.
     */
    private fun setSingleLineMode(isSingleline: Boolean) {

        if (isSingleline) {
            this.editText.isSingleLine = true
            this.editText.setLines(1)
        } else {
            this.editText.isSingleLine = false
            this.editText.maxLines = 5
        }

    }

    override fun onDestroy() {
        // Cancels the focus and keyboard runnable if it has not run yet, so it cannot fire after
        // the fragment is destroyed.
        editText.removeCallbacks(runnable)
        super.onDestroy()
    }

}
