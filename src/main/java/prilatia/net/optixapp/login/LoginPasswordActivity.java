/*
 * Handles the password step of email sign-in and then routes the user onward. onCreate injects the
 * repositories, builds a LoginPasswordViewModel from them and wires the Enter key, the login
 * button and the forgot-password button. login() fetches a Firebase instance-id token and hands
 * email, password and token to APIAuthService, which reports back through
 * apiAuthService_LoginSuccess or apiAuthService_LoginFailed. On success the view model loads the
 * user's details and calls back through the LoginPasswordLifecycle.View methods (showRefreshing,
 * showUserVenueList, nextActivity, showError, openRequestAccess) to navigate or show errors. The
 * view model is attached in onCreate and onResume and detached in onPause.
 */
package prilatia.net.optixapp.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

public class LoginPasswordActivity extends LoginBaseActivity implements APIAuthService.APIAuthService_Login, LoginPasswordLifecycle.View {

    private LoginPasswordLifecycle.ViewModel viewModel;

    private TextInputLayout passwordTextFieldLayout;
    private TextInputEditText passwordTextField;

    /**
     * email comes from the launching intent's "email" extra and is saved across state restores;
     * password is only assigned when login() runs or the forgot-password button is pressed.
     */
    private String email;
    private String password;

    private APIAuthService service;

    @Inject VenueRepository venueRepository;
    @Inject UserRepository userRepository;
    @Inject PaymentRepository paymentRepository;
    @Inject PlansRepository plansRepository;
    @Inject ProductsRepository productsRepository;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to run before the view model is built on the next lines, since the
        // repository fields it receives are null until then.
        getAppComponent().inject(this);
        service = new APIAuthService(this);
        setContentView(R.layout.activity_login_password);

        viewModel = new LoginPasswordViewModel(PrilatiaApplication.instance(this), venueRepository, userRepository, paymentRepository, plansRepository, productsRepository);
        viewModel.onViewAttached(this);

        setAllowTermsAndConditionsCheck(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        loadVenueLogo(R.id.logoImageView);

        email = intent.getStringExtra("email");

        passwordTextFieldLayout = findViewById(R.id.passwordTextFieldLayout);
        passwordTextField = findViewById(R.id.passwordTextField);
        // On a fresh create password has not been assigned yet, because only login() and the
        // forgot-password handler set it.
        passwordTextField.setText(password);

        final LoginPasswordActivity delegate = this;
        passwordTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Sign-in starts on a hardware Enter key event or the keyboard's Done action;
                // returning false leaves the event to the default handling as well.
                if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (id == EditorInfo.IME_ACTION_DONE)) {
                    login(delegate);
                }

                return false;
            }
        });

        DoneButtonLayout loginButtonLayout = findViewById(R.id.login_button);
        loginButtonLayout.showBlackLine(false);
        loginButtonLayout.setPrimaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login(delegate);
            }
        });

        final Button forgotPasswordButton = findViewById(R.id.forgot_password_button);
        forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordTextFieldLayout.setError(null);
                // The typed password is stored before leaving, but only the email is passed on to
                // LoginForgotPasswordActivity.
                password = ((EditText) findViewById(R.id.passwordTextField)).getText().toString();

                Intent intent = new Intent(forgotPasswordButton.getContext(), LoginForgotPasswordActivity.class);
                intent.putExtra("email", email);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the password, shows the loading screen and waits for the Firebase token before calling
     * APIAuthService.login with delegate as the listener for the result. If fetching the token
     * fails a toast is shown, and if it returns no result the token is empty, but in both cases
     * the login request is still sent with "" as the token. Only a real token is stored through
     * PersistenceUtil.setFireBaseToken.
     */
    public void login(final LoginPasswordActivity delegate) {
        passwordTextFieldLayout.setError(null);
        password = ((EditText) findViewById(R.id.passwordTextField)).getText().toString();

        showLoadingScreen();

        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                String token;
                if (!task.isSuccessful()) {
                    Toast.makeText(LoginPasswordActivity.this, "Failed to get notification token. Please contact organization manager", Toast.LENGTH_LONG).show();
                    token = "";
                } else if (task.getResult() != null) {
                    token = task.getResult().getToken();
                    PersistenceUtil.setFireBaseToken(LoginPasswordActivity.this, token);
                } else {
                    token = "";
                }

                LoginPasswordActivity.this.service.login(email, password, token, delegate);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        // Only the view model's state and the email are saved; the password is not saved here.
        viewModel.saveState(bundle);
        bundle.putString("email", email);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate, so a saved email replaces the value onCreate read from the intent.
        email = savedInstanceState.getString("email");
    }

    @Override // LoginPasswordLifecycle.View
    public void showUserVenueList(List<VenueListItem> userVenueList, String email) {
        // An empty venue list opens the venue selector onboarding with true; any other size opens
        // the user's own venue list.
        if (userVenueList.size() == 0) {
            OptixNavUtils.Login.showVenueSelectorOnboarding(this, true);
        } else { // Navigate to the user's venue list
            OptixNavUtils.Login.showUserVenueList(this);
        }
    }

    @Override
    public void apiAuthService_LoginSuccess(User user) {
        // Login only authenticates; the view model then fetches the user's details, and the next
        // screen is chosen through the View callbacks below.
        viewModel.getUserDetails(user.email, user.userId);
        AmplitudeAnalytics.trackEvent(this, "Optix Login Success");
    }

    @Override
    public void apiAuthService_LoginFailed(int errorCode, String errorTitle, String errorMessage) {
        AmplitudeAnalytics.trackError(this, "Optix Login Failed", errorCode, errorTitle, errorMessage);

        // Error code 402 is shown inline under the password field using the error title; every
        // other code opens an error dialog. The loading screen is hidden in both cases.
        if (errorCode == 402) {
            passwordTextFieldLayout.setError(errorTitle);
        } else {
            // Show error dialog
            new ApiErrorDialogUtil(this, errorCode, errorTitle, errorMessage, null, null, null, null, new HashMap<String, String>());
        }

        hideLoadingScreen(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onViewAttached(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onViewDetached();
    }

    @Override
    public void nextActivity(OnBoardingAssets onBoardingAssets) {
        // Opens onboarding at page index 0 with the assets the view model loaded, then hides the
        // loading screen.
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, onBoardingAssets);
        hideLoadingScreen(false);
    }

    @Override
    public void showRefreshing(boolean refreshing, boolean animated) {
        if (refreshing) {
            showLoadingScreen(animated);
        } else {
            hideLoadingScreen(animated);
        }
    }

    @Override
    public void showError(int errorCode, String title, String description, HashMap<String, String> info) {
        // Errors that arrive while the activity is paused are dropped, not queued.
        if (!isActivityResumed())
            return; // Only show error when activity has been resumed

        ApiErrorDialogButton secondaryButton = new ApiErrorDialogButton(getString(R.string.apiError_Retry), new Runnable() {
            @Override
            public void run() {
                // Retry uses the user APIAuthService has stored as authenticated; if there is
                // none, retry does nothing.
                User user = APIAuthService.getAuthenticatedUser(LoginPasswordActivity.this);
                if (user != null) {
                    viewModel.getUserDetails(user.email, user.userId);
                }
            }
        });

        // The ApiErrorDialogUtil is built only for its side effect and is not kept.
        new ApiErrorDialogUtil(this, errorCode, title,
                description, null, secondaryButton, info);
    }

    @Override
    public void openRequestAccess(String email) {
        OptixNavUtils.Login.showRequestAccessPage(this, email);
    }
}
