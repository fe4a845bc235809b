/*
 * Hosts a WebView that starts from one of three kinds of content chosen by Fragment arguments: a
 * plain URL, a payment-form URL, or an HTML string with a base URL. The static factories write
 * those arguments. onCreateView installs OptixWebViewClient and the default JavaScriptHandler
 * bridge, then onActivityCreated reads the arguments, swaps in the payment bridge when needed,
 * loads the content and records an analytics event. Page scripts call back through the object
 * injected as "Android" to close the host, toggle the progress bar, open other apps or hand data
 * to the owner's JavascriptFuncCallback. The url field and the nativeLoading and onboarding flags
 * are shared by the client, both bridges and the loading logic.
 */
package prilatia.net.optixapp.widgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.canvas.ui.CanvasExtensionsKt;
import prilatia.net.optixapp.onboarding.fragments.SpreedlyWebViewOnboardingFragment;
import prilatia.net.optixapp.payments.ui.SpreedlyWebViewActivity;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;

public class OptixWebViewFragment extends Fragment {

    /**
     * Assigned in onCreateView and null before it, so setBackWithinWebView returns early and
     * evaluateJavaScript must wait until the view exists.
     */
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Read from the int argument in onCreateView and copied into the client by setupWithDefaults,
     * so changing this field later does not reach the client.
     */
    private boolean openLinksInBrowser = false;
    /**
     * Receives commands that the bridge forwards; while it is null, forwarded data and errors are
     * silently dropped.
     */
    private JavascriptFuncCallback callback = null;
    /**
     * While true, onPageFinished leaves the progress bar up and the page decides when loading
     * ends. Only the url branch of onActivityCreated and the startLoading command assign it.
     */
    private boolean nativeLoading = false;
    /**
     * True only for spreedlyInstanceOnboarding; it sends page-ready and payment results to the
     * parent fragment instead of finishing the activity.
     */
    private boolean onboarding = false;

    /**
     * The starting address, or baseUrl in data mode. It stays empty until onActivityCreated, is
     * attached to every analytics event, and decides through isInitialHost which links stay inside
     * the view.
     */
    String url = "";

    /**
     * Keeps links inside the view by passing false for openLinksInBrowser.
     */
    public static OptixWebViewFragment instance(String url){
        return instance(url, false);
    }

    public static OptixWebViewFragment instance(String url, Boolean openLinksInBrowser){
        Bundle args = new Bundle();
        args.putString("url", url);
        // Stored as an int and compared with 1 in onCreateView; other factories leave the key out,
        // which reads as 0 and so false. Passing a null Boolean throws on unboxing here.
        int openLinksInBrowserInt = openLinksInBrowser == true ? 1 : 0;
        args.putInt("openLinksInBrowser", openLinksInBrowserInt);

        OptixWebViewFragment optixWebViewFragment = new OptixWebViewFragment();

        optixWebViewFragment.setArguments(args);

        return optixWebViewFragment;
    }

    /**
     * Data mode is only used when neither a "url" nor a "spreedlyUrl" string is present, because
     * onActivityCreated checks those first.
     */
    public static OptixWebViewFragment instance(String baseUrl, String data){
        Bundle args = new Bundle();
        args.putString("baseUrl", baseUrl);
        args.putString("data", data);

        OptixWebViewFragment optixWebViewFragment = new OptixWebViewFragment();
        optixWebViewFragment.setArguments(args);

        return optixWebViewFragment;
    }

    /**
     * Selects the payment-form branch, which swaps the "Android" bridge for
     * SpreedlyJavaScriptHandler.
     */
    public static OptixWebViewFragment spreedlyInstance(String spreedlyUrl){
        Bundle args = new Bundle();
        args.putString("spreedlyUrl", spreedlyUrl);

        OptixWebViewFragment optixWebViewFragment = new OptixWebViewFragment();
        optixWebViewFragment.setArguments(args);

        return optixWebViewFragment;
    }

    /**
     * The host must be a child of SpreedlyWebViewOnboardingFragment, because the client and the
     * payment bridge cast getParentFragment to that type whenever onboarding is set.
     */
    public static OptixWebViewFragment spreedlyInstanceOnboarding(String spreedlyUrl){
        Bundle args = new Bundle();
        args.putString("spreedlyUrl", spreedlyUrl);
        args.putBoolean("onboarding", true);

        OptixWebViewFragment optixWebViewFragment = new OptixWebViewFragment();
        optixWebViewFragment.setArguments(args);

        return optixWebViewFragment;
    }

