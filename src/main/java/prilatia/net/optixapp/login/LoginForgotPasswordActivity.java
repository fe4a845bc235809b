/*
 * Sends a password reset code to the email address passed in through the intent, then moves the
 * user on to LoginResetPasswordActivity. The send button shows a loader and calls APIAuthService
 * with this activity as the callback. On success the reset screen opens with the same email. On
 * failure the loader is hidden and an error dialog is shown whose retry repeats the request, so
 * the two callbacks can cycle until the request succeeds or the user leaves. A second button opens
 * the reset screen directly without sending anything.
 */
package prilatia.net.optixapp.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.HashMap;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;

// Screen that allows users to reset their password
public class LoginForgotPasswordActivity extends LoginBaseActivity implements APIAuthService.APIAuthService_SendPasswordResetCode {

    private APIAuthService service;
    /**
     * Taken from the "email" extra. Both the send request and the forwarded extra use this field,
     * not the current contents of emailTextView, so text the user edits in that field is never
     * read back.
     */
    private String email;
    private EditText emailTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_forgot_password);

        setAllowTermsAndConditionsCheck(false);

        service = new APIAuthService(this);

        // getStringExtra returns null when the extra is missing, so the field then shows empty and
        // null is passed on as-is.
        email = getIntent().getStringExtra("email");
        emailTextView = findViewById(R.id.email_text_view);
        emailTextView.setText(email);

        loadVenueLogo(R.id.logoImageView);

        // Kept in a local because inside the anonymous listener below, "this" would mean the
        // listener rather than the activity that receives the API callbacks.
        final APIAuthService.APIAuthService_SendPasswordResetCode delegate = this;
        Button sendCode = (Button) findViewById(R.id.email_code_button);
        sendCode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Start loader view
                showLoadingScreen();

                // Request the API endpoint
                service.sendPasswordResetCode(email, delegate);

            }
        });

        Button resetCode = (Button) findViewById(R.id.reset_code_button);
        // Final copy used in the listener only to get a Context for building the Intent.
        final Button finalResetCode = resetCode;
        resetCode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent nextActivity = new Intent(finalResetCode.getContext(), LoginResetPasswordActivity.class);
                nextActivity.putExtra("email", email);
                startActivity(nextActivity);
            }
        });
    }

    // Password reset code sent successfully
    @Override
    public void apiAuthService_SendPasswordResetCodeSuccess() {

        // Show screen that lets the user enter the code
        Intent nextActivity = new Intent(this, LoginResetPasswordActivity.class);
        // Forwards the same email that the code was requested for, so the next screen works with
        // that address.
        nextActivity.putExtra("email", email);
        startActivity(nextActivity);

        // Remove loader view
        hideLoadingScreen(false);

    }

    // Password reset code could not be sent
    @Override
    public void apiAuthService_SendPasswordResetCodeFailed(int errorCode, String errorMessage, String errorResolution) {

        // The loader is removed before the dialog opens, so the dialog is not shown underneath it.
        hideLoadingScreen(false);

        final APIAuthService.APIAuthService_SendPasswordResetCode delegate = this;
        // Retry re-sends the code with the same email and the same delegate, so success or failure
        // comes back through these two methods again.
        ApiErrorDialogButton retryButton = new ApiErrorDialogButton(getString(R.string.apiError_Retry), new Runnable() {
            public void run() {

                // Start loader view
                showLoadingScreen(true);

                // Request the API endpoint
                service.sendPasswordResetCode(email, delegate);

            }
        });

        //create and show dialog
        new ApiErrorDialogUtil(this, errorCode, errorMessage, errorResolution, null, null, null, retryButton, new HashMap<String, String>());

    }

}
