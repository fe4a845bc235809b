/*
 * Handles the account side of the app: password, social and single sign-on login, logout, password
 * reset, access requests, registration, profile, notification and verification calls. It also
 * keeps the signed-in user in one private shared preferences file. Each request method builds a
 * parameter map and hands it to APIService.requestJson with this object as listener. It then
 * stores a CallerItem, tagged with a string naming the call, under the returned request id in the
 * shared APIService.requestCallers map. When the reply arrives, apiResponse or apiError looks that
 * id up, branches on the tag, parses the JSON and calls the matching delegate interface. Login
 * replies are written to preferences before the delegate hears of success, and the static getters
 * read the same keys back, so any context can ask who is signed in without a network call.
 */
package prilatia.net.optixapp.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.NotificationSettingItem;
import prilatia.net.optixapp.dataModels.NotificationSettings;
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.UserDetail;
import prilatia.net.optixapp.doorAccess.DoorAccessService;
import prilatia.net.optixapp.utilities.MD5;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueManagerFactory;

/**
 * APIService delivers results for the requests this class starts through apiResponse and apiError.
 * Every tag those two methods test must match, character for character, a tag written by one of
 * the request methods below, or the reply gets no callback.
 */
public class APIAuthService implements APIResponse {
    /**
     * Used for preferences, system settings and requests. When it is an Activity, setProfilePic
     * moves back to that Activity's UI thread before sending the upload.
     */
    private Context context;
    /**
     * Sent as device_type_id in every login map built by addLoginParams. Setting it to -1 leaves
     * that field out of the request entirely.
     */
    private int DEVICE_TYPE = 2;

    /**
     * Login endpoints
     * */

    private SharedPreferences.Editor tempSharedPrefEditor; // Pending profile edits, committed when the update succeeds.

    /**
     * Supplies the venue id that requestAccess sends and that the membership and admin parsers
     * compare against. getVenueId is called again at each use, so the value read when a reply is
     * parsed may differ from the one current when the request was sent.
     */
    private final VenueManager venueManager;

    public APIAuthService(Context context) {
        this.context = context;
        // The manager is taken once, at construction, from the factory instance for this context.
        venueManager = VenueManagerFactory.Companion.getInstance(context).getManager();
    }

    public interface APIAuthService_Login extends APIGenericDelegate {
        /**
         * Shared by password login, social login, single sign-on parsing and getSsoLoggedInUser. A
         * failure from any of these four arrives through apiAuthService_LoginFailed.
         */
        void apiAuthService_LoginSuccess(User loggedInUser);
        void apiAuthService_LoginFailed(int errorCode, String errorMessage, String details);
    }
    public void login(String email, String password, String p_not_Token, APIAuthService_Login delegate) {
        // Carries the credentials plus the device fields added below. On success, the reply goes
        // through parseLoginResponse, which stores the user and token before
        // apiAuthService_LoginSuccess runs.
        Map<String, Object> map = new HashMap();
        map.put("email", email);
        map.put("password", password);
        // addLoginExtraParameters
        addLoginParams(map, p_not_Token);

        // Request
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "auth/login/", map, this, context);

