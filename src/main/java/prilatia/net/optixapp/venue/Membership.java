/*
 * Holds a venue membership's settings, read once from a JSONObject into final fields and never
 * changed afterwards. Most values are int flags where 1 means on and 0 off, and each key missing
 * from the JSON falls back to a default chosen per field in the constructor. The constructor also
 * asks APIAuthService for the current member status through the application context, and a hidden
 * member gets four feed and directory settings forced regardless of the JSON. Three fields carry
 * @SerializedName values equal to the keys the constructor reads for them.
 */
package prilatia.net.optixapp.venue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.Member;

public final class Membership {

	/**
	 * Values for locationSwitcherExperience; LIST is the default when the key is absent.
	 */
	public static final String EXPERIENCE_LIST = "LIST";
	public static final String EXPERIENCE_MAP = "MAP";

	@Expose
	public final int membershipId;

	@Expose
	public final int venueId;

	@Expose
	public final int socialLogin;

	/**
	 * 1 for ON, 0 for OFF
	 */
	@Expose
	public final int locationServices;

	/**
	 * 1 for On, 0 for OFF
	 */
	@Expose
	public final int enableBookings;

	@Expose
	public final String resourceVersion;

	@Expose
	public final String planVersion;

	/**
	 * 1 for On, 0 for OFF
	 */
	@Expose
	public final int requestMembership;

	@Expose
	public final String customProductsHeader;

	@Expose
	public final int enableOrganizations;

	@Expose
	public final int enablePlans;

	@Expose
	@SerializedName(value = "plans_start_today")
	public final int newPlansStartToday;

	@Expose
	public final int enableIssues;

	@Expose
	public final int enableScheduler;

	@Expose
	public final int enableBookingNames;

	/**
	 * Values for memberTracking; ALWAYS is used when "member_tracking" is absent, and any other
	 * number in the JSON is stored without checking.
	 */
	public static final int MEMBER_TRACKING_LEVEL_ALWAYS = 1;
	public static final int MEMBER_TRACKING_LEVEL_NEVER = 2;
	public static final int MEMBER_TRACKING_LEVEL_OPTIONAL = 3;
	@Expose
	public final int memberTracking;

	@Expose
	public final int disablePayments;

	@Expose
	public final int requirePaymentMethod;

	@Expose
	public final int requireMemberPlan;

	@Expose
	public final int requirePlanOrAllowance;

	@Expose
	public final int enableMemberSubscribe;

	@Expose
	public final int requireAutopayments;

	@Expose
	public final int enableCheckins;

	@Expose
	public final int enableCheckinsCancel;

	@Expose
	public final int enableUserPosts;

	@Expose
	public final int enablePostComments;

	@Expose
	public final int enableSkipRequired;

	@Expose
	public final int enableDirectory;

	@Expose
	public final int enableProducts;

	@Expose
	public final int enableResourceAssignments;

	@Expose
	public final int restrictResourceVisibility;

	@Expose
	public final int restrictProductVisibility;

	@Expose
	public final String subdomain;

	@Expose
	@SerializedName(value = "subdomain_fqdn")
	public final String subdomainUrl;

	@Expose
	public final int enablePlanSubscriptions;

	@Expose
	public final int enableFeed;

	@Expose
	public final int status;

	@Expose
	@SerializedName(value = "enable_app_help_center")
	public final int enableHelpCenter;

	@Expose
	public final String locationSwitcherExperience;

	public Membership(JSONObject json) {
		// No default is given for the two ids, so optInt yields 0 when the key is missing or not a
		// number.
		membershipId = json.optInt("membership_id");
		venueId = json.optInt("venue_id");
		socialLogin = json.optInt("social_login", 0);
		// Unlike most flags, location services, membership requests, organizations, plans and the
		// scheduler default to 1, so they count as on when the server omits them.
		locationServices = json.optInt("location_services", 1);
		enableBookings = json.optInt("enable_bookings", 0);
		resourceVersion = json.optString("resource_version", "1");
		planVersion = json.optString("plan_version", "1");
		requestMembership = json.optInt("request_membership", 1);

		// A JSON null comes back from org.json's optString as the text "null", which is turned
		// into a Java null here; a missing key instead gives the empty string.
		String header = json.optString("custom_products_header", "");
		customProductsHeader = header.equals("null") ? null : header;

		enableOrganizations = json.optInt("enable_organizations", 1);
		enablePlans = json.optInt("enable_plans", 1);
		newPlansStartToday = json.optInt("plans_start_today", 0);
		enableIssues = json.optInt("enable_issues", 0);
		enableScheduler = json.optInt("enable_scheduler", 1);
		enableBookingNames = json.optInt("enable_booking_names", 0);
		memberTracking = json.optInt("member_tracking", MEMBER_TRACKING_LEVEL_ALWAYS);
		disablePayments = json.optInt("disable_payments", 0);
		requirePaymentMethod = json.optInt("require_payment_method", 0);
		requireMemberPlan = json.optInt("require_member_plan", 0);
		requirePlanOrAllowance = json.optInt("require_plan_or_allowance", 0);
		enableMemberSubscribe = json.optInt("enable_member_subscribe", 0);
		requireAutopayments = json.optInt("require_autopayments", 0);
		enableCheckins = json.optInt("enable_checkins", 0);
		enableCheckinsCancel = json.optInt("enable_checkins_cancel", 0);
		// Read on every construction, so a Membership built before the status is known keeps the
		// values it saw then.
		Member.MemberStatus memberStatus = APIAuthService.getMemberStatus(PrilatiaApplication.getAppContext());
		if (memberStatus == Member.MemberStatus.HIDDEN_MEMBER) {
			enableUserPosts = 0;
			enablePostComments = 0;
			// Hidden members get posts, comments and the directory off and skip-required on,
			// whatever the server sent.
			enableSkipRequired = 1;
			enableDirectory = 0;
		} else {
			enableUserPosts = json.optInt("enable_user_posts", 0);
			enablePostComments = json.optInt("enable_post_comments", 0);
			enableSkipRequired = json.optInt("enable_skip_required", 0);
			enableDirectory = json.optInt("enable_directory", 0);
		}
		enableProducts = json.optInt("enable_products", 0);
		// The JSON key is "enable_assignments", not a name matching the field.
		enableResourceAssignments = json.optInt("enable_assignments", 0);
		restrictResourceVisibility = json.optInt("restrict_resource_visibility", 0);
		restrictProductVisibility = json.optInt("restrict_product_visibility", 0);
		// No default, so a missing subdomain or FQDN becomes the empty string rather than null.
		subdomain = json.optString("subdomain");
		subdomainUrl = json.optString("subdomain_fqdn");
		enablePlanSubscriptions = json.optInt("enable_plan_subscriptions", 0);
		enableFeed = json.optInt("enable_feed", 0);
		status = json.optInt("status", 0);
		enableHelpCenter = json.optInt("enable_app_help_center", 0);
		// Any string the server sends is kept as is; only absence yields LIST.
		locationSwitcherExperience = json.optString("location_switcher_experience", EXPERIENCE_LIST);
	}
}
