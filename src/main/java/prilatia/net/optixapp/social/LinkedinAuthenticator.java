/*
 * Starts the LinkedIn OAuth web flow in OAuthLoginWebviewActivity and turns its activity result
 * into a callback. The request code is the first element of OAuthLoginWebviewActivity.linkedIn(),
 * so the host must forward onActivityResult here for anything to be reported.
 */
package prilatia.net.optixapp.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.login.OAuthLoginWebviewActivity;

public class LinkedinAuthenticator extends SocialAuthenticator {

    public LinkedinAuthenticator(Activity activity, SocialCallback callback) {
        super(activity, callback);
    }

    /**
     * Returns an event listener for the sign in button
     */
    public View.OnClickListener loginClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OAuthLoginWebviewActivity.start(activity, OAuthLoginWebviewActivity.linkedIn());
            }
        };
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == OAuthLoginWebviewActivity.linkedIn().getFirst()) {
            //Failed
            if (resultCode == -100) {
                // A result code of -100 reports the localized failure text; RESULT_CANCELED
                // reports nothing, and any code other than these and RESULT_OK is ignored.
                logInFailed(activity.getString(R.string.LoginOAuth_linkedin_failed));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                //Canceled, do nothing
            } else if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the user info is read out of the returned intent and kept in
                // retrievedUserInfo before being passed on.
                retrievedUserInfo = OAuthLoginWebviewActivity.getResultData(data);
                loggedIn(retrievedUserInfo);
            }
        }
    }
}