    /**
     * With nativeLoading true, the WebView stays hidden behind the progress bar until the page
     * sends canvasFinishLoading.
     */
    public static OptixWebViewFragment canvasInstance(String url, boolean nativeLoading){
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("nativeLoading", nativeLoading);

        OptixWebViewFragment optixWebViewFragment = new OptixWebViewFragment();
        optixWebViewFragment.setArguments(args);

        return optixWebViewFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_webview, container, false);
        webView = root.findViewById(R.id.contentWebView);
        progressBar = root.findViewById(R.id.progressBar);

        // Every factory sets arguments, so getArguments is non-null here; when the key is absent
        // getInt returns 0 and links stay in the view.
        if(getArguments().getInt("openLinksInBrowser") == 1){
            openLinksInBrowser = true;
        }

        // The client and the default bridge must be in place before onActivityCreated starts the
        // first load, or that page would have no "Android" object and no link routing.
        setupWithDefaults(webView);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();

        // The branches are checked in order url, spreedlyUrl, data, so if more than one key were
        // set, only the first one found would be used.
        if(hasArgs(args, "url")){  // If the location of initial content is contained in a URL
            url = args.getString("url");
            // The load starts before the view is hidden, so the page renders while GONE and can
            // report canvasFinishLoading to reveal itself.
            webView.loadUrl(url);
            nativeLoading = args.getBoolean("nativeLoading", false);
            if(nativeLoading){
                webView.setVisibility(View.GONE);
            }
            if (getContext() != null) {
                Map<String, String> eventProperties = new HashMap<>();
                eventProperties.put("url", url);
                eventProperties.put("type", "Generic Url");
                // The same flag is recorded under both "nativeLoading" and "canvas".
                eventProperties.put("nativeLoading", nativeLoading + "");
                eventProperties.put("canvas", nativeLoading + "");
                AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment Screen", eventProperties);
            }
        }
        else if(hasArgs(args, "spreedlyUrl")){ // If the location of initial content is contained in a Spreedly Url
            url = args.getString("spreedlyUrl");
            onboarding = args.getBoolean("onboarding", false);
            // Must run before loadUrl, because an injected object only appears on pages loaded
            // after addJavascriptInterface. Reusing the name "Android" replaces the default
            // JavaScriptHandler.
            setupWithSpreedly(webView);
            webView.loadUrl(url);
            if (getContext() != null) {
                Map<String, String> eventProperties = new HashMap<>();
                eventProperties.put("url", url);
                eventProperties.put("type", "Spreedly Url");
                eventProperties.put("onboarding", onboarding + "");
                AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment Screen", eventProperties);
            }
        }
        else if(hasArgs(args, "data")){ // If the location of initial content is contained in a data blob
            String baseUrl = args.getString("baseUrl");
            String data = args.getString("data");
            url = baseUrl;
            // Relative links and scripts in data resolve against baseUrl. The null last argument
            // leaves the history URL to the WebView.
            webView.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", null);
            if (getContext() != null) {
                Map<String, String> eventProperties = new HashMap<>();
                eventProperties.put("url", url);
                eventProperties.put("type", "Generic Url");
                eventProperties.put("data", data);
                AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment Screen", eventProperties);
            }
        }
    }

    /**
     * True only when the bundle exists and the key holds a non-null String; a key stored under
     * another type, such as a boolean, does not count.
     */
    private boolean hasArgs(Bundle args, String requiredArg){
        return args != null && args.getString(requiredArg, null) != null;
    }

    /**
     * Chooses where each link opens and drives the progress bar from page start and finish events.
     */
    private final class OptixWebViewClient extends WebViewClient {

        /**
         * Shadows the fragment field of the same name and is set once in setupWithDefaults.
         */
        boolean openLinksInBrowser = false;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A null or empty URL leaves the bar as it is.
            if (!TextUtils.isEmpty(url)){
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // In native-loading mode the bar stays up here and is later hidden by the page's
            // canvasFinishLoading or finishLoading command. Otherwise the bar is hidden and,
            // during onboarding, the parent is told the form is ready.
            if (!nativeLoading){
                progressBar.setVisibility(View.GONE);
                if(onboarding && getParentFragment() != null){
                    ((SpreedlyWebViewOnboardingFragment)getParentFragment()).setWebviewReady(true);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            String link = request.getUrl().toString();

            // The mailto address, subject, body and cc are moved into a send intent for a mail
            // app, and the view never navigates to the mailto link itself.
            if (link.startsWith("mailto:")){
                //handle mailto
                MailTo mt = MailTo.parse(link);
                Intent i = newEmailIntent(mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc());
                startActivity(i);
                view.reload();
                return true;
            }

            // Dial links open the dialer with the number filled in but do not place the call.
            if (link.startsWith("tel:")){
                //handle tel
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(link));
                startActivity(i);
                view.reload();
                return true;
            }

            // When set, every other link leaves the app, including links on the starting host and
            // server redirects.
            if (openLinksInBrowser){
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(i);
                return true;
            }
            // a fb:// url referred in the viewer
            else if (link.contains("fb://") && getContext() != null) {
                if (OptixNavUtils.Misc.checkFacebook(getContext())) {
                    getActivity().finish();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));
                    getContext().startActivity(intent);
                }
            } else if (request.isRedirect() || isInitialHost(request.getUrl())) {
                view.loadUrl(link);
            } else {
                // Links to other sites open outside the app, away from the native bridge; server
                // redirects, such as a sign-in provider's, stay in view
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // The WebView never navigates by itself; every navigation that stays in view was
            // started above with an explicit loadUrl.
            return true;
        }

        private boolean isInitialHost(Uri link) {
            // Hosts are compared case-insensitively with no subdomain matching, so a link to a
            // sibling subdomain of the starting host opens externally. When url is null or has no
            // host, such as an empty string, only redirects stay in view.
            String host = url == null ? null : Uri.parse(url).getHost();
            return host != null && host.equalsIgnoreCase(link.getHost());
        }

        /**
         * The message/rfc822 type limits choosers to mail-capable apps. The to value becomes a
         * one-element array even if it lists several addresses, and cc is passed as a single
         * string.
         */
        private Intent newEmailIntent(String address, String subject, String body, String cc) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
            intent.putExtra(Intent.EXTRA_TEXT, body);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_CC, cc);
            intent.setType("message/rfc822");
            return intent;
        }

        /**
         * This callback and the two below only record an analytics event and leave the page and
         * progress bar as they are. The recorded url is the fragment's starting address, not the
         * failing request's.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (getContext() != null) {
                Map<String, String> eventProperties = new HashMap<>();
                eventProperties.put("url", url);
                eventProperties.put("type", "onReceivedError");
                eventProperties.put("error", error.toString());
                AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment Screen - Load Failed", eventProperties);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (getContext() != null) {
                Map<String, String> eventProperties = new HashMap<>();
                eventProperties.put("url", url);
                eventProperties.put("type", "onReceivedHttpError");
                eventProperties.put("error", errorResponse.toString());
                AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment Screen - Load Failed", eventProperties);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (getContext() != null) {
                Map<String, String> eventProperties = new HashMap<>();
                eventProperties.put("url", url);
                eventProperties.put("type", "onReceivedSslError");
                eventProperties.put("error", error.toString());
                AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment Screen - Load Failed", eventProperties);
            }
        }
    }

    /**
     * Exposed to page scripts as window.Android in url and data modes. Its methods run on the
     * WebView's JavaScript thread, not the main thread, so the view changes below are posted to
     * the main Looper.
     */
    public class JavaScriptHandler {
        /**
         * Context captured when setupWithDefaults builds the handler, used for Toasts.
         */
        Context mContext;

        private JavaScriptHandler(Context context){
            mContext = context;
        }

        /**
         * Parses the message, records the command, and then closes the host, reveals the view, or
         * forwards the raw string to the callback. Example: {"command":"pay"} is neither close nor
         * canvasFinishLoading, so the whole string goes to invokeCallback; a missing command reads
         * as "" and is forwarded too.
         */
        @JavascriptInterface
        public void canvasCommand(String data){

            // Example:
            // {
            //      command: "close"/"canvasFinishLoading"
            // }

            try {
                JSONObject parsed = new JSONObject(data);
                String command = parsed.optString("command", "");
                if (getContext() != null) {
                    Map<String, String> eventProperties = new HashMap<>();
                    eventProperties.put("url", url);
                    eventProperties.put("command", command);
                    AmplitudeAnalytics.trackEvent(getContext(), "Canvas Screen - Native command", eventProperties);
                }
                // Closing is left to CanvasExtensionsKt.customCloseFromServer, which receives the
                // activity; it is skipped once the fragment is detached.
                if (command.equals("close")) {
                    if(getActivity() != null){
                        CanvasExtensionsKt.customCloseFromServer(getActivity());
                    }
                }
                else if (command.equals("canvasFinishLoading")){
                    showWebView();
                }
                else {
                    invokeCallback(data);
                }
            }

            catch (JSONException e){
                e.printStackTrace();
                Toast.makeText(mContext, getString(R.string.Webview_fragment_generic_callback_failure), Toast.LENGTH_LONG).show();
                if (getContext() != null) {
                    Map<String, String> eventProperties = new HashMap<>();
                    eventProperties.put("url", url);
                    AmplitudeAnalytics.trackEvent(getContext(), "Canvas Screen - Error", eventProperties);
                }
            }
        }

        @JavascriptInterface
        public void optixWebviewCallback(String data){

            if(data == null){
                Toast.makeText(mContext, getString(R.string.Webview_fragment_generic_callback_failure), Toast.LENGTH_LONG).show();
            }
            else {

                try {

                    JSONObject jsonObject = new JSONObject(data);

                    String command = jsonObject.optString("command", "");
                    // Command contains what to do.

                    if (command.equals("openUrlInBrowser")) {

                        // The target address is read from a nested "payload" object; this local
                        // url shadows the fragment's field.
                        JSONObject payload = jsonObject.optJSONObject("payload");
                        String url = payload.optString("url");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                    else if (command.equals("close")) {

                        if(getActivity() != null){
                            CanvasExtensionsKt.customCloseFromServer(getActivity());
                        }
                    }
                    else if (command.equals("canvasFinishLoading")){
                        showWebView();
                    }
                    else if (command.equals("android_package")) {

                        // Here the value is read from the top-level "url" key and used as a
                        // package id, so {"command":"android_package","url":"X"} opens the store
                        // page for X.
                        String url = jsonObject.optString("url", "");
                        openGooglePlayStore(url);
                    }
                    else if (command.equals("startLoading")) {
                        // Sets nativeLoading, so a later onPageFinished leaves the bar visible
                        // until finishLoading or canvasFinishLoading arrives.
                        showNativeLoading();
                    }
                    else if (command.equals("finishLoading")) {
                        // Hides the bar but leaves nativeLoading true, so later page finishes
                        // still keep the bar untouched.
                        hideNativeLoading();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, getString(R.string.Webview_fragment_generic_callback_failure), Toast.LENGTH_LONG).show();
                }
            }


        }

        @JavascriptInterface
        public void loginAs(String data) {
            invokeCallback(data);
        }

        /**
         * Runs on the bridge thread, so JavascriptFuncCallback implementations must move to the
         * main thread before touching views. Null data becomes onJavascriptFuncInvocationError.
         */
        private void invokeCallback(String data){
            if(data == null){
                if(callback != null){
                    callback.onJavascriptFuncInvocationError();
                }
            }
            else {
                if(callback != null){
                    callback.onJavascriptFuncInvoked(data);
                }
            }
        }

        /**
         * Tries the market: scheme handled by a store app first; if no app handles it,
         * ActivityNotFoundException falls back to the web store page for the same id.
         */
        private void openGooglePlayStore(String url) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + url)));
            }
        }

        private void showWebView(){
            // A view may only be touched from the main thread, and this is called from the bridge
            // thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    webView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            });
        }

        private void showNativeLoading(){
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    // The flag is set on the main thread together with the bar, so it changes in
                    // step with what onPageFinished reads there.
                    nativeLoading = true;
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
        }

        private void hideNativeLoading(){
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * Replaces JavaScriptHandler as window.Android in spreedlyUrl mode and reports the outcome of
     * adding a payment method. Success ends by notifying the parent during onboarding or finishing
     * the activity; failures keep the form open for another try.
     */
    public class SpreedlyJavaScriptHandler {
        Context mContext;

        private SpreedlyJavaScriptHandler(Context context){
            mContext = context;
        }

        @JavascriptInterface
        public void addPaymentMethodCallbackSuccess(String data){
            Log.i("evaluateJavaScript", "addPaymentMethodCallbackSuccess: " + data);
            if(data == null){
                if (getContext() != null) {
                    AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment - Payment Method Add Success");
                }
                Toast.makeText(mContext, getString(R.string.SpreedlyWebview_payment_method_added_successfully), Toast.LENGTH_LONG).show();
                if(onboarding && getParentFragment() != null){
                    ((SpreedlyWebViewOnboardingFragment)getParentFragment()).finishedAddingPaymentMethod();
                }else{
                    finish();
                }
            }
            else {

                try {

                    JSONObject jsonObject = new JSONObject(data);

                    int isVerified = jsonObject.optInt("is_verified", 1);
                    int typeId = jsonObject.optInt("type_id", 1);
                    if (typeId == 1){
                        if (getContext() != null) {
                            AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment - Payment Method Add Success");
                        }
                        Toast.makeText(mContext, getString(R.string.SpreedlyWebview_payment_method_added_successfully), Toast.LENGTH_LONG).show();
                        if(onboarding && getParentFragment() != null){
                            ((SpreedlyWebViewOnboardingFragment)getParentFragment()).finishedAddingPaymentMethod();
                        }else{
                            finish();
                        }
                    }
                    else {
                        if (isVerified == 0) {
                            showUnverifiedDialog();
                        }
                        else{
                            if (getContext() != null) {
                                AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment - Payment Verified Success");
                            }
                            Toast.makeText(mContext, getString(R.string.SpreedlyWebview_payment_method_added_successfully), Toast.LENGTH_LONG).show();
                            if(onboarding && getParentFragment() != null){
                                ((SpreedlyWebViewOnboardingFragment)getParentFragment()).finishedAddingPaymentMethod();
                            }else{
                                finish();
                            }
                        }
                    }

                } catch (JSONException e) {
                    // Malformed JSON still completes the flow the same way as success, only
                    // without a Toast or analytics event.
                    e.printStackTrace();
                    if(onboarding && getParentFragment() != null){
                        ((SpreedlyWebViewOnboardingFragment)getParentFragment()).finishedAddingPaymentMethod();
                    }else{
                        finish();
                    }
                }
            }
        }

        @JavascriptInterface
        public void addPaymentMethodCallbackFailure(String data){
            Log.i("evaluateJavaScript", "addPaymentMethodCallbackFailure: " + data);
            // During onboarding the parent hears of the failure before the Toast is shown; the
            // activity is never finished on failure.
            if(onboarding && getParentFragment() != null){
                ((SpreedlyWebViewOnboardingFragment)getParentFragment()).failedAddingPaymentMethod();
            }
            if(data == null){
                if(getContext() != null){
                    Map<String, String> eventProperties = new HashMap<>();
                    eventProperties.put("url", url);
                    AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment - Payment Method Add Failed", eventProperties);
                }
                Toast.makeText(mContext, getString(R.string.SpreedlyWebview_payment_method_added_failure), Toast.LENGTH_LONG).show();
            }
            else {

                try {

                    JSONObject jsonObject = new JSONObject(data);
                    // The page supplies the Toast text; a missing "error" key gives an empty Toast
                    // and an empty recorded error.
                    String error = jsonObject.optString("error", "");

                    Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
                    if(getContext() != null){
                        Map<String, String> eventProperties = new HashMap<>();
                        eventProperties.put("url", url);
                        eventProperties.put("error", error);
                        AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment - Payment Method Add Failed", eventProperties);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, getString(R.string.SpreedlyWebview_payment_method_added_failure), Toast.LENGTH_LONG).show();
                    if(getContext() != null){
                        Map<String, String> eventProperties = new HashMap<>();
                        eventProperties.put("url", url);
                        AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment - Payment Method Add Failed", eventProperties);
                    }
                }
            }
        }

        @JavascriptInterface
        public void addPaymentMethodCallbackValidationFailure(String data){
            Log.i("evaluateJavaScript", "addPaymentMethodCallbackValidationFailure: " + data);
            if(onboarding && getParentFragment() != null){
                ((SpreedlyWebViewOnboardingFragment)getParentFragment()).failedAddingPaymentMethod();
            }
            if(data == null){
                if(getContext() != null){
                    Map<String, String> eventProperties = new HashMap<>();
                    eventProperties.put("url", url);
                    AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment - Payment Validation Failed", eventProperties);
                }
                Toast.makeText(mContext, getString(R.string.SpreedlyWebview_payment_method_added_validation_failure), Toast.LENGTH_LONG).show();
            }
            else {

                try {

                    JSONObject jsonObject = new JSONObject(data);
                    String error = jsonObject.optString("error", "");

                    Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
                    if(getContext() != null){
                        Map<String, String> eventProperties = new HashMap<>();
                        eventProperties.put("url", url);
                        eventProperties.put("error", error);
                        AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment - Payment Validation Failed", eventProperties);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, getString(R.string.SpreedlyWebview_payment_method_added_validation_failure), Toast.LENGTH_LONG).show();
                    if(getContext() != null){
                        Map<String, String> eventProperties = new HashMap<>();
                        eventProperties.put("url", url);
                        AmplitudeAnalytics.trackEvent(getContext(), "Optix WebView Fragment - Payment Validation Failed", eventProperties);
                    }
                }
            }
        }

        /**
         * The dialog cannot be cancelled, so OK is the only way out. OK always calls finish, so
         * even during onboarding the parent is not notified.
         */
        private void showUnverifiedDialog(){
            if(getContext() == null){
                return;
            }
            AlertDialog.Builder alertDialogBuilder;
            alertDialogBuilder = new AlertDialog.Builder(getContext());
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder
                    .setMessage(getString(R.string.SpreedlyWebview_payment_method_unverified))
                    .setCancelable(false)
                    .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                            return;
                        }
                    });
            alertDialogBuilder.create().show();
        }

        /**
         * A SpreedlyWebViewActivity host gets setResultAndFinish so its caller sees a result; any
         * other host activity simply closes.
         */
        private void finish(){
            if(getActivity() instanceof SpreedlyWebViewActivity){
                ((SpreedlyWebViewActivity)getActivity()).setResultAndFinish();
            }
            else{
                getActivity().finish();
            }
        }

    }

    /**
     * Runs from onCreateView for every mode. Caching is off, so each load goes to the network, and
     * JavaScript must be on for the bridge methods to be reachable.
     */
    private void setupWithDefaults(WebView webView){
        OptixWebViewClient client = new OptixWebViewClient();
        client.openLinksInBrowser = openLinksInBrowser;
        webView.setWebViewClient(client);

        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);

        // Page scripts reach the handler's @JavascriptInterface methods as window.Android;
        // setupWithSpreedly later injects under the same name.
        webView.addJavascriptInterface(new JavaScriptHandler(getContext()), "Android");
        setBackWithinWebView(); // Let the back button navigate back through the existing web view

    }

    private void setupWithSpreedly(WebView webView){
        webView.getSettings().setSupportZoom(false);

        webView.addJavascriptInterface(new SpreedlyJavaScriptHandler(getContext()), "Android");
    }

    /**
     * Back presses step through the WebView history first. When there is no history, false is
     * returned so the host handles back; the listener only sees keys while the WebView has focus.
     */
    public void setBackWithinWebView()  {
        if(webView == null){
            return;
        }
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is acted on, so one press moves back a single page instead of two.
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) v;

                    switch(keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if(webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            }
                            break;
                    }
                }
                return false;
            }
        });

    }

    /**
     * The callback is read on each forwarded command, so it may be set or replaced at any time.
     */
    public void setCallback(JavascriptFuncCallback callback){
        this.callback = callback;
    }

    /**
     * Needs the view to exist and, as WebView requires, a call from the main thread. The script's
     * result is only logged, not returned to the caller.
     */
    public void evaluateJavaScript(String javaScript){
        webView.evaluateJavascript(javaScript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Log.i("evaluateJavaScript", "evaluateJavaScript: " + s);
            }
        });
    }

    /**
     * Implemented by the owner to receive raw command strings forwarded by JavaScriptHandler,
     * always on the bridge thread.
     */
    public interface JavascriptFuncCallback {
        void onJavascriptFuncInvoked(String data);
        void onJavascriptFuncInvocationError();
    }

}
