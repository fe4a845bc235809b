/*
 * Screen for adding members to a team and changing their admin rights, either while a team is
 * being created (TYPE_CREATE) or for an existing team (TYPE_EDIT). Participant state lives in a
 * TeamAddUserViewModel built in onCreate; the activity shows its host and added participant lists
 * through TeamUserListAdapter and forwards taps and button presses to it. An add row opens
 * SearchInviteesActivity for a result, and a tapped member opens EditUserBottomSheetFragment,
 * whose choice returns through onReturnButton. Next and Save both call addParticipantsToTeam, and
 * moveToNextActivity either finishes with a result in edit mode or opens the profile input page in
 * create mode.
 */
package prilatia.net.optixapp.teams.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.adapters.TeamUserListAdapter;
import prilatia.net.optixapp.bookings.activity.comfirmation.SearchInviteesActivity;
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem;
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItemType;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.fragments.EditUserBottomSheetFragment;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

public class TeamAddUserActivity extends GenericActivity implements TeamAddUserLifecycle.View, EditUserBottomSheetFragment.BottomSheetDialogFragmentInterface {

    /**
     * Lets onActivityResult tell a result from SearchInviteesActivity apart from other results.
     */
    private static final int INVITEES_REQUEST_CODE = 2002;

    private TeamAddUserLifecycle.ViewModel viewModel;

    private TeamUserListAdapter adapter;
    private ListView userListView;
    DoneButtonLayout nextButton;
    Button saveButton;
    /**
     * Mode values read back through viewModel.getActivityType(); they decide which bottom button
     * appears, whether the toolbar shows a close icon, and where moveToNextActivity goes.
     */
    public static int TYPE_EDIT = 1;
    public static int TYPE_CREATE = 0;
    @Inject
    TeamRepository teamRepository;

