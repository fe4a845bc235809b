/*
 * Holds the state shared by the provider authenticators: the host activity used to start sign-in
 * screens, and the callback that loggedIn and logInFailed forward to. Subclasses store their last
 * success in retrievedUserInfo.
 */
package prilatia.net.optixapp.social;

import android.app.Activity;

import io.reactivex.disposables.CompositeDisposable;

import prilatia.net.optixapp.api.APIUserService;
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;

public class SocialAuthenticator {
    private final CompositeDisposable disposable;
    private final SocialCallback callback;

    protected SocialLoginUserInfo retrievedUserInfo;
    protected final Activity activity;
    protected APIUserService userService;

    /**
     * Package-private, so only classes in this package can construct an authenticator.
     */
    SocialAuthenticator(Activity activity, SocialAuthenticator.SocialCallback callback) {
        this.activity = activity;
        this.disposable = new CompositeDisposable();
        this.callback = callback;
    }

    void loggedIn(SocialLoginUserInfo result) {
        this.callback.LoggedIn(result);
    }

    void logInFailed(String message) {
        this.callback.LogInFailed(message);
    }

    /**
     * One of these is called per reported outcome; cancellations in the subclasses call neither.
     */
    public interface SocialCallback {
        void LoggedIn(SocialLoginUserInfo userInfo);
        void LogInFailed(String message);
    }
}
