/*
 * Defines the contract between the plan sale selection screen and its view model. The View side
 * shows a loading state, an error with its code, message, action and details, or a list of member
 * plans. The ViewModel side restores and saves state, loads the public plan list and keeps the
 * chosen plan, looked up by its id.
 */
package prilatia.net.optixapp.plans;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface PlanSaleSelectionLifecycle {
    interface View extends Lifecycle.View {
        void showRefreshing(boolean isRefreshing, boolean backgroundTask);
        void showError(int errorCode, String errorMessage, String errorAction, HashMap<String, String> errorDetails);
        void showPlanList(ArrayList<MemberPlan> memberPlanList);
    }

    interface ViewModel extends Lifecycle.ViewModel {
        void initState(Bundle savedInstanceState);
        void initState(Intent intent);
        void saveState(Bundle outState);
        void getPublicPlanList();

        OnBoardingAssets getOnBoardingAssets();

        void setSelectedPlan(int planId);
        MemberPlan getSelectedPlan();
    }
}
