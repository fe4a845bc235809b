/*
 * Declares the two halves of the onboarding overview screen. The view model loads and holds
 * onboarding assets, page data and the chosen plan or allowance. The view shows section status,
 * option lists, errors and refresh state.
 */
package prilatia.net.optixapp.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.MemberPlanV2;
import prilatia.net.optixapp.onboarding.Adapter.OnBoardingOptionItem;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData;
import prilatia.net.optixapp.payments.model.PayoutGateway;
import prilatia.net.optixapp.products.model.ProductItem;
import prilatia.net.optixapp.user.model.AlertWebview;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface OnboardingOverviewLifecycle {
  /**
   * Screen-side callbacks, added on top of the base Lifecycle.View.
   */
  interface View extends Lifecycle.View {
    void updateSectionsStatus();
    void refreshListView(ArrayList<OnBoardingOptionItem> options);
    void addCardPressed(PayoutGateway stripePayoutGateway);
    void showUpdateRequired(AlertWebview data);
    void showError(int errorCode, String title, String message, HashMap<String, String> extras);
    void showRefreshing(boolean fromCache, boolean immediate);
  }

  /**
   * initState takes the starting Intent, and saveState writes the current state into a Bundle.
   */
  interface ViewModel extends Lifecycle.ViewModel {
    void initState(Intent startIntent);
    void saveState(Bundle state);
    void downloadOnBoardingAssets();
    void finishOnboarding(Context context);
    boolean getActiveOnBoarding();
    OnBoardingAssets getOnBoardingAssets();
    /**
     * Three selection setters cover the older plan model, the V2 plan model and an allowance
     * product.
     */
    void setSelectedPlan(MemberPlan plan);
    void setSelectedPlanV2(MemberPlanV2 plan);
    void setSelectedAllowance(ProductItem productItem);
    ArrayList<OnBoardingPageData> getOnBoardingPageData();
  }
}
