/*
 * Lets the user pick a venue from a searchable list during the login flow. onCreate builds a
 * VenueSelectorViewModel from the injected repositories, starts the venue search, and sets up a
 * RecyclerView backed by VenueListAdapter. The view model answers through the
 * VenueSelectorLifecycle.View callbacks such as showVenues, showError and showNextActivity. It has
 * this view attached between onResume and onPause, and again from onActivityResult. Typing in the
 * toolbar SearchView filters the adapter locally once venues have arrived, and tapping a venue
 * either opens its custom terms first or goes straight to the next login step.
 */
package prilatia.net.optixapp.login;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.more.CustomTermsActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.login.model.LoginUserStatus;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.OptixViewUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.widgets.WarningMessageLayout;

public class SearchVenueActivity extends LoginFlowActivity implements VenueSelectorLifecycle.View {

    @Inject
    VenueRepository venueRepository;
    @Inject
    UserRepository userRepository;
    @Inject
    PaymentRepository paymentRepository;
    @Inject
    PlansRepository plansRepository;
    @Inject
    ProductsRepository productsRepository;

    @Inject
    PrilatiaApplication app;
    @Inject
    AuthManager authManager;

    private WarningMessageLayout messageLayout;
    /**
     * Stays false until showVenues runs. Until then query changes are ignored, so the still-empty
     * adapter cannot report zero matches and show the warning before loading finishes.
     */
    boolean venueLoaded = false;

    private VenueSelectorLifecycle.ViewModel viewModel;
    private RecyclerView recyclerView;
    /**
     * Holds the venue whose custom terms screen is open, so onActivityResult can continue with
     * that venue once the terms are accepted.
     */
    private VenueListItem selectedVenue = null;

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Gives -1 (RecyclerView.NO_POSITION) for a view no longer bound to a row.
            // getItemFromPosition turns that into null, so the tap is ignored.
            final int itemPosition = recyclerView.getChildAdapterPosition(v);
            VenueListAdapter adapter = (VenueListAdapter) recyclerView.getAdapter();
            VenueListItem venue = adapter.getItemFromPosition(itemPosition);
            if (venue != null) {
                // A venue with non-empty custom terms goes through the terms screen first. Both
                // null and "" count as having no terms.
                if (venue.customTerms != null && !venue.customTerms.isEmpty()) {
                    selectedVenue = venue;
                    OptixNavUtils.Misc.openCustomTerms(SearchVenueActivity.this, selectedVenue.venueId);
                } else {
                    viewModel.openNextActivity(venue.venueId);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before the view model is built below, because its constructor
        // receives the injected fields.
        getAppComponent().inject(this);

        setContentView(R.layout.activity_search_venue);
        setAllowTermsAndConditionsCheck(false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (null != toolbar) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // A new view model is made for each activity instance. initState reads its starting state
        // from the launching intent before the search is started.
        viewModel = new VenueSelectorViewModel(app,
                venueRepository, userRepository, paymentRepository, plansRepository, productsRepository, authManager);
        viewModel.initState(getIntent());
        viewModel.searchVenues();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row-count changes from filtering do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        // This single adapter is fetched back with getAdapter() and cast by showVenues, the query
        // listener and the click listener.
        VenueListAdapter adapter = new VenueListAdapter(this, itemClickListener);
        recyclerView.setAdapter(adapter);

        messageLayout = (WarningMessageLayout) findViewById(R.id.warningMessageLayout);
        // The warning stays hidden until either the loaded list or a filter result turns out
        // empty.
        messageLayout.setMessageType(WarningMessageLayout.MessageType.NO_CITY);
        messageLayout.setVisibility(View.GONE);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu_venue_list, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        setupSearchView(searchMenuItem, searchView);

        return true;
    }

    private void setupSearchView(MenuItem searchMenuItem, final SearchView searchView) {
        OptixViewUtils.removeHorizontalLineFromSearchView(searchView);
        searchView.setQueryHint(getString(R.string.SearchVenueActivity_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                // Filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (null != newText){
                    // For example, with 5 venues loaded of which 2 names contain "loft", typing
                    // "loft" leaves 2 rows and hides the warning. A query matching none shows it.
                    if(venueLoaded){
                        VenueListAdapter adapter = (VenueListAdapter) recyclerView.getAdapter();
                        int size = adapter.filter(newText);

                        messageLayout.setVisibility(size == 0? View.VISIBLE: View.GONE);
                    }
                }
                return false;
            }
        });

        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning true allows the expansion that is triggered at the end of this method.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Closing the search leaves the screen
                onBackPressed();
                return false;
            }
        });

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchableInfo searchableInfo = searchManager.getSearchableInfo(getComponentName());
        searchView.setSearchableInfo(searchableInfo);
        // The search field opens already expanded. Since collapsing it leaves the screen, it stays
        // expanded for as long as the activity is shown.
        searchMenuItem.expandActionView();
        // Clears any text without submitting it, and clearFocus then takes focus off the field.
        searchView.setQuery("", false);
        searchView.clearFocus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onViewDetached in onPause, so the view model holds this view only between
        // resume and pause.
        viewModel.onViewAttached(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onViewDetached();
    }

    @Override
    public void showVenues(List<VenueListItem> venues) {
        venueLoaded = true;
        VenueListAdapter adapter = (VenueListAdapter) recyclerView.getAdapter();
        adapter.setVenues(venues);
        // An empty result from the view model shows the warning layout instead of a blank list.
        messageLayout.setVisibility(venues.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNextActivity(LoginUserStatus status) {
        final boolean isLoggedIn = authManager.isLoggedIn();
        // Hands the status to LoginFlowActivity's flow together with the cached email address and
        // the current login state from authManager.
        super.showNextLoginFlow(status, APIAuthService.getCachedEmailAddress(this), null, isLoggedIn, true);

    }

    @Override
    public void getOnBoardingExtraAssets() {
        viewModel.getOnBoardingExtraAssets();
    }

    @Override
    public void loginWithSocial() {
        viewModel.loginWithSocial();
    }

    @Override
    public void showOnBoardingResult(OnBoardingAssets assets) {
        showFullRefreshing(false, false);
        // Resets the stored switching venue id to -1, then opens the onboarding pages at index 0
        // with the fetched assets.
        PersistenceUtil.setSwitchingVenueId(this, -1);
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, assets);
    }

    @Override
    public void showRefreshing(boolean isRefreshing) {
        showFullRefreshing(isRefreshing, false);
    }

    @Override
    public void showFullRefreshing(boolean isRefreshing, boolean animate) {
        if (isRefreshing) {
            showLoadingScreen(animate);
        } else {
            hideLoadingScreen(animate);
        }
    }

    @Override
    public void showError(int statusCode, String statusMsg, String errorMsg) {
        showFullRefreshing(false, false);
        // The loading screen is hidden even while paused, but the toast appears only when resumed.
        // For example, "Forbidden" and "No access" are shown as "Forbidden. No access".
        if (!isActivityResumed()){
            return;
        }
        Toast.makeText(this, statusMsg + ". " + errorMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Android delivers this before onResume, while the view model is still detached from
        // onPause. The view is therefore attached first, so that results from openNextActivity can
        // reach this screen.
        this.viewModel.onViewAttached(this);
        // Only an accepted result from CustomTermsActivity continues. Any other result leaves the
        // user on the list, with selectedVenue still set.
        if (resultCode == RESULT_OK && requestCode == CustomTermsActivity.CUSTOM_TERMS_RESULT) {
            if (selectedVenue != null) {
                viewModel.openNextActivity(selectedVenue.venueId);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
