/*
 * Gathers the app's screen transitions into static helpers that build an Intent, or ask the target
 * activity for its starting Intent, attach extras and start it from the caller's Context or
 * Activity. The top-level methods handle generic moves: navigating up, deep links, external links,
 * the dialer, mail, maps and returning to the home screen. The nested holder classes group in-app
 * destinations by feature area. Helpers that take an Activity call startActivityForResult, so the
 * caller must handle the matching request code in its result callback. Some paths read shared
 * state (the static venue in APIVenueService, the plan-version feature flag and onboarding flags
 * in PersistenceUtil), and the OnBoarding group chains screens by the step just completed, ending
 * in onBoardingFinished.
 */
package prilatia.net.optixapp.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import prilatia.net.optixapp.FeaturesVersion;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.activities.invoicing.AddressSearchActivity;
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity;
import prilatia.net.optixapp.activities.invoicing.InvoiceListActivity;
import prilatia.net.optixapp.activities.more.CustomExtensionActivity;
import prilatia.net.optixapp.activities.more.CustomTermsActivity;
import prilatia.net.optixapp.activities.more.TermsUpdateActivity;
import prilatia.net.optixapp.activities.more.UpgradePromptActivity;
import prilatia.net.optixapp.activities.plans.PlanActivity;
import prilatia.net.optixapp.activities.plans.PlanListV2Activity;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.bookings.activity.BookingEditActivity;
import prilatia.net.optixapp.bookings.activity.BookingInviteesActivity;
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity;
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity;
import prilatia.net.optixapp.bookings.activity.MyRoomBookingsSchedulerActivity;
import prilatia.net.optixapp.bookings.activity.ResourceDetailsActivity;
import prilatia.net.optixapp.bookings.activity.ResourceTypeListActivity;
import prilatia.net.optixapp.bookings.activity.RoomListingActivity;
import prilatia.net.optixapp.connect.ConnectService;
import prilatia.net.optixapp.connect.UserProfileViewActivity;
import prilatia.net.optixapp.connect.chat.ChatActivity;
import prilatia.net.optixapp.connect.chat.Conversation;
import prilatia.net.optixapp.connect.chat.ConversationsActivity;
import prilatia.net.optixapp.connect.directory.DirectoryActivity;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.Resource;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.feed.ui.CreatePostActivity;
import prilatia.net.optixapp.login.InvitationOnlyActivity;
import prilatia.net.optixapp.login.LoginEmailActivity;
import prilatia.net.optixapp.login.LoginMethodSelectionActivity;
import prilatia.net.optixapp.login.LoginOnboardingActivity;
import prilatia.net.optixapp.login.LoginPasswordActivity;
import prilatia.net.optixapp.login.RequestAccessActivity;
import prilatia.net.optixapp.login.SearchVenueActivity;
import prilatia.net.optixapp.login.VenueListActivity;
import prilatia.net.optixapp.login.VenueSelectorOnboardingActivity;
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity;
import prilatia.net.optixapp.onboarding.OnboardingLocationActivity;
import prilatia.net.optixapp.onboarding.OnboardingNotificationActivity;
import prilatia.net.optixapp.onboarding.OnboardingSectionsOverviewActivity;
import prilatia.net.optixapp.onboarding.OnboardingWelcomeActivity;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData;
import prilatia.net.optixapp.onboarding.onBoardingPayment.AllowanceV2PaymentConfirmationActivity;
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity;
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanV2PaymentConfirmationActivity;
import prilatia.net.optixapp.payments.ui.MainPaymentMethodsActivity;
import prilatia.net.optixapp.payments.ui.SpreedlyWebViewActivity;
import prilatia.net.optixapp.plans.allowance.AllowanceWalletsActivity;
import prilatia.net.optixapp.products.ui.ProductsCollectionActivity;
import prilatia.net.optixapp.products.ui.ProductsHomeActivity;
import prilatia.net.optixapp.products.ui.ProductsMyPurchasesActivity;
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentsActivity;
import prilatia.net.optixapp.services.AgreeToCustomTermsService;
import prilatia.net.optixapp.services.EmailDeepLinkService;
import prilatia.net.optixapp.services.MemberStatusService;
import prilatia.net.optixapp.services.PlansService;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.teams.ui.FlexSearchActivity;
import prilatia.net.optixapp.teams.ui.TeamDirectoryActivity;
import prilatia.net.optixapp.teams.ui.TeamOverviewActivity;
import prilatia.net.optixapp.teams.ui.TeamOverviewDetailActivity;
import prilatia.net.optixapp.teams.ui.TeamProfileActivity;
import prilatia.net.optixapp.teams.ui.TeamProfileFormActivity;
import prilatia.net.optixapp.type.ProductType;
import prilatia.net.optixapp.user.ui.MyProfileActivity;
import prilatia.net.optixapp.utilities.analytics.Analytics;
import prilatia.net.optixapp.venue.feedback.ReportFeedbackGridActivity;
import prilatia.net.optixapp.venue.feedback.ReportFeedbackSummaryActivity;
import prilatia.net.optixapp.venue.feedback.WorkspaceSelectorActivity;
import prilatia.net.optixapp.venue.venueLocation.VenueLocationProfileActivity;
import prilatia.net.optixapp.venue.venueLocation.VenueLocationSelectionActivity;

/**
 * Launching Optix states by activities
 */
@SuppressWarnings("SpellCheckingInspection")
public final class OptixNavUtils {
    // Private constructor to prevent instantiation
    private OptixNavUtils() {
    }

