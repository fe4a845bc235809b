/*
 * Factory that gives each caller a new authenticator bound to the given activity and callback.
 * Nothing is cached, so each google call builds a fresh sign-in client, and callers must keep the
 * Google or LinkedIn object to forward activity results to it.
 */
package prilatia.net.optixapp.social;

import android.app.Activity;
import android.content.Context;

public class SocialHelper {
    private Context appContext;

    public SocialHelper(Context context) {
        this.appContext = context;
    }

    public FacebookAuthenticator facebook(Activity activity, SocialAuthenticator.SocialCallback callback) {
        return new FacebookAuthenticator(activity, callback);
    }

    public GoogleAuthenticator google(Activity activity, SocialAuthenticator.SocialCallback callback) {
        return new GoogleAuthenticator(activity, callback);
    }

    public LinkedinAuthenticator linkedin(Activity activity, SocialAuthenticator.SocialCallback callback) {
        return new LinkedinAuthenticator(activity, callback);
    }
}
