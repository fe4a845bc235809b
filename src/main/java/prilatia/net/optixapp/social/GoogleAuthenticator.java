/*
 * Runs Google sign-in through the Play services client and reports the outcome to the shared
 * SocialCallback. A tap calls signIn, which launches the Google sign-in screen for a result under
 * GOOGLE_SIGN_IN. The host activity must pass its onActivityResult calls here, because that is the
 * only path into handleSignInResult. A usable account is copied into retrievedUserInfo and sent to
 * loggedIn. Failures go to logInFailed, and a user cancellation reports nothing.
 */
package prilatia.net.optixapp.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;

public class GoogleAuthenticator extends SocialAuthenticator implements
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code that ties the launched sign-in intent to its result; onActivityResult ignores
     * every other code, so it must not clash with other request codes the host activity uses.
     */
    public static final int GOOGLE_SIGN_IN = 9001;
    GoogleSignInClient mGoogleSignInClient;

    public GoogleAuthenticator(Activity activity, SocialCallback callback) {
        super(activity, callback);
        // Email is requested on top of the default sign-in options, so that getEmail can be filled
        // in handleSignInResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
    }

    /**
     * Returns an event listener for the google button
     */
    public View.OnClickListener loginClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        };
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GOOGLE_SIGN_IN) {
            // resultCode is not checked here; the parsed result itself tells success, cancellation
            // or failure.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    // region --- Login steps
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
    }

    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();

            if (acct == null) {
                logInFailed("Cannot retrieve Google login details.");
            } else {
                String email = acct.getEmail();
                String providerId = acct.getId();
                String firstName = acct.getGivenName();
                String lastName = acct.getFamilyName();
                // A missing photo becomes an empty string rather than null; the three other empty
                // strings are fixed values for fields this method does not fill.
                String profileImageUrl = acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : "";

                retrievedUserInfo = new SocialLoginUserInfo(SocialLoginUserInfo.ProviderId.GOOGLE, providerId, email,
                        firstName, lastName, "", "", "", profileImageUrl);
                loggedIn(retrievedUserInfo);
            }
        } else if (result.getStatus() == Status.RESULT_CANCELED || result.getStatus().getStatusCode() == 12501) {
            //silently failing...do nothing
        } else {
            // Reached only when the result is neither a success nor a cancellation
            // (RESULT_CANCELED or status code 12501); those two cases return without calling the
            // callback.
            logInFailed("Google login has failed.");
        }
    }
    // endregion

    // region --- Google Connection Listener
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A connection failure is reported through the same callback as a failed sign-in.
        logInFailed("Cannot retrieve Google login details. Internet connection failed.");
    }
    // endregion
}
