/*
 * Bottom sheet for a user who says they were invited, explaining that the invitation may have gone
 * to a different email. The email comes from the arguments set by newInstance and is formatted
 * into both the detail message and the register link. The exit button only closes the sheet, while
 * the register text calls the same LoginEmailActivity method as the register button on
 * NewMemberBottomFragment before closing.
 */
package prilatia.net.optixapp.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.widgets.ScrollableBottomFragment

class NewMemberInvitedBottomFragment : ScrollableBottomFragment(){

    private var email:String =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.context?.run{
            // Logged each time the view is built; skipped when the fragment has no context.
            AmplitudeAnalytics.trackEvent(this,"New Member Modal Invited")
        }
        val v = inflater.inflate(R.layout.fragment_new_login_invited,container,false)

        // A missing "email" argument falls back to an empty string for both formatted texts.
        email = arguments?.getString("email") ?: ""
        val detailTextView = v.findTextView(R.id.detailTextView)
        val invitedText = getString(R.string.new_member_invited_different_email)
        // The email fills the placeholder in the invited message resource.
        val mailFormat = String.format(invitedText,email)
        detailTextView.text =mailFormat


        val exitButton = v.findViewById<Button>(R.id.exitButton)
        // Dismisses without calling the host activity.
        exitButton.setOnClickListener{
            dismiss()
        }

        val registerTextView = v.findTextView(R.id.registerTextView)
        val registerText = getString(R.string.new_member_invited_register_email)
        // The same email fills the register link's own format string.
        val registerFormat = String.format(registerText,email)

        registerTextView.text = registerFormat
        // A host other than LoginEmailActivity makes the cast throw, while a null activity skips
        // the call; the sheet is dismissed either way.
        registerTextView.setOnClickListener {
            (activity as LoginEmailActivity?)?.loginFromNewMemberBottomFragment()
            dismiss()
        }

        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }
    override fun onResume() {
        super.onResume()

    }
    override fun onDestroy() {
        super.onDestroy()
    }

    private fun doneButtonPressed() {
        dismiss()
    }

    companion object {

        @JvmStatic
        fun newInstance(email: String): NewMemberInvitedBottomFragment {
            val bundle = Bundle()
            bundle.putString("email",email)
            val fragment = NewMemberInvitedBottomFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