    /**
     * navigateUpToParentActivity
     *
     * @param currentActivity current activity instance
     * @return TRUE if navigation up to the parent is successful
     */
    public static boolean navigateUpToParentActivity(Activity currentActivity) {
        // The parent comes from the activity's declared parent metadata. When no parent is
        // declared the intent is null, and the method reports false without moving.
        Intent upIntent = NavUtils.getParentActivityIntent(currentActivity);

        if (upIntent == null)
            return false;

        // A synthesized task is built when the current task is not the app's own, and also when
        // this activity is the root of its task, such as a screen opened on its own from outside.
        // In both cases navigateUpTo would find no parent below it to return to, so
        // TaskStackBuilder recreates the whole parent chain instead.
        if (NavUtils.shouldUpRecreateTask(currentActivity, upIntent)
                || currentActivity.isTaskRoot()) {
            // This activity is NOT part of this app's task,
            // so create a new task when navigating up, with a synthesized back stack.
            TaskStackBuilder
                    .create(currentActivity)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities();
        } else {
            // This activity is part of this app's task, so simply
            // navigate up to the logical parent activity.
            NavUtils.navigateUpTo(currentActivity, upIntent);
        }

        // True only means one of the two navigation paths was started, not that the parent screen
        // is now visible.
        return true;
    }

    /**
     * Detects And Routes to Email Deeplink
     */
    public static boolean navigateFromDeepLink(Context callerContext, Intent queryIntent) {
        // Three guards run in order: a missing intent, an intent without data, or an action other
        // than VIEW each return false, so the caller can continue its normal start-up.
        if (queryIntent == null) return false;
        if (queryIntent.getData() == null) return false;
        if (!Intent.ACTION_VIEW.equals(queryIntent.getAction())) return false;

        Uri deepLink = queryIntent.getData();
        // Only https links are handed off; an http or custom-scheme URI returns false. True means
        // the link was passed to EmailDeepLinkService for syncing, not that any destination was
        // reached.
        if (!"https".equals(deepLink.getScheme())) return false;
        EmailDeepLinkService.sync(callerContext, deepLink);
        return true;
    }

    /**
     * Navigation to View of desired link in default mobile browser
     */
    public static boolean openBrowser(Context callerContext, String url) {
        if (TextUtils.isEmpty(url)) return false;
        if (!url.startsWith("https://") && !url.startsWith("http://"))
            url = "http://" + url;
        try { // Open in Browser
            // The VIEW intent is started only when URLUtil accepts the rewritten URL; a rejected
            // URL falls through to the false return below.
            if (URLUtil.isValidUrl(url)) {
                Intent xIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                callerContext.startActivity(xIntent);
                return true;
            }
        } catch (ActivityNotFoundException ignored) {
        }

        // Reached when the URL was rejected or when no installed app handled the VIEW intent and
        // the ActivityNotFoundException above was swallowed.
        return false;
    }

    /**
     * Navigation to View of desired link in Google Chrome Custom tab (Light Weight Browser)
     */
    public static boolean openChromeTab(Context callerContext, String url) {
        // Uses the same empty check and http prefixing as openBrowser but skips the URLUtil
        // validation, so any non-empty string is handed to the tab.
        if (TextUtils.isEmpty(url)) return false;
        if (!url.startsWith("https://") && !url.startsWith("http://"))
            url = "http://" + url;

        //open as Google support tab library
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // A default builder is used, so the tab gets no custom toolbar colour or actions. The
        // method returns true once launchUrl has been called.
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(callerContext, Uri.parse(url));
        return true;
    }

    /**
     * ACTION_DIAL only fills the dialer with the number and leaves placing the call to the user.
     * The phone string must be non-empty and fully match the platform PHONE pattern, otherwise
     * nothing starts and false is returned.
     */
    @SuppressWarnings("unused")
    /**
     * Open phone intent with that number
     */
    public static boolean openPhoneIntent(Context callerContext, String phone) {
        if (TextUtils.isEmpty(phone)) return false;
        if (!Patterns.PHONE.matcher(phone).matches()) return false;

        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is appended to the tel: scheme as given, with no reformatting.
        intent.setData(Uri.parse("tel:" + phone));
        callerContext.startActivity(intent);
        return true;
    }

    /**
     * The address must be non-empty and fully match the platform EMAIL_ADDRESS pattern before any
     * intent is built, otherwise false is returned.
     */
    @SuppressWarnings("unused")
    /**
     * Open email intent with that address
     */
    public static boolean openEmailIntent(Context callerContext, String email, String subject) {
        if (TextUtils.isEmpty(email)) return false;
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) return false;

