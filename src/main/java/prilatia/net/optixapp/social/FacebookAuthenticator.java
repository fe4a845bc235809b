/*
 * Turns the current venue into a web sign-in address and opens it in LoginSsoV2Activity when the
 * button is tapped. The venue is read at click time, not when the listener is built, so a venue
 * change in between is picked up. This class never calls loggedIn or logInFailed itself.
 */
package prilatia.net.optixapp.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import prilatia.net.optixapp.login.LoginSsoV2Activity;
import prilatia.net.optixapp.venue.VenueRepository;

public class FacebookAuthenticator extends SocialAuthenticator {

    public FacebookAuthenticator(Activity activity, SocialCallback callback) {
        super(activity, callback);
    }

    /**
     * Returns an event listener for the sign in button
     * @param venueRepository - venue for the login
     */
    public View.OnClickListener loginClickListener(final VenueRepository venueRepository) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String URL;
                // The checks run in this order, so a venue that is both a container and a network
                // gets the anonymous endpoint; network venues share one fixed state.
                if( venueRepository.isOptixContainer() ) {
                    URL = "https://coworking-app.example/api/auth/web/anonsocial?state=24169:facebookV2";
                }
                else if( venueRepository.isNetwork() ) {
                    URL = "https://coworking-app.example/api/auth/web/social?state=24169:facebookV2";
                }
                else {
                    // Any other venue puts its own id before the provider suffix, so venue id 42
                    // yields state=42:facebookV2.
                    String venueId = String.valueOf(venueRepository.getVenueId());
                    URL = "https://coworking-app.example/api/auth/web/social?state=" + venueId +":facebookV2";
                }

                Intent webview = new Intent(activity, LoginSsoV2Activity.class);
                webview.putExtra("url", URL);
                activity.startActivity(webview);
            }
        };
    }
}
