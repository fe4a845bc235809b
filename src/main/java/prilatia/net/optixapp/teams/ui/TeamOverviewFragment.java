/*
 * Shows the user's teams as a list split into teams they administer and teams they only belong to;
 * admin rows carry a member count fetched from the team service. newInstance splits the input by
 * admin flag into fragment arguments, and onCreateView restores them. When admin teams exist,
 * onCreateView starts one member request per team and waits for all of them to succeed before it
 * sorts and builds the list. Shared fields map request keys back to their organizations, and the
 * first failure cancels every pending request and offers a retry. Admin rows open a detail screen
 * whose result updates or removes that row.
 */
package prilatia.net.optixapp.teams.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.adapters.MainOptionItem;
import prilatia.net.optixapp.adapters.MainPaymentMethodsAdapter;
import prilatia.net.optixapp.api.APITeamService;
import prilatia.net.optixapp.api.APIUserService;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.services.ActiveOnBoardingCheckService;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;

public class TeamOverviewFragment extends Fragment implements APITeamService.APITeamService_getTeamMember {

    private ListView mainOrganizationListView;
    private ArrayList<MainOptionItem> mainOptionItemArrayList;
    TextView moreTeamButton;
    Button createTeamButton;
    APIUserService userService;
    APITeamService teamService;

    ArrayList<Organization> adminOrganizations = new ArrayList<>();
    ArrayList<Organization> userOrganizations = new ArrayList<>();
    private User user;
    private Organization selectedTeam;
    /**
     * adminTeamsCount is the number of successful member responses to wait for;
     * adminTeamsIncrement counts those received and is reset to 0 once the list is built or a
     * retry starts.
     */
    private int adminTeamsCount = 0;
    private int adminTeamsIncrement = 0;
    /**
     * Maps each member request key returned by the team service to the organization it was issued
     * for, so a success callback can find which team its users belong to.
     */
    private Map<String, Organization> requestToOrganizationMap;
    /**
     * Keys of the member requests issued in the current round, kept so they can all be cancelled
     * when any one fails.
     */
    private ArrayList<String> responseKeysArray;
    private String userResponseKey = "";

    public TeamOverviewFragment() {
        // Required empty public constructor
    }

