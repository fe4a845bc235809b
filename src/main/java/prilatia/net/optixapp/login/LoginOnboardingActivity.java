/*
 * Final sign-up step, where the user enters a first name, last name and password. These are
 * checked locally and then passed through a reCAPTCHA check, after which the view model is asked
 * either to complete registration for an existing account or to sign up a new user. The view model
 * replies through LoginOnboardingLifecycle.View: completeRegistration fetches a Firebase token and
 * logs in through APIAuthService, and the login success handler routes by venue type and enabled
 * specialities. The view model is attached in onCreate and onResume and detached in onPause and
 * onDestroy, while showError drops errors that arrive when the activity is not resumed.
 */
package prilatia.net.optixapp.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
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
import prilatia.net.optixapp.Specialities;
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
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

// Screen where the user enters first name, last name and password to finish signing up
public class LoginOnboardingActivity extends LoginBaseActivity implements APIAuthService.APIAuthService_Login, LoginOnboardingLifecycle.View {

    private APIAuthService service;
    /**
     * Comes from the Parcelable "user" extra. donePressed and the login retry read its fields
     * without a null check, so the screen needs that extra to be present.
     */
    private User user;
    /**
     * Pre-filled from the "password" extra and replaced by the typed value on submit. The later
     * login calls in completeRegistration and in the retry read it from here.
     */
    private String password;

    private TextInputLayout firstnameTextFieldLayout;
    private TextInputEditText firstnameTextField;

    private TextInputLayout lastnameTextFieldLayout;
    private TextInputEditText lastnameTextField;

    private TextInputLayout passwordTextFieldLayout;
    private TextInputEditText passwordTextField;

    /**
     * Besides handling submit, this button shows the progress animation driven by showRefreshing.
     */
    private DoneButtonLayout doneButton;

    private LoginOnboardingLifecycle.ViewModel viewModel;

    @Inject
    VenueRepository venueRepository;
    @Inject
    UserRepository userRepository;
    @Inject
    PaymentRepository paymentRepository;
    @Inject
    PlansRepository plansRepository;
    @Inject
    ProductsRepository productsRepository;

    /**
     * True only when the incoming user has a positive userId. It decides between
     * completeRegistration and signupUser after the reCAPTCHA check.
     */
    private boolean userExisted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the view model is built, because the injected repositories
        // are passed to its constructor.
        getAppComponent().inject(this);

        service = new APIAuthService(this);


        setContentView(R.layout.activity_login_onboarding);

        // Set the toolbar name
        setupToolbar();

        // Set the logo
        loadVenueLogo(R.id.logoImage);

        setAllowTermsAndConditionsCheck(false);

        // Get old data from screen
        Intent previousActivity = getIntent();

        viewModel = new LoginOnboardingViewModel(PrilatiaApplication.instance(this), venueRepository, userRepository, paymentRepository, plansRepository, productsRepository);
        // onResume attaches again right after onCreate, so on first launch the view model receives
        // onViewAttached twice.
        viewModel.onViewAttached(this);

        firstnameTextFieldLayout = findViewById(R.id.firstnameTextFieldLayout);
        firstnameTextField = findViewById(R.id.firstnameTextField);

        lastnameTextFieldLayout = findViewById(R.id.lastnameTextFieldLayout);
        lastnameTextField = findViewById(R.id.lastnameTextField);

        passwordTextFieldLayout = findViewById(R.id.passwordTextFieldLayout);
        passwordTextField = findViewById(R.id.passwordTextField);

        // Check if the user already exists
        if(previousActivity.getExtras() != null){
            // getParcelable returns null when there is no "user" key, which skips the pre-fill
            // below.
            this.user = previousActivity.getExtras().getParcelable("user");
        }

        // A positive id marks an account that already exists. Its names are pre-filled only when
        // AppUtil.isNull says they are set.
        if(user != null && user.userId > 0){
            userExisted = true;
            if(!AppUtil.isNull(user.firstname)){
                firstnameTextField.setText(user.firstname);
            }
            if(!AppUtil.isNull(user.lastname)){
                lastnameTextField.setText(user.lastname);
            }
        }

        // Password
        if(previousActivity.hasExtra("password")) {
            // The password is stored in the field as well as shown, so it is available even before
            // done is pressed.
            password = previousActivity.getStringExtra("password");
            passwordTextField.setText(password);
        }

