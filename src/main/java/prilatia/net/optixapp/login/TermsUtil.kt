/*
 * Builds the HTML agreement texts for login, single sign-on, venue selection and terms-update
 * screens, and shows the venue-list agreement as a dialog. Every text links to paths from
 * TermsUpdateActivity. Most texts also read the current venue from the shared
 * APIVenueService.venue, so each call reflects whichever venue is set at that moment. The show
 * method turns getVenueListTermsText into a styled AlertDialog, and the caller's two listeners
 * receive the AGREE and DISAGREE taps.
 */
package prilatia.net.optixapp.login

import android.content.DialogInterface
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.more.TermsUpdateActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Keeps no state of its own; show depends only on its arguments and on the venue held by
 * APIVenueService.
 */
class TermsUtil {
    fun show(activity: GenericActivity?, okListener: DialogInterface.OnClickListener, cancelListener: DialogInterface.OnClickListener) {
        // Nothing is shown when the activity is null or isActivityResumed() is false, and in that
        // case neither listener is ever called.
        if (activity != null && activity.isActivityResumed()) {
            //show the dialog
            val builder = AlertDialog.Builder(activity)
            val legalText: String = getVenueListTermsText()
            builder.setTitle("Agree to terms?")
            // Html.fromHtml turns the anchor tags into link spans inside the message; they only
            // react to taps after the movement method is set below.
            builder.setMessage(Html.fromHtml(legalText))
            builder.setPositiveButton("AGREE", okListener)
            builder.setNegativeButton("DISAGREE", cancelListener)
            val alert = builder.create()
            // The window is resized and the views are looked up only after show(), because
            // AlertDialog builds its content and buttons when it is shown and getButton returns
            // null before then.
            alert.show()

            // resize the shown dialog to the screen width minus a margin
            val width = AppUtil.getScreenWidth(activity) - AppUtil.dpToPixel(86f)
            val layoutParams = WindowManager.LayoutParams()
            // Copying the current attributes first means only the width changes; gravity, flags
            // and the other settings stay as the dialog set them.
            layoutParams.copyFrom(alert.window?.attributes)
            layoutParams.width = width
            alert.window?.attributes = layoutParams
            val textView = alert.findViewById<TextView>(android.R.id.message)
            if (textView != null) {
                //make the links clickable
                textView.isClickable = true
                textView.setLineSpacing(0f, 1.2f)
                // Without LinkMovementMethod the link spans draw as links but do not respond to
                // taps.
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
            // getButton returns null for a button that was never set, and the safe calls then skip
            // the colouring.
            val negativeBtn = alert.getButton(DialogInterface.BUTTON_NEGATIVE)
            negativeBtn?.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            val positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton?.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            val neutralButton = alert.getButton(DialogInterface.BUTTON_NEUTRAL)
            neutralButton?.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
        }
    }

    companion object {
        @JvmStatic
        fun getVenueListTermsText(): String {
            val venue: Venue? = APIVenueService.venue
            val name: String = venue?.name ?: ""
            // @formatter:off
            return "<p>" +
                    "By tapping 'Agree', you agree to the Optix " +
                    "<a href=\"" + TermsUpdateActivity.PATH_TOS + "\">Terms of Service</a>" +
                    " and " +
                    "<a href=\"" + TermsUpdateActivity.PATH_PRIVACY + "\"> Privacy Policy</a>" +
                    " as well as " +
                    "<a href=\"" + TermsUpdateActivity.PATH_VENUE_TOS + "\">" + name + "'s Terms</a>" +
                    "." +
                    "</p>"
            // @formatter:on
        }

        @JvmStatic
        fun getLoginTermsText(hasSocialLogin: Boolean): String {
            val venue: Venue? = APIVenueService.venue
            val name: String = venue?.name ?: ""
            return if (hasSocialLogin) {
                // @formatter:off
                "<p>" +
                        "By continuing, or logging in via Facebook, Google, or Linkedin, you agree to the Optix " +
                        "<a href=\"" + TermsUpdateActivity.PATH_TOS + "\">Terms of Service</a>" +
                        " and " +
                        "<a href=\"" + TermsUpdateActivity.PATH_PRIVACY + "\"> Privacy Policy</a>" +
                        " as well as " +
                        "<a href=\"" + TermsUpdateActivity.PATH_VENUE_TOS + "\">" + name + "'s Terms</a>" +
                        "." +
                        "</p>"
                // @formatter:on
            } else {
                // @formatter:off
                "<p>" +
                        "By continuing you agree to the Optix " +
                        "<a href=\"" + TermsUpdateActivity.PATH_TOS + "\">Terms of Service</a>" +
                        " and " +
                        "<a href=\"" + TermsUpdateActivity.PATH_PRIVACY + "\"> Privacy Policy</a>" +
                        " as well as " +
                        "<a href=\"" + TermsUpdateActivity.PATH_VENUE_TOS + "\">" + name + "'s Terms</a>" +
                        "." +
                        "</p>"
                // @formatter:on
            }
        }

        @JvmStatic
        fun getLoginTermsTextNoCustomTerms(hasSocialLogin: Boolean): String {
            return if (hasSocialLogin) {
                // @formatter:off
                "<p>" +
                        "By continuing, or logging in via Facebook, Google, or Linkedin, you agree to the Optix " +
                        "<a href=\"" + TermsUpdateActivity.PATH_TOS + "\">Terms of Service</a>" +
                        " and " +
                        "<a href=\"" + TermsUpdateActivity.PATH_PRIVACY + "\"> Privacy Policy</a>" +
                        "." +
                        "</p>"
                // @formatter:on
            } else {
                // @formatter:off
                "<p>" +
                        "By continuing you agree to the Optix " +
                        "<a href=\"" + TermsUpdateActivity.PATH_TOS + "\">Terms of Service</a>" +
                        " and " +
                        "<a href=\"" + TermsUpdateActivity.PATH_PRIVACY + "\"> Privacy Policy</a>" +
                        "." +
                        "</p>"
                // @formatter:on
            }
        }

        @JvmStatic
        fun getContainerLoginTermsText(hasSocialLogin: Boolean): String {
            return if (hasSocialLogin) {
                // @formatter:off
                "<p>" +
                        "By continuing, or logging in via Facebook, Google, or Linkedin, you agree to the Optix " +
                        "<a href=\"" + TermsUpdateActivity.PATH_CONTAINER_TOS + "\">Terms of Service</a>" +
                        " and " +
                        "<a href=\"" + TermsUpdateActivity.PATH_PRIVACY + "\"> Privacy Policy</a>" +
                        "." +
                        "</p>"
                // @formatter:on
            } else {
                // @formatter:off
                "<p>" +
                        "By continuing you agree to the Optix " +
                        "<a href=\"" + TermsUpdateActivity.PATH_CONTAINER_TOS + "\">Terms of Service</a>" +
                        " and " +
                        "<a href=\"" + TermsUpdateActivity.PATH_PRIVACY + "\"> Privacy Policy</a>" +
                        "." +
                        "</p>"
                // @formatter:on
            }
        }

        @JvmStatic
        val sSOTermsText: String
            get() {
                val venue: Venue? = APIVenueService.venue
                val name: String = venue?.name ?: ""
                // @formatter:off
                return "<p>" +
                        "By tapping 'Use organization login', you agree to the Optix " +
                        "<a href=\"" + TermsUpdateActivity.PATH_TOS + "\">Terms of Service</a>" +
                        " and " +
                        "<a href=\"" + TermsUpdateActivity.PATH_PRIVACY + "\"> Privacy Policy</a>" +
                        " as well as " +
                        "<a href=\"" + TermsUpdateActivity.PATH_VENUE_TOS + "\">" + name + "'s Terms</a>" +
                        "." +
                        "</p>"
                // @formatter:on
            }
        @JvmStatic
        val updateTermsText: String
            get() {
                val venue: Venue? = APIVenueService.venue
                val venueName: String? = venue?.name
                // @formatter:off
                return "<p>" +
                        "We value your privacy, and want to give you more control over how we collect your personal data." +
                        "</p>" +
                        "<p>" +
                        "To address the European data protection law known as the General Data Protection Regulation (GDPR), we've updated the Optix " +
                        "<a href=\"" + TermsUpdateActivity.PATH_TOS + "\">Terms of Service</a>" +
                        " and " +
                        "<a href=\"" + TermsUpdateActivity.PATH_PRIVACY + "\">Privacy Policy</a> to better explain our relationship with our users. To continue, please agree to the new terms." +
                        "</p>"
                // @formatter:on
            }
    }
}
