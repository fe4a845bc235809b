/*
 * newInstance stores the SurveyQuestion in the arguments, and onCreateView reads it back to fill
 * the labels. The host must call setDialogInterface to hear the outcome. Without it the dialog
 * still works but reports nothing. An answered flag separates the two outcomes: submitting sets it
 * before dismissing, so onDismiss reports a decline only when no answer was sent.
 */
package prilatia.net.optixapp.user.survey

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import prilatia.net.optixapp.R

/**
 * The NPS survey dialog: the member picks a score from 0 to 10, may add a comment and sends it;
 * closing the dialog any other way declines the survey.
 */
class NPSDialogFragment : DialogFragment() {

    interface NPSScoreDialogInterface {
        fun onAnswer(dialog: NPSDialogFragment, score: Int, comment: String)
        fun onDismiss(dialog: NPSDialogFragment)
    }

    private var dialogInterface: NPSScoreDialogInterface? = null
    /**
     * Stays -1 until a score button is tapped. Submit is enabled only on that tap, so onAnswer
     * only ever receives 0 to 10.
     */
    private var score = -1
    private var answered = false

    fun setDialogInterface(dialogInterface: NPSScoreDialogInterface) {
        this.dialogInterface = dialogInterface
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val question = arguments?.getParcelable<SurveyQuestion>(ARG_QUESTION)
        val view = inflater.inflate(R.layout.dialog_nps, container, false)
        view.findViewById<TextView>(R.id.questionTextView).text = question?.question1
        view.findViewById<TextView>(R.id.minLabelTextView).text = question?.minLabel
        view.findViewById<TextView>(R.id.maxLabelTextView).text = question?.maxLabel
        val commentEditText = view.findViewById<EditText>(R.id.commentEditText)
        // The hint falls back to followUpText when question2 is null, and to nothing when the
        // question itself is absent.
        commentEditText.hint = question?.question2 ?: question?.followUpText
        val submitButton = view.findViewById<Button>(R.id.submitButton)
        submitButton.isEnabled = false

        val scoreButtons = view.findViewById<LinearLayout>(R.id.scoreButtonsLayout)
        for (value in 0..10) {
            val button = inflater.inflate(R.layout.item_nps_score, scoreButtons, false) as Button
            button.text = value.toString()
            button.setOnClickListener {
                score = value
                // The child index equals the score because buttons are added in order 0 to 10.
                // Tapping 7 marks child 7 selected and clears the other ten.
                for (i in 0 until scoreButtons.childCount) scoreButtons.getChildAt(i).isSelected = i == value
                submitButton.isEnabled = true
            }
            scoreButtons.addView(button)
        }

        submitButton.setOnClickListener {
            answered = true
            // The comment is sent as typed and may be empty.
            dialogInterface?.onAnswer(this, score, commentEditText.text.toString())
            dismiss()
        }
        view.findViewById<Button>(R.id.notNowButton).setOnClickListener { dismiss() }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for "not now", back and taps outside alike. After a submit, answered suppresses
        // this second callback.
        if (!answered) dialogInterface?.onDismiss(this)
    }

    companion object {
        private const val ARG_QUESTION = "nps_question"

        @JvmStatic
        fun newInstance(question: SurveyQuestion): NPSDialogFragment {
            val fragment = NPSDialogFragment()
            fragment.arguments = Bundle().apply { putParcelable(ARG_QUESTION, question) }
            return fragment
        }
    }
}
