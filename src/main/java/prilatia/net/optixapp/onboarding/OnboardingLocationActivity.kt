/*
 * Onboarding step that asks for fine location access, then forwards the onboarding assets to the
 * notification step. The main button checks both the permission and the device location setting.
 * When either is missing, it either opens system settings or starts a permission request, and the
 * permission result decides whether to move on. The secondary text skips location and moves on
 * directly. getStartingIntent builds the launch Intent that carries the assets.
 */
package prilatia.net.optixapp.onboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.RxLocationProvider

/**
 * Onboarding step that asks for location access before moving on to notifications.
 */
class OnboardingLocationActivity : GenericActivity() {

    private var locationProvider: RxLocationProvider? = null
    /**
     * Stays null when the launch Intent has no assets extra; it is passed on as-is to the
     * notification step.
     */
    var onboardingAsset: OnBoardingAssets? = null
    /**
     * Request code matched again in onRequestPermissionsResult.
     */
    private val FINE_LOCATION_CODE = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        setContentView(R.layout.activity_onboarding_location)
        setAllowTermsAndConditionsCheck(false)
        setupDefaultToolbar("")
        val data = intent.extras
        // The extra is read under OnboardingSectionsOverviewActivity's key, while
        // getStartingIntent below writes under this class's key. The cast throws if the stored
        // value is not OnBoardingAssets.
        if (data != null && data.containsKey(OnboardingSectionsOverviewActivity.ON_BOARDING_ASSETS)) {
            val asset = data[OnboardingSectionsOverviewActivity.ON_BOARDING_ASSETS]
            onboardingAsset = asset as OnBoardingAssets
        }

        // Three outcomes: permission granted with location on goes to notifications; permission
        // granted with location off opens system location settings, and the user must tap again on
        // return; no permission starts a request.
        findViewById<Button>(R.id.locationButton).setOnClickListener {
            AmplitudeAnalytics.trackEvent(this, "Onboarding Location Screen - Use Location Confirm pressed")
            if (DeviceMetrics.checkAllLocationPermission(this)) {
                if (APIAuthService.isLocationEnabled(this)) {
                    OptixNavUtils.OnBoarding.openOnBoardingNotification(this, onboardingAsset)
                } else {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            } else {
                AmplitudeAnalytics.trackEvent(this, "Onboarding Location Screen - Permission Asked")
                checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, FINE_LOCATION_CODE)
            }
        }

        // Skips location entirely and continues with the same assets.
        findViewById<TextView>(R.id.manualTextView).setOnClickListener {
            AmplitudeAnalytics.trackEvent(this, "Onboarding Location Screen - No Location Confirm pressed")
            OptixNavUtils.OnBoarding.openOnBoardingNotification(this, onboardingAsset)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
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

    /**
     * On API 23 and above, a runtime request is made only when the permission is not yet granted.
     * Below that, permissions are fixed at install, so the current package-manager state is fed
     * straight into onRequestPermissionsResult.
     */
    protected fun checkPermission(permission: String, permissionCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request is sent only when the permission passed in is not granted.
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(this, arrayOf(permission), permissionCode)
            }
        } else {
            onRequestPermissionsResult(
                permissionCode, arrayOf(permission),
                intArrayOf(packageManager.checkPermission(permission, packageName))
            )
        }
    }


    /**
     * Only FINE_LOCATION_CODE is handled. An empty grantResults array, such as from a cancelled
     * request, does nothing. A grant moves to notifications without re-checking whether location
     * is on. A denial shows a toast and stays on this screen.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            FINE_LOCATION_CODE -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        AmplitudeAnalytics.trackEvent(this, "Onboarding Location Screen - Permission Allowed")
                        OptixNavUtils.OnBoarding.openOnBoardingNotification(this, onboardingAsset)
                    } else {
                        AmplitudeAnalytics.trackEvent(this, "Onboarding Location Screen - Permission Denied")
                        Toast.makeText(this, "Please grant location permission.", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    companion object {
        // Used to retrieve the on-boarding data via a bundle
        val ON_BOARDING_ASSETS = "on_boarding_assets"

        /**
         * Adds the extra only when assets are non-null; the Parcelable cast selects the matching
         * putExtra overload.
         */
        @JvmStatic
        fun getStartingIntent(
            context: Context,
            onBoardingAssets: OnBoardingAssets?
        ): Intent = Intent(
            context,
            OnboardingLocationActivity::class.java
        ).apply {
            onBoardingAssets?.let {
                putExtra(ON_BOARDING_ASSETS, onBoardingAssets as Parcelable)
            }
        }
    }
}
