/*
 * Runs the onboarding step where the user picks three push notification settings before moving on.
 * onCreate wires each switch cell so a toggle updates a matching status field and relabels the
 * confirm button, then asks the settings view model for the current settings, which come back
 * through triggerSettingSwitches. Pressing confirm either requests ACCESS_NOTIFICATION_POLICY or
 * goes straight to updateNotification. That method sends the three statuses to the user repository
 * one after another and, once all succeed, marks the onboarding welcome finished and opens the
 * sections overview page with the same onboarding assets.
 */
package prilatia.net.optixapp.onboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.more.SettingsLifecycle
import prilatia.net.optixapp.activities.more.SettingsViewModel
import prilatia.net.optixapp.dataModels.NotificationSettingItem
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * Implements SettingsLifecycle.View so the settings view model can drive the loading animation,
 * error toasts and the starting switch states.
 */
class OnboardingNotificationActivity : GenericActivity(), SettingsLifecycle.View {

    @Inject
    lateinit var userRepository: UserRepository
    private lateinit var confirmButton: DoneButtonLayout
    lateinit var cancellationPushNotificationSwitch: SwitchCompat
    lateinit var bookingReminderPushNotificationSwitch: SwitchCompat
    lateinit var postCommentedPushNotificationSwitch: SwitchCompat

    /**
     * Stays null when the launch intent has no assets extra, and is passed on unchanged to the
     * sections overview page.
     */
    private var onboardingAsset: OnBoardingAssets? = null

    private lateinit var viewModel: SettingsLifecycle.ViewModel
    /**
     * Request code that onRequestPermissionsResult matches on; results carrying any other code are
     * ignored.
     */
    private val NOTIFICATION_CODE = 4
    private val disposable = CompositeDisposable()
    /**
     * These status fields, not the switches themselves, are what updateNotification sends. They
     * start OFF and change only through the switch listeners.
     */
    var cancellationPushNotificationSwitchStatus = NotificationSettingItem.NotificationStatus.OFF
    var bookingReminderPushNotificationSwitchStatus = NotificationSettingItem.NotificationStatus.OFF
    var postCommentedPushNotificationSwitchStatus = NotificationSettingItem.NotificationStatus.OFF


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the view model is built on the next lines, because
        // userRepository is lateinit and is passed into it.
        appComponent.inject(this)

        setContentView(R.layout.activity_onboarding_notification)
        setAllowTermsAndConditionsCheck(false)
        setupDefaultToolbar("")

        val optixApplication = PrilatiaApplication.instance(this)
        viewModel = SettingsViewModel(optixApplication, userRepository)
        // The view is attached before getSettingsInfo is called, so the view model's callbacks
        // have a target.
        viewModel.onViewAttached(this)

        val intent = intent
        val args = intent.extras
        if(args != null && args.containsKey(OnboardingSectionsOverviewActivity.ON_BOARDING_ASSETS)) {
            onboardingAsset = (args.get(OnboardingSectionsOverviewActivity.ON_BOARDING_ASSETS) as OnBoardingAssets)
        }

        // All three cells reuse the ids titleTextView and switchButton, so each lookup is scoped
        // to its own cell ViewGroup.
        val bookingCancelledTab = findViewById<View>(R.id.bookingCancelledPushNotificationCell) as ViewGroup
        bookingCancelledTab.findTextView(R.id.titleTextView).setText(R.string.bookingCancelledPushNotification)
        cancellationPushNotificationSwitch = (bookingCancelledTab.findViewById(R.id.switchButton) as SwitchCompat)
        // Fires on user taps and also when triggerSettingSwitches sets isChecked to a different
        // value, which is how server values reach the status field.
        cancellationPushNotificationSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                cancellationPushNotificationSwitchStatus = if (isChecked)
                    NotificationSettingItem.NotificationStatus.ON
                else
                    NotificationSettingItem.NotificationStatus.OFF

