/*
 * Runs single sign-on login in a Custom Tab instead of a WebView. onCreate hides the toolbar,
 * starts loading the venue logo, reads the target URL from the "url" extra and attaches the view
 * model; loadLoginPage then binds to a Custom Tabs browser and launches the URL once connected.
 * The result comes back as a new intent whose data URI carries token, user_id, error and message;
 * onNewIntent stores these, and onPostResume acts on them. A successful login opens MainActivity
 * for container venues, and otherwise syncs and prepares onboarding assets.
 */
package prilatia.net.optixapp.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.MainActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.services.SyncManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public class LoginSsoV2Activity extends LoginBaseActivity
        implements APIAuthService.APIAuthService_Login, LoginSsoLifecycle.View {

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

    private LoginSsoLifecycle.ViewModel viewModel;

    private CustomTabsServiceConnection serviceConnection = null;
    private CustomTabsClient client = null;
    private CustomTabsSession session = null;
    private CustomTabsIntent.Builder builder = null;
    private CustomTabsIntent customTabsIntent = null;
    /**
     * Set whenever a tab is launched and cleared at the end of every onPostResume. The first
     * resume after a launch that brings no login result therefore finishes the activity.
     */
    private Boolean customTabsLaunched = false;
    /**
     * Replaced in onCreate by the "url" extra, then relaunched unchanged by retry.
     */
    private String urlStr = "";
    /**
     * These four are filled by onNewIntent and cleared before each tab launch, so a stale result
     * cannot be acted on twice.
     */
    private String accessToken = null;
    private String userIdStr = null;
    private String error = null;
    private String message = null;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Each query parameter is null when it is absent from the returned URI.
        accessToken = intent.getData().getQueryParameter("token");
        userIdStr = intent.getData().getQueryParameter("user_id");
        error = intent.getData().getQueryParameter("error");
        message = intent.getData().getQueryParameter("message");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getAppComponent().inject(this);

        setContentView(R.layout.activity_login_sso_v2);

        this.showLoadingScreen();
        this.setAllowTermsAndConditionsCheck(false);

        // Get resources
        Toolbar toolbar = findViewById(R.id.toolbar);

        if (toolbar != null ) {
            toolbar.setVisibility(View.GONE);
        }

        findViewById(R.id.venueLogoImageView).setVisibility(View.INVISIBLE);
        this.loadVenueLogo(R.id.venueLogoImageView);

        // Get urlStr
        urlStr = getIntent().getStringExtra("url");

        // Prepara lifecycle viewModel
        viewModel = new LoginSsoViewModel(
                PrilatiaApplication.instance(this),
                venueRepository, userRepository, paymentRepository, plansRepository, productsRepository
        );

        // Inicia viewModel
        viewModel.onViewAttached(this);

        this.loadLoginPage();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // userId is -1 when the token or user_id is missing or empty. It is 0 when both are
        // present but the id is "0" or not a number, for example "abc". Otherwise it is the parsed
        // value, so "42" gives 42 and leads to the user request, while "-5" falls through to the
        // customTabsLaunched check.
        int userId = -1;
        if (accessToken != null && !accessToken.isEmpty() && userIdStr != null && !userIdStr.isEmpty()) {
            userId = 0;
            try {
                userId = Integer.parseInt(userIdStr);
            } catch (NumberFormatException e) {
                // An unparsable id is treated as an invalid user
            }
        }
        final int finalId = userId;

        if (finalId == 0) {

            final LoginSsoV2Activity instance = this;

            // Retry clears the stored result and relaunches the same URL with the intent built
            // when the service connected.
            ApiErrorDialogButton tryAgainButton = new ApiErrorDialogButton(
                    getString(R.string.apiError_Retry), new Runnable(){
                @Override
                public void run() {
                    accessToken = null;
                    userIdStr = null;
                    error = null;
                    message = null;
                    customTabsIntent.launchUrl(instance, Uri.parse(urlStr));
                    customTabsLaunched = true;
                }
            });

            ApiErrorDialogButton cancelButton = new ApiErrorDialogButton(
                    getString(R.string.apiError_Cancel), new Runnable(){
                @Override
                public void run() {
                    finish();
                }
            });

            // Uses fixed wording when the returned URI carries no error or message.
            final String errorTitle = (error != null && !error.isEmpty()) ? error : "Invalid User";
            final String errorMessage = (message != null && !message.isEmpty()) ? message : "Unable to validate your account";

            new ApiErrorDialogUtil (this,
                    999, errorTitle, errorMessage, null,
                    cancelButton, null, tryAgainButton,
                    new HashMap<String, String>());

        } else if (finalId > 0) {

            final LoginSsoV2Activity instance = this;

            // The messaging token is fetched before the user request. That request runs after the
            // check on every completion, and the token is stored only on success.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {

                        @Override
                        public void onComplete(Task<InstanceIdResult> task) {

                            if (!task.isSuccessful()) {
                                Toast.makeText(instance, "Failed to get notification token. Please contact organization manager", Toast.LENGTH_LONG).show();
                                finish();
                            } else if (task.getResult() != null) {
                                // Get Instance ID token
                                String token = task.getResult().getToken();
                                PersistenceUtil.setFireBaseToken(instance, token);
                            }

                            new APIAuthService(instance).getSsoLoggedInUser(accessToken, finalId, instance);
                        }
                    });

            // The logo becomes visible while the user request is in progress.
            findViewById(R.id.venueLogoImageView).setVisibility(View.VISIBLE);

            this.loadVenueLogo(R.id.venueLogoImageView);
        } else if (customTabsLaunched) {
            finish();
        }

        // Reset so the next resume finishes the activity only if another tab has been launched in
        // the meantime.
        customTabsLaunched = false;
    }

    /**
     * Returns without launching anything when no installed browser offers a Custom Tabs service.
     * Launching happens in the connection callback because binding completes asynchronously.
     */
    private void loadLoginPage()
    {
        ArrayList<ResolveInfo> customTabsPackages = getCustomTabsPackages(this);
        if (customTabsPackages.size() <= 0) {
            return;
        }

        this.showLoadingScreen();

        final LoginSsoV2Activity instance = this;

        serviceConnection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient mClient) {

                // Clears any earlier result so onPostResume only sees what this launch returns.
                accessToken = null;
                userIdStr = null;
                error = null;
                message = null;

                client = mClient;
                // Flags 0 ask the browser to warm up with default behaviour before the launch.
                client.warmup(0);
                builder = new CustomTabsIntent.Builder(session);
                customTabsIntent = builder.build();

                customTabsIntent.launchUrl(instance, Uri.parse(urlStr));
                customTabsLaunched = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };

        // Binds to the first package in the order returned by queryIntentActivities.
        CustomTabsClient.bindCustomTabsService(this, customTabsPackages.get(0).activityInfo.packageName, serviceConnection);
    }

    /**
     * The parser reports back through the APIAuthService_Login methods on this activity.
     */
    public void loginResponse(String jsonString) {
        new APIAuthService(this).parseSsoLoginResponse(jsonString, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Responses
    ////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////
    // From interface APIAuthService_Login

    @Override
    public void apiAuthService_LoginSuccess(User u)
    {
        // If is optix container, go to main
        if (venueRepository.isOptixContainer()) {

            // NEW_TASK together with CLEAR_TASK empties the back stack, so MainActivity becomes
            // the root and Back does not return to login.
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else {

            // ok, sync, prepara assets y salta a plans
            // Do a full sync
            SyncManager.syncAllNow(this);

            // The view model reports back through nextActivity, showRefreshing or showError.
            viewModel.prepareAppAssets();
        }
    }

    /**
     * Unlike the WebView login, this retry calls loadLoginPage, which binds a fresh service
     * connection and relaunches the tab.
     */
    @Override
    public void apiAuthService_LoginFailed(int errorCode, String errorTitle, String errorMessage)
    {
        hideLoadingScreen(false);

        // Error message
        final LoginSsoV2Activity self = this;

        ApiErrorDialogButton cancelButton = new ApiErrorDialogButton(
                getString(R.string.apiError_Cancel), new Runnable(){
                    @Override
                    public void run() {
                        self.finish();
                    }
                });

        ApiErrorDialogButton tryAgainButton = new ApiErrorDialogButton(
                getString(R.string.apiError_Retry), new Runnable(){
                    @Override
                    public void run() {
                        loadLoginPage();
                    }
                });

        new ApiErrorDialogUtil (self,
                999, "SSO login error", errorTitle, errorMessage,
                null, cancelButton, tryAgainButton,
                new HashMap<String, String>());

    }

    ////////////////////////////////////////////////////////////////////////////
    // From interface LoginSsoLifecycle.View

    @Override
    public void nextActivity(OnBoardingAssets assets)
    {

        // Ok! il prossimo step è o i plans o l'inizio dell'app
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, assets);

        // comunque sia, es hora de ocultar el dialog
        hideLoadingScreen(false);
    }


    ////////////////////////////////////////////////////////////////////////////
    // From lifecycle View
    ////////////////////////////////////////////////////////////////////////////

    @Override
    public void showError(int statusCode, String errTitle, String errMessage)
    {
        // if not resumed, do not show it
        if (! isActivityResumed()) {
            // The error is dropped, not queued, when the activity is not resumed.
            return;
        }

        // Error message
        ApiErrorDialogButton btn2 = new ApiErrorDialogButton(
                getString(R.string.apiError_Retry), new Runnable(){
            // This retry repeats the onboarding asset request, not the login.
            @Override
            public void run() {
                // Para volver a inicia...
                viewModel.getOnBoardingExtraAssets();
            }
        });

        new ApiErrorDialogUtil (this,
                statusCode, errTitle, errMessage, null,
                btn2, new HashMap<String , String>());
    }

    ////////////////////////////////////////////////////////////////////////////
    // From interface LoginSsoLifecycle.View

    @Override
    public void showRefreshing(boolean rs, boolean immediate)
    {
        // Maps the view model's refresh state to the loading screen, passing through whether the
        // change should happen immediately.
        if (rs) {
            showLoadingScreen(immediate);
        } else {
            hideLoadingScreen(immediate);
        }
    }

    /**
     * Lists the activities that handle a browsable https VIEW intent, then keeps those whose
     * package also resolves the Custom Tabs connection service. For example, with two browsers
     * installed of which one supports Custom Tabs, the result has one entry. The result is empty,
     * never null, when none qualify.
     */
    private static ArrayList<ResolveInfo> getCustomTabsPackages(Context context) {

        PackageManager pm = context.getPackageManager();
        Intent activityIntent = new Intent().setAction(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE)
                                            .setData(Uri.fromParts("https", "", null));
        // Get all apps that can handle VIEW intents.
        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);
        ArrayList<ResolveInfo> packagesSupportingCustomTabs = new ArrayList<>();

        for (ResolveInfo info : resolvedActivityList) {

            Intent serviceIntent = new Intent();
            serviceIntent.setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info);
            }

        }
        return packagesSupportingCustomTabs;
    }
}
