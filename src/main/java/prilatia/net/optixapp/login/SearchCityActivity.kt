/*
 * Shows a city search field in the toolbar and lists matching city predictions; tapping a row
 * geocodes that city and opens the venue search page at its coordinates. Each keystroke or submit
 * goes to SearchCityViewModel.searchCity, and the view model calls showCityList back with
 * autocomplete predictions. The view model is attached in onResume and detached in onPause, so
 * results only reach this screen while it is resumed. The RecyclerView gets its adapter only on
 * the first showCityList call.
 */
package prilatia.net.optixapp.login

import android.app.SearchManager
import android.content.Context
import android.location.Geocoder
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.AutocompletePrediction
import java.util.Locale
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.OptixViewUtils

class SearchCityActivity : GenericActivity(), SearchCityLifecycle.View {

    @Inject
    lateinit var app: PrilatiaApplication

    private lateinit var viewModel: SearchCityViewModel
    private lateinit var recyclerView: RecyclerView
    lateinit var listAdapter: CityListAdapter

    /**
     * Given to the adapter for every row. The clicked view's adapter position selects the
     * CityItem. A position of -1 means the view is not bound to an item, and it is reported with a
     * toast instead.
     */
    private val itemClickListener = View.OnClickListener {

        val position: Int = recyclerView.getChildAdapterPosition(it)
        if (position > -1) {
            try {
                var city = listAdapter.getCity(position)
                var geoCoder = Geocoder(this, Locale.getDefault())
                // Geocoder lookup blocks on network I/O, so it runs on a plain thread. Navigation
                // and toasts are posted back with runOnUiThread because they must run on the main
                // thread. The query joins both texts, so "Paris" and "France" become "Paris,
                // France", and asks for at most one match.
                Thread {
                    try {
                        var addresses = geoCoder.getFromLocationName(city.title + ", " + city.subTitle, 1)
                        runOnUiThread {
                            // With a limit of one result, this opens the venue page at most once,
                            // and an empty list opens nothing and shows no message.
                            for (address in addresses) {
                                OptixNavUtils.Login.showSearchVenuePage(this, address.longitude, address.latitude)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        runOnUiThread {
                            Toast.makeText(this, "Fatal exception: ${e}", Toast.LENGTH_LONG).show()
                        }
                    }
                }.start()

            } catch (e: java.lang.Exception) {
                // Catches failures raised on the main thread before the lookup thread starts, such
                // as in getCity or in constructing the Geocoder.
                Toast.makeText(this, "Fatal exception: ${e}", Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(this, "No position given: ${position}", Toast.LENGTH_LONG).show()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_venue)
        // Must come before the view model is built, because the lateinit app field is read on the
        // next line and would throw if still unset.
        getAppComponent().inject(this)


        viewModel = SearchCityViewModel(app)
        viewModel.initState(intent)
        setAllowTermsAndConditionsCheck(false)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The toolbar is optional in the layout. When present, it becomes the action bar with an
        // Up arrow and no title, and Up is handled in onOptionsItemSelected.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }

        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        var layoutManager = LinearLayoutManager(this)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setHasFixedSize(true)
        // Created here but not attached, so the list stays blank until results arrive.
        listAdapter = CityListAdapter(this, itemClickListener)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.getMenuInflater().inflate(R.menu.action_menu_venue_list, menu)
        val searchItem: MenuItem = menu.findItem(R.id.search)

        // The menu item's action view must be an appcompat SearchView, or this cast throws.
        val searchView: SearchView = MenuItemCompat.getActionView(searchItem) as SearchView
        setupSearchView(searchItem, searchView)

        return true;
    }

    private fun setupSearchView(searchItem: MenuItem, searchView: SearchView) {
        OptixViewUtils.removeHorizontalLineFromSearchView(searchView)
        searchView.queryHint = getString(R.string.SearchVenueActivity_search_city)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit and every text change both forward the query. The view model's debounce
            // collapses rapid input into one request, and returning false keeps the SearchView's
            // default handling.
            override fun onQueryTextSubmit(s: String): Boolean {
                viewModel.searchCity(s)
                return false
            }

            override fun onQueryTextChange(s: String?): Boolean {
                if (s != null) {
                    viewModel.searchCity(s)
                }
                return false
            }
        })

        MenuItemCompat.setOnActionExpandListener(
            searchItem,
            object : MenuItemCompat.OnActionExpandListener {
                // The search field is this screen's only input, so collapsing it leaves the
                // screen.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    onBackPressed()
                    return false
                }

                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }
            })

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(this.componentName))

        // Opens the search field as soon as the menu is built and starts it empty. Passing false
        // does not trigger onQueryTextSubmit.
        searchItem.expandActionView()
        searchView.setQuery("", false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onViewDetached in onPause, so the view model holds a view reference only
        // between these two calls.
        viewModel.onViewAttached(this)

    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun showCityList(cities: List<AutocompletePrediction>) {
        var newCityList = ArrayList<CityListAdapter.CityItem>()
        for (prediction in cities)
        {

            // Passing null to getPrimaryText and getSecondaryText means no character style is
            // applied, so only the plain text is kept.
            newCityList.add(CityListAdapter.CityItem(prediction.getPrimaryText(null).toString(), prediction.getSecondaryText(null).toString()))
        }

        listAdapter.setCities(newCityList)
        // Setting the adapter on every result attaches it on the first call and rebinds the list
        // each time after that.
        recyclerView.setAdapter(listAdapter)
    }
}