                changeNextButtonTitle()
            }

        })
        val bookingReminderTab = findViewById<View>(R.id.bookingReminderPushNotificationCell) as ViewGroup
        bookingReminderTab.findTextView(R.id.titleTextView).setText(R.string.bookingReminderPushNotification)
        bookingReminderPushNotificationSwitch = (bookingReminderTab.findViewById(R.id.switchButton) as SwitchCompat)
        bookingReminderPushNotificationSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                bookingReminderPushNotificationSwitchStatus = if (isChecked)
                    NotificationSettingItem.NotificationStatus.ON
                else
                    NotificationSettingItem.NotificationStatus.OFF

                changeNextButtonTitle()
            }

        })
        val postCommentedTab = findViewById<View>(R.id.postCommentedPushNotificationCell) as ViewGroup
        postCommentedTab.findTextView(R.id.titleTextView).setText(R.string.postCommentedPushNotification)
        postCommentedPushNotificationSwitch = (postCommentedTab.findViewById(R.id.switchButton) as SwitchCompat)
        postCommentedPushNotificationSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                postCommentedPushNotificationSwitchStatus = if (isChecked)
                    NotificationSettingItem.NotificationStatus.ON
                else
                    NotificationSettingItem.NotificationStatus.OFF

                changeNextButtonTitle()
            }

        })

        // Assigned before getSettingsInfo runs, because changeNextButtonTitle and showRefreshing
        // read this lateinit field and would throw if it were unset.
        confirmButton = findViewById<View>(R.id.doneButton) as DoneButtonLayout
        confirmButton.showBlackLine(false)
        confirmButton.setPrimaryButtonClickListener(View.OnClickListener {
            // If the permission is missing on API 23 or later, the update waits for
            // onRequestPermissionsResult and runs only if access is granted; otherwise it runs at
            // once.
            if (ContextCompat.checkSelfPermission(this@OnboardingNotificationActivity,
                            Manifest.permission.ACCESS_NOTIFICATION_POLICY) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPermission(Manifest.permission.ACCESS_NOTIFICATION_POLICY, NOTIFICATION_CODE)
            } else {
                updateNotification()
            }
        })

        // Called last, after the listeners and the confirm button exist, so any values applied
        // through triggerSettingSwitches can update the status fields and the button label.
        viewModel.getSettingsInfo(true)

    }

    /**
     * Logs the confirm event with the three current statuses, then saves them under the setting
     * ids 23, 24 and 30, which are passed through as they stand.
     */
    private fun updateNotification() {
        val eventParams = HashMap<String, String>()
        eventParams["cancellationStatus"] = cancellationPushNotificationSwitchStatus.toString()
        eventParams["bookingReminderStatus"] = bookingReminderPushNotificationSwitchStatus.toString()
        eventParams["postCommentedStatus"] = postCommentedPushNotificationSwitchStatus.toString()
        AmplitudeAnalytics.trackEvent(this, "Onboarding Notifications - Confirm pressed", eventParams)
        // The flatMap chain is sequential: each update starts only after the previous one emits. A
        // failure skips the remaining updates and goes to the error consumer, and the success
        // block runs only after the third update.
        disposable.addAll(userRepository.updateNotificationSettings(23, cancellationPushNotificationSwitchStatus)
                .flatMap({
                    userRepository.updateNotificationSettings(24, bookingReminderPushNotificationSwitchStatus)
                })
                .flatMap({
                    userRepository.updateNotificationSettings(30, postCommentedPushNotificationSwitchStatus)
                })
                .withDefaultThreading()
                .subscribe({ _ ->
                    PersistenceUtil.finishOnboardingWelcome(this)
                    OptixNavUtils.OnBoarding.openOnBoardingSectionsOverviewPage(this, onboardingAsset)
                }, OnboardingNotificationActivityUpdateNotificationClosure4)
        )
    }

    /**
     * Logs every toggle, including the ones triggerSettingSwitches causes, then picks the label.
     * With all three OFF it reads "Set up notifications later"; turning any one ON changes it to
     * "Allow notifications".
     */
    private fun changeNextButtonTitle() {
        val eventParams = HashMap<String, String>()
        eventParams["cancellationStatus"] = cancellationPushNotificationSwitchStatus.toString()
        eventParams["bookingReminderStatus"] = bookingReminderPushNotificationSwitchStatus.toString()
        eventParams["postCommentedStatus"] = postCommentedPushNotificationSwitchStatus.toString()
        AmplitudeAnalytics.trackEvent(this, "Onboarding Notifications - Item toggled", eventParams)

        val text = if (cancellationPushNotificationSwitchStatus == NotificationSettingItem.NotificationStatus.ON
                || bookingReminderPushNotificationSwitchStatus == NotificationSettingItem.NotificationStatus.ON
                || postCommentedPushNotificationSwitchStatus == NotificationSettingItem.NotificationStatus.ON) {
            "Allow notifications"
        } else {
            "Set up notifications later"
        }
        confirmButton.setPrimaryActionButtonText(text)
    }

    /**
     * Enabled state is applied before checked state. A hidden setting therefore shows as a dimmed,
     * disabled switch that still reflects the server's on/off value.
     */
    override fun triggerSettingSwitches(settingsInfo: SettingsViewModel.SettingsInfo) {
        setNotificationSwitchEnabled(!settingsInfo.bookingCancellationPushHidden, cancellationPushNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.postCommentedPushHidden, postCommentedPushNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.bookingReminderHidden, bookingReminderPushNotificationSwitch)

        cancellationPushNotificationSwitch.isChecked = settingsInfo.bookingCancellationPushNotification
        postCommentedPushNotificationSwitch.isChecked = settingsInfo.postCommentedPushNotification
        bookingReminderPushNotificationSwitch.isChecked = settingsInfo.bookingReminderPushNotification

    }

    /**
     * Full opacity when enabled and 0.7 when disabled, so a locked switch looks faded as well as
     * being inert.
     */
    private fun setNotificationSwitchEnabled(enable: Boolean, switch: SwitchCompat) {
        if (enable) {
            switch.alpha = 1f
        } else {
            switch.alpha = 0.7f
        }
        switch.isEnabled = enable
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The toolbar's home arrow behaves like the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Loading feedback is shown on the confirm button itself rather than in a separate progress
     * view.
     */
    override fun showRefreshing(refreshing: Boolean, instant: Boolean) {
        if (refreshing) {
            confirmButton.showLoadingAnimation()
        } else {
            confirmButton.hideLoadingAnimation()
        }
    }

    /**
     * Shows the message and detail joined by a single space; the code argument does not appear in
     * the text.
     */
    override fun showError(code: Int, message: String, detail: String) {
        val text = "$message $detail"
        val duration = Toast.LENGTH_LONG
        val toast = Toast.makeText(this, text, duration)
        toast.show()
    }

    /**
     * Below API 23 there is no runtime prompt, so the install-time state is read and fed straight
     * into onRequestPermissionsResult with the same code, reusing one result path. On API 23 and
     * later a request is made only when the permission is not yet granted.
     */
    protected fun checkPermission(permission: String, permissionCode: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val permissionResult = packageManager.checkPermission(permission, packageName)
            onRequestPermissionsResult(permissionCode, arrayOf(permission), intArrayOf(permissionResult))
        } else {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(permission), permissionCode)
            }
        }
    }

    /**
     * An empty grantResults array, as with an interrupted request, does nothing, and the user can
     * press confirm again. A denial shows a toast and leaves the user on this page without saving.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            NOTIFICATION_CODE -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        updateNotification()
                    } else {
                        val text = "Please grant location permission."
                        val duration = Toast.LENGTH_LONG
                        val toast = Toast.makeText(this, text, duration)
                        toast.show()
                    }
                }
            }
        }
    }


    companion object {

        val ON_BOARDING_ASSETS = "on_boarding_assets"
        val ACTIVE_ON_BOARDING = "active_on_boarding"

        @JvmStatic
        fun getStartingIntent(context: Context, onBoardingAssets: OnBoardingAssets?): Intent {
            val intent = Intent(context, OnboardingNotificationActivity::class.java)
            if (onBoardingAssets != null) {
                intent.putExtra(ON_BOARDING_ASSETS, onBoardingAssets as Parcelable)
            }
            return intent
        }
    }
}
