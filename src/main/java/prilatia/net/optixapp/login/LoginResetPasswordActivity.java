/*
 * Lets a user set a new password with the reset code sent to their email, then returns them to the
 * password screen. onCreate reads the email from the intent, shows it in the reset-code helper
 * text and checks both fields when the set-password button is pressed before calling
 * APIAuthService.resetPassword with this activity as the listener. The service answers through
 * apiAuthService_ResetPasswordSuccess, which fetches and stores a Firebase token before
 * navigating, or apiAuthService_ResetPasswordFailed, which shows an inline error or a dialog with
 * a retry. A text watcher re-enables the button, which each press disables.
 */
package prilatia.net.optixapp.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.HashMap;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.OptixViewUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public class LoginResetPasswordActivity extends LoginBaseActivity implements APIAuthService.APIAuthService_ResetPassword {

    private TextInputLayout resetCodeTextFieldLayout;
    private TextInputEditText resetCodeTextField;

    private TextInputLayout newPasswordTextFieldLayout;
    private TextInputEditText newPasswordTextField;

    private Button setPasswordButton;

    private String email;

    private APIAuthService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_reset_password);

        setAllowTermsAndConditionsCheck(false);

        service = new APIAuthService(this);

        Intent intent = getIntent();
        email = intent.getStringExtra("email");

        loadVenueLogo(R.id.logoImageView);

        resetCodeTextFieldLayout = findViewById(R.id.resetCodeTextFieldLayout);
        resetCodeTextField = findViewById(R.id.resetCodeTextField);

        newPasswordTextFieldLayout = findViewById(R.id.newPasswordTextFieldLayout);
        newPasswordTextField = findViewById(R.id.newPasswordTextField);

        resetCodeTextFieldLayout.setHelperText(getString(R.string.loginResetPasswordActivity_description, email));

        final LoginResetPasswordActivity self = this;
        setPasswordButton = findViewById(R.id.set_password_button);
        setPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing the button disables it, and a failed check below leaves it disabled
                // until either field changes and the watcher enables it again.
                setPasswordButton.setEnabled(false);

                newPasswordTextFieldLayout.setError(null);
                resetCodeTextFieldLayout.setError(null);

                // An empty reset code is reported first, and the password is only checked when a
                // code is present.
                if (TextUtils.isEmpty(resetCodeTextField.getText().toString())) {
                    resetCodeTextFieldLayout.setError(getString(R.string.loginResetPasswordActivity_reset_code_error));
                } else if (newPasswordTextField.getText().toString().replaceAll("\\W", "").length() < 8) {
                    newPasswordTextFieldLayout.setError(getString(R.string.loginResetPasswordActivity_password_description));
                } else {
                    showLoadingScreen();

                    service.resetPassword(
                        email, resetCodeTextField.getText().toString(),
                        newPasswordTextField.getText().toString(), self
                    );
                }
            }
        });

        watchInputFields();
    }

    /**
     * One shared watcher on both fields re-enables the button after any edit, including one that
     * leaves a field empty.
     */
    private void watchInputFields() {
        TextWatcher textWatcher = new OptixViewUtils.TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                setPasswordButton.setEnabled(true);
            }
        };

        resetCodeTextField.addTextChangedListener(textWatcher);
        newPasswordTextField.addTextChangedListener(textWatcher);
    }

    @Override
    public void apiAuthService_ResetPasswordSuccess() {
        // The token fetch runs before navigating. On failure a toast is shown and no token is
        // stored, but navigation to the password page with the same email happens either way.
        FirebaseInstanceId.getInstance().getInstanceId()
            .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(@NonNull Task<InstanceIdResult> task) {
                    String token;
                    if (!task.isSuccessful()) {
                        Toast.makeText(LoginResetPasswordActivity.this, "Failed to get notification token. Please contact organization manager", Toast.LENGTH_LONG).show();

                    } else if (task.getResult() != null) {
                        token = task.getResult().getToken();
                        PersistenceUtil.setFireBaseToken(LoginResetPasswordActivity.this, token);
                    }

                    OptixNavUtils.Login.showPasswordInputPage(LoginResetPasswordActivity.this, email);
                }
            });
    }

    @Override
    public void apiAuthService_ResetPasswordFailed(int errorCode, String errorTitle, String errorMessage) {
        setPasswordButton.setEnabled(true);

        // Error 602 puts the reset-code description, with the email filled in, back on the
        // reset-code field as its error; other codes open a dialog.
        if (errorCode == 602) {
            resetCodeTextFieldLayout.setError(getString(R.string.loginResetPasswordActivity_description, email));
        } else {
            // Show error dialog
            final LoginResetPasswordActivity self = this;

            ApiErrorDialogButton secondaryButton = new ApiErrorDialogButton(getString(R.string.apiError_Retry), new Runnable() {
                @Override
                public void run() {
                    showLoadingScreen(true);

                    // Retry sends whatever the fields hold now, without running the empty-code and
                    // length checks from the click handler.
                    service.resetPassword(
                        email, resetCodeTextField.getText().toString(),
                        newPasswordTextField.getText().toString(), self
                    );
                }
            });

            new ApiErrorDialogUtil(this, errorCode, errorTitle, errorMessage, null, null, null, secondaryButton, new HashMap<String, String>());
        }

        // The loading screen is hidden on every failure path, both the inline error and the
        // dialog.
        hideLoadingScreen(false);
    }
}
