/*
 * Shows the member's payment-method entry points: a Personal section and one section per team,
 * each a Header row followed by a row summarising the default card. Each resume clears the list
 * and asks the view model for the user's methods. showUserPaymentMethods adds the personal section
 * and requests teams. showTeam then either requests team methods, which showTeamPaymentMethods
 * appends, or, with no teams, opens the personal PaymentMethodsActivity directly, and
 * onActivityResult later finishes this screen. Tapping a Personal or AdminTeam row opens
 * PaymentMethodsActivity for it.
 */
package prilatia.net.optixapp.payments.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.adapters.MainOptionItem;
import prilatia.net.optixapp.adapters.MainPaymentMethodsAdapter;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.bookings.active.SimpleActiveBookingActivity;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.payments.model.PaymentMethodInfo;
import prilatia.net.optixapp.payments.model.TeamPaymentMethod;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;

public class MainPaymentMethodsActivity extends SimpleActiveBookingActivity implements MainPaymentMethodsLifecycle.View {

    /**
     * Read in onCreate and must be non-null, because every resume reads user.memberId.
     */
    private User user;
    private ListView mainPaymentsListView;
    /**
     * Rows in display order. The click listener indexes this list by adapter position, so it must
     * match what the adapter shows.
     */
    private ArrayList<MainOptionItem> mainOptionItemArrayList;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    private int RESULT_CODE_PAYMENT_METHOD = 5;
    /**
     * Set false only in showTeam when the user has no teams and never set back to true, so after
     * that an OK result from the payment screen finishes this activity.
     */
    private boolean haveOrganizations = true;
    /**
     * Maps organizationId to Organization and is filled while team rows are added, so a tapped
     * AdminTeam row, whose id is the organizationId, can pass its Organization on. Entries are
     * replaced per id and not cleared on reload.
     */
    private HashMap<Integer, Organization> teams = new HashMap<>();

    @Inject
    PaymentRepository paymentRepository;

    @Inject
    TeamRepository teamRepository;

    private MainPaymentMethodsViewModel viewModel;

    /**
     * Sets a fresh adapter over the current list instead of notifying the existing one.
     */
    private void refreshListView() {
        mainPaymentsListView.setAdapter(new MainPaymentMethodsAdapter(this, mainOptionItemArrayList));
        mainPaymentsListView.refreshDrawableState();
    }

