/*
 * Process-wide store of venue feature flags and per-field profile settings, all kept as ints in a
 * private preferences file. Each write goes both to a preferences editor and to an in-memory map,
 * so reads made in the same run see new values at once even though apply() saves them
 * asynchronously. Reads look in the map first and fall back to the preferences file for keys not
 * written during this run.
 */
package prilatia.net.optixapp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import prilatia.net.optixapp.dataModels.ProfileField;
import prilatia.net.optixapp.dataModels.ProfileOptions;
import prilatia.net.optixapp.venue.Membership;

/**
 * Singleton class to decide enabling/disabling features.
 **/
public final class Specialities {

	private static Specialities singleton;
	public static final String PAYMENT_METHODS_DISABLED = "speciality.payment_methods_disabled";
	public static final String PAYMENT_METHODS_REQUIRED = "speciality.payment_methods_required";
	public static final String REQUIRE_AUTO_PAYMENTS = "require_auto_payments";
	public static final String SOCIAL_LOGIN_ENABLED = "social_login_enabled";
	public static final String MEMBER_PLAN_REQUIRED = "speciality.require_member_plan";
	public static final String PLAN_OR_ALLOWANCE_REQUIRED = "specialty.require_plan_or_allowance";
	public static final String ENABLE_CANCEL_CHECKINS = "speciality.enable_checkins_cancel";

	private final SharedPreferences prefs;
	/**
	 * Holds only values written during this process; it is not preloaded from the preferences
	 * file.
	 */
	private final Map<String, Integer> specialitiesMap = new HashMap<>();

	public static final String REQUEST_MEMBERSHIP = "speciality.request_membership";
	public static final String SUBSCRIPTION_OPEN_MEMBERSHIP = "speciality.subscription_open_membership";

	/**
	 * The first caller's context creates the instance and opens the preferences file; contexts
	 * passed on later calls are ignored.
	 */
	public static Specialities with(Context context) {
		if (singleton == null) {
			synchronized (Specialities.class) {
				if (singleton == null) {
					singleton = new Specialities(context);
				}
			}
		}

		return singleton;
	}

	private Specialities(Context context) {
		prefs = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem.speciality", Context.MODE_PRIVATE);
	}

	/**
	 * A speciality counts as enabled only when its stored value is exactly 1; 0, 2 or a missing
	 * key all give false, and a null key throws instead of returning false.
	 */
	public boolean isSpecialityEnabled(String speciality) {
		if (speciality == null) {
			throw new IllegalArgumentException("Unknown speciality");
		}
		// Keys written this run are read from the in-memory map; any other key falls back to
		// prefs, so values written in an earlier run are still seen.
		if (specialitiesMap.containsKey(speciality)) return specialitiesMap.get(speciality) == 1;
		return prefs.getInt(speciality, 0) == 1;
	}

	public void writeSpecialities(ProfileOptions options) {
		SharedPreferences.Editor editor = prefs.edit();
		// order_number comes from the list position, so the third profile field gets 2; every key
		// has the form "profile.<field>.<setting>".
		for (int i = 0; i < options.getProfileFields().size(); i++) {
			ProfileField entry = options.getProfileFields().get(i);
			String basePropKey = "profile." + entry.getField();
			write(editor, basePropKey + ".order_number", i);
			write(editor, basePropKey + ".is_editable", entry.isEditable());
			write(editor, basePropKey + ".is_required", entry.isRequired());
			write(editor, basePropKey + ".display_profile", entry.getDisplayProfile());
			write(editor, basePropKey + ".display_onboarding", entry.getDisplayOnboarding());
		}
		// apply() saves in the background; the map already holds the new values, so readers do not
		// wait on the disk write.
		editor.apply();
	}

	public void writeSpecialities(Membership specs) {
		SharedPreferences.Editor editor = prefs.edit();
		// Each membership flag is stored under one of the constant keys that isSpecialityEnabled
		// is called with.
		write(editor, PAYMENT_METHODS_DISABLED, specs.disablePayments);
		write(editor, PAYMENT_METHODS_REQUIRED, specs.requirePaymentMethod);
		write(editor, REQUIRE_AUTO_PAYMENTS, specs.requireAutopayments);
		write(editor, SOCIAL_LOGIN_ENABLED, specs.socialLogin);
		write(editor, REQUEST_MEMBERSHIP, specs.requestMembership);
		write(editor, MEMBER_PLAN_REQUIRED, specs.requireMemberPlan);
		write(editor, PLAN_OR_ALLOWANCE_REQUIRED, specs.requirePlanOrAllowance);
		write(editor, SUBSCRIPTION_OPEN_MEMBERSHIP, specs.enableMemberSubscribe);
		write(editor, ENABLE_CANCEL_CHECKINS, specs.enableCheckinsCancel);
		editor.apply();
	}

	/**
	 * Updating the map here, before the caller's apply(), is what makes new values readable
	 * straight away.
	 */
	private void write(SharedPreferences.Editor editor, String key, int value) {
		editor.putInt(key, value);
		specialitiesMap.put(key, value);
	}

	public int getSpecialityInt(String key) {
		if (specialitiesMap.containsKey(key)) {
			return specialitiesMap.get(key);
		}
		// Defaults to -1 rather than 0, so a missing key such as an unwritten order_number can be
		// told apart from a stored 0.
		return prefs.getInt(key, -1);
	}
}