        // Prepare the done button
        doneButton = (DoneButtonLayout) findViewById(R.id.done_button);
        doneButton.showBlackLine(false);
        // The click goes through donePressed, which the error dialog's retry also calls.
        doneButton.setPrimaryButtonClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                donePressed();
            }
        });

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

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(R.string.loginOnboardingActivity_toolbar);

    }

    //Firstname, lastname and password to create user account
    private void donePressed() {

        // Hide any errors
        firstnameTextField.getBackground().setColorFilter(null);
        // Earlier error marks are cleared first, so a field the user has corrected loses its red
        // tint when the form is checked again.
        lastnameTextField.getBackground().setColorFilter(null);
        passwordTextFieldLayout.setError(null);

        boolean failed = false;
        // Non-word characters are removed before comparing with an empty string. For example, a
        // name of "  -." becomes "" and is rejected, while "Jo" passes.
        if (firstnameTextField.getText().toString().replaceAll("\\W", "").compareTo("") == 0) {
            firstnameTextField.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            failed = true;
        }

        if (lastnameTextField.getText().toString().replaceAll("\\W", "").compareTo("") == 0) {
            lastnameTextField.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            failed = true;
        }

        // Length is counted after removing non-word characters. "ab!@#$%^cd" has 10 characters but
        // counts as 4 and fails, while "abcd1234" counts as 8 and passes.
        if (passwordTextField.getText().toString().replaceAll("\\W", "").length() < 8) {
            passwordTextFieldLayout.setError(getString(R.string.loginOnboardingActivity_password_description));
            failed = true;
        }

        // All three checks run before this point, so every bad field is marked in a single press.
        if (!failed) {
            // Save checked info back to user object
            user.firstname = firstnameTextField.getText().toString();
            user.lastname = lastnameTextField.getText().toString();
            password = passwordTextField.getText().toString();

            // Submit data
            final LoginOnboardingActivity thisInstance = this;
            // Asks the SafetyNet reCAPTCHA client for a token. The listeners run asynchronously
            // after the user answers the challenge.
            SafetyNet.getClient(this).verifyWithRecaptcha("RECAPTCHA_SITE_KEY_PLACEHOLDER")
                    .addOnSuccessListener(new OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse>() {
                        @Override
                        public void onSuccess(SafetyNetApi.RecaptchaTokenResponse response) {
                            // Indicates communication with reCAPTCHA service was
                            // successful.
                            String userResponseToken = response.getTokenResult();
                            // An empty token ends the flow silently, with no message and no
                            // request.
                            if (!userResponseToken.isEmpty()) {
                                if(userExisted){
                                    // The existing-account path does not pass the reCAPTCHA token
                                    // to the view model.
                                    viewModel.completeRegistration(user.email, user.firstname, user.lastname, password);
                                }else{
                                    viewModel.signupUser(user.email, user.firstname, user.lastname, password, userResponseToken);
                                }
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // A failed challenge only shows a toast; the user can press done again
                            // to retry.
                            Toast.makeText(thisInstance, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });

        }

    }

    @Override
    public void completeRegistration(final User user) {
        // Login goes ahead even when no token is obtained. In that case it uses an empty string
        // and shows a toast, while a token that is obtained is saved with PersistenceUtil.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        String currentToken ="";
                        if (!task.isSuccessful()) {
                            currentToken = "";
                            Toast.makeText(LoginOnboardingActivity.this, "Failed to get notification token. Please contact organization manager", Toast.LENGTH_LONG).show();
                        } else {
                            // A successful task with a null result also leaves the token empty,
                            // but without the toast.
                            if (task.getResult() != null) {
                                currentToken = task.getResult().getToken();
                                PersistenceUtil.setFireBaseToken(LoginOnboardingActivity.this, currentToken);
                            }
                        }
                        // Uses the email of the user passed in and the password stored by
                        // donePressed. The result comes back through apiAuthService_LoginSuccess
                        // or apiAuthService_LoginFailed.
                        service.login(user.email, password, currentToken, LoginOnboardingActivity.this);
                    }
                });
    }

    //Show the venues of the user, or the venue selector if there are none
    @Override
    public void showUserVenueList(List<? extends VenueListItem> venues, String email) {
        // An empty list opens the venue selector for onboarding. Otherwise the list screen is
        // opened without being handed these venues.
        if (venues.size() == 0) {
            OptixNavUtils.Login.showVenueSelectorOnboarding(this, true);
        } else {
            OptixNavUtils.Login.showUserVenueList(this);
        }
    }

    // Login success
    @Override
    public void apiAuthService_LoginSuccess(User user) {

        // Container venues load the user's venue list. Network venues and all others are routed by
        // speciality, and open membership is checked first, so it wins when both specialities are
        // enabled.
        if(venueRepository.isOptixContainer()){
            // Load the venues of the user
            viewModel.loadUserVenueList(user.email);

        }else if(venueRepository.isNetwork()){
            if(Specialities.with(this).isSpecialityEnabled("speciality.subscription_open_membership")) {
                // For a network venue, open membership goes to finishNetworkLogin instead of
                // preparing app assets.
                viewModel.finishNetworkLogin(user.email);
            }else if(Specialities.with(this).isSpecialityEnabled("speciality.request_membership")) {
                OptixNavUtils.Login.showRequestAccessPage(this, user.email);
                // finish removes this screen so back does not return to the sign-up form.
                finish();
            }else {
                //venue closed
                Toast.makeText(this, "Venue closed", Toast.LENGTH_LONG).show();
            }

        }else {

            // Same speciality order as the network branch, but open membership prepares the app
            // assets and then leads to nextActivity.
            if(Specialities.with(this).isSpecialityEnabled("speciality.subscription_open_membership")) {
                // Prepare the app assets
                viewModel.prepareAppAssets(user.email,false);

            }else if(Specialities.with(this).isSpecialityEnabled("speciality.request_membership")) {
                OptixNavUtils.Login.showRequestAccessPage(this, user.email);
                finish();
            }else {
                //venue closed
                Toast.makeText(this, "Venue closed", Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void apiAuthService_LoginFailed(int errorCode, String errorMessage, String errorResolution) {

        // Remove loader view
        hideLoadingScreen(false);

        // Cancel closes this screen entirely.
        ApiErrorDialogButton closeButton = new ApiErrorDialogButton(getString(R.string.apiError_Cancel), new Runnable() {
            public void run() {

                finish();

            }
        });
        // Captured for the same reason as in donePressed: inside the nested callbacks "this" is
        // not the activity.
        final APIAuthService.APIAuthService_Login delegate2 = this;
        // Retry repeats the token fetch and login from completeRegistration, but it takes the
        // email from the user field read from the intent.
        ApiErrorDialogButton retryButton = new ApiErrorDialogButton(getString(R.string.apiError_Retry), new Runnable() {
            public void run() {
                showLoadingScreen(true);

                // Get firebase token
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                            @Override
                            public void onComplete(Task<InstanceIdResult> task) {
                                String currentToken = "";
                                if (!task.isSuccessful()) {
                                    currentToken = "";
                                    Toast.makeText(LoginOnboardingActivity.this, "Failed to get notification token. Please contact organization manager", Toast.LENGTH_LONG).show();
                                } else {
                                    if (task.getResult() != null) {
                                        currentToken = task.getResult().getToken();
                                        PersistenceUtil.setFireBaseToken(LoginOnboardingActivity.this, currentToken);
                                    }
                                }
                                service.login(user.email, password, currentToken, delegate2);

                            }
                        });


            }
        });
        new ApiErrorDialogUtil(this, errorCode, errorMessage, errorResolution, null, null, closeButton, retryButton, new HashMap<String, String>());

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Adds nothing to the bundle. On recreation, onCreate reads user and password from the
        // intent extras again.
        super.onSaveInstanceState(savedInstanceState);

    }
    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so the view model stops calling back into this screen.
        viewModel.onViewDetached();
        super.onDestroy();
    }

    @Override
    public void nextActivity(OnBoardingAssets onBoardingAssets) {
        // Page index 0 starts the onboarding pages. The loader is hidden only after navigation has
        // been started.
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this,0, onBoardingAssets);
        hideLoadingScreen(false);
    }

    @Override
    public void showRefreshing(boolean refreshing, boolean forced) {
        // Progress is shown on the done button itself rather than as a full-screen loader.
        if (refreshing) {
            doneButton.showLoadingAnimation();
        } else {
            doneButton.hideLoadingAnimation();
        }
    }

    @Override
    public void showError(int errorCode, String errorMessage, String errorResolution, HashMap<String, String> extraData) {
        // The public path never forces the dialog, so an error reported while the activity is
        // paused is dropped.
        showError(errorCode,errorMessage, errorResolution, extraData,false);
    }

    private void showError(int errorCode, String errorMessage, String errorResolution, HashMap<String, String> extraData, boolean evenIfNotResumed) {

        // Only show the dialog while resumed, unless forced
        if (!isActivityResumed() && !evenIfNotResumed) {
            return;
        }

        ApiErrorDialogButton closeButton = new ApiErrorDialogButton(getString(R.string.apiError_Cancel), new Runnable() {
                public void run() {
                    // Do nothing
                }
        });

        // Retry runs donePressed again, which re-checks the form and asks for a new reCAPTCHA
        // token.
        ApiErrorDialogButton retryButton = new ApiErrorDialogButton(getString(R.string.apiError_Retry), new Runnable() {
                public void run() {
                    // Trigger the same onDone click again
                    donePressed();

                }
        });

        new ApiErrorDialogUtil(this, errorCode, errorMessage, errorResolution, null, null, closeButton, retryButton, null, extraData);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();
        // Only reacts to up or move events while an EditText has focus. Views whose class is in
        // the android.webkit package are excluded.
        if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the view's parent coordinates. For example, with
            // the view at screen x 100, left 20 and a touch at raw x 50, x is 50+20-100 = -30,
            // which is outside, so the keyboard is hidden.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                hideKeyboard(this);
        }
        // The event is always passed on, so a tap outside the field still reaches its real target.
        return super.dispatchTouchEvent( event );
    }

    /**
     * Static so any activity can hide its keyboard. It does nothing when the activity, its window
     * or the window's decor view is missing.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