    public static Intent getStartingIntent(Context context) {
        return new Intent(context, MainPaymentMethodsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_payment_methods);
        // Injection must come before the view model below is built, since it takes the injected
        // repositories.
        PrilatiaApplication.appComponent(this).inject(this);

        viewModel = new MainPaymentMethodsViewModel(PrilatiaApplication.instance(this), paymentRepository, teamRepository);
        viewModel.onViewAttached(this);

        getIntent();
        user = APIAuthService.getAuthenticatedUser(this);

        setupDefaultToolbar(R.string.PaymentMethods_title);

        mainPaymentsListView = findViewById(R.id.mainPaymentMethodsListView);

        getBottomSheetDelegate().setSheetOffsetForScrollableElement(mainPaymentsListView);
        mainOptionItemArrayList = new ArrayList<>();
        mainPaymentsListView.setAdapter(new MainPaymentMethodsAdapter(this, mainOptionItemArrayList));
        mainPaymentsListView.refreshDrawableState();
        mainPaymentsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
                MainOptionItem item = mainOptionItemArrayList.get(position);
                // Header rows and any other item types ignore taps.
                if (item.itemType == MainOptionItem.MainOptionItemType.Personal || item.itemType == MainOptionItem.MainOptionItemType.AdminTeam){
                    pushPaymentMethodsActivity(item, true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onViewAttached(this);
        // Reloading on every resume picks up changes made in PaymentMethodsActivity, such as a new
        // default card.
        retrieveSelectedPaymentMethodForUser();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onViewDetached();
    }

    /**
     * Walks backwards from the item's position to the nearest Header and returns its title. For
     * rows [Header "Personal", Personal, Header "Team A", AdminTeam], the AdminTeam row at index 3
     * gives "Team A". Returns null for an empty list or an item not in it.
     */
    private String getTitleForMainOptionItem(MainOptionItem item){
        if (mainOptionItemArrayList != null && mainOptionItemArrayList.size() > 0 && mainOptionItemArrayList.contains(item)){
            int position = mainOptionItemArrayList.indexOf(item);
            for (int i=position; i >= 0; i--){
                MainOptionItem mainOptionItemAtIndex = mainOptionItemArrayList.get(i);
                if (mainOptionItemAtIndex.itemType == MainOptionItem.MainOptionItemType.Header){
                    return mainOptionItemAtIndex.title;
                }
            }
        }
        return null;
    }

    private void pushPaymentMethodsActivity(MainOptionItem item, boolean addInStack) {
        // Only AdminTeam rows map to an Organization. Personal rows pass a null team and a null
        // title, and their id is the member id.
        Organization team = item.itemType == MainOptionItem.MainOptionItemType.AdminTeam ? teams.get(item.id) : null;
        Intent paymentMethodIntent = PaymentMethodsActivity.Companion.getStartingIntent(this, team, item.id, item.itemType, 0, team == null ? null : getTitleForMainOptionItem(item));
        // false marks the automatic open from showTeam, which starts the next screen without a
        // transition animation.
        if(addInStack==false){
            paymentMethodIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        startActivityForResult(paymentMethodIntent, RESULT_CODE_PAYMENT_METHOD);
    }

    @Override
    public void showTeam(List<? extends Organization> teams) {
        if(teams.size() > 0) {
            viewModel.getTeamPaymentMethods(teams);
        } else {
            // Without teams, open the personal payment methods directly.
            haveOrganizations = false;
            // The Personal row was added by showUserPaymentMethods before getTeam was requested.
            // When it is found, this returns without refreshing the list, since the user is sent
            // straight on to the personal screen.
            for (MainOptionItem mainItem : mainOptionItemArrayList) {
                if(mainItem.itemType == MainOptionItem.MainOptionItemType.Personal){
                    hideLoadingScreen(false);
                    pushPaymentMethodsActivity(mainItem, false);
                    return;
                }
            }
            refreshListView();
            hideLoadingScreen(false);
        }
    }

    private void retrieveSelectedPaymentMethodForUser() {
        // The add methods append, so clearing first keeps each resume from duplicating rows.
        mainOptionItemArrayList.clear();
        refreshListView();
        viewModel.getUserPaymentMethods(user.memberId);
    }

    @Override
    public void showUserPaymentMethods(PaymentMethodInfo personalPaymentMethodInfo) {
        // Personal rows go in before getTeam is requested, so the personal section comes first and
        // showTeam can find the Personal row.
        addPersonalOptionItem(user, new ArrayList<>(personalPaymentMethodInfo.getCards()));
        viewModel.getTeam();
    }

    @Override
    public void showTeamPaymentMethods(List<TeamPaymentMethod> teamPaymentMethods) {
        for (TeamPaymentMethod organizationPaymentMethod : teamPaymentMethods) {
            addOrganizationOptionItem(organizationPaymentMethod.getTeam(), new ArrayList<>(organizationPaymentMethod.getCards()));
        }
        mainPaymentsListView.setAdapter(new MainPaymentMethodsAdapter(MainPaymentMethodsActivity.this, mainOptionItemArrayList));
        refreshListView();
        hideLoadingScreen(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the no-teams case finishes, so the user does not come back to a list holding only
        // the personal section. With teams, onResume reloads the list instead.
        if(resultCode == Activity.RESULT_OK && requestCode == RESULT_CODE_PAYMENT_METHOD && !haveOrganizations){
            finish();
        }
    }

    private void addOrganizationOptionItem(Organization organization, ArrayList<PaymentMethod> cards) {
        teams.put(organization.organizationId, organization);
        // The Header carries the team name, logo and id -1, and getTitleForMainOptionItem reads
        // this title later.
        mainOptionItemArrayList.add(new MainOptionItem(organization.name, "", organization.logo, MainOptionItem.MainOptionItemType.Header, -1));
        PaymentMethod defaultMethod = null;
        Boolean allVerified = true;
        // If several cards are marked default, the last one wins. Any unverified card clears
        // allVerified, and an empty list leaves no default with allVerified true.
        for (PaymentMethod paymentMethod : cards) {
            if (paymentMethod.defaultCard) {
                defaultMethod = paymentMethod;
            }
            if(!paymentMethod.isVerified){
                allVerified = false;
            }
        }
        if (defaultMethod == null) {
            // Without a default card the subtitle is empty. The last argument is true when at
            // least one card is unverified.
            final MainOptionItem item = new MainOptionItem("Team payment method", "", organization.logo, MainOptionItem.MainOptionItemType.AdminTeam, Integer.valueOf(organization.organizationId).intValue(), !allVerified);
            mainOptionItemArrayList.add(item);
        } else {
            // For typeName "Card" and last4 "1234" the subtitle reads "Card ending 1234".
            final MainOptionItem item = new MainOptionItem("Team payment method", defaultMethod.typeName + " ending " + defaultMethod.last4, organization.logo, MainOptionItem.MainOptionItemType.AdminTeam, Integer.valueOf(organization.organizationId).intValue(), !allVerified);
            mainOptionItemArrayList.add(item);
        }
    }

    private void addPersonalOptionItem(User user, ArrayList<PaymentMethod> cards) {
        // Header for the personal section, with -1 in place of an image and id -1.
        mainOptionItemArrayList.add(new MainOptionItem("Personal", "", -1, MainOptionItem.MainOptionItemType.Header, -1));
        PaymentMethod defaultMethod = null;
        Boolean allVerified = true;
        for (PaymentMethod paymentMethod : cards) {
            if (paymentMethod.defaultCard) {
                defaultMethod = paymentMethod;
            }
            if(!paymentMethod.isVerified){
                allVerified = false;
            }
        }
        if (defaultMethod == null) {
            final MainOptionItem item = new MainOptionItem("Personal payment method", "", user.imagePath, MainOptionItem.MainOptionItemType.Personal, user.memberId, !allVerified);
            mainOptionItemArrayList.add(item);
        } else {
            final MainOptionItem item = new MainOptionItem("Personal payment method", defaultMethod.typeName + " ending " + defaultMethod.last4, user.imagePath, MainOptionItem.MainOptionItemType.Personal, user.memberId, !allVerified);
            mainOptionItemArrayList.add(item);
        }
    }

    @Override
    public void showError(int errorCode, String dialogTitle, String dialogMessage, HashMap<String, String> errors) {
        // The OK action runs no code of its own.
        ApiErrorDialogButton okButton = new ApiErrorDialogButton(getString(R.string.apiError_OK), new Runnable() {
            @Override
            public void run() {
            }
        });
        new ApiErrorDialogUtil(this, errorCode, dialogTitle, dialogMessage, null, okButton, null, null, okButton, errors);
    }

    @Override
    public void showRefreshing(boolean refreshing, boolean animated) {
        // Maps the view model's refresh state onto the base activity's loading screen.
        if (refreshing) {
            showLoadingScreen(animated);
        } else {
            hideLoadingScreen(animated);
        }
    }
}
