/*
 * Declares the contract between a team-detail view model and its view as two nested interfaces,
 * each extending the matching Lifecycle interface. The ViewModel side takes requests to load,
 * update and delete team data. The View side receives results, errors, refresh state and
 * completion callbacks.
 */
package prilatia.net.optixapp.teams.ui;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.teams.model.TeamMembership;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface TeamOverviewDetailLifecycle {
    /**
     * Only getMembers and getTeam return data; every other method here returns void, so callers
     * get nothing back from those calls directly.
     */
    interface ViewModel extends Lifecycle.ViewModel {
        void initState(Intent intent);

        void getTeamPlans();

        void updateProfileDetail(String key, int value);

        void updateTeamMembership(boolean sellShowsPersonal);

        void updateSpecialty(ArrayList<String> userVertical);

        void getTeamMember();

        ArrayList<User> getMembers();

        Organization getTeam();

        void getTeamDetail();

        void setTeam(Organization team);

        void setTeamLogo(Uri teamLogoUri);

        void deleteTeam();

        void getCardsForOrganization();
    }

    /**
     * Every method here returns void and takes plain values or models such as member plans,
     * membership, team or payment method, so this side only receives data pushed to it.
     */
    interface View extends Lifecycle.View {
        // public functions
        void showError(int requestCode, String requestKey, String errorMessage);

        // Setters
        void setTeamPlans(ArrayList<MemberPlan> teamPlans);

        void setUserList();

        void showRefreshing(boolean isRefreshing, boolean refreshAlsoNavigationBar);

        void setPrivacyDetails(TeamMembership teamMembership);

        void buildFieldFlexLayout(Organization team);

        // Callbacks
        void updateTeamDetails();

        void teamDeleted();

        void setPaymentMethod(PaymentMethod paymentMethod);
    }
}
