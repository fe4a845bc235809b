/*
 * Lets the user choose between single sign-on and email or social sign-in. Every choice is driven
 * by flags on the static APIVenueService.venue, which must already be loaded before this screen is
 * created. The SSO button opens LoginSsoV2Activity with the venue's sign-on URL when safe browser
 * mode is set, and LoginSsoActivity otherwise. When the venue allows neither email nor social
 * sign-on, the non-SSO section is hidden. Otherwise its button leads to LoginEmailActivity, and
 * the terms text and a label with the venue name are filled in.
 */
package prilatia.net.optixapp.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIVenueService;

public class LoginMethodSelectionActivity extends LoginBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_method_selection);
        PrilatiaApplication.appComponent(this).inject(this);
        setAllowTermsAndConditionsCheck(false);
        loadVenueLogo(R.id.logoImageView);
        //SSO button click listener
        Button SSOButton = (Button) findViewById(R.id.sso_button);
        SSOButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read on each click rather than once in onCreate, so it reflects the
                // venue data at the time the user taps.
                if (APIVenueService.venue.ssoSafeBrowserMode) {
                    //open sso in safe browser mode
                    Intent ssoV2Activity = new Intent(view.getContext(), LoginSsoV2Activity.class);
                    ssoV2Activity.putExtra("url", APIVenueService.venue.ssoSignOnUrl);
                    startActivity(ssoV2Activity);
                } else {
                    //open the default sso screen
                    Intent ssoActivity = new Intent(view.getContext(), LoginSsoActivity.class);
                    startActivity(ssoActivity);
                }
            }
        });

        //Hide the non-SSO view if neither email nor social sign-on can be used
        if (!APIVenueService.venue.emailSignOn && !APIVenueService.venue.socialSignOn) {
            // Hiding the section also skips wiring its button, terms text and label, since they
            // are only set up in the else branch.
            findViewById(R.id.no_sso_button_layout).setVisibility(View.GONE);
        } else {
            //No SSO button click listener
            Button noSSOButton = (Button) findViewById(R.id.no_sso_button);
            noSSOButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent noSSOActivity = new Intent(view.getContext(), LoginEmailActivity.class);
                    startActivity(noSSOActivity);
                }
            });

            TextView textView = findViewById(R.id.terms_textview);
            // Terms are rendered from HTML. The movement method set below is what makes the links
            // in that text respond to taps; without it they would only be drawn.
            textView.setText(Html.fromHtml(TermsUtil.getSSOTermsText()));
            textView.setClickable(true);
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            TextView noSsoButtonLabel = findViewById(R.id.no_sso_button_label_textview);
            // The string resource is a format pattern that takes the venue name as its only
            // argument.
            noSsoButtonLabel.setText(String.format(getString(R.string.loginMethodSelectionActivity_no_sso_button), APIVenueService.venue.name));
        }
    }
}
