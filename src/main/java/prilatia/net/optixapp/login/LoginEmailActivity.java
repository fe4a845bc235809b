/*
 * Runs the email step of login. It validates the typed address, or takes one from a Google,
 * LinkedIn or Facebook sign-in, hands it to LoginEmailViewModel, and reacts to the view model's
 * callbacks by opening the password page, onboarding, venue lists, the new member sheets or an
 * error dialog. The view model is attached on create, resume and activity results and detached on
 * pause, so its callbacks reach the screen only while it is attached. The email lives in the view
 * model, which is also where onSaveInstanceState reads it for restore.
 */
package prilatia.net.optixapp.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.login.model.LoginUserStatus;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.social.GoogleAuthenticator;
import prilatia.net.optixapp.social.LinkedinAuthenticator;
import prilatia.net.optixapp.social.SocialAuthenticator;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

/**
 * First step of login: the user enters an email (or signs in with a social account) and the view
 * model decides whether a password, sign up, request access or the new member sheet comes next.
 */
public class LoginEmailActivity extends LoginFlowActivity implements LoginEmailLifecycle.View, SocialAuthenticator.SocialCallback {

    /**
     * Fragment tag shared by the new member sheet and the invited sheet.
     */
    private static final String NEW_MEMBER_TAG = "new_member_bottom_fragment";

    /**
     * Filled by getAppComponent().inject(this) in onCreate; these fields stay null until then and
     * are passed straight into the view model.
     */
    @Inject VenueRepository venueRepository;
    @Inject UserRepository userRepository;
    @Inject PaymentRepository paymentRepository;
    @Inject PlansRepository plansRepository;
    @Inject ProductsRepository productsRepository;
    @Inject PrilatiaApplication app;
    @Inject AuthManager authManager;

    /**
     * Built anew in each onCreate, so a recreated activity gets a fresh view model and keeps only
     * the email restored from the bundle.
     */
    private LoginEmailLifecycle.ViewModel viewModel;
    private TextInputLayout emailTextFieldLayout;
    private TextInputEditText emailTextField;
    /**
     * Stays null when social sign-in is hidden; onActivityResult checks for that before forwarding
     * results.
     */
    private GoogleAuthenticator googleAuthenticator;
    private LinkedinAuthenticator linkedinAuthenticator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the view model below is built, because its constructor takes
        // the injected repositories.
        getAppComponent().inject(this);
        setContentView(R.layout.activity_login_email);

        viewModel = new LoginEmailViewModel(app, venueRepository, userRepository, paymentRepository, plansRepository, productsRepository, authManager);
        // Attached already here so callbacks made during creation have a view; onResume attaches
        // it again.
        viewModel.onViewAttached(this);

        // This page shows the terms text itself.
        setAllowTermsAndConditionsCheck(false);
        loadVenueLogo(R.id.logoImageView);

