/*
 * Defines the contract between the second plan sale selection screen and its view model. Unlike
 * PlanSaleSelectionLifecycle, plans arrive as a List of MemberPlanV2. The view model can also load
 * allowance plans together with content products. The view then receives these as two separate
 * lists in showAllowancePlanList.
 */
package prilatia.net.optixapp.plans;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;

import prilatia.net.optixapp.dataModels.MemberPlanV2;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.products.model.ProductItem;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface PlanSaleSelectionV2Lifecycle {
    interface View extends Lifecycle.View {
        void showRefreshing(boolean isRefreshing, boolean backgroundTask);
        void showError(int errorCode, String errorMessage, String errorAction, HashMap<String, String> errorDetails);
        void showPlanList(List<MemberPlanV2> planList);
        void showAllowancePlanList(List<ProductItem> contentPlans, List<MemberPlanV2> allowancePlans);
    }

    interface ViewModel extends Lifecycle.ViewModel {
        void initState(Bundle savedInstanceState);
        void initState(Intent intent);
        void saveState(Bundle outState);
        void getPublicPlanList();
        void getPublicPlanAndAllowanceList();

        OnBoardingAssets getOnBoardingAssets();

        void setSelectedPlan(int id);
        MemberPlanV2 getSelectedPlan();
    }
}
