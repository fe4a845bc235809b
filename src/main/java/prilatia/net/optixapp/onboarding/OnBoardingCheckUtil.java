/*
 * Decides whether onboarding must collect a payment method or a plan, and logs a member's
 * onboarding state. The payment check reads two speciality flags. The plan check reads a feature
 * version, one of two speciality flags and a feature flag. The logging method reads fields from
 * OnBoardingAssets, runs its requirement checks and writes every line under one shared tag.
 */
package prilatia.net.optixapp.onboarding;

import android.content.Context;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.FeaturesVersion;
import prilatia.net.optixapp.Specialities;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;

import timber.log.Timber;

public class OnBoardingCheckUtil {
  /**
   * Shared Timber tag, so all onboarding log lines can be filtered together.
   */
  public final static String TAG = "optix.onboarding";

  public static boolean isPaymentRequired(Context context) {
    // The disabled flag overrides the required flag. Only required on and disabled off gives true;
    // with both on the result is false.
    return (Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_required")) && !(Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_disabled"));
  }

  public static boolean isPlanRequired(Context context) {
    // A plan version of exactly "1" selects the member-plan speciality, and any other string
    // selects the plan-or-allowance key, spelled as written. The version lookup must not return
    // null, because equals is called on it.
    if (FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version").equals("1")) {
      return (Specialities.with(context).isSpecialityEnabled("speciality.require_member_plan") && Features.with(context.getApplicationContext()).hasFeature("feature.plans"));

    } else {
      return (Specialities.with(context).isSpecialityEnabled("specialty.require_plan_or_allowance") && Features.with(context.getApplicationContext()).hasFeature("feature.plans"));
    }
  }

  public static void logOnBoardingDetails(Context context, OnBoardingAssets onBoardingAssets) {
    Timber.tag(TAG).i("Member id: " + onBoardingAssets.memberId);
    // Only team is null-checked; onBoardingAssets itself and its other fields are read directly,
    // so a null onBoardingAssets throws on the first line.
    if (onBoardingAssets.team != null) {
      Timber.tag(TAG).i("Org id: " + onBoardingAssets.team.organizationId);
    }
    Timber.tag(TAG).i("Member Payment Method Exempt: " + onBoardingAssets.memberPaymentMethodExempt);
    Timber.tag(TAG).i("Member status: " + onBoardingAssets.memberStatus);
    Timber.tag(TAG).i("TeamAdmin: " + onBoardingAssets.teamAdmin);
    Timber.tag(TAG).i("TeamUser: " + onBoardingAssets.teamUser);
    // These requirement checks run only to print their results; the last two also need the
    // context.
    Timber.tag(TAG).i("Card Required: " + OnBoardingAssets.checkPaymentMethodRequirements(onBoardingAssets));
    Timber.tag(TAG).i("Card Set: " + OnBoardingAssets.isPaymentMethodSet(onBoardingAssets));
    Timber.tag(TAG).i("Plan Required: " + OnBoardingAssets.checkPlanRequirements(onBoardingAssets));
    Timber.tag(TAG).i("Plan Required and not originally set: " + OnBoardingAssets.isPlanRequiredAndNotOriginallySet(context, onBoardingAssets));
    Timber.tag(TAG).i("Plan Set: " + OnBoardingAssets.isPlanSet(context, onBoardingAssets));
  }
}