    public static TeamOverviewFragment newInstance(ArrayList<Organization> organizations) {
        TeamOverviewFragment fragment = new TeamOverviewFragment();

        // if list is not empty
        if (organizations != null && organizations.size() != 0) {
            ArrayList<Organization> adminOrganizations = new ArrayList<>();
            ArrayList<Organization> userOrganizations = new ArrayList<>();

            for (int i = 0; i < organizations.size(); ++i) {
                // Only an admin value of exactly "1" counts as administered; any other string puts
                // the team in the user list.
                if (organizations.get(i).admin.equals("1")) {
                    adminOrganizations.add(organizations.get(i));
                } else {
                    userOrganizations.add(organizations.get(i));
                }
            }

            Bundle args = new Bundle();
            args.putParcelableArrayList("admin_organizations", adminOrganizations);
            args.putParcelableArrayList("user_organizations", userOrganizations);
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_team_overview, container, false);

        if (getArguments() != null && getArguments().getParcelableArrayList("admin_organizations") != null) {
            adminOrganizations = getArguments().getParcelableArrayList("admin_organizations");
        }

        if (getArguments() != null && getArguments().getParcelableArrayList("user_organizations") != null) {
            userOrganizations = getArguments().getParcelableArrayList("user_organizations");
        }

        if (adminOrganizations == null) {
            adminOrganizations = new ArrayList<>();
        }

        if (userOrganizations == null) {
            userOrganizations = new ArrayList<>();
        }

        // Captured once here as the number of member responses the success callback waits for
        // before building the list.
        adminTeamsCount = adminOrganizations.size();

        teamService = new APITeamService(getContext());

        mainOrganizationListView = (ListView) view.findViewById(R.id.team_overview_list);

        mainOptionItemArrayList = new ArrayList<>();
        // The adapter wraps the same list object that click handling reads from; setListAdapter
        // and onActivityResult later install fresh adapters over it after changing its contents.
        MainPaymentMethodsAdapter methodsAdapter = new MainPaymentMethodsAdapter(getContext(), mainOptionItemArrayList);
        mainOrganizationListView.setAdapter(methodsAdapter);
        mainOrganizationListView.refreshDrawableState();
        mainOrganizationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> aview, View view, final int position, long mylng) {
                MainOptionItem itm = mainOptionItemArrayList.get(position);

                // Header rows have neither of these types, so clicking them does nothing; admin
                // and personal rows open the detail screen, and user-team rows with a positive id
                // open the profile page.
                if (itm.itemType == MainOptionItem.MainOptionItemType.Personal || itm.itemType == MainOptionItem.MainOptionItemType.AdminTeam) {
                    pushTeamOverviewDetailActivity(itm);
                    // amp track
                    if (getContext() != null) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("teamId", "" + itm.id);
                        AmplitudeAnalytics.trackEvent(getContext(), "Teams Overview - Admin Team Clicked", map);
                    }
                } else if (itm.itemType == MainOptionItem.MainOptionItemType.UserTeam) {
                    // If id is greater than 0 then it team.
                    if (itm.id > 0)
                        OptixNavUtils.Organizations.showTeamProfilePage(getContext(), itm.id);
                    // amp track
                    if (getContext() != null) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("teamId", "" + itm.id);
                        AmplitudeAnalytics.trackEvent(getContext(), "Teams Overview - User Team Clicked", map);
                    }
                }
            }
        });

        createTeamButton = view.findViewById(R.id.team_overview_next_button);
        // Hidden until setListAdapter runs, so the create button appears only after the list and
        // any member counts have loaded.
        createTeamButton.setVisibility(View.INVISIBLE);
        createTeamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushTeamCreateDetailActivity();
                // amp track
                if (getContext() != null)
                    AmplitudeAnalytics.trackEvent(getContext(), "Teams Overview - Create Team Clicked");
            }
        });

        moreTeamButton = view.findViewById(R.id.team_overview_more_button);

        // With the help-center feature on, the FAQ button is INVISIBLE and keeps its layout space
        // until setListAdapter shows it; with the feature off, GONE removes it from the layout and
        // it is never shown.
        if (Features.with(getContext()).hasFeature("feature.enable_app_help_center"))
            moreTeamButton.setVisibility(View.INVISIBLE);
        else
            moreTeamButton.setVisibility(View.GONE);

        moreTeamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptixNavUtils.Misc.openCustomExtensions(getContext(), "https://help.example/for-users/teams/what-are-teams", "Team FAQ");
                // amp track
                if (getContext() != null)
                    AmplitudeAnalytics.trackEvent(getContext(), "Teams Overview - FAQ Clicked");
            }
        });

        // With admin teams, the list is built only after every member-count request succeeds;
        // without them, it is built at once from the user teams alone.
        if (adminOrganizations.size() > 0) {
            showRefreshing(true);
            getTeamMembers();
        } else {
            setListAdapter();
        }

        ActiveOnBoardingCheckService.start(getContext());

        return view;
    }

    /**
     * Returns early when the fragment has no activity, because getString and the adapter need an
     * attached context.
     */
    public void setListAdapter() {

        if (getActivity() == null) {
            return;
        }

        // Sorting happens before any header is added, so only the admin rows already in the list
        // are ordered; user teams appended below keep their input order. For admin rows "beta" and
        // "Alpha" and one user team "Zed", the result is admin header, Alpha, beta, user header,
        // Zed.
        Collections.sort(mainOptionItemArrayList, new Comparator<MainOptionItem>() {
            @Override
            public int compare(MainOptionItem teamA, MainOptionItem teamB) {
                return teamA.title.compareToIgnoreCase(teamB.title);
            }
        });

        // Headers use id -1 and type Header; the admin header goes to index 0 so it precedes the
        // sorted admin rows.
        if (adminOrganizations.size() > 0)
            mainOptionItemArrayList.add(0, new MainOptionItem(getString(R.string.TeamOverview_admin_team_description), "", -1, MainOptionItem.MainOptionItemType.Header, -1));

        if (userOrganizations.size() > 0)
            mainOptionItemArrayList.add(new MainOptionItem(getString(R.string.TeamOverview_user_team_description), "", -1, MainOptionItem.MainOptionItemType.Header, -1));

        for (int i = 0; i < userOrganizations.size(); ++i) {
            mainOptionItemArrayList.add(new MainOptionItem(userOrganizations.get(i).name, "", userOrganizations.get(i).logo, MainOptionItem.MainOptionItemType.UserTeam, userOrganizations.get(i).organizationId));
        }

        mainOrganizationListView.setAdapter(new MainPaymentMethodsAdapter(getContext(), mainOptionItemArrayList));
        mainOrganizationListView.refreshDrawableState();
        // Showing the buttons here ties them to the list being complete; the FAQ button is made
        // visible only when the help-center feature is on, matching the choice made in
        // onCreateView.
        createTeamButton.setVisibility(View.VISIBLE);
        if (Features.with(getContext()).hasFeature("feature.enable_app_help_center"))
            moreTeamButton.setVisibility(View.VISIBLE);
    }

    /**
     * Starts one member request per admin organization and records its key. Each call begins with
     * a new key list and map, so only this round's requests are tracked for lookup and
     * cancellation. Responses arrive later through the callbacks below.
     */
    public void getTeamMembers() {
        if (responseKeysArray != null)
            responseKeysArray.clear();

        responseKeysArray = new ArrayList<>();

        if (requestToOrganizationMap != null)
            requestToOrganizationMap = null;

        requestToOrganizationMap = new HashMap<>();

        if (adminOrganizations != null && adminOrganizations.size() > 0) {
            for (int i = 0; i < adminOrganizations.size(); ++i) {
                retrieveNumberOfMembersForTeam(adminOrganizations.get(i));
            }

            // Each admin organization adds one key, so a count that differs from adminTeamsCount
            // sends the round straight to the failure handler with a null key and reason 999,
            // which cancels the requests just issued.
            if (adminTeamsCount != responseKeysArray.size()) {
                apiTeamService_getTeamMemberFailed(null, 999, "Team error", "Error while getting team members.");
            }
        }
    }

    /**
     * The key returned by getTeamMember is both the lookup key for the success callback and the
     * tag later passed to cancelRequestTag.
     */
    private void retrieveNumberOfMembersForTeam(Organization organization) {
        // get team members requests
        String getTeamMemberRequestKey = teamService.getTeamMember(organization.organizationId, this);

        // map request key -> organization
        requestToOrganizationMap.put(getTeamMemberRequestKey, organization);

        // save response key
        responseKeysArray.add(getTeamMemberRequestKey);
    }

    /**
     * Cancels by tag every request recorded in this round and empties the key list; it does
     * nothing when no keys are stored or the service was never created.
     */
    private void cancelAllRequests() {

        if (responseKeysArray != null && responseKeysArray.size() > 0 && teamService != null) {
            for (String responseKey : responseKeysArray) {
                // cancel the request
                teamService.cancelRequestTag(responseKey);
            }

            responseKeysArray.clear();
        }
    }

    /**
     * Only rows with a positive id are looked up. The matching admin organization is kept in
     * selectedTeam and sent with the user to the detail activity under request code 40281, which
     * onActivityResult checks for.
     */
    private void pushTeamOverviewDetailActivity(MainOptionItem item) {
        if (item.id > 0) {
            for (int i = 0; i < adminOrganizations.size(); ++i) {
                if (adminOrganizations.get(i).organizationId == item.id) {
                    selectedTeam = adminOrganizations.get(i);

                    Intent i2 = new Intent(getContext(), TeamOverviewDetailActivity.class);
                    i2.putExtra("user", user);
                    i2.putExtra("team", adminOrganizations.get(i));
                    startActivityForResult(i2, 40281);
                }
            }
        }
    }

    private void pushTeamCreateDetailActivity() {
        Intent i2 = new Intent(getContext(), TeamCreateDetailActivity.class);
        i2.putExtra("user", user);
        startActivity(i2);
    }

    /**
     * A returned "team" extra updates that team's row and replaces its stored organization, while
     * a "deleted_team" extra removes both; other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dat) {
        super.onActivityResult(requestCode, resultCode, dat);

        if (requestCode == 40281) {
            if (dat.hasExtra("team")) {
                Organization resultOrg = (Organization) dat.getParcelableExtra("team");
                for (int i = 0; i < mainOptionItemArrayList.size(); ++i) {
                    if (mainOptionItemArrayList.get(i).id == resultOrg.organizationId) {
                        String memberKey = " User";
                        // The subtitle uses the singular for counts of 0 or 1 and the plural above
                        // that: memberSize 1 gives "1 User", and 4 gives "4 Users".
                        if (resultOrg.memberSize > 1)
                            memberKey = " Users";

                        mainOptionItemArrayList.get(i).imageUrl = resultOrg.logo;
                        mainOptionItemArrayList.get(i).title = resultOrg.name;
                        mainOptionItemArrayList.get(i).subtitle = "" + resultOrg.memberSize + memberKey;
                    }
                }

                for (int i = 0; i < adminOrganizations.size(); ++i) {
                    if (adminOrganizations.get(i).organizationId == resultOrg.organizationId) {
                        adminOrganizations.set(i, resultOrg);
                    }
                }
            } else if (dat.hasExtra("deleted_team")) {
                Organization resultOrg = (Organization) dat.getParcelableExtra("deleted_team");

                // Removal loops run from the end so that deleting an element does not shift the
                // indices still to be visited.
                for (int i = mainOptionItemArrayList.size() - 1; i >= 0; --i) {
                    if (mainOptionItemArrayList.get(i).id == resultOrg.organizationId) {
                        mainOptionItemArrayList.remove(i);
                    }
                }

                for (int i = adminOrganizations.size() - 1; i >= 0; --i) {
                    if (adminOrganizations.get(i).organizationId == resultOrg.organizationId) {
                        adminOrganizations.remove(i);
                    }
                }

                // Once no admin teams remain, the admin header is found by its title text and
                // removed, since it has no organization id to match.
                if (adminOrganizations.size() <= 0) {
                    for (int i = mainOptionItemArrayList.size() - 1; i >= 0; --i) {
                        if (mainOptionItemArrayList.get(i).title.contains(getString(R.string.TeamOverview_admin_team_description))) {
                            mainOptionItemArrayList.remove(i);
                        }
                    }
                }
            }

            // A new adapter is installed after either change so the list shows the edited rows.
            mainOrganizationListView.setAdapter(new MainPaymentMethodsAdapter(getContext(), mainOptionItemArrayList));
            mainOrganizationListView.refreshDrawableState();
        }
    }

    /**
     * Each success adds one admin row with the member count as its subtitle and copies that count
     * into the matching organization's memberSize. When the number of successes reaches
     * adminTeamsCount, loading is hidden, the counter is reset and setListAdapter completes the
     * list; with two admin teams, the list is built on the second response.
     */
    @Override
    public void apiTeamService_getTeamMemberSuccess(String responseKey, ArrayList<User> users) {
        adminTeamsIncrement++;

        String memberKey = " User";
        if (users.size() > 1)
            memberKey = " Users";

        mainOptionItemArrayList.add(new MainOptionItem(requestToOrganizationMap.get(responseKey).name, "" + users.size() + memberKey,
                requestToOrganizationMap.get(responseKey).logo, MainOptionItem.MainOptionItemType.AdminTeam,
                requestToOrganizationMap.get(responseKey).organizationId));

        for (int i = 0; i < adminOrganizations.size(); ++i) {
            if (adminOrganizations.get(i).organizationId == requestToOrganizationMap.get(responseKey).organizationId)
                adminOrganizations.get(i).memberSize = users.size();
        }

        if (adminTeamsCount <= adminTeamsIncrement) {
            showRefreshing(false);
            adminTeamsIncrement = 0;
            setListAdapter();
        }
    }

    @Override
    public void apiTeamService_getTeamMemberFailed(String responseKey, int reason, String errorTitle, String errorMessage) {
        cancelAllRequests();
        showRefreshing(false);

        if (getActivity() == null) {
            return;
        }

        ApiErrorDialogButton optionalButton = new ApiErrorDialogButton(getString(R.string.apiError_Retry), new Runnable() {
            @Override
            public void run() {
                showRefreshing(true);
                adminTeamsIncrement = 0;
                // Clearing the rows stops admin rows from earlier successes being added a second
                // time when the new responses arrive.
                mainOptionItemArrayList.clear();
                getTeamMembers();
            }
        });

        String failureMessageKey = getString(R.string.TeamOverview_member_getTeamMemberFailed);

        // Casting to GenericActivity assumes the host is one.
        new ApiErrorDialogUtil((GenericActivity) getActivity(), reason, errorTitle, errorMessage, failureMessageKey, null, null, optionalButton, new HashMap<String, String>());
    }

    /**
     * Shows or hides the host activity's loading screen; it does nothing when the fragment is
     * detached and, because of the cast, needs the host to be a GenericActivity.
     */
    public void showRefreshing(boolean showRefreshing) {

        if (getActivity() == null) {
            return;
        }

        GenericActivity act = (GenericActivity) getActivity();

        if (showRefreshing) {
            act.showLoadingScreen();
        } else {
            act.hideLoadingScreen(false);
        }
    }
}
