/*
 * Runs single sign-on login inside an embedded WebView. onCreate shows the loading screen, sets up
 * the toolbar from the venue's sign-on flags, attaches a LoginSsoViewModel and loads the venue's
 * SSO URL. The WebViewClient hides the page whenever navigation reaches a login-response host.
 * When such a page finishes loading, it injects a script that hands the first pre element's HTML
 * to MyJavaScriptInterface, which forwards it through loginResponse to APIAuthService for parsing.
 * A successful login triggers a full sync and asset preparation in the view model, which then
 * calls nextActivity; a failure shows a cancel/retry dialog whose retry reloads the login page.
 */
package prilatia.net.optixapp.login;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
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
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Implements both callback interfaces so that APIAuthService reports login results here and the
 * view model reports asset progress, errors and the next onboarding step here.
 */
public class LoginSsoActivity extends GenericActivity
        implements APIAuthService.APIAuthService_Login, LoginSsoLifecycle.View {

    /**
     * The injected fields are filled by getAppComponent().inject(this) in onCreate and stay
     * package-visible so the members injector can assign them directly.
     */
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

    private WebView webView;
    private LoginSsoLifecycle.ViewModel viewModel;
    private MyJavaScriptInterface    jsInterface;
    /**
     * Written by the WebViewClient callbacks and read in showHTML, which the WebView calls off the
     * main thread, so volatile makes the latest value visible there; it is reset on every page
     * start and true only after a login-response page has finished.
     */
    private volatile boolean loginResponsePageLoaded = false;

    /**
     * Returns true only when the URL's host, lower-cased, equals one of the two login-service
     * domains or ends with a dot plus one of them, so subdomains match but a host that merely ends
     * in the same letters without the dot does not. A null URL or one with no host returns false.
     */
    private static boolean isLoginResponseUrl(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Locale.ROOT keeps the case folding independent of the device locale, so letters such as
        // 'I' always lower-case the same way before the comparison.
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("login-service.example") || host.endsWith(".login-service.example")
                || host.equals("login-mirror.example") || host.endsWith(".login-mirror.example");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        // Must run before the view model is built below, because the repositories passed to it are
        // null until injection.
        getAppComponent().inject(this);

        setContentView(R.layout.activity_login_sso);

        // The loading screen stays up until onPageFinished or an error hides it.
        this.showLoadingScreen();
        this.setAllowTermsAndConditionsCheck(false);

        // Get resources
        Toolbar toolbar = findViewById(R.id.toolbar);

        if (toolbar != null ) {

            // When the venue offers neither email nor social sign-on, the toolbar is hidden and
            // there is no close button. Otherwise a close icon acts as home-up, and
            // onOptionsItemSelected maps it to finish.
            if ((APIVenueService.venue.emailSignOn == false) && (APIVenueService.venue.socialSignOn == false)) {

                toolbar.setVisibility(View.GONE);

            } else {

                setSupportActionBar(toolbar);

                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_dark);

                toolbar.setTitle(R.string.loginSsoActivity_title);
            }
        }

        // Prepara lifecycle viewModel

        viewModel = new LoginSsoViewModel(
                PrilatiaApplication.instance(this),
                venueRepository, userRepository, paymentRepository, plansRepository, productsRepository
        );

        // Inicia viewModel
        viewModel.onViewAttached(this);

        /* WebView setup */

        this.webView = findViewById(R.id.webview);
        // Captured because `this` inside the anonymous Runnables below refers to the Runnable, not
        // the activity.
        final LoginSsoActivity self = this;
        webView.setWebViewClient(new WebViewClient() {

            // Both overloads hide the WebView as soon as navigation heads to a login-response
            // host, so the raw response page is never shown. They show the loading screen for
            // every navigation and return the superclass result, so the WebView loads the URL
            // itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {

                if(isLoginResponseUrl(url)){
                    webView.setVisibility(View.GONE);
                }
                showLoadingScreen(true);
                return super.shouldOverrideUrlLoading(view,url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
                String url = null;
                // Below Lollipop, url stays null, so isLoginResponseUrl returns false and only the
                // loading screen is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    url = req.getUrl().toString();
                }
                if(isLoginResponseUrl(url)){
                    webView.setVisibility(View.GONE);
                }
                showLoadingScreen(true);
                return super.shouldOverrideUrlLoading(view,req);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared on each new page so that a showHTML call cannot be accepted until this
                // page has finished and proven to be a login response.
                loginResponsePageLoaded = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                hideLoadingScreen(false);

                // Set before the script is injected, so that the showHTML call the script triggers
                // passes the flag check.
                loginResponsePageLoaded = isLoginResponseUrl(url);
                if(loginResponsePageLoaded){
                    webView.setVisibility(View.GONE);
                    // The script reads the innerHTML of the page's first pre element and passes it
                    // to the "ResponseViewer" bridge registered below.
                    webView.loadUrl("javascript:ResponseViewer.showHTML(document.getElementsByTagName('pre')[0].innerHTML);");
                }
            }

            @Override
            public void onReceivedError(WebView view,
                                        WebResourceRequest request,
                                        WebResourceError error)
            {
                super.onReceivedError(view, request, error);

                // Errors for sub-resources such as images or scripts are ignored; only a failure
                // of the main page hides the WebView and shows the dialog.
                if (!request.isForMainFrame()) {
                    return;
                }

                hideLoadingScreen(false);
                webView.setVisibility(View.GONE);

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

                // Building ApiErrorDialogUtil is all this code does with it; the instance is not
                // kept. Cancel finishes the activity and retry calls loadLoginPage.
                new ApiErrorDialogUtil (self,
                        -100, null, null, null,
                        null, cancelButton, tryAgainButton,
                        new HashMap<String, String>());
            }

        });
        // JavaScript must be on for both the injected javascript: URL and the bridge object.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setBuiltInZoomControls(false);
        jsInterface = new MyJavaScriptInterface(this);
        // This name must match the object used by the script in onPageFinished.
        webView.addJavascriptInterface(jsInterface, "ResponseViewer");
        loadLoginPage();
    }

    /**
     * Also used by every retry button. It shows the loading screen again, and onPageFinished or
     * onReceivedError hides it.
     */
    private void loadLoginPage()
    {
        this.showLoadingScreen();
        webView.loadUrl(APIVenueService.venue.ssoSignOnUrl);
    }

    /**
     * Keeps an explicit reference to the activity so showHTML can check its
     * loginResponsePageLoaded flag.
     */
    private class MyJavaScriptInterface {

        private LoginSsoActivity caller;

        MyJavaScriptInterface(LoginSsoActivity activity) {
            caller = activity;
        }

        @JavascriptInterface
        public void showHTML(String html) {
            // Calls that arrive while the latest finished page is not a login-response page are
            // dropped.
            if (!caller.loginResponsePageLoaded) {
                return;
            }
            caller.loginResponse(html);
        }

    }

    /**
     * The parser reports back through apiAuthService_LoginSuccess or apiAuthService_LoginFailed on
     * this activity.
     */
    public void loginResponse(String html) {
        jsInterface = null;
        new APIAuthService(this).parseSsoLoginResponse(html, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the close icon set up in onCreate.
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
        // ok, sync, prepara assets y salta a plans
        // Do a full sync
        SyncManager.syncAllNow(this);

        // The view model was attached to this activity in onCreate and reports back through the
        // LoginSsoLifecycle.View methods.
        viewModel.prepareAppAssets();
    }

    /**
     * Hides the WebView so the dialog does not sit over the raw response page; retry loads the SSO
     * page from the start.
     */
    @Override
    public void apiAuthService_LoginFailed(int errorCode, String errorTitle, String errorMessage)
    {
        hideLoadingScreen(false);

        webView.setVisibility(View.GONE);

        // Error message
        final LoginSsoActivity self = this;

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
}
