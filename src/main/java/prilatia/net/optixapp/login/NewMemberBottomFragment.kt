/*
 * Bottom sheet for an email with no account, offering to register, to say the user was invited, or
 * to try a different address. newInstance stores the email in the arguments bundle, and
 * onCreateView reads it back to fill the message. The register and invited actions call into the
 * hosting LoginEmailActivity and then close the sheet.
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

class NewMemberBottomFragment : ScrollableBottomFragment(){

    /**
     * Kept empty until onCreateView reads the arguments.
     */
    private var email:String =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        this.context?.run{
            // Logged each time the view is built; skipped when the fragment has no context.
            AmplitudeAnalytics.trackEvent(this,"New Member Modal Registered")
        }
        val v = inflater.inflate(R.layout.fragment_new_login,container,false)

        // A missing "email" argument leaves the message formatted with an empty string.
        email = arguments?.getString("email") ?: ""

        val detailTextView = v.findTextView(R.id.detailTextView)
        val emailText = getString(R.string.new_member_bottom_email_address)
        // The email fills the format placeholder in the string resource.
        val mailFormat = String.format(emailText,email)
        detailTextView.text = mailFormat

        val registerButton = v.findViewById<Button>(R.id.registerButton)
        // The host is cast to LoginEmailActivity?, so a null activity skips the call but another
        // activity type throws. The sheet is dismissed in either case.
        registerButton.setOnClickListener{
            (activity as LoginEmailActivity?)?.loginFromNewMemberBottomFragment()
            dismiss()
        }

        val invitedButton = v.findViewById<Button>(R.id.invitedButton)
        // Hands off to the invited sheet before this one closes.
        invitedButton.setOnClickListener{
            (activity as LoginEmailActivity?)?.openNewMemberInvitedBottomFragment()
            dismiss()
        }

        val exitTextView = v.findTextView(R.id.exitTextView)
        exitTextView.text = getString(R.string.new_member_bottom_use_different_email_address)
        // Only closes the sheet, leaving the host screen as it was.
        exitTextView.setOnClickListener{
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
        fun newInstance(email: String): NewMemberBottomFragment {
            val bundle = Bundle()
            bundle.putString("email",email)
            val fragment = NewMemberBottomFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