        // Request Caller
        CallerItem  callerItem = new CallerItem("login", delegate);
        // Registering after requestJson returns works because replies are matched only by this id.
        // The "login" tag sends the reply to the shared login branch of apiResponse.
        APIService.requestCallers.put(requestId, callerItem);
    }

    /**
     * Fetches the full user with memberships, using a token obtained outside this class. The token
     * goes to requestJson as an extra argument for this one request and is not read from
     * preferences.
     */
    public void getSsoLoggedInUser(String accessToken, int userId, APIAuthService_Login delegate) {
        HashMap<String, Object> map = new HashMap();

        // Request
        String requestUrl = "users/get/" + userId + "/?scope=full,memberships";
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, requestUrl, map, this, context, accessToken);

        // Request Caller
        Map<String, Object> parameters = new HashMap<>();
        // The token is kept with the caller so apiResponse can store it with the parsed user. If
        // it were missing or empty, parseLoginUserResponseHelper would return null and the login
        // would fail with code -10.
        parameters.put("accessToken", accessToken);
        CallerItem  callerItem = new CallerItem("getSsoLoggedInUser", delegate, parameters);
        APIService.requestCallers.put(requestId, callerItem);
    }

    /**
     * Adds device and app details to a login map. Each optional value is skipped when it is null
     * or empty, so a blank string never becomes a request field.
     */
    private void addLoginParams(Map<String, Object> map, String p_not_Token) {
        // Unique device identifier
        String device_id = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Add data to map
        map.put("venue_id", 24169); // TODO: check whether this is correct

        // Device ID
        if (device_id != null && device_id.compareTo("") != 0) {
            // The ANDROID_ID secure setting is only sent when it yields a non-empty string.
            map.put("device_id", device_id);
        }

        // Notification Token
        if (p_not_Token != null && p_not_Token.compareTo("") != 0) {
            // An absent or empty push token is simply omitted; the login itself still goes ahead.
            map.put("push_notification_token", p_not_Token);
        }

        // Device Type ID
        if (DEVICE_TYPE != -1) {
            map.put("device_type_id", String.valueOf(DEVICE_TYPE));
        }

        // Model
        if (Build.MODEL != null && Build.MODEL.compareTo("") != 0) {
            map.put("model", Build.MODEL);
        }

        // SDK Version
        if (Build.VERSION.SDK_INT != 0) {
            // SDK_INT is the platform API level. For example, 33 is sent as the string "33".
            map.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        }

        // Resolution
        String screenResolution = getScreenResolution(context);
        // The value comes from getScreenResolution as width then height in pixels, for example
        // "1080x1920".
        if (screenResolution != null && screenResolution.compareTo("") != 0) {
            map.put("screen_resolution", screenResolution);
        }

        // Version and Build
        map.put("app_version", "7.1.0 (41)");
        map.put("agree_terms", "Android-7.1.0 (41)");
        map.put("build", String.valueOf(7010041));

        // Location status is only reported when the feature flag is on. In that case it is "1" or
        // "0", taken from isLocationEnabled.
        if (Features.with(context).hasFeature("feature.location_reporting")) {
            // Location
            if (isLocationEnabled(context)) {
                map.put("location", String.valueOf(1));
            } else {
                map.put("location", String.valueOf(0));
            }
        }
    }

    public interface APIAuthService_Logout extends APIGenericDelegate {
        void apiAuthService_LogoutSuccess(boolean loggedOut);
        void apiAuthService_LogoutFailed(int errorCode, String errorMessage, String details);
    }
    /**
     * Only the device id, when present, goes in the body. The request itself is sent with
     * logoutContext, while the device id is read through the stored context. On success, the
     * reply's response.logout flag is passed to apiAuthService_LogoutSuccess.
     */
    public void logout(final Context logoutContext, APIAuthService_Logout delegate) {
        Map<String, Object> map = new HashMap();

        // Unique device identifier
        String device_id = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Device ID
        if (device_id != null && device_id.compareTo("") != 0) {
            map.put("device_id", device_id);
        }

        // Request
        String request_id = APIService.getInstance(logoutContext).requestJson(APIService.HttpMethod.POST, "auth/logout/", map, this, logoutContext);

        // Request Caller
        CallerItem  callerItem = new CallerItem("logout", delegate);
        APIService.requestCallers.put(request_id, callerItem);
    }

    /**
     * Returns whether a location source is switched on. From API 19 it reads LOCATION_MODE and
     * treats every mode except LOCATION_MODE_OFF as enabled; a missing setting yields false. Older
     * versions read the allowed-providers string instead and treat any non-empty value as enabled.
     */
    public static boolean isLocationEnabled(Context context)
    {
        int locationMode = 0;
        String locationProviders;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        }else{
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Reads the metrics of the default display and formats them as width, then "x", then height.
     */
    private static String getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * Posts the provider's identity and hash. When APIVenueService.venue is set, the map gains
     * venue_id and goes to the social endpoint; otherwise it goes to the anonsocial endpoint
     * without a venue. Optional profile fields are only sent when non-empty.
     */
    public void loginWithSocial(SocialLoginUserInfo p_user, APIAuthService_Login delegate) {
        Map<String, Object> map = new HashMap();

        if (APIVenueService.venue != null) {
            map.put("venue_id", APIVenueService.venue.venueId);
        }
        // The provider id is sent as its string form.
        map.put("provider_id", String.valueOf(p_user.getProviderId()));
        map.put("social_id", p_user.getSocialId());
        map.put("email", p_user.getEmail());
        map.put("hash", p_user.getHash());
        if (p_user.getFirstname() != null && p_user.getFirstname().compareTo("") != 0) {
            map.put("name", p_user.getFirstname());
        }

        if (p_user.getLastname() != null && p_user.getLastname().compareTo("") != 0) {
            map.put("last_name", p_user.getLastname());
        }
        if (p_user.getCity() != null && p_user.getCity().compareTo("") != 0) {
            map.put("city", p_user.getCity());
        }
        if (p_user.getCountry() != null && p_user.getCountry().compareTo("") != 0) {
            map.put("country", p_user.getCountry());
        }
        if (p_user.getTitle() != null && p_user.getTitle().compareTo("") != 0) {
            map.put("title", p_user.getTitle());
        }
        if (p_user.getPictureUrl() != null && p_user.getPictureUrl().compareTo("") != 0) {
            map.put("picture_url", p_user.getPictureUrl());
        }

        String request_id;
        // Tests the same venue condition as above, so venue_id is present exactly when the venue
        // endpoint is used.
        if (APIVenueService.venue != null) {
            request_id = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "auth/mobile/social/", map, this, context);
        } else {
            request_id = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "auth/mobile/anonsocial", map, this, context);
        }

        // Request Caller
        CallerItem  callerItem = new CallerItem("socialLogin", delegate);
        // The socialLogin tag shares the login branch of apiResponse, so the reply must carry
        // response.user_data and response.access_token.
        APIService.requestCallers.put(request_id, callerItem);
    }

    /**
     * Registration related endpoints
     * */

    public interface APIAuthService_SendPasswordResetCode extends APIGenericDelegate {
        /**
         * Success carries no data; any failure from the transport or parsing arrives through the
         * Failed method.
         */
        void apiAuthService_SendPasswordResetCodeSuccess();
        void apiAuthService_SendPasswordResetCodeFailed(int errorCode, String errorMessage, String details);
    }
    /**
     * Posts only the email to users/resetPassword. resetPassword uses the same path; the two calls
     * differ here only in body and tag.
     */
    public void sendPasswordResetCode(String email, APIAuthService_SendPasswordResetCode delegate) {
        Map<String, Object> map = new HashMap();

        // Request
        map.put("email", email);

        // Request
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/resetPassword", map, this, context);

        // Request Caller
        CallerItem  callerItem = new CallerItem("sendPasswordResetCode", delegate);
        APIService.requestCallers.put(requestId, callerItem);
    }

    public interface APIAuthService_ResetPassword extends APIGenericDelegate {
        void apiAuthService_ResetPasswordSuccess();
        void apiAuthService_ResetPasswordFailed(int errorCode, String errorMessage, String details);
    }
    /**
     * Sends the email, the received code and the new password. A successful reply carries nothing
     * that is parsed.
     */
    public void resetPassword(String email, String code, String password, APIAuthService_ResetPassword delegate) {
        Map<String, Object> map = new HashMap();

        // Request
        map.put("email", email);
        map.put("code", code);
        map.put("password", password);

        // Request
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/resetPassword", map, this, context);

        // Request Caller
        CallerItem  callerItem = new CallerItem("resetPassword", delegate);
        APIService.requestCallers.put(requestId, callerItem);
    }

    public interface APIAuthService_RequestAccess extends APIGenericDelegate {
        void apiAuthService_RequestAccessSuccess();
        void apiAuthService_RequestAccessFailed(int errorCode, String errorMessage, String details);
    }
    /**
     * Posts the applicant's email, name and surname, plus the recaptcha token and the app's
     * package name. The venue id comes from venueManager at call time and is sent as a string.
     */
    public void requestAccess(String email, String firstname, String lastname, String recaptchaToken, APIAuthService_RequestAccess delegate) {
        Map<String, Object> map = new HashMap();

        // Request
        map.put("email", email);
        map.put("venue_id", String.valueOf(venueManager.getVenueId()));

        map.put("name", firstname);
        map.put("surname", lastname);

        map.put("recaptcha_token", recaptchaToken);
        map.put("package_name", context.getPackageName());

        // Request
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "members/mobile/requestAccess/", map, this, context);

        // Request Caller
        CallerItem  callerItem = new CallerItem("requestAccess", delegate);
        APIService.requestCallers.put(requestId, callerItem);
    }

    public interface APIAuthService_CompleteRegistration extends APIGenericDelegate {
        void apiAuthService_CompleteRegistrationSuccess();
        void apiAuthService_CompleteRegistrationFailed(int errorCode, String errorMessage, String details);
    }
    /**
     * Posts the email, password, name and surname. The completeRegistration branch of apiResponse
     * only signals success and reads nothing from the reply.
     */
    public void completeRegistration(String email, String firstname, String lastname, String password,
                                     APIAuthService_CompleteRegistration delegate) {
        Map<String, Object> map = new HashMap();

        // Request
        map.put("email", email);
        map.put("password", password);
        map.put("name", firstname);
        map.put("surname", lastname);

        // Request
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/registration/complete/", map, this, context);

        // Request Caller
        CallerItem  callerItem = new CallerItem("completeRegistration", delegate);
        APIService.requestCallers.put(requestId, callerItem);
    }

    /**
     * Profile related endpoints
     * */

    public interface APIAuthService_SetProfilePic extends APIGenericDelegate {
        void apiAuthService_SetProfilePicSuccess(String imageLgPath);
        void apiAuthService_SetProfilePicFailed(int errorCode, String errorMessage, String details);
    }
    /**
     * Compresses and Base64-encodes the bitmap on a background thread, then sends it to
     * users/picture/mobile. A null bitmap returns at once, without any delegate callback.
     */
    public void setProfilePic(final Bitmap image, final APIAuthService_SetProfilePic delegate) {
        if (image == null) {
            return;
        }
        // The anonymous Runnables need the outer instance as listener; inside them, this would
        // refer to the Runnable instead.
        final APIAuthService self = this;

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so Bitmap.compress ignores the quality argument of 50 for this
                // format.
                image.compress(Bitmap.CompressFormat.PNG, 50, baos);
                byte[] b = baos.toByteArray();
                // Base64.DEFAULT wraps the encoded text with line breaks. The whole string is sent
                // as the "file" field.
                final String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

                // Request
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        // Runs on the Activity's UI thread, so the request and the caller
                        // registration happen there.
                        public void run() {
                            Map<String, Object> map = new HashMap<>();
                            map.put("file", encodedImage);
                            String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/picture/mobile", map, self, context);

                            // Request Caller
                            CallerItem  callerItem = new CallerItem("updateProfilePicture", delegate);
                            APIService.requestCallers.put(requestId, callerItem);
                        }
                    });
                } else {
                    // Without an Activity, the request and the registration happen on the
                    // background thread itself.
                    Map<String, Object> map = new HashMap();
                    map.put("file", encodedImage);
                    String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/picture/mobile", map, self, context);

                    // Request Caller
                    CallerItem  callerItem = new CallerItem("updateProfilePicture", delegate);
                    // On success, the reply's picture_url and images.xlarge are saved to
                    // preferences before the delegate receives the stored large image path.
                    APIService.requestCallers.put(requestId, callerItem);
                }
            }
        });
    }

    public interface APIAuthService_UpdateUserInfo extends APIGenericDelegate {
        void apiAuthService_UpdateUserInfoSuccess();
        void apiAuthService_UpdateUserInfoFailed(int errorCode, String errorMessage, String details);
    }
    /**
     * Posts the edited profile fields. The same values are staged in a preferences editor that is
     * committed only when the server accepts the update, so a failed request leaves the cached
     * user unchanged.
     */
    public void updateUserInfo(String firstname, String lastname, String city, String phone_number,
                               String company, String jobTitle,
                               APIAuthService_UpdateUserInfo delegate) {

        Map<String, Object> map = new HashMap();

        // Request
        map.put("name", firstname);
        map.put("surname", lastname);
        map.put("city", city);
        map.put("phone", phone_number);
        map.put("company", company);
        map.put("title", jobTitle);

        // The editor is also kept in the field. The one committed on success is the copy stored
        // with the CallerItem, so overlapping updates each commit their own values.
        tempSharedPrefEditor = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE).edit();
        tempSharedPrefEditor.putString("auth_firstname", firstname);
        tempSharedPrefEditor.putString("auth_lastname", lastname);
        tempSharedPrefEditor.putString("auth_title", jobTitle);
        tempSharedPrefEditor.putString("auth_city", city);
        tempSharedPrefEditor.putString("auth_phone", phone_number);
        tempSharedPrefEditor.putString("auth_company", company);

        // Request
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/update/", map, this, context);

        // Request Caller
        Map<String, Object> parameters = new HashMap<>();
        // apiResponse reads the editor back by the key "editor" and casts it, so the key and the
        // type must stay in step with that branch.
        parameters.put("editor", tempSharedPrefEditor);
        CallerItem  callerItem = new CallerItem("updateUserInfo", delegate, parameters);
        APIService.requestCallers.put(requestId, callerItem);
    }

    /**
     * Requests the user's venue scope. The reply becomes true when managed_venues contains the
     * venue id that venueManager returns at parse time.
     */
    public void getAdminStatus(String userId, APIAuthService_GetAdminStatus delegate) {
        HashMap<String, Object> map = new HashMap();

        // Request
        String requestUrl = "users/get/" + userId + "/?scope=venues";
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, requestUrl, map, this, context);

        // Request Caller
        CallerItem callerItem = new CallerItem("getAdminStatusForUser", delegate);
        APIService.requestCallers.put(requestId, callerItem);
    }

    /**
     * Notification related endpoints
     */

    public interface APIAuthService_GetNotificationSettings extends APIGenericDelegate {
        void apiAuthService_GetNotificationSettingsSuccess(NotificationSettings settings);
        void apiAuthService_GetNotificationSettingsFailed(int errorCode, String errorMessage, String details);
    }
    /**
     * The whole response object of the reply is passed to the NotificationSettings constructor.
     */
    public void getNotificationSettings(APIAuthService_GetNotificationSettings delegate) {
        HashMap<String, Object> map = new HashMap();

        // Request
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, "users/notifications/getSettings/", map, this, context);

        // Request Caller
        CallerItem callerItem = new CallerItem("getNotificationSettings", delegate);
        APIService.requestCallers.put(requestId, callerItem);
    }

    public interface APIAuthService_SetNotificationSetting extends APIGenericDelegate {
        void apiAuthService_SetNotificationSettingSuccess(int typeId);
        void apiAuthService_SetNotificationSettingFailed(int typeId, int errorCode, String errorMessage, String details);
    }
    /**
     * Status ON is sent as "1"; any other status is sent as "0".
     */
    public void setNotificationSettings(int typeId, NotificationSettingItem.NotificationStatus status, APIAuthService_SetNotificationSetting delegate) {

        Map<String, Object> map = new HashMap();

        // Request
        map.put("type_id", String.valueOf(typeId));
        map.put("status", String.valueOf(status == NotificationSettingItem.NotificationStatus.ON ? 1 : 0));

        // Request
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/notifications/set/", map, this, context);

        // Request Caller
        CallerItem callerItem = new CallerItem("setNotificationSetting:" + typeId + ":" + status.name(), delegate);
        // The tag encodes the type id and the status name. For example, type 7 and ON give
        // "setNotificationSetting:7:ON", so both reply handlers can recover the type id without
        // stored parameters.
        APIService.requestCallers.put(requestId, callerItem);
    }

    /**
     * Feeds a login body received outside APIService through handleJsonResult. It then registers
     * an ssoLogin caller under the id that call returns. Because ssoLogin shares the login branch,
     * the body needs response.user_data and response.access_token.
     */
    public void parseSsoLoginResponse(String responseBody, APIAuthService_Login delegate) {
        String requestId = APIService.getInstance(context).handleJsonResult(responseBody, this);
        // Request Caller
        CallerItem  callerItem = new CallerItem("ssoLogin", delegate);
        APIService.requestCallers.put(requestId, callerItem);
    }


    /**
     * Verify email endpoint
     */

    public interface APIAuthService_GetVerifyEmail extends APIGenericDelegate {
        void apiAuthService_GetVerifyEmailSuccess(UserDetail mUserDetail);
        void apiAuthService_GetVerifyEmailFailed(int errorCode, String errorMessage, String details);
    }

    public void getUserEmailVerify(String email, String validationCode, APIAuthService_GetVerifyEmail delegate) {
        // Request
        String url = "users/verify/email/" + MD5.md5(email+validationCode) + "/?email="+email;
        // The path embeds the MD5 of the email followed directly by the code, with the email
        // repeated as a query parameter. The map is null, so no body fields are sent.
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, url, null, this, context);

        // Request Caller
        CallerItem  callerItem = new CallerItem("getUserEmailVerify", delegate);
        APIService.requestCallers.put(requestId, callerItem);
    }

    public interface APIAuthService_UpdateExtendedProfile extends APIGenericDelegate {
        void apiAuthService_UpdateExtendedProfileSuccess();
        void apiAuthService_UpdateExtendedProfileFailed(int errorCode, String errorMessage, String details);
    }

    /**
     * Sends the extended profile to users/update/, with skills as an array built from
     * getSkillsAsList. Unlike updateUserInfo, it stages nothing in preferences, so the cached
     * name, city and other fields keep their old values.
     */
    public void updateExtendedUserProfile(UserDetail modifiedUserDetail, APIAuthService_UpdateExtendedProfile delegate) {
        Map<String, Object> map = new HashMap<>();

        // Request
        map.put("name", modifiedUserDetail.name);
        map.put("surname", modifiedUserDetail.surname);
        map.put("city", modifiedUserDetail.city);
        map.put("country", modifiedUserDetail.country);
        map.put("title", modifiedUserDetail.title);
        map.put("bio", modifiedUserDetail.bio);
        map.put("company", modifiedUserDetail.company);
        map.put("phone", modifiedUserDetail.phone);
        map.put("linkedin", modifiedUserDetail.linkedin);
        map.put("skills", modifiedUserDetail.getSkillsAsList().toArray());

        // Request
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/update/", map, this, context);

        // Request Caller
        CallerItem  callerItem = new CallerItem("updateUserProfileExtended", delegate);
        APIService.requestCallers.put(requestId, callerItem);
    }

    /**
     * Get user  phone verification
     */
    public interface APIAuthService_GetPhoneVerification extends APIGenericDelegate {
            void apiAuthService_GetPhoneVerificationSuccess(boolean isVerified);
            void apiAuthService_GetPhoneVerificationFailed(int errorCode, String errorMessage, String details);
    }
    public void getPhoneVerification(APIAuthService_GetPhoneVerification delegate) {

        HashMap<String, Object> map = new HashMap();

        // Posts to users/me with the verification scope. apiResponse reduces the reply to a
        // boolean taken from its message field.
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/me/?scope=verification", map, this, context);

        // Request Caller
        CallerItem  callerItem = new CallerItem("getUserPhoneVerification", delegate);
        APIService.requestCallers.put(requestId, callerItem);
    }

    /**
     * Routes a successful reply by the tag stored for its request id. Any JSONException becomes
     * apiError with code -10, which calls the matching failure callback and removes the caller. In
     * that case the remove at the end finds nothing.
     */
    @Override
    public void apiResponse(JSONObject Object, String request_id) {
        // Retrieve caller info
        CallerItem callerItem = APIService.requestCallers.get(request_id);
        // Unknown or already-handled ids return quietly, so a second reply for the same id does
        // nothing.
        if (callerItem == null) return;
        String requestTag = callerItem.requestTag;

        // Process response
        try {
            if (requestTag.compareTo("login") == 0 || requestTag.compareTo("socialLogin") == 0 || requestTag.compareTo("ssoLogin") == 0) {
                User loggedInUser = parseLoginResponse(Object.getJSONObject("response"));
                APIAuthService_Login caller = (APIAuthService_Login) callerItem.caller;
                if (loggedInUser == null) {
                    // apiError removes the caller, so the delegate hears exactly one outcome for
                    // this request.
                    apiError(-10, "Parse Result Error", "", request_id);
                } else {
                    caller.apiAuthService_LoginSuccess(loggedInUser);
                }
            } else if (requestTag.compareTo("getSsoLoggedInUser") == 0) {
                // The token is only used when the stored parameters are a map holding a non-empty
                // "accessToken" entry; otherwise it stays null.
                String ssoAccessToken = null;
                if (callerItem.parameters != null && callerItem.parameters instanceof Map
                        && ((Map) callerItem.parameters).containsKey("accessToken")
                        && !((Map) callerItem.parameters).get("accessToken").toString().isEmpty()) {
                    ssoAccessToken = ((Map) callerItem.parameters).get("accessToken").toString();
                }
                // Find this venue membership (if any)
                int memberId = -1;
                Member.MemberStatus memberStatus = Member.MemberStatus.UNKNOWN_MEMBER;

                // Memberships are scanned only while a venue is selected. Otherwise the user is
                // built with member id -1 and UNKNOWN_MEMBER.
                if (venueManager.isVenueSelected()) {
                    JSONArray memberships = Object.optJSONObject("response").optJSONArray("memberships");
                    if (memberships != null) {
                        for (int i=0; i < memberships.length(); i++) {
                            JSONObject membership = memberships.getJSONObject(i);
                            // optInt yields 0 when venue_id is missing, and the first matching
                            // entry wins.
                            if (membership != null && membership.optInt("venue_id") == venueManager.getVenueId()) {
                                memberId = membership.optInt("member_id");
                                memberStatus = Member.MemberStatus.fromInt(membership.optInt("member_status"));
                                break;
                            }
                        }
                    }
                }

                // Here the response object itself is the user, whereas login replies nest it under
                // user_data. The helper also stores the user and token in preferences.
                User ssoLoggedInUser = parseLoginUserResponseHelper(Object.getJSONObject("response"), ssoAccessToken, memberId, memberStatus);
                APIAuthService_Login caller = (APIAuthService_Login) callerItem.caller;
                if (ssoLoggedInUser == null) {
                    apiError(-10, "Unable to login", "", request_id);
                } else {
                    caller.apiAuthService_LoginSuccess(ssoLoggedInUser);
                }
            } else if (requestTag.compareTo("logout") == 0) {
                JSONObject resObj = Object.getJSONObject("response");
                // A reply without a logout key is reported as logged out.
                boolean loggedOut = resObj.optBoolean("logout", true);
                APIAuthService_Logout caller = (APIAuthService_Logout) callerItem.caller;
                caller.apiAuthService_LogoutSuccess(loggedOut);
            } else if (requestTag.compareTo("sendPasswordResetCode") == 0) {
                APIAuthService_SendPasswordResetCode caller = (APIAuthService_SendPasswordResetCode) callerItem.caller;
                caller.apiAuthService_SendPasswordResetCodeSuccess();
            } else if (requestTag.compareTo("resetPassword") == 0) {
                APIAuthService_ResetPassword caller = (APIAuthService_ResetPassword) callerItem.caller;
                caller.apiAuthService_ResetPasswordSuccess();
            } else if (requestTag.compareTo("requestAccess") == 0) {
                APIAuthService_RequestAccess caller = (APIAuthService_RequestAccess) callerItem.caller;
                caller.apiAuthService_RequestAccessSuccess();
            } else if (requestTag.compareTo("completeRegistration") == 0) {
                APIAuthService_CompleteRegistration caller = (APIAuthService_CompleteRegistration) callerItem.caller;
                caller.apiAuthService_CompleteRegistrationSuccess();
            } else if (requestTag.compareTo("updateProfilePicture") == 0) {
                APIAuthService_SetProfilePic caller = (APIAuthService_SetProfilePic) callerItem.caller;
                // parseUpdateProfilePic saves through apply, which updates the in-memory
                // preferences at once, so the read below already sees the new path. That stored
                // large path equals the reply's picture_url.
                parseUpdateProfilePic(Object.getJSONObject("response"));
                SharedPreferences sharedPref = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
                String imageLgPath = sharedPref.getString("auth_imageLgPath", "");
                caller.apiAuthService_SetProfilePicSuccess(imageLgPath);
            } else if (requestTag.compareTo("updateUserInfo") == 0) {
                // apply user changes immediately
                ((SharedPreferences.Editor) ((Map) callerItem.parameters).get("editor")).commit();
                // Only the field is cleared here; the editor that was just committed is the one
                // held in the caller's parameters.
                tempSharedPrefEditor = null;
                APIAuthService_UpdateUserInfo caller = (APIAuthService_UpdateUserInfo) callerItem.caller;
                caller.apiAuthService_UpdateUserInfoSuccess();
            } else if (requestTag.compareTo("getAdminStatusForUser") == 0) {
                final boolean isVenueAdmin = parseGetAdminStatusForUser(Object.getJSONObject("response"));
                APIAuthService_GetAdminStatus caller = (APIAuthService_GetAdminStatus) callerItem.caller;
                caller.apiAuthService_GetAdminStatusSuccess(isVenueAdmin);

            } else if (requestTag.compareTo("getNotificationSettings") == 0) {
                APIAuthService_GetNotificationSettings caller =
                        (APIAuthService_GetNotificationSettings) callerItem.caller;
                caller.apiAuthService_GetNotificationSettingsSuccess(new NotificationSettings(Object.getJSONObject("response")));

            } else if (requestTag.length() > 23 && requestTag.substring(0, 23).compareTo("setNotificationSetting:") == 0) {
                String pieces[] = requestTag.split(":");
                if (pieces.length == 3) {
                    // pieces[1] was written from an int in setNotificationSettings, so it parses
                    // back to the same type id.
                    int typeId = Integer.valueOf(pieces[1]);
                    APIAuthService_SetNotificationSetting caller = (APIAuthService_SetNotificationSetting) callerItem.caller;
                    caller.apiAuthService_SetNotificationSettingSuccess(typeId);
                }

            } else if (requestTag.compareTo("getUserEmailVerify") == 0) {
                APIAuthService_GetVerifyEmail caller = (APIAuthService_GetVerifyEmail) callerItem.caller;
                // getJSONObject throws when user is absent, which ends in the catch and code -10.
                // parseVerifyEmailResponse can return null, and that null is what the delegate
                // then receives.
                JSONObject jsonObjectUser = Object.getJSONObject("response").getJSONObject("user");
                if (jsonObjectUser != null) {
                    UserDetail mUserDetail = parseVerifyEmailResponse(jsonObjectUser);
                    caller.apiAuthService_GetVerifyEmailSuccess(mUserDetail);
                }
            } else if (requestTag.compareTo("updateUserProfileExtended") == 0) {
                APIAuthService_UpdateExtendedProfile caller = (APIAuthService_UpdateExtendedProfile) callerItem.caller;
                caller.apiAuthService_UpdateExtendedProfileSuccess();
            } else if (requestTag.compareTo("getUserPhoneVerification") == 0) {
                APIAuthService_GetPhoneVerification caller = (APIAuthService_GetPhoneVerification) callerItem.caller;
                JSONObject response = Object.getJSONObject("response");
                // JSONObject.get throws when message is absent, which leads to the -10 failure
                // path. A message of "Unauthorized" reports false; any other message reports true.
                if (response.get("message") == null || response.get("message").equals("Unauthorized")) {
                    caller.apiAuthService_GetPhoneVerificationSuccess(false);
                } else {
                    caller.apiAuthService_GetPhoneVerificationSuccess(true);
                }
            } else if (requestTag.compareTo("updateDeviceInformation") == 0) {
                // This reply has a boolean at response and a status object with code and message.
                // A false response calls the failure method with that status code and message.
                boolean success = Object.getBoolean("response");
                JSONObject status = Object.getJSONObject("status");
                int errorCode = status.getInt("code");
                String errorMsg = status.getString("message");

                APIAuthService_UpdateDeviceInformation caller = (APIAuthService_UpdateDeviceInformation) callerItem.caller;
                if (success) {
                    caller.apiAuthService_UpdateDeviceInformationSuccess();
                } else {
                    caller.apiAuthService_UpdateDeviceInformationFailed(errorCode,
                            errorMsg,
                            "Error during sending device Information");
                }
            }
        } catch (JSONException e) {
            apiError(-10, "Parse Result Error", "", request_id);
        }

        // Remove the caller from the list
        APIService.requestCallers.remove(request_id);

    }

    /**
     * Removes the caller before dispatching, so each request id is answered at most once. A tag
     * with no branch here is dropped after removal, with no callback.
     */
    @Override
    public void apiError(int errorCode, String errorMessage, String details, String request_id) {
        // Retrieve caller info
        CallerItem callerItem = APIService.requestCallers.remove(request_id);
        if (callerItem == null) return;

        // Process response
        String requestTag = callerItem.requestTag;
        if (requestTag.compareTo("login") == 0 || requestTag.compareTo("socialLogin") == 0
                || requestTag.compareTo("ssoLogin") == 0 || requestTag.compareTo("getSsoLoggedInUser") == 0) {
            APIAuthService_Login caller = (APIAuthService_Login) callerItem.caller;
            caller.apiAuthService_LoginFailed(errorCode, errorMessage, details);
        } else if (requestTag.compareTo("logout") == 0) {
            APIAuthService_Logout caller = (APIAuthService_Logout) callerItem.caller;
            caller.apiAuthService_LogoutFailed(errorCode, errorMessage, details);
        } else if (requestTag.compareTo("sendPasswordResetCode") == 0) {
            APIAuthService_SendPasswordResetCode caller = (APIAuthService_SendPasswordResetCode) callerItem.caller;
            caller.apiAuthService_SendPasswordResetCodeFailed(errorCode, errorMessage, details);
        } else if (requestTag.compareTo("resetPassword") == 0) {
            APIAuthService_ResetPassword caller = (APIAuthService_ResetPassword) callerItem.caller;
            caller.apiAuthService_ResetPasswordFailed(errorCode, errorMessage, details);
        } else if (requestTag.compareTo("requestAccess") == 0) {
            APIAuthService_RequestAccess caller = (APIAuthService_RequestAccess) callerItem.caller;
            caller.apiAuthService_RequestAccessFailed(errorCode, errorMessage, details);
        } else if (requestTag.compareTo("completeRegistration") == 0) {
            APIAuthService_CompleteRegistration caller = (APIAuthService_CompleteRegistration) callerItem.caller;
            caller.apiAuthService_CompleteRegistrationFailed(errorCode, errorMessage, details);
        } else if (requestTag.compareTo("updateProfilePicture") == 0) {
            APIAuthService_SetProfilePic caller = (APIAuthService_SetProfilePic) callerItem.caller;
            caller.apiAuthService_SetProfilePicFailed(errorCode, errorMessage, details);
        } else if (requestTag.compareTo("updateUserInfo") == 0) {
            // The staged editor is dropped without commit, so the cached profile keeps its
            // previous values.
            tempSharedPrefEditor = null;
            APIAuthService_UpdateUserInfo caller = (APIAuthService_UpdateUserInfo) callerItem.caller;
            caller.apiAuthService_UpdateUserInfoFailed(errorCode, errorMessage, details);
        } else if (requestTag.compareTo("getAdminStatusForUser") == 0) {
            APIAuthService_GetAdminStatus caller = (APIAuthService_GetAdminStatus) callerItem.caller;
            caller.apiAuthService_GetAdminStatusFailed(errorCode, errorMessage, details);
        } else if (requestTag.compareTo("getNotificationSettings") == 0) {
            APIAuthService_GetNotificationSettings caller =
                    (APIAuthService_GetNotificationSettings) callerItem.caller;
            caller.apiAuthService_GetNotificationSettingsFailed(errorCode, errorMessage, details);
        } else if (requestTag.length() > 23 && requestTag.substring(0, 23).compareTo("setNotificationSetting:") == 0) {
            String pieces[] = requestTag.split(":");
            // Mirrors the success branch: the type id is recovered from the tag and passed along
            // with the error.
            if (pieces.length == 3) {
                int typeId = Integer.valueOf(pieces[1]);
                APIAuthService_SetNotificationSetting caller = (APIAuthService_SetNotificationSetting) callerItem.caller;
                caller.apiAuthService_SetNotificationSettingFailed(typeId, errorCode, errorMessage, details);
            }
        } else if (requestTag.compareTo("getUserEmailVerify") == 0) {
            APIAuthService_GetVerifyEmail caller = (APIAuthService_GetVerifyEmail) callerItem.caller;
            caller.apiAuthService_GetVerifyEmailFailed(errorCode, errorMessage, details);
        } else if (requestTag.compareTo("updateUserProfileExtended") == 0) {
            APIAuthService_UpdateExtendedProfile caller = (APIAuthService_UpdateExtendedProfile) callerItem.caller;
            caller.apiAuthService_UpdateExtendedProfileFailed(errorCode, errorMessage, details);
        } else if (requestTag.compareTo("getUserPhoneVerification") == 0) {
            APIAuthService_GetPhoneVerification caller = (APIAuthService_GetPhoneVerification) callerItem.caller;
            caller.apiAuthService_GetPhoneVerificationFailed(errorCode, errorMessage, details);
        }
    }

    /**
     * Builds a UserDetail from the verify-email reply. Every field is read with getString, so any
     * missing key throws; the exception is caught and logged, and the method returns null. A
     * user_id of zero or less also returns null. JSON null values arrive as the text "null" and
     * are kept as they are.
     */
    private UserDetail parseVerifyEmailResponse(JSONObject userObject) {
        UserDetail mUserDetail;
        try {
            int mId = userObject.getInt("user_id");
            if (mId > 0) {
                mUserDetail = new UserDetail(mId);
                mUserDetail.name = userObject.getString("name");
                mUserDetail.surname = userObject.getString("surname");
                mUserDetail.title = userObject.getString("title");
                mUserDetail.bio = userObject.getString("bio");
                // Skills are handed over as the raw string from the reply; UserDetail does its own
                // splitting.
                mUserDetail.setSkills(userObject.getString("skills"));
                mUserDetail.company = userObject.getString("company");
                mUserDetail.email = userObject.getString("email");
                mUserDetail.phone = userObject.getString("phone");
                mUserDetail.city = userObject.getString("city");
                mUserDetail.country = userObject.getString("country");
                mUserDetail.linkedin = userObject.getString("linkedin");
                mUserDetail.termsVersion = userObject.getString("terms_version");
                mUserDetail.image = userObject.getString("image");
                mUserDetail.roundImage = userObject.getString("round_image");
                mUserDetail.largeImage = userObject.getString("large_image");
                mUserDetail.largeImageTwoTimes = userObject.getString("large_image_2x");

                return mUserDetail;
            } else {
                return null;
            }
        } catch (Exception e ) {
            Log.d("Exception", e.toString());
            return null;
        }
    }

    /**
     * Expects the user under user_data and the token beside it. Missing member_id and
     * member_status default to -1. Returns null when either object or the token is missing.
     */
    private User parseLoginResponse(JSONObject responseObj) {
        try {
            JSONObject userObject = responseObj.getJSONObject("user_data");

            int memberId = userObject.optInt("member_id",-1);
            Member.MemberStatus memberStatus = Member.MemberStatus.fromInt(userObject.optInt("member_status",-1));
            // getString throws when access_token is missing, and the catch turns that into a null
            // user.
            String accessToken = responseObj.getString("access_token");

            User user = parseLoginUserResponseHelper(userObject, accessToken, memberId, memberStatus);
            if (user != null && accessToken != null) {
                storeAuthenticatedUser(user, accessToken);
                // After a successful login, the stored switching venue id is reset to -1.
                PersistenceUtil.setSwitchingVenueId(context, -1);
            }
            return user;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns null unless a non-empty token is given, which is why both login paths fail with -10
     * without one. The name, surname, title, city, phone and company fields turn the text "null"
     * into an empty string. The email and the image paths are kept exactly as sent.
     */
    protected User parseLoginUserResponseHelper(JSONObject userObject, String ssoAccessToken, int memberId, Member.MemberStatus memberStatus) {
        try {
            if (ssoAccessToken != null && !ssoAccessToken.isEmpty()) {
                int userId = userObject.getInt("user_id");
                User user = new User(userId);

                user.memberId = memberId;
                user.memberStatus = memberStatus;

                user.firstname = userObject.getString("name");
                // org.json getString turns a JSON null into the four-letter text "null", so the
                // comparison catches server nulls.
                if (user.firstname.compareTo("null") == 0) {
                    user.firstname = "";
                }
                user.lastname = userObject.getString("surname");
                if (user.lastname.compareTo("null") == 0) {
                    user.lastname = "";
                }
                user.email = userObject.getString("email");
                user.title = userObject.getString("title");
                if (user.title.compareTo("null") == 0) {
                    user.title = "";
                }
                user.city = userObject.getString("city");
                if (user.city.compareTo("null") == 0) {
                    user.city = "";
                }
                user.imagePath = userObject.getString("image");
                user.imageLgPath = userObject.getString("large_image_2x");
                user.imageXLgPath = userObject.getString("xlarge_image");
                user.phone = userObject.getString("phone");
                if (user.phone.compareTo("null") == 0) {
                    user.phone = "";
                }
                user.company = userObject.getString("company");
                if (user.company.compareTo("null") == 0) {
                    user.company = "";
                }
                // A missing status reads as -1 before conversion.
                user.status = Member.MemberStatus.fromInt(userObject.optInt("status",-1));

                // The user is stored here, so every successful pass through this helper leaves the
                // user and token persisted, whichever path called it.
                storeAuthenticatedUser(user, ssoAccessToken);
                PersistenceUtil.setSwitchingVenueId(context, -1);
                return user;
            } else {
                return null;
            }
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Writes the whole user and token under the auth_ keys that the static getters read back.
     */
    private void storeAuthenticatedUser(User user, String accessToken) {
        SharedPreferences sharedPref = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("auth_userId", user.userId);
        editor.putString("auth_firstname", user.firstname);
        editor.putString("auth_lastname", user.lastname);
        editor.putString("auth_email", user.email);
        editor.putString("auth_title", user.title);
        editor.putString("auth_city", user.city);
        editor.putString("auth_imagePath", user.imagePath);
        editor.putString("auth_imageLgPath", user.imageLgPath);
        editor.putString("auth_imageXLgPath", user.imageXLgPath);
        editor.putString("auth_phone", user.phone);
        editor.putString("auth_company", user.company);
        editor.putString("auth_accessToken", accessToken);
        editor.putInt("auth_status", user.status.rawValue());

        // A member id below zero writes nothing here, so any previously stored membership id and
        // status stay in place.
        if (user.memberId >= 0) {
            editor.putInt("auth_memberId", user.memberId);
            editor.putInt("auth_memberStatus", user.memberStatus.rawValue());
        }
        // A null anonymity value leaves the stored flag as it was.
        if (user.memberAnonymity != null) {
            editor.putBoolean("auth_anonymity", user.memberAnonymity);
        }
        // commit writes synchronously, so the static getters see the new user as soon as the
        // delegate is called.
        editor.commit();
    }

    /**
     * picture_url and the images object are required; a missing one throws to the caller, which
     * reports code -10. images.xlarge is optional and defaults to an empty string.
     */
    private void parseUpdateProfilePic(JSONObject iResponseObject) throws JSONException {

        String imagePath = iResponseObject.getString("picture_url");

        String imagesXLPath = "";
        JSONObject images = iResponseObject.getJSONObject("images");
        if (images != null) {
            if (images.has("xlarge")) {
                imagesXLPath = images.getString("xlarge");
            }
        }
        // picture_url is stored as both the normal and the large path.
        setProfileImage(context, imagePath, imagesXLPath);
    }

    public interface APIAuthService_GetAdminStatus extends APIGenericDelegate {
        void apiAuthService_GetAdminStatusSuccess(boolean isAdmin);
        void apiAuthService_GetAdminStatusFailed(int errorCode, String errorMessage, String details);
    }

    private boolean parseGetAdminStatusForUser(JSONObject response) {
        // A reply without managed_venues means the user is not an admin.
        JSONArray managedVenuesJson = response.optJSONArray("managed_venues");
        if (managedVenuesJson != null) {
            for (int i = 0; i < managedVenuesJson.length(); i++) {
                JSONObject venueJson = managedVenuesJson.optJSONObject(i);
                // An entry without venue_id reads as -1, so it cannot match a real venue id.
                if (venueJson != null && venueJson.optInt("venue_id", -1) == venueManager.getVenueId()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Static User Methods
     */
    public static String getAccessToken(Context iContext) {
        SharedPreferences sharedPref = iContext.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        // Returns an empty string, not null, when no token has ever been stored.
        return sharedPref.getString("auth_accessToken", "");
    }

    public static int getUserId(Context iContext) {
        SharedPreferences sharedPref = iContext.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        // -1 means no user has been stored.
        return sharedPref.getInt("auth_userId",-1);
    }

    public static int getMemberId(Context iContext) {
        SharedPreferences sharedPref = iContext.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        // -1 means no membership has been stored.
        return sharedPref.getInt("auth_memberId",-1);
    }

    public static Member.MemberStatus getMemberStatus(Context iContext) {
        SharedPreferences sharedPref = iContext.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        // With no stored status, fromInt receives -1.
        return Member.MemberStatus.fromInt(sharedPref.getInt("auth_memberStatus",-1));
    }

    public static void setMemberId(Context iContext, int memberId, Member.MemberStatus memberStatus) {
        // Overwrites the stored membership without touching the rest of the user.
        SharedPreferences sharedPref = iContext.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("auth_memberId", memberId);
        editor.putInt("auth_memberStatus", memberStatus.rawValue());
        editor.apply();
        // Runs after apply, whose in-memory update is immediate, so any preference read made
        // during this call sees the new membership.
        DoorAccessService.Companion.fetchCredentials();
    }

    public static boolean getCachedAnonymityTrackingSetting(Context iContext) {
        SharedPreferences sharedPref = iContext.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        // The stored anonymity flag is only trusted while a user id above zero is stored;
        // otherwise the result is false.
        if (sharedPref.getInt("auth_userId", -1) > 0) {
            return sharedPref.getBoolean("auth_anonymity", false);
        }
        return false;
    }

    public static void setProfileImage(Context iContext, String imagePath, String imagesXLPath) {
        // If either path is null, nothing is written. Empty strings are accepted and stored.
        if (imagePath == null || imagesXLPath == null)
            return;
        SharedPreferences sharedPref = iContext.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("auth_imagePath", imagePath);
        editor.putString("auth_imageLgPath", imagePath);
        editor.putString("auth_imageXLgPath", imagesXLPath);
        editor.apply();
    }

    /**
     * Rebuilds the user from preferences only when a user id above zero and a token key are both
     * stored. A stored empty token still counts, because only absence is tested. Missing fields
     * fall back to empty strings or -1.
     */
    public static User getAuthenticatedUser(Context iContext) {
        User authenticatedUser = null;
        SharedPreferences sharedPref = iContext.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        int userId = sharedPref.getInt("auth_userId",-1);
        if (userId > 0) {
            String accessToken = sharedPref.getString("auth_accessToken", null);
            if (accessToken != null) {
                // User exists, retrieve it
                authenticatedUser = new User(userId);
                authenticatedUser.firstname = sharedPref.getString("auth_firstname", "");
                authenticatedUser.lastname = sharedPref.getString("auth_lastname", "");
                authenticatedUser.email = sharedPref.getString("auth_email", "");
                authenticatedUser.title = sharedPref.getString("auth_title", "");
                authenticatedUser.city = sharedPref.getString("auth_city", "");
                authenticatedUser.imagePath = sharedPref.getString("auth_imagePath", "");
                authenticatedUser.imageLgPath = sharedPref.getString("auth_imageLgPath", "");
                authenticatedUser.imageXLgPath = sharedPref.getString("auth_imageXLgPath", "");
                authenticatedUser.phone = sharedPref.getString("auth_phone", "");
                authenticatedUser.company = sharedPref.getString("auth_company", "");
                authenticatedUser.memberId = sharedPref.getInt("auth_memberId",-1);
                authenticatedUser.memberStatus = Member.MemberStatus.fromInt(sharedPref.getInt("auth_memberStatus", -1));
                // Reads false when no anonymity flag was ever stored, since storeAuthenticatedUser
                // skips a null value.
                authenticatedUser.memberAnonymity = sharedPref.getBoolean("auth_anonymity", false);
                authenticatedUser.status = Member.MemberStatus.fromInt(sharedPref.getInt("auth_status",-1));
            }
        }
        return authenticatedUser;
    }

    public interface APIAuthService_UpdateDeviceInformation extends APIGenericDelegate {
        void apiAuthService_UpdateDeviceInformationSuccess();
        void apiAuthService_UpdateDeviceInformationFailed(int errorCode, String errorMessage, String details);
    }

    public static boolean isLoggedIn(Context iContext) {
        // Signed in here means only that getAuthenticatedUser found a stored user id and token.
        // The token is not checked with the server.
        return APIAuthService.getAuthenticatedUser(iContext) != null;
    }

    public static String getCachedEmailAddress(Context iContext) {
        SharedPreferences sharedPref = iContext.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE);
        // Returns null, not an empty string, when no email has been stored, unlike getAccessToken.
        return sharedPref.getString("auth_email", null);
    }

}