        // SENDTO with a bare mailto: URI limits the resolvers to mail apps. The recipient goes
        // into EXTRA_EMAIL as a one-element array, the array form that extra expects.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        // The subject extra is added only when the string is non-null and AppUtil.isNull reports
        // false for it; otherwise the mail opens without a subject.
        if (subject != null && !AppUtil.isNull(subject))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The chooser is always shown, titled "Send email...", even when only one mail app is
        // installed.
        callerContext.startActivity(Intent.createChooser(intent, "Send email..."));
        return true;
    }

    /**
     * Builds a geo: query URI whose pin label is the venue name in parentheses, with 0,0 as the
     * placeholder centre before the query.
     */
    @SuppressWarnings("ALL")
    /**
     * Navigation to View of desired google map location
     */
    public static boolean openGoogleMapDirection(Context callerContext, float latitude, float longitude, String venueName) {
        // Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale is, and %f
        // prints six decimals. For example, 43.5f and -79.25f with name "Hub" give
        // "geo:0,0?q=43.500000,-79.250000(Hub)".
        String xUrl = String.format(Locale.ENGLISH,
                "geo:0,0?q=%f,%f(%s)", latitude, longitude, venueName);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(xUrl));
        // setPackage pins resolution to that single app package, so other map apps are never
        // offered for this intent.
        intent.setPackage("com.google.android.apps.maps");
        callerContext.startActivity(intent);
        return true;
    }

    /**
     * The address overload puts the free-text address before the label in the same geo query form,
     * inserting both strings as they are.
     */
    public static boolean openGoogleMapDirection(Context callerContext, String address, String venueName) {
        String xUrl = String.format(Locale.ENGLISH, "geo:0,0?q=%s(%s)", address, venueName);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(xUrl));
        intent.setPackage("com.google.android.apps.maps");
        callerContext.startActivity(intent);
        return true;
    }

    /**
     * Navigation to Home Dashboard
     */
    public static void navigateToHomeAndClearStack(Context callerContext) {
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task before Home
        // starts, so Home becomes the only screen and Back leaves the app. NEW_TASK also lets this
        // run from a non-activity Context.
        Intent xIntent = new Intent(callerContext, HomeActivity.class);
        xIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        callerContext.startActivity(xIntent);
    }

    /**
     * Navigation to Home Dashboard
     */
    public static void navigateBackToHomeAndClearTop(Context callerContext) {
        Intent xIntent = new Intent(callerContext, HomeActivity.class);
        // CLEAR_TOP finishes the activities stacked above an existing Home in the task. Without
        // SINGLE_TOP, a standard-mode Home instance is itself finished and recreated. If no Home
        // is in the task, a new one is pushed on top.
        xIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        callerContext.startActivity(xIntent);
    }

    // CATEGORIES OF STATES
    /*****************************************************************
     * LOGIN & Member-Invitation States                              *
     *****************************************************************/
    public static final class Login {
        /**
         * Starts the venue list without extras or flags, so it stacks on the current screen.
         */
        public static void showUserVenueList(Context callerContext) {
            callerContext.startActivity(new Intent(callerContext, VenueListActivity.class));
        }

        /**
         * A Boolean object picks the Serializable overload of putExtra, so a null value is stored
         * as-is rather than unboxed.
         */
        @SuppressWarnings("unused")
        public static void showVenueSelectorOnboarding(Context callerContext, Boolean showDialogOnBack) {
            Intent xIntent = new Intent(callerContext, VenueSelectorOnboardingActivity.class);
            xIntent.putExtra("showDialogOnBack", showDialogOnBack);
            callerContext.startActivity(xIntent);
        }

        /**
         * Longitude and latitude travel as doubles under separate keys, in the same order as the
         * parameters. The receiving screen must read exactly these key strings.
         */
        public static void showSearchVenuePage(Context callingContext, double longitude, double latitude) {
            Intent intent = new Intent(callingContext, SearchVenueActivity.class);
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);
            callingContext.startActivity(intent);
        }

        public static void showEmailInputPage(Context callingContext) {
            // Reads the static venue. The single-sign-on method picker is shown only when a venue
            // is loaded and has ssoSignOn set; a null venue falls back to the email page. Both
            // branches clear the task, so Back cannot return to earlier login screens.
            if (APIVenueService.venue != null && APIVenueService.venue.ssoSignOn) {
                Intent intent = new Intent(callingContext, LoginMethodSelectionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                callingContext.startActivity(intent);
            } else {
                Intent intent = new Intent(callingContext, LoginEmailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                callingContext.startActivity(intent);
            }
        }

        /**
         * The email already entered is forwarded under "email" so the password page can use it
         * without asking again.
         */
        public static void showPasswordInputPage(Context callingContext, String email) {
            Intent intent = new Intent(callingContext, LoginPasswordActivity.class);
            intent.putExtra("email", email);
            callingContext.startActivity(intent);
        }

        /**
         * Uses the same "email" key as the password page, so every login step that carries the
         * address reads it the same way.
         */
        public static void showRequestAccessPage(Context callingContext, String email) {
            Intent intent = new Intent(callingContext, RequestAccessActivity.class);
            intent.putExtra("email", email);
            callingContext.startActivity(intent);
        }

        /**
         * Started without flags, so the invitation-only page stacks on the current login screen.
         */
        public static void showInvitationOnlyPage(Context callingContext, String email) {
            Intent intent = new Intent(callingContext, InvitationOnlyActivity.class);
            intent.putExtra("email", email);
            callingContext.startActivity(intent);
        }

        /**
         * The user object travels under the lowercase key "user", unlike
         * Connect.showMemberProfile, which uses "User". Each receiving screen must read its own
         * exact key.
         */
        public static void showLoginOnboardingPage(Context callingContext, User user) {
            Intent intent = new Intent(callingContext, LoginOnboardingActivity.class);
            intent.putExtra("user", user);
            callingContext.startActivity(intent);
        }
    }

    /****************************************************************
     * Connect States                                               *
     ****************************************************************/
    public static final class Connect {
        public static void openDirectory(Context callerContext) {
            Intent xIntent = new Intent(callerContext, DirectoryActivity.class);
            callerContext.startActivity(xIntent);
        }

        public static void openChatHistory(Context callerContext) {
            Intent xIntent = new Intent(callerContext, ConversationsActivity.class);
            callerContext.startActivity(xIntent);
        }

        /**
         * ChatActivity builds its own starting intent, so the extra keys for a chat are defined
         * there rather than in this class.
         */
        public static void openChat(Context callerContext, Conversation conversation) {
            callerContext.startActivity(ChatActivity.getStartingIntent(callerContext, conversation));
        }

        /**
         * Opens a one-to-one chat by member id: there is no existing conversation (null), isGroup
         * is false and there is no conversation title.
         */
        public static void openChat(Context callerContext, int memberId, String name, String photoUrl) {
            callerContext.startActivity(ChatActivity.getStartingIntent(callerContext, null,
                    memberId, name, photoUrl, false, null));
        }

        /**
         * Same as the three-argument form, except the caller chooses whether the chat is a group;
         * the title stays null.
         */
        public static void openChat(Context callerContext, int memberId, String name, String photoUrl, boolean isGroup) {
            callerContext.startActivity(ChatActivity.getStartingIntent(callerContext, null, memberId, name, photoUrl, isGroup, null));
        }

        /**
         * Fullest overload, taking both the group flag and a conversation title; the conversation
         * argument is still null.
         */
        public static void openChat(Context callerContext, int memberId, String name, String photoUrl,
                                    boolean isGroup, String conversationTitle) {
            callerContext.startActivity(ChatActivity
                    .getStartingIntent(callerContext, null, memberId, name, photoUrl, isGroup, conversationTitle));
        }

        public static void showMemberProfile(Context callerContext,
                                             prilatia.net.optixapp.connect.directory.Member member) {
            // Converts the directory member with toUser and delegates, so both profile routes
            // share one intent and extra key.
            showMemberProfile(callerContext, member.toUser());
        }

        public static void showMemberProfile(Context callerContext, User user) {
            Intent xIntent = new Intent(callerContext, UserProfileViewActivity.class);
            // The extra key is "User" with a capital U, which the profile screen must read
            // exactly.
            xIntent.putExtra("User", user);
            callerContext.startActivity(xIntent);
        }

        public static void showMyProfileForResult(Activity currentActivity, int requestCode) {
            Intent xIntent = new Intent(currentActivity, MyProfileActivity.class);
            // The profile screen's result comes back to the caller under the requestCode it
            // supplied.
            currentActivity.startActivityForResult(xIntent, requestCode);
        }
    }

    /****************************************************************
     * Organizations States                                         *
     ****************************************************************/
    public static final class Organizations {
        public static void showTeamsOverView(Context context) {
            context.startActivity(TeamOverviewActivity.getStartingIntent(context));
        }

        public static void showTeamOverviewDetail(Context context, Organization organization) {
            context.startActivity(TeamOverviewDetailActivity.getStartingIntent(context, organization));
        }

        public static void showPlans(Context context) {
            FeaturesVersion featuresVersion = FeaturesVersion.with(context);
            final String planVersionV1 = featuresVersion.getFeatureVersion("features_version.plan_version");
            // Any flag value other than "1" selects the V2 plan list. For example, "1" opens
            // PlanActivity and "2" opens PlanListV2Activity. OnBoarding.nextOnBoardingPage applies
            // the same rule.
            if (!planVersionV1.equals("1")) { //for plan versions other than 1
                context.startActivity(PlanListV2Activity.Companion.getStartingIntent(context));
            } else { //for plan version 1
                context.startActivity(PlanActivity.Companion.getStartingIntent(context));
            }
        }

        public static void showAllowanceWallets(Context context) {
            context.startActivity(AllowanceWalletsActivity.Companion.getStartingIntent(context));
        }

        public static void showTeamProfilePage(Context callingContext, int organizationId) {
            callingContext.startActivity(TeamProfileActivity.getStartingIntent(callingContext, organizationId));
        }

        public static void showProfileInputPage(Activity context, Organization organization) {
            Intent intent = TeamProfileFormActivity.getStartingIntent(context, organization);
            // The request code is the form activity's own constant, so the caller's result handler
            // must compare against TeamProfileFormActivity.TEAM_PROFILE_INPUT_ACTIVITY.
            context.startActivityForResult(intent, TeamProfileFormActivity.TEAM_PROFILE_INPUT_ACTIVITY);
        }

        public static void showTeamDirectoryList(Context callerContext) {
            // Plain start with no extras.
            Intent xIntent = new Intent(callerContext, TeamDirectoryActivity.class);
            callerContext.startActivity(xIntent);
        }
    }

    /****************************************************************
     * Products States                                              *
     ****************************************************************/
    public static final class Products {
        public static void openProductsHome(Context context, ProductType productType) {
            String navBarTitle;
            // Dereferences venue.membership directly, so the venue must already be loaded before
            // this is called.
            String venueCustomProductsTitle = APIVenueService.venue.membership.customProductsHeader;
            // A null or empty custom header falls back to the string resource. For example, a
            // header of "Shop" becomes the navigation bar title, while "" shows the default title.
            if (venueCustomProductsTitle == null || venueCustomProductsTitle.isEmpty()) {
                navBarTitle = context.getString(R.string.activity_products_home_title);
            } else {
                navBarTitle = venueCustomProductsTitle;
            }

            context.startActivity(ProductsHomeActivity.getStartingIntent(context, navBarTitle, productType));
        }

        public static void openProductsCollectionHome(Context context, String title, ProductType productType, String link, String text, String cta) {
            // Passes every argument straight to the collection screen's intent builder without
            // checks.
            context.startActivity(ProductsCollectionActivity.getStartingIntent(context, title, productType, link, text, cta));
        }

        public static void showPurchases(Context context) {
            Intent xIntent = new Intent(context, ProductsMyPurchasesActivity.class);
            context.startActivity(xIntent);
        }
    }

    /****************************************************************
     * Resource Assignments States                                         *
     ****************************************************************/
    public static final class ResourceAssignments {
        public static void showResourceAssignments(Context context) {
            Intent xIntent = new Intent(context, ResourceAssignmentsActivity.class);
            context.startActivity(xIntent);
        }
    }

    /**
     * Bookings States
     */
    public static final class Bookings {
        public static void planBooking(Context callerContext, int bookingSpecificationId, int resourceTypeId,
                                       String bookingSpecificationName) {
            // Sets all three RoomListingActivity keys. The overloads below omit resource_type_id,
            // or both it and title, so the target sees those extras as absent.
            Intent xIntent = new Intent(callerContext, RoomListingActivity.class);
            xIntent.putExtra("booking_spec_id", bookingSpecificationId);
            xIntent.putExtra("resource_type_id", resourceTypeId);
            xIntent.putExtra("title", bookingSpecificationName);
            callerContext.startActivity(xIntent);
        }

        public static void planBooking(Context callerContext, int bookingSpecificationId) {
            Intent xIntent = new Intent(callerContext, RoomListingActivity.class);
            xIntent.putExtra("booking_spec_id", bookingSpecificationId);
            callerContext.startActivity(xIntent);
        }

        public static void planBooking(Context callerContext, int bookingSpecificationId, String bookingSpecificationName) {
            Intent xIntent = new Intent(callerContext, RoomListingActivity.class);
            xIntent.putExtra("booking_spec_id", bookingSpecificationId);
            xIntent.putExtra("title", bookingSpecificationName);
            callerContext.startActivity(xIntent);
        }

        // Resource type List
        public static void openResourceTypeList(Context callerContext, int bookingSpecificationId, String bookingSpecificationName) {
            // Reuses the booking_spec_id and title keys from planBooking, so both screens read the
            // same extra names.
            Intent xIntent = new Intent(callerContext, ResourceTypeListActivity.class);
            xIntent.putExtra("booking_spec_id", bookingSpecificationId);
            xIntent.putExtra("title", bookingSpecificationName);
            callerContext.startActivity(xIntent);
        }

        public static void openScheduler(Context callerContext, int resourceTypeId) {
            // Picks by resource type and starts normally, whereas the two overloads below open a
            // different scheduler, keyed by resource, for a result.
            callerContext.startActivity(BookingSchedulerActivity.getStartingIntent(callerContext, resourceTypeId));
        }

        public static void openScheduler(Activity currentContext, int requestCode, int resourceId) {
            currentContext.startActivityForResult(MyRoomBookingsSchedulerActivity.getStartingIntent(currentContext, resourceId), requestCode);
        }

        public static void openScheduler(Activity currentContext, int requestCode, BookingInfo bookingInfo,
                                         Resource resource, int dayOfMonth, int month, int year, int hour) {
            // Prefills the scheduler with an existing booking, its resource and the date parts and
            // hour as given; this method applies no conversion to month or hour.
            currentContext.startActivityForResult(MyRoomBookingsSchedulerActivity
                    .getStartingIntent(currentContext, bookingInfo, resource, dayOfMonth, month, year, hour), requestCode);
        }

        public static void showMyBookings(Context callerContext) {
            Intent xIntent = new Intent(callerContext, MyBookingsActivity.class);
            callerContext.startActivity(xIntent);
        }

        public static void showBooking(Activity currentActivity, BookingInfo bookingInfo, boolean showConfirmation) {
            Intent xIntent = new Intent(currentActivity, BookingDetailActivity.class);
            xIntent.putExtra("booking", bookingInfo);
            xIntent.putExtra("fromConfirmation", showConfirmation);
            // The request code is fixed at 18, so a caller's result handler must match 18 rather
            // than a code of its own.
            currentActivity.startActivityForResult(xIntent, 18);
        }

        /**
         * The Boolean object goes to the Serializable putExtra overload, so a null flag is carried
         * through without unboxing.
         */
        public static void showEditBooking(Context callerContext, BookingInfo bookingInfo,
                                           Boolean changeMultipleBookingIsTrue) {
            Intent xIntent = new Intent(callerContext, BookingEditActivity.class);
            xIntent.putExtra("bookingInfo", bookingInfo);
            xIntent.putExtra("changeMultipleBooking", changeMultipleBookingIsTrue);
            callerContext.startActivity(xIntent);
        }

        public static void openResourceDetails(Activity currentActivity, int resourceId,
                                               int requestCode, String title, ArrayList<String> remoteImageUrls) {
            // Image URLs pass through as the given ArrayList, and the result returns under the
            // caller's requestCode.
            currentActivity.startActivityForResult(ResourceDetailsActivity
                    .getStartingIntent(currentActivity, resourceId, title, remoteImageUrls), requestCode);
        }

        public static void openBookingParticipants(Context callerContext, List<Participant> participants,
                                                   int organizerUserId) {
            Intent xIntent = new Intent(callerContext, BookingInviteesActivity.class);
            // putParcelableArrayListExtra accepts only an ArrayList, so the list is copied into
            // one. Later changes to the caller's list do not reach the intent.
            xIntent.putParcelableArrayListExtra("participants", new ArrayList<>(participants));
            xIntent.putExtra("organizer_user_id", organizerUserId);
            callerContext.startActivity(xIntent);
        }
    }

    /**
     * Payments States
     */
    public static final class Payments {
        public static void showInvoices(Context callerContext) {
            callerContext.startActivity(InvoiceListActivity.Companion.getStartingIntent(callerContext));
        }

        public static void showInvoiceDetail(Context callerContext, int invoiceId, int venueId, int transactionId) {
            callerContext.startActivity(InvoiceDetailActivity.Companion.getStartingIntent(callerContext, invoiceId, venueId, transactionId));
        }

        public static void showAllPaymentMethods(Context callerContext) {
            callerContext.startActivity(MainPaymentMethodsActivity.getStartingIntent(callerContext));
        }

        public static void showAddressSearch(Activity currentActivity, int requestCode, String valueInEditText) {
            // The text already typed is passed in to seed the search, and the chosen address
            // returns under requestCode.
            currentActivity.startActivityForResult(AddressSearchActivity.getStartingIntent(currentActivity, valueInEditText), requestCode);
        }

        public static void showSpreedlyWebview(Activity currentActivity, int planId, int memberId,
                                               int venueId, String amount) {
            // Both Spreedly overloads use the fixed request code 9, so a result handler cannot
            // tell from the code which overload started the screen.
            currentActivity.startActivityForResult(SpreedlyWebViewActivity.Companion.getIntent(currentActivity, planId,
                    memberId, venueId, amount), 9);
        }

        public static void showSpreedlyWebview(Activity currentActivity, int planId, int memberId,
                                               int venueId, String amount, int memberPaymentMethodId) {
            // Identical to the overload above, plus the member payment method id passed to the
            // intent builder.
            currentActivity.startActivityForResult(SpreedlyWebViewActivity.Companion.getIntent(currentActivity, planId,
                    memberId, venueId, amount, memberPaymentMethodId), 9);
        }
    }

    /****************************************************************
     * Venue States                                                 *
     ****************************************************************/
    public static final class Venue {
        public static void showVenueLocationProfile(Context callerContext, int venueLocationId) {
            Intent xIntent = new Intent(callerContext, VenueLocationProfileActivity.class);
            // The location id travels as an int under "venue_location_id".
            xIntent.putExtra("venue_location_id", venueLocationId);
            callerContext.startActivity(xIntent);
        }

        public static void showVenueLocationMapSelection(Activity currentActivity, int requestCode, String title) {
            // Opens the selection screen through its companion builder with a title, unlike the
            // overload below, which starts the same activity with a bare intent and no extras.
            currentActivity.startActivityForResult(VenueLocationSelectionActivity.Companion
                    .getStartingIntent(currentActivity, title), requestCode);
        }

        public static void showVenueLocationSelection(Activity currentActivity, int requestCode) {
            currentActivity.startActivityForResult(new Intent(currentActivity, VenueLocationSelectionActivity.class), requestCode);
        }
    }

    /******************************************************************
     * Miscellaneous States                                           *
     ******************************************************************/
    public static final class Misc {
        public static void openCustomExtensions(Context currentContext, String url, String title) {
            // The in-app intent is prepared first so it can still serve as the fallback when the
            // link is routed to openFacebook.
            Intent intent = new Intent(currentContext, CustomExtensionActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);

            if (url.contains("fb://")) {
                openFacebook(currentContext, url, intent);
            } else {
                currentContext.startActivity(intent);
            }
        }

        public static void openCustomExtensions(Context currentContext, String url, String title, boolean isClosable) {
            Intent intent = new Intent(currentContext, CustomExtensionActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            // Same routing as the two-argument form, with an extra isClosable flag for the
            // extension screen.
            intent.putExtra("isClosable", isClosable);

            if (url.contains("fb://")) {
                openFacebook(currentContext, url, intent);
            } else {
                currentContext.startActivity(intent);
            }
        }

        public static void openFacebook(Context currentContext, String url, Intent intent) {
            // check if Facebook is installed or not then open Facebook Application else show in custom webview
            if (checkFacebook(currentContext)) {
                Intent appIntent = new Intent(Intent.ACTION_VIEW);
                appIntent.setData(Uri.parse(url));
                currentContext.startActivity(appIntent);
            } else {
                currentContext.startActivity(intent);
            }
        }

        public static boolean checkFacebook(Context currentContext) {
            PackageManager packageManager = currentContext.getPackageManager();
            try {
                // getApplicationInfo throws NameNotFoundException when the package is absent,
                // which maps to false. An installed but disabled package also yields false through
                // the enabled field.
                ApplicationInfo applicationInfo = packageManager
                        .getApplicationInfo("com.facebook.katana", 0);
                return applicationInfo.enabled;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        public static void openUpdatedTermsAndConditionsScreen(Context context) {
            // Delegates to the activity's own intent builder without extras from this side.
            context.startActivity(TermsUpdateActivity.getStartingIntent(context));
        }

        public static void openUpgradeRequiredScreen(Context context) {
            context.startActivity(UpgradePromptActivity.Companion.getStartingIntent(context));
        }

        public static boolean openTwitterApp(Context context, String twitterUserName) {
            String screenName = twitterUserName;
            try {
                if (screenName.length() > 0 && screenName.charAt(0) == '@') {
                    screenName = screenName.substring(1);
                }
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(String.format("twitter://user?screen_name=%s", screenName)));
                // NEW_TASK lets this start from a non-activity Context and opens the external app
                // in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                return openBrowser(context, String.format("https://twitter.com/%s", twitterUserName));
            }
        }

        public static void openFlexSearch(Activity activity, List<String> items, int type) {
            Intent intent = new Intent(activity, FlexSearchActivity.class);
            // The chips are copied into an ArrayList so the Serializable putExtra overload
            // applies. Results come back under the fixed request code 5771.
            intent.putExtra("current_chips", new ArrayList<>(items));
            intent.putExtra("flex_search_type", type);
            activity.startActivityForResult(intent, 5771);
        }

        public static void openCustomTerms(Activity activity, int venueId) {
            Intent customTermsIntent = new Intent(activity, CustomTermsActivity.class);
            customTermsIntent.putExtra("venueId", venueId);
            // The request code is CustomTermsActivity's own constant, which the caller's result
            // handler must compare against.
            activity.startActivityForResult(customTermsIntent, CustomTermsActivity.CUSTOM_TERMS_RESULT);
        }
    }

    /**
     * Feed
     */
    public static final class Feed {
        public static void createNewPost(Context context) {
            Intent intent = new Intent(context, CreatePostActivity.class);
            context.startActivity(intent);
        }
    }

    /**********************************************************************
     * Issue Reporting States                                             *
     **********************************************************************/
    public static final class ReportIssue {
        public static void selectIssue(Context context, int workspaceId, int venueLocationId) {
            // Delegates to the grid activity's own start helper, so extras and flags are set
            // there.
            ReportFeedbackGridActivity.start(context, workspaceId, venueLocationId);
        }

        public static void specifyReportedIssue(Activity context, int workspaceId, int venueLocationId, int tileId, int requestCode) {
            // The summary screen returns its result under the caller's requestCode.
            context.startActivityForResult(ReportFeedbackSummaryActivity.getStartingIntent(context,
                    workspaceId,
                    venueLocationId,
                    tileId), requestCode);
        }

        public static void attachWorkspaceLocationToIssue(Activity callerContext, int tileId, int feedbackAssetTypeId) {
            // Delegates to the selector's start helper with the tile and asset type ids.
            WorkspaceSelectorActivity.start(callerContext, tileId, feedbackAssetTypeId);
        }
    }

    /**********************************************************************
     * On Boarding States                                                 *
     **********************************************************************/
    public static final class OnBoarding {

        /**
         * Each code names the onboarding step just completed and is passed as onBoardingState to
         * nextOnBoardingPage, which switches on it. The values must stay distinct.
         */
        public static final int LOGIN_COMPLETE = 0;
        public static final int WELCOME_COMPLETE = 1;
        public static final int ONBOARDING_OVERVIEW = 2;
        public static final int PLAN_PAYMENT = 3;
        public static final int HOME_SCREEN = 4;

        /**
         * This method launches the next Onboarding screen when available. It takes a {@link OnBoardingAssets} to
         * check if location or notifications requirements are not set ( initial for API, when venue is enabled ).
         *
         * @param callerContext     context that calls the screen
         * @param onBoardingState   state that activity is changing to
         * @param onBoardingAssets  Onboarding assets
         */
        public static void nextOnBoardingPage(Context callerContext,
                                              int onBoardingState,
                                              OnBoardingAssets onBoardingAssets) {
            // When onboarding is not required, or the member is hidden, this exits straight to
            // onBoardingFinished. That path still syncs services, persists the done flag and
            // records the signup event.
            if (!onBoardingAssets.onBoardingRequired ||
                    onBoardingAssets.memberStatus == Member.MemberStatus.HIDDEN_MEMBER) {
                onBoardingFinished(callerContext, onBoardingAssets);
                return;
            }

            if (onBoardingAssets == null) {
                onBoardingFinished(callerContext, onBoardingAssets);
                return;
            }

            switch (onBoardingState) {
                case LOGIN_COMPLETE:
                    // Right after login, the welcome screen appears only while it has never been
                    // finished and checkAllRequirements reports true. The break skips the overview
                    // branch below.
                    if (!PersistenceUtil.isOnboardingWelcomeFinished(callerContext)
                            && OnBoardingAssets.checkAllRequirements(callerContext, onBoardingAssets, false)) {
                        OptixNavUtils.OnBoarding.openOnBoardingWelcome(callerContext, onBoardingAssets);
                        break;
                    }
                    // With the welcome already finished, the same requirement check decides
                    // between the sections overview and finishing.
                    if (OnBoardingAssets.checkAllRequirements(callerContext, onBoardingAssets, false)) {
                        OptixNavUtils.OnBoarding.openOnBoardingSectionsOverviewPage(
                                callerContext,
                                onBoardingAssets);
                    } else {
                        onBoardingFinished(callerContext, onBoardingAssets);
                    }
                    break;
                case WELCOME_COMPLETE:
                    if (OnBoardingAssets.checkAllRequirements(callerContext, onBoardingAssets, false)) {
                        openOnBoardingSectionsOverviewPage(callerContext, onBoardingAssets);
                    } else {
                        onBoardingFinished(callerContext, onBoardingAssets);
                    }
                    break;
                case ONBOARDING_OVERVIEW:
                    FeaturesVersion featuresVersion = FeaturesVersion.with(callerContext);
                    final String planVersionV1 = featuresVersion.getFeatureVersion("features_version.plan_version");
                    // Uses the same flag rule as Organizations.showPlans: "1" takes the classic
                    // payment path and any other value takes the V2 path.
                    if (!planVersionV1.equals("1")) { //for plan versions other than 1
                        if (OnBoardingAssets.isPlanRequiredAndNotOriginallySet(callerContext, onBoardingAssets)) {
                            // The V2 path prefers a selected plan over a selected allowance. If
                            // the plan is required but neither is set, no screen starts and
                            // onBoardingFinished is not called, so the caller stays where it is.
                            if (onBoardingAssets.selectedPlanV2 != null) {
                                openPlanPaymentOnboardingV2(callerContext, onBoardingAssets);
                            } else if (onBoardingAssets.selectedAllowance != null) {
                                openAllowancePaymentOnboardingV2(callerContext, onBoardingAssets);
                            }
                        } else {
                            onBoardingFinished(callerContext, onBoardingAssets);
                        }
                    } else { // for plan version 1
                        if (OnBoardingAssets.isPlanRequiredAndNotOriginallySet(callerContext, onBoardingAssets)) {
                            openPlanPaymentOnboarding(callerContext, onBoardingAssets);
                        } else {
                            onBoardingFinished(callerContext, onBoardingAssets);
                        }
                    }
                    break;
                case PLAN_PAYMENT:
                    // After payment confirmation there is no further page, so onboarding ends
                    // here.
                    onBoardingFinished(callerContext, onBoardingAssets);
                    break;
                case HOME_SCREEN:
                    // From the home screen the check runs with true as its third argument. When it
                    // reports false nothing starts and the user stays on Home.
                    if (OnBoardingAssets.checkAllRequirements(callerContext, onBoardingAssets, true)) {
                        openOnBoardingSectionsOverviewPage(callerContext, onBoardingAssets);
                    }
                    break;
                default:
                    // Unknown state codes are ignored without navigating.
                    break;
            }
        }

        public static void openOnBoardingWelcome(Context callerContext, OnBoardingAssets onBoardingAssets) {
            callerContext.startActivity(OnboardingWelcomeActivity.getStartingIntent(callerContext, onBoardingAssets));
        }

        public static void openOnBoardingLocation(Context callerContext, OnBoardingAssets onBoardingAssets) {
            callerContext.startActivity(OnboardingLocationActivity.getStartingIntent(callerContext, onBoardingAssets));
        }

        public static void openOnBoardingNotification(Context callerContext, OnBoardingAssets onBoardingAssets) {
            callerContext.startActivity(OnboardingNotificationActivity.getStartingIntent(callerContext, onBoardingAssets));
        }

        public static void openOnBoardingSectionsOverviewPage(Context callerContext, OnBoardingAssets onBoardingAssets) {
            callerContext.startActivity(OnboardingSectionsOverviewActivity.getStartingIntent(callerContext, onBoardingAssets));
        }

        public static void openOnBoardingContainer(
                Activity callingActivity,
                int requestCode,
                OnBoardingAssets onBoardingAssets,
                ArrayList<OnBoardingPageData> onBoardingPages,
                int currentIndex) {
            // A null activity makes this a silent no-op. The container's result returns under
            // requestCode.
            if (callingActivity != null) {
                callingActivity.startActivityForResult(OnboardingContainerActivity.Companion.getStartingIntent(
                                callingActivity, onBoardingAssets, onBoardingPages, currentIndex),
                        requestCode);
            }
        }

        public static void openPlanPaymentOnboarding(Context callerContext, OnBoardingAssets onBoardingAssets) {
            callerContext.startActivity(PlanPaymentConfirmationActivity.getStartingIntent(callerContext, onBoardingAssets));
        }

        public static void openPlanPaymentOnboardingV2(Context callerContext, OnBoardingAssets onBoardingAssets) {
            callerContext.startActivity(PlanV2PaymentConfirmationActivity.getStartingIntent(callerContext, onBoardingAssets));
        }

        public static void openAllowancePaymentOnboardingV2(Context callerContext, OnBoardingAssets onBoardingAssets) {
            callerContext.startActivity(AllowanceV2PaymentConfirmationActivity.getStartingIntent(callerContext, onBoardingAssets));
        }

        public static void onBoardingFinished(Context callingContext, OnBoardingAssets onBoardingAssets) {
            // Member activation runs before the done flag is saved and before navigation, so the
            // service syncs start no matter which home route follows.
            activateMember(callingContext);
            // Setting the PersistenceUtil to True the first time onBoarding is finished.
            PersistenceUtil.setOnBoardingDone(callingContext, true);
            // With an active onboarding, Home is assumed to be in the stack already, so clear-top
            // returns to it. Otherwise a fresh task is started with Home as its only activity.
            if (onBoardingAssets.activeOnBoarding) {
                // Return to Home Screen
                OptixNavUtils.navigateBackToHomeAndClearTop(callingContext);
            } else {
                // Navigate to Home Screen
                OptixNavUtils.navigateToHomeAndClearStack(callingContext);
            }

            // The signup event is tracked on every call, including the early exits from
            // nextOnBoardingPage.
            Analytics.Companion
                    .getInstance(callingContext)
                    .trackSignup("self_onboarding");
        }

        public static void activateMember(Context context) {
            //Sync services with server
            AgreeToCustomTermsService.sync(context);
            // Four syncs run in sequence: custom terms, connect, plans and member status. They are
            // started from the given context and nothing here waits on them.
            ConnectService.sync(context);
            PlansService.sync(context);
            MemberStatusService.start(context);
        }
    }
}
