/*
 * Onboarding screen that lets the user find a venue either by nearby location or by picking a
 * city. The search button moves through three stages: location permission, then location services,
 * then a GPS fix, whose coordinates go to the venue search page. A permission grant re-enters that
 * path through onRequestPermissionsResult, which calls updateGPS. The GPS subscription is kept in
 * a CompositeDisposable that onDestroy clears. When the launching intent sets showDialogOnBack,
 * both back and the toolbar home button show a logout confirmation instead of leaving.
 */
package prilatia.net.optixapp.login

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.rx.RxLocationProvider
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class VenueSelectorOnboardingActivity : GenericActivity() {
    /**
     * Read from the intent in onCreate; when it is true, back navigation stays on this screen and
     * shows the logout dialog.
     */
    private var showDialogOnBack: Boolean = false
    /**
     * Request code used to send the result of this screen's location permission request back to
     * updateGPS.
     */
    private val FINE_LOCATION_CODE = 3

    private lateinit var locationProvider: RxLocationProvider

    /**
     * Holds the GPS subscription so that onDestroy can cancel it and a late location result does
     * not run callbacks against a destroyed activity.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getAppComponent().inject(this)

        setContentView(R.layout.activity_venue_selector_onboarding)
        allowTermsAndConditionsCheck = false
        setupDefaultToolbar("")

        showDialogOnBack = intent.getBooleanExtra("showDialogOnBack", false)

        locationProvider = RxLocationProvider(this)
        val imageView : LottieAnimationView = findViewById(R.id.animatedImageView)
        val searchVenue : Button = findViewById(R.id.searchVenue)

        // Each tap runs only the first stage that is not yet met. A missing permission starts a
        // request and stops there, and the fix then comes from the permission callback. Disabled
        // location services open system settings, and the user must tap again after returning.
        searchVenue.setOnClickListener {
            if (!DeviceMetrics.checkAllLocationPermission(this)) {
                checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, FINE_LOCATION_CODE)
            } else if(!APIAuthService.isLocationEnabled(this)) {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
            } else {
                updateGPS()
            }
        }

        val selectCity : TextView = findViewById(R.id.cityTextView)

        selectCity.setOnClickListener {
            val intent = Intent(this, SearchCityActivity::class.java)
            startActivity(intent)
        }

    }

    private fun updateGPS() {
        // The loading screen stays up until the subscription either emits or fails; both callbacks
        // hide it.
        showLoadingScreen()

        disposable.addAll(locationProvider.getUpdatedGPS()
            .withDefaultThreading()
            .subscribe(Consumer<Location> { location ->
                hideLoadingScreen(false)
                // The arguments are passed longitude first, then latitude, in that order.
                OptixNavUtils.Login.showSearchVenuePage(this, location.longitude, location.latitude)
            }, Consumer<Throwable> { e ->
                hideLoadingScreen(false)
                // Kotlin string concatenation turns a null exception message into the text "null".
                Toast.makeText(this, "Error occurred while trying to get location information. " + e.message, Toast.LENGTH_LONG).show()

            })
        )
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button is routed through onBackPressed so it obeys the same
            // showDialogOnBack rule.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showPreviousActivityDialog(previousVenueId: Int) {
        val dialogCreator = Dialogs.DialogCreator(this)
        dialogCreator.alert(getString(R.string.VenueListActivity_next_activity_title), getString(R.string.VenueListActivity_next_activity_description))
        dialogCreator.withCancel { di: DialogInterface, i: Int -> /*do nothing*/ }
        dialogCreator.withPositive(getString(R.string.VenueListActivity_next_activity_ok)) { di, i ->

        }
        dialogCreator.show()
    }

    /**
     * Cancel leaves the user on this screen, while the positive button calls the inherited
     * logout().
     */
    private fun showLogoutDialog() {
        val dialogCreator = Dialogs.DialogCreator(this)
        val title = getString(R.string.VenueListActivity_logout_title)
        val description = getString(R.string.VenueListActivity_logout_description)

        // String.format substitutes the cached email address into the format specifier of the
        // description string.
        val descriptionFormatted = String.format(description, APIAuthService.getCachedEmailAddress(this))
        dialogCreator.alert(title, descriptionFormatted)

        dialogCreator.withCancel { di: DialogInterface, i: Int -> /*do nothing*/ }
        dialogCreator.withPositive(getString(R.string.VenueListActivity_logout_ok)) { di, i -> logout() }
        dialogCreator.show()
    }

    override fun onBackPressed() {
        if (showDialogOnBack) {
            showLogoutDialog()
            // Returning here keeps super.onBackPressed from closing the activity while the dialog
            // is shown.
            return
        }
        super.onBackPressed()
    }

    protected fun checkPermission( permission: String, permissionCode: Int) {
        // Below API 23, permissions are fixed at install time, so the code feeds the current grant
        // state straight into onRequestPermissionsResult. A granted permission then reaches
        // updateGPS through the same path as a runtime grant.
        if (Build.VERSION.SDK_INT < 23) {
            onRequestPermissionsResult(permissionCode, arrayOf(permission), intArrayOf(packageManager.checkPermission(permission, packageName)))
            return
        }
        // If the permission is already granted, no request is made and no callback follows.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), permissionCode)
        }
    }

    /**
     * An empty grantResults, as from an interrupted request, is ignored. Only the first entry is
     * checked because each request here asks for a single permission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        when (requestCode) {
            FINE_LOCATION_CODE -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        updateGPS()
                    } else {
                        Toast.makeText(this, "Please grant location permission.", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