    /**
     * Only team and type are always put; user and members are added only when non-null, so the
     * receiving side may find those extras absent.
     */
    public static Intent getStartingIntent(Context context, User invitedUser, Organization team, ArrayList<User> participants, int type) {
        Intent intent = new Intent(context, TeamAddUserActivity.class);
        if (invitedUser != null) {
            intent.putExtra("user", invitedUser);
        }
        intent.putExtra("team", team);
        if (participants != null) {
            intent.putExtra("members", participants);
        }
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Injection must run before the view model is built because teamRepository is passed into it,
     * and initState must run before getActivityType is read for the toolbar and buttons.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_add_user);
        PrilatiaApplication.appComponent(this).inject(this);
        viewModel = new TeamAddUserViewModel(PrilatiaApplication.instance(this), teamRepository);
        viewModel.onViewAttached(this);
        viewModel.initState(getIntent());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // In edit mode the up arrow is replaced by a close icon; pressing it still goes
            // through onBackPressed.
            if (viewModel.getActivityType() == TYPE_EDIT)
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_dark);
            toolbar.setTitle(R.string.TeamAddUser_toolbar);
        }

        userListView = (ListView) findViewById(R.id.team_add_user_list);
        setParticipantsList();
        // View type 2 is the row that launches invitee search, and view type 1 is an added
        // participant; taps on rows of any other type do nothing.
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (adapter.getItemViewType(i) == 2) {
                    Intent intent = new Intent(view.getContext(), SearchInviteesActivity.class);
                    intent.removeExtra("SELECTED_CONTACTS");
                    ArrayList<ContactItem> selected_items = new ArrayList<>();
                    ArrayList<ContactItem> exclude_items = new ArrayList<>();
                    // New participants are passed as preselected contacts, while added and host
                    // participants are passed under EXCLUDE_CONTACTS. All three lists are copied
                    // field by field into ContactItem with type PRILATIA_CONTACTS.
                    for (Participant participant : viewModel.getNewParticipants()) {
                        ContactItem contactItem = new ContactItem();
                        contactItem.emailAddress = participant.email;
                        contactItem.lastname = participant.lastname;
                        contactItem.firstname = participant.firstname;
                        contactItem.imagePath = participant.imagePath;
                        contactItem.phoneNumber = participant.phone;
                        contactItem.userId = participant.userId;
                        contactItem.type = ContactItemType.PRILATIA_CONTACTS;
                        selected_items.add(contactItem);
                    }
                    for (Participant participant : viewModel.getAddedParticipants()) {
                        ContactItem contactItem = new ContactItem();
                        contactItem.emailAddress = participant.email;
                        contactItem.lastname = participant.lastname;
                        contactItem.firstname = participant.firstname;
                        contactItem.imagePath = participant.imagePath;
                        contactItem.phoneNumber = participant.phone;
                        contactItem.userId = participant.userId;
                        contactItem.type = ContactItemType.PRILATIA_CONTACTS;
                        exclude_items.add(contactItem);
                    }
                    for (Participant participant : viewModel.getHostParticipants()) {
                        ContactItem contactItem = new ContactItem();
                        contactItem.emailAddress = participant.email;
                        contactItem.lastname = participant.lastname;
                        contactItem.firstname = participant.firstname;
                        contactItem.imagePath = participant.imagePath;
                        contactItem.phoneNumber = participant.phone;
                        contactItem.userId = participant.userId;
                        contactItem.type = ContactItemType.PRILATIA_CONTACTS;
                        exclude_items.add(contactItem);
                    }
                    intent.putExtra("SELECTED_CONTACTS", (Parcelable[]) selected_items.toArray(new ContactItem[selected_items.size()]));
                    intent.removeExtra("EXCLUDE_CONTACTS");
                    intent.putExtra("EXCLUDE_CONTACTS", (Parcelable[]) exclude_items.toArray(new ContactItem[exclude_items.size()]));
                    startActivityForResult(intent, INVITEES_REQUEST_CODE);
                } else if (adapter.getItemViewType(i) == 1) {
                    // Host participants come first in the list, so subtracting their count gives
                    // the index in the added list; with 2 hosts, tapped position 3 picks added
                    // participant 1.
                    int externalIndex = i - viewModel.getHostParticipants().size();
                    Participant participant = viewModel.getAddedParticipants().get(externalIndex);
                    // Kept in the view model because the later setAdmin and
                    // removeMemberFromParticipantsList calls take no participant argument.
                    viewModel.setSelectedParticipant(participant);
                    EditUserBottomSheetFragment bottomSheetDialogFragment = EditUserBottomSheetFragment
                            .newInstance(
                                    participant.userId,
                                    participant.firstname,
                                    participant.lastname,
                                    participant.email,
                                    participant.teamAdmin,
                                    participant.imagePath);
                    bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
                }
            }
        });

        if (viewModel.getActivityType() == TYPE_CREATE) {
            nextButton = (DoneButtonLayout) findViewById(R.id.team_add_user_next_button);
            nextButton.setPrimaryButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pushCreateTeamMethodsActivity();
                }
            });
            nextButton.setVisibility(View.VISIBLE);
        }

        // Save starts disabled and greyed out, and enableSaveButton turns it on after the first
        // change or returned activity result.
        if (viewModel.getActivityType() == TYPE_EDIT) {
            saveButton = (Button) findViewById(R.id.team_add_user_save_button);
            saveButton.setTextColor(ContextCompat.getColor(this, R.color.black_quaternary));
            saveButton.setEnabled(false);
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pushCreateTeamMethodsActivity();
                }
            });
            saveButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attaching here and detaching in onPause limit the view model's link to the visible period;
     * onCreate and onActivityResult also attach.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onViewAttached(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onViewDetached();
    }

    /**
     * Does nothing in create mode, where saveButton is never assigned.
     */
    public void enableSaveButton() {
        if (saveButton != null) {
            saveButton.setTextColor(ContextCompat.getColor(this, R.color.black_secondary));
            saveButton.setEnabled(true);
        }
    }

    /**
     * The one listed item id is handled like the back button; any other item goes to the
     * superclass.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 16908332:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Android delivers results before onResume, while the view is still detached from onPause, so
     * the view is attached again first. Save is enabled for every returned result, including a
     * cancelled search.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.onViewAttached(this);
        enableSaveButton();
        if (requestCode == INVITEES_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.returnedFromInviteeSelection(data);
                setParticipantsList();
            }
        } else if (requestCode == TeamProfileFormActivity.TEAM_PROFILE_INPUT_ACTIVITY) {
            // Coming back from the profile form reloads the team members behind a loading screen.
            showLoadingScreen();
            viewModel.getTeamMember();
        }
    }

    /**
     * Every exit reports RESULT_OK with the user and the saved flag, set on the parent activity
     * when there is one.
     */
    public void onBackPressed() {
        Intent returnIntent = createReturnIntent();
        setResult(Activity.RESULT_OK, returnIntent);
        if (getParent() == null) {
            setResult(Activity.RESULT_OK, returnIntent);
        } else {
            getParent().setResult(Activity.RESULT_OK, returnIntent);
        }
        finish();
    }

    private Intent createReturnIntent() {
        Intent intent = new Intent();
        intent.putExtra("user", viewModel.getUser());
        intent.putExtra("saved", viewModel.getSaved());
        return intent;
    }

    /**
     * Only an admin flag changes, so the existing adapter is refreshed; removeMemberButtonClicked
     * changes the list itself and rebuilds the adapter instead.
     */
    private void setAdminButtonClicked(boolean set) {
        enableSaveButton();
        viewModel.setAdmin(set);
        adapter.notifyDataSetChanged();
    }

    private void removeMemberButtonClicked() {
        enableSaveButton();
        viewModel.removeMemberFromParticipantsList();
        setParticipantsList();
    }

    private void pushCreateTeamMethodsActivity() {
        viewModel.addParticipantsToTeam();
    }

    /**
     * Edit mode goes through setIntent, which in that mode calls onBackPressed and returns the
     * result; create mode hides the loader and opens the profile input page for the team.
     */
    public void moveToNextActivity() {
        if (viewModel.getActivityType() == TYPE_EDIT) {
            setIntent();
        } else {
            hideLoadingScreen(false);
            OptixNavUtils.Organizations.showProfileInputPage(this, viewModel.getTeam());
        }

    }

    /**
     * In create mode it opens TeamOverviewActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears
     * activities above an existing overview, and sets "create" to true; in edit mode it finishes
     * through onBackPressed.
     */
    private void setIntent() {
        if (viewModel.getActivityType() == TYPE_CREATE) {
            Intent intent = new Intent(this, TeamOverviewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("user", viewModel.getUser());
            intent.putExtra("create", true);
            startActivity(intent);
        } else {
            onBackPressed();
        }
    }

    /**
     * Builds a fresh adapter from the view model's current lists, which is why it runs again after
     * invitee selection and after a removal.
     */
    public void setParticipantsList() {
        adapter = new TeamUserListAdapter(this, viewModel.getAddedParticipants(), viewModel.getHostParticipants(), true);
        userListView.setAdapter(adapter);
    }

    @Override
    public void onReturnButton(EditUserBottomSheetFragment editUserBottomSheetFragment, EditUserBottomSheetFragment.ButtonClicked buttonClicked) {
        if (buttonClicked == EditUserBottomSheetFragment.ButtonClicked.SetAdminButton) {
            setAdminButtonClicked(true);
        } else if (buttonClicked == EditUserBottomSheetFragment.ButtonClicked.SetRevokeAdminButton) {
            setAdminButtonClicked(false);
        } else if (buttonClicked == EditUserBottomSheetFragment.ButtonClicked.DeleteButton) {
            removeMemberButtonClicked();
        }
    }

    @Override
    public void showRefreshing(boolean shouldShow, boolean showLoadingOverlay) {
        if (shouldShow) {
            showLoadingScreen(showLoadingOverlay);
        } else {
            hideLoadingScreen(showLoadingOverlay);
        }
    }

    /**
     * Joins title and message with a space and shows them in a long toast.
     */
    @Override
    public void showError(int httpStatusCode, String errorTitle, String errorMessage) {
        Toast.makeText(this, errorTitle + " " + errorMessage, Toast.LENGTH_LONG).show();
    }

}