        emailTextFieldLayout = findViewById(R.id.emailTextFieldLayout);
        emailTextField = findViewById(R.id.emailTextField);
        if (savedInstanceState != null) {
            // Restores only the text field; the new view model learns the email again when next()
            // or a social login runs.
            emailTextField.setText(savedInstanceState.getString("email", ""));
        }
        emailTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Advances on a hardware Enter key or the keyboard's Done action.
                if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || id == EditorInfo.IME_ACTION_DONE) {
                    next();
                }
                // Returning false leaves the event to default handling, so the keyboard still
                // reacts as usual.
                return false;
            }
        });

        DoneButtonLayout nextButtonLayout = findViewById(R.id.login_button);
        nextButtonLayout.showBlackLine(false);
        nextButtonLayout.setPrimaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });

        // Social sign-in shows where the venue allows it; the container app always offers it.
        boolean container = venueRepository.isOptixContainer();
        // A null venue counts as not allowing social sign-in, so with no venue loaded only the
        // container case shows the buttons.
        boolean social = container || (APIVenueService.venue != null && APIVenueService.venue.socialSignOn);
        View socialLayout = findViewById(R.id.socialLoginLayout);
        socialLayout.setVisibility(social ? View.VISIBLE : View.GONE);
        if (social) {
            // Google and LinkedIn are kept in fields because their results arrive through
            // onActivityResult; Facebook needs only its click listener.
            googleAuthenticator = app.getSocialHelper().google(this, this);
            linkedinAuthenticator = app.getSocialHelper().linkedin(this, this);
            findViewById(R.id.facebookButton).setOnClickListener(app.getSocialHelper().facebook(this, this).loginClickListener(venueRepository));
            findViewById(R.id.googleButton).setOnClickListener(googleAuthenticator.loginClickListener());
            findViewById(R.id.linkedinButton).setOnClickListener(linkedinAuthenticator.loginClickListener());
        }

        TextView termsTextView = findViewById(R.id.termsTextView);
        String terms;
        // Picks one of three terms texts: the container text, a text for a venue whose venueTerms
        // AppUtil.isNull reports as null, and the default text, which also covers a null venue.
        // For example, with no venue loaded and no container app, getLoginTermsText(social) is
        // used.
        if (container) {
            terms = TermsUtil.getContainerLoginTermsText(social);
        } else if (APIVenueService.venue != null && AppUtil.isNull(APIVenueService.venue.venueTerms)) {
            terms = TermsUtil.getLoginTermsTextNoCustomTerms(social);
        } else {
            terms = TermsUtil.getLoginTermsText(social);
        }
        // The terms are HTML; LinkMovementMethod makes their links tappable in the text view.
        termsTextView.setText(Html.fromHtml(terms));
        termsTextView.setClickable(true);
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Checks the typed email and asks the view model where it leads.
     */
    private void next() {
        // Any earlier error is cleared first, so a valid retry removes the message.
        emailTextFieldLayout.setError(null);
        // Trimming comes before validation, so an email typed with a trailing space is checked and
        // sent without it.
        String email = emailTextField.getText() == null ? "" : emailTextField.getText().toString().trim();
        if (!AppUtil.validateEmailStringPattern(email)) {
            emailTextFieldLayout.setError(getString(R.string.loginEmailActivity_invalid_email));
            return;
        }
        viewModel.setEmail(email);
        // Clearing the social info marks this as a typed-email login, so data from an earlier
        // social attempt is not carried along.
        viewModel.setSocialUserInfo(null);
        // The outcome of checkMembership comes back through the View callbacks below.
        viewModel.checkMembership();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the view model's email, not the field text, so an address that was edited but not
        // yet submitted is not what gets restored.
        bundle.putString("email", viewModel.getEmail());
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onViewAttached(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The view model has no view while the activity is paused; onResume or onActivityResult
        // attaches it again.
        viewModel.onViewDetached();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result can come before onResume, so the view model gets its view back first.
        viewModel.onViewAttached(this);
        // Every result goes to both authenticators when they exist; they are null when social
        // sign-in is hidden.
        if (googleAuthenticator != null) googleAuthenticator.onActivityResult(requestCode, resultCode, data);
        if (linkedinAuthenticator != null) linkedinAuthenticator.onActivityResult(requestCode, resultCode, data);
    }

    // region Called by the new member bottom sheets
    public void loginFromNewMemberBottomFragment() {
        viewModel.getNewUserInfoContainer();
    }

    public void openNewMemberInvitedBottomFragment() {
        // Uses the email last given to the view model, which is the one that led to the new member
        // sheet.
        NewMemberInvitedBottomFragment.newInstance(viewModel.getEmail()).show(getSupportFragmentManager(), NEW_MEMBER_TAG);
    }
    // endregion

    // region SocialAuthenticator.SocialCallback
    @Override
    public void LoggedIn(SocialLoginUserInfo userInfo) {
        // The social email skips the pattern check that next() applies, and the social info is
        // kept rather than cleared; the same membership check then runs.
        emailTextField.setText(userInfo.getEmail());
        viewModel.setEmail(userInfo.getEmail());
        viewModel.setSocialUserInfo(userInfo);
        viewModel.checkMembership();
    }

    @Override
    public void LogInFailed(String message) {
        // The failure message is shown as given in a long toast; nothing else changes.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
    // endregion

    // region LoginEmailLifecycle.View
    @Override
    public void showFullRefreshing(boolean show, boolean animated) {
        // The animated flag is passed through to the loading screen in both directions.
        if (show) {
            showLoadingScreen(animated);
        } else {
            hideLoadingScreen(animated);
        }
    }

    @Override
    public void showPasswordInputPage(String email) {
        // Each navigation callback hides the loading screen without animation, so it is gone
        // before the next screen opens.
        hideLoadingScreen(false);
        OptixNavUtils.Login.showPasswordInputPage(this, email);
    }

    @Override
    public void openNewUserCreate(User user) {
        hideLoadingScreen(false);
        OptixNavUtils.Login.showLoginOnboardingPage(this, user);
    }

    @Override
    public void openNewMemberBottomFragment() {
        NewMemberBottomFragment.newInstance(viewModel.getEmail()).show(getSupportFragmentManager(), NEW_MEMBER_TAG);
    }

    @Override
    public void loadVenueList(List<VenueListItem> venueList, String email) {
        // An empty venue list opens the venue selector onboarding; otherwise the user's venue list
        // opens.
        if (venueList.isEmpty()) {
            OptixNavUtils.Login.showVenueSelectorOnboarding(this, true);
        } else {
            OptixNavUtils.Login.showUserVenueList(this);
        }
    }

    @Override
    public void showError(int errorCode, String title, String description) {
        hideLoadingScreen(false);
        // The loading screen is hidden either way, but the dialog appears only while the activity
        // is resumed, so an error that arrives in the background shows nothing.
        if (!isActivityResumed()) return;
        new ApiErrorDialogUtil(this, errorCode, title, description, new HashMap<String, String>());
    }

    @Override
    public void showNextActivity(LoginUserStatus loginUserStatus) {
        // Hands the routing decision to LoginFlowActivity, along with the email and social info
        // from the view model and the current login and container states.
        showNextLoginFlow(loginUserStatus, viewModel.getEmail(), viewModel.getSocialUserInfo(),
                authManager.isLoggedIn(), venueRepository.isOptixContainer());
    }

    @Override
    public void showOnBoardingResult(OnBoardingAssets onBoardingAssets) {
        hideLoadingScreen(false);
        // Onboarding starts at page 0 with the assets the view model fetched.
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, onBoardingAssets);
    }
    // endregion

    // region LoginFlowActivity
    @Override
    public void getOnBoardingExtraAssets() {
        // LoginFlowActivity asks for these two steps, and both are passed straight to the view
        // model.
        viewModel.getOnBoardingExtraAssets();
    }

    @Override
    public void loginWithSocial() {
        viewModel.loginWithSocial();
    }
    // endregion
}
