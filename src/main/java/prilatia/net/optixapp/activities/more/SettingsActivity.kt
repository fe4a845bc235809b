/*
 * Builds a settings screen out of shared cell layouts and turns each cell's switch into a
 * push-notification, email-notification, tracking, directory or silent-mode toggle. onCreate fills
 * in the cells and injects the UserRepository. It then creates a SettingsViewModel, attaches
 * itself as the view, shows the loading screen and asks for the settings. The settings come back
 * through triggerSettingSwitches, which sets each switch's checked and enabled state first and
 * only then attaches the listeners. Those listeners forward changes to the view model as a numeric
 * notification id with ON or OFF, or as a tracking/directory pair. Silent mode is stored locally
 * through PersistenceUtil and can start GPSService once Do Not Disturb policy access has been
 * handled. onDestroy detaches the view from the view model.
 */
package prilatia.net.optixapp.activities.more

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat

import javax.inject.Inject

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.VenueSettings
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.NotificationSettingItem
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment
import prilatia.net.optixapp.geolocation.geofence.GPSService
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView

/**
 * Acts as both the SettingsLifecycle.View fed by the view model and the receiver of text from
 * TextInputDialogFragment.
 */
class SettingsActivity : GenericActivity(), SettingsLifecycle.View, TextInputDialogFragment.TextInputDialogInterface {
    /**
     * Each switch field is bound in onCreate and read unconditionally by triggerSettingSwitches
     * and addSwitchListeners, so onCreate must assign all of them, even for cells it hides, or
     * those methods throw on an uninitialized lateinit.
     */
    private lateinit var trackingSwitch: SwitchCompat
    private lateinit var listOnDirectorySwitch: SwitchCompat
    private lateinit var confirmationNotificationSwitch: SwitchCompat
    private lateinit var changeNotificationSwitch: SwitchCompat
    private lateinit var cancellationNotificationSwitch: SwitchCompat
    private lateinit var cancellationPushNotificationSwitch: SwitchCompat
    private lateinit var postCommentedPushNotificationSwitch: SwitchCompat
    private lateinit var checkInReminderPushNotificationSwitch: SwitchCompat
    private lateinit var checkInConfirmationPushNotificationSwitch: SwitchCompat
    private lateinit var bookingEndingPushNotificationSwitch: SwitchCompat
    private lateinit var bookingReminderPushNotificationSwitch: SwitchCompat
    private lateinit var feedPostPushNotificationSwitch: SwitchCompat
    private lateinit var bookingInvitationPushNotificationSwitch: SwitchCompat

    /**
     * Filled by the injection call in onCreate, which must run before the view model is built from
     * it.
     */
    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Created in onCreate; every switch listener and dialog callback sends its changes through it.
     */
    private lateinit var viewModel: SettingsLifecycle.ViewModel

    /**
     * Holds the id passed to the last createTextInputDialog call and starts as
     * EMPTY_DIALOG_FRAGMENT when no dialog has been opened.
     */
    private var currentDialogFragmentType: Int = EMPTY_DIALOG_FRAGMENT

    /** The cell's switch, shown: include_item_cell keeps it gone for the cells that have none. */
    private fun ViewGroup.shownSwitch(): SwitchCompat =
            (findViewById<View>(R.id.switchButton) as SwitchCompat).also { it.visibility = View.VISIBLE }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while GenericActivity's own
        // onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setupDefaultToolbar("Settings")
        val context = this
        // Must come before the next line, which reads the lateinit userRepository; without it
        // construction throws UninitializedPropertyAccessException.
        PrilatiaApplication.appComponent(context).inject(this)
        viewModel = SettingsViewModel(PrilatiaApplication.instance(context), userRepository)
        // Attaches the view before getSettingsInfo runs at the end of onCreate, so results have
        // somewhere to go.
        viewModel.onViewAttached(this)

        //Contact Section
        val contactSectionTitle: ViewGroup = findViewById(R.id.contactSectionTitle)
        contactSectionTitle.findTextView(R.id.titleTextView).setText(R.string.contact_subtitle)
        // The contact section is the first one on the screen, so its top border is hidden while
        // the later section titles show theirs.
        contactSectionTitle.findViewById<View>(R.id.sectionTopBorder).visibility = View.INVISIBLE

        //Push Notification Section
        val pushNotificationTitle: ViewGroup = findViewById(R.id.pushNotificationSectionTitle)
        pushNotificationTitle.findTextView(R.id.titleTextView).setText(R.string.pushNotification_subtitle)
        pushNotificationTitle.findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE
        pushNotificationTitle.findViewById<View>(R.id.sectionTopBorder).visibility = View.VISIBLE
        //Booking Cancellation
        val bookingCancelledPushNotificationCell: ViewGroup = findViewById(R.id.bookingCancelledPushNotificationCell)
        bookingCancelledPushNotificationCell.findTextView(R.id.titleTextView).setText(R.string.bookingCancelledPushNotification)
        val cancellationPushIcon: ImageView = bookingCancelledPushNotificationCell.findImageView(R.id.mainImageView)
        cancellationPushIcon.setBackgroundResource(R.drawable.ic_push_notifications)
        cancellationPushIcon.visibility = View.VISIBLE
        // Only this cell and the booking confirmation cell in the email section get an icon; the
        // other cells in each section show just a title and switch.
        cancellationPushNotificationSwitch = bookingCancelledPushNotificationCell.shownSwitch()

        //Booking Reminder
        val bookingReminderPushNotificationCell: ViewGroup = findViewById(R.id.bookingReminderPushNotificationCell)
        bookingReminderPushNotificationCell.findTextView(R.id.titleTextView).setText(R.string.bookingReminderPushNotification)
        bookingReminderPushNotificationSwitch = bookingReminderPushNotificationCell.shownSwitch()
        //Post On Feed
        val feedPostPushNotificationCell: ViewGroup = findViewById(R.id.feedPostPushNotificationCell)
        // Both feed cells are looked up and their switches bound before the feature check, so the
        // lateinit fields are set even when the cells end up GONE.
        val postCommentedPushNotificationCell: ViewGroup = findViewById(R.id.postCommentedPushNotificationCell)
        feedPostPushNotificationSwitch = feedPostPushNotificationCell.shownSwitch()
        postCommentedPushNotificationSwitch = postCommentedPushNotificationCell.shownSwitch()
        // The comment cell depends on the feed feature too: with feature.feed and
        // feature.comment_to_post on but feature.post_to_feed off, the feed post cell shows and
        // the comment cell is GONE; with feature.feed off, both are GONE.
        if (Features.with(context).hasFeature("feature.feed")) {
            feedPostPushNotificationCell.findTextView(R.id.titleTextView).setText(R.string.feedPostPushNotification)
            feedPostPushNotificationCell.visibility = View.VISIBLE
            if (Features.with(context).hasFeature("feature.comment_to_post") && Features.with(context).hasFeature("feature.post_to_feed")) {
                postCommentedPushNotificationCell.findTextView(R.id.titleTextView).setText(R.string.postCommentedPushNotification)
                postCommentedPushNotificationCell.visibility = View.VISIBLE
            } else {
                postCommentedPushNotificationCell.visibility = View.GONE
            }
        } else {
            feedPostPushNotificationCell.visibility = View.GONE
            postCommentedPushNotificationCell.visibility = View.GONE
        }


        //Email Notification Section
        val emailNotificationTitle: ViewGroup = findViewById(R.id.notificationSectionTitle)
        emailNotificationTitle.findTextView(R.id.titleTextView).setText(R.string.emailNotification_subtitle)
        emailNotificationTitle.findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE
        emailNotificationTitle.findViewById<View>(R.id.sectionTopBorder).visibility = View.VISIBLE
        //Booking Confirmation
        val bookingConfirmationNotificationCell: ViewGroup = findViewById(R.id.bookingConfirmationNotificationCell)
        bookingConfirmationNotificationCell.findTextView(R.id.titleTextView).setText(R.string.emailConfirmationNotificationTitle)
        val confirmicon: ImageView = bookingConfirmationNotificationCell.findImageView(R.id.mainImageView)
        confirmicon.setBackgroundResource(R.drawable.ic_email_notification)
        confirmicon.visibility = View.VISIBLE
        confirmationNotificationSwitch = bookingConfirmationNotificationCell.shownSwitch()
        //Booking Cancellation
        val bookingCancellationNotificationCell: ViewGroup = findViewById(R.id.bookingCancellationNotificationCell)
        bookingCancellationNotificationCell.findTextView(R.id.titleTextView).setText(R.string.emailCancellationNotificationTitle)
        cancellationNotificationSwitch = bookingCancellationNotificationCell.shownSwitch()
        //Booking Change
        val bookingChangesNotificationCell: ViewGroup = findViewById(R.id.bookingChangesNotificationCell)
        bookingChangesNotificationCell.findTextView(R.id.titleTextView).setText(R.string.emailChangeNotificationTitle)
        changeNotificationSwitch = bookingChangesNotificationCell.shownSwitch()

        //Check-In Reminder
        val checkInReminderPushNotificationCell: ViewGroup = findViewById(R.id.checkInReminderPushNotificationCell)
        // Like the feed switches, the check-in switches are bound before the feature check below,
        // which only decides visibility and titles.
        checkInReminderPushNotificationSwitch = checkInReminderPushNotificationCell.shownSwitch()
        //Check-In Confirmation
        val checkInConfirmationPushNotificationCell: ViewGroup = findViewById(R.id.checkInConfirmationPushNotificationCell)
        checkInConfirmationPushNotificationSwitch = checkInConfirmationPushNotificationCell.shownSwitch()


        // Without feature.check_in both check-in cells stay GONE with no title set, but their
        // switches are still filled and listened to later.
        if (Features.with(context).hasFeature("feature.check_in")) {
            checkInReminderPushNotificationCell.findTextView(R.id.titleTextView).setText(R.string.checkInReminderPushNotification)
            checkInReminderPushNotificationCell.visibility = View.VISIBLE
            //Check-In Confirmation
            checkInConfirmationPushNotificationCell.findTextView(R.id.titleTextView).setText(R.string.checkInConfirmationPushNotification)
            checkInConfirmationPushNotificationCell.visibility = View.VISIBLE
        } else {
            checkInReminderPushNotificationCell.visibility = View.GONE
            checkInConfirmationPushNotificationCell.visibility = View.GONE
        }


        //Booking Ending
        val bookingEndingPushNotificationCell: ViewGroup = findViewById(R.id.bookingEndingPushNotificationCell)
        bookingEndingPushNotificationCell.findTextView(R.id.titleTextView).setText(R.string.bookingEndingPushNotification)
        bookingEndingPushNotificationSwitch = bookingEndingPushNotificationCell.shownSwitch()

        //Booking Invitation
        val bookingInvitationPushNotificationCell: ViewGroup = findViewById(R.id.bookingInvitationPushNotificationCell)
        bookingInvitationPushNotificationCell.findTextView(R.id.titleTextView).setText(R.string.bookingInvitationPushNotification)
        bookingInvitationPushNotificationSwitch = bookingInvitationPushNotificationCell.shownSwitch()


        //Password Change Section
        val changePasswordCell: ViewGroup = findViewById(R.id.passwordChangeCell)
        // Opening ChangePasswordActivity happens inside onTouch, so it runs for each MotionEvent
        // delivered to the cell. Returning false leaves the event unconsumed, and performClick is
        // called so click handling and accessibility still see a click.
        changePasswordCell.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent?): Boolean {
                val intent = Intent(this@SettingsActivity, ChangePasswordActivity::class.java)
                startActivity(intent)
                view.performClick()
                return false
            }
        })
        changePasswordCell.findTextView(R.id.titleTextView).setText(R.string.passwordNotification_subtitle)
        changePasswordCell.findImageView(R.id.iconImageView).setBackgroundResource(R.drawable.ic_locked)
        changePasswordCell.findImageView(R.id.iconImageView).visibility = View.VISIBLE
        // Adds bottom padding under the password cell to close off the contact section.
        changePasswordCell.findViewById<ViewGroup>(R.id.sectionBottomPadding).visibility = View.VISIBLE


        //Settings Section
        val title: ViewGroup = findViewById(R.id.sectionTitle)
        title.findTextView(R.id.titleTextView).setText(R.string.settings_subtitle)
        title.findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE

        //Tracking Cell
        val trackingCell: ViewGroup = findViewById(R.id.trackingCell)
        trackingCell.findTextView(R.id.titleTextView).setText(R.string.settingsTrackingTitle)
        trackingCell.findTextView(R.id.subtitleTextView).setText(R.string.settingsTrackingSubtitle)
        trackingSwitch = trackingCell.shownSwitch()
        // Shows the cached anonymity value at once; triggerSettingSwitches later overwrites it
        // with the value from the view model.
        trackingSwitch.isChecked = APIAuthService.getCachedAnonymityTrackingSetting(context)


        //List On Directory
        val listOnDirectoryCell: ViewGroup = findViewById(R.id.listOnDirectoryCell)
        listOnDirectoryCell.findTextView(R.id.titleTextView).setText(R.string.settingsListOnDirectoryTitle)
        listOnDirectoryCell.findTextView(R.id.subtitleTextView).setText(R.string.settingsListOnDirectorySubtitle)
        listOnDirectorySwitch = listOnDirectoryCell.shownSwitch()

        //Location Section
        val locationSectionTitle: ViewGroup = findViewById(R.id.locationSectionTitle)
        locationSectionTitle.findTextView(R.id.titleTextView).setText(R.string.settings_location_title)
        locationSectionTitle.findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE
        //Location Cell
        val locationCell: ViewGroup = findViewById(R.id.locationCell)
        locationCell.findTextView(R.id.titleTextView).setText(R.string.settingsLocationTitle)
        // Opens the system notification settings for this app. The "app_package" and "app_uid"
        // extras are read by older Android versions, and EXTRA_APP_PACKAGE is added only from Oreo
        // on, where the system reads that key instead.
        locationCell.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                val packageName = packageName
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo?.uid)
                if (AppUtil.isOreoAndAbove()) intent.putExtra(Settings.EXTRA_APP_PACKAGE, this@SettingsActivity.packageName)
                startActivity(intent);
            }
        })

        //Silent Mode Cell
        val silentModeCell: ViewGroup = findViewById(R.id.silentModeCell)
        silentModeCell.findTextView(R.id.titleTextView).setText(R.string.silentModeTitle)
        silentModeCell.findTextView(R.id.subtitleTextView).setText(R.string.silentModeSubtitle)
        val silentModeSwitch: SwitchCompat = silentModeCell.shownSwitch()
        // The stored value is applied before the listener is attached, so restoring it does not
        // re-run the permission flow below.
        silentModeSwitch.isChecked = PersistenceUtil.getSilentModePermission(context)
        // Turning the switch off only stores false; turning it on stores true and then makes sure
        // GPSService is started, either directly or after the Do Not Disturb access screen.
        silentModeSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                PersistenceUtil.setSilentModePermission(this@SettingsActivity, isChecked)
                if (isChecked) {
                    val notificationManager =
                            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // isNotificationPolicyAccessGranted exists only from API 23 (M), so older
                    // devices start GPSService straight away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!notificationManager.isNotificationPolicyAccessGranted) {
                            val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                            // The result comes back to onActivityResult under
                            // DO_NOT_DISTURB_REQUEST_CODE, which then starts GPSService.
                            startActivityForResult(intent, DO_NOT_DISTURB_REQUEST_CODE)
                        } else GPSService.start(this@SettingsActivity)
                    } else GPSService.start(this@SettingsActivity)
                }
            }
        })

        // Shows the loading screen before the request. For a venue with memberTrackingLevel 3 it
        // stays up until triggerSettingSwitches calls the TRACKING step; for any other level it is
        // hidden again at once.
        startupProcessController(LoadingProcess.INITIAL)
        // Runs last, so every switch is bound before the settings can be applied to them.
        viewModel.getSettingsInfo()
    }

    override fun onDestroy() {
        // Detaches before super.onDestroy so the view model stops addressing this activity while
        // it is torn down.
        viewModel.onViewDetached()
        super.onDestroy()
    }

    /**
     * Opens the text input dialog under the tag "dialog" and records fragmentId, which
     * onReturnText gets back as dialogType.
     */
    private fun createTextInputDialog(title: String, subtitle: String, optionSubtitle: String, fragmentId: Int, inputType: Int = -1) {
        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("dialog")
        // Any dialog already shown under the same tag is removed in the same transaction, so only
        // one is on screen.
        if (prev != null) {
            ft.remove(prev);
        }
        // Putting the transaction on the back stack lets the Back key dismiss the dialog and
        // restore the prior state.
        ft.addToBackStack(null);
        currentDialogFragmentType = fragmentId
        // The default inputType of -1, or any value up to 0, picks the newInstance overload
        // without an input type; only positive values are passed on.
        val textInputDialogFragment = if (inputType > 0) TextInputDialogFragment.newInstance(title, subtitle, optionSubtitle, fragmentId, inputType) else TextInputDialogFragment.newInstance(title, subtitle, optionSubtitle, fragmentId)

        textInputDialogFragment.show(ft, "dialog")
    }

    /**
     * Decides whether the loading screen stays up. INITIAL shows it and, for memberTrackingLevel
     * 3, returns with it still showing. Every other case, including TRACKING from
     * triggerSettingSwitches, ends in hideLoadingScreen(false).
     */
    private fun startupProcessController(current: LoadingProcess) {
        if (current == LoadingProcess.INITIAL) {
            showLoadingScreen()
            val settings = VenueSettings.with(this)
            if (settings.memberTrackingLevel == 3) {
                return
            }
        }
        hideLoadingScreen(false)
    }

    /**
     * A disabled switch is dimmed to 0.7 alpha as well as disabled; its checked state is left as
     * is, so a hidden setting can still show as on.
     */
    private fun setNotificationSwitchEnabled(enabled: Boolean, whichSwitch: SwitchCompat) {
        if (enabled) whichSwitch.alpha = 1f else whichSwitch.alpha = 0.7f
        whichSwitch.isEnabled = enabled
    }

    /**
     * Applies one settings result to the screen. Each *Hidden flag is negated into the switch's
     * enabled state, and the checked values come from the matching notification fields.
     */
    override fun triggerSettingSwitches(settingsInfo: SettingsViewModel.SettingsInfo) {
        // Overwrites the cached anonymity value that onCreate put on trackingSwitch.
        trackingSwitch.isChecked = settingsInfo.anonymousTracking
        listOnDirectorySwitch.isChecked = settingsInfo.listOnDirectory
        setNotificationSwitchEnabled(!settingsInfo.bookingConfirmationHidden, confirmationNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.bookingChangesHidden, changeNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.bookingCancellationHidden, cancellationNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.bookingCancellationPushHidden, cancellationPushNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.postCommentedPushHidden, postCommentedPushNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.checkInReminderPushHidden, checkInReminderPushNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.checkInConfirmationPushHidden, checkInConfirmationPushNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.bookingReminderHidden, bookingReminderPushNotificationSwitch)

        setNotificationSwitchEnabled(!settingsInfo.bookingEndingPushHidden, bookingEndingPushNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.feedPostPushHidden, feedPostPushNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.bookingInvitationPushHidden, bookingInvitationPushNotificationSwitch)

        // Checked states are set while no listeners are attached on the first pass, so filling
        // them in does not send updates back to the view model.
        confirmationNotificationSwitch.isChecked = settingsInfo.bookingConfirmationNotification
        changeNotificationSwitch.isChecked = settingsInfo.bookingChangesNotification
        cancellationNotificationSwitch.isChecked = settingsInfo.bookingCancellationNotification
        cancellationPushNotificationSwitch.isChecked = settingsInfo.bookingCancellationPushNotification
        postCommentedPushNotificationSwitch.isChecked = settingsInfo.postCommentedPushNotification
        checkInReminderPushNotificationSwitch.isChecked = settingsInfo.checkInReminderPushNotification
        checkInConfirmationPushNotificationSwitch.isChecked = settingsInfo.checkInConfirmationPushNotification
        bookingReminderPushNotificationSwitch.isChecked = settingsInfo.bookingReminderPushNotification

        bookingEndingPushNotificationSwitch.isChecked = settingsInfo.bookingEndingPushNotification
        feedPostPushNotificationSwitch.isChecked = settingsInfo.feedPostPushNotification
        bookingInvitationPushNotificationSwitch.isChecked = settingsInfo.bookingInvitationPushNotification
        // Listeners go on only after every value above is set. The same switch instances would
        // fire them on any later isChecked change, including another call here.
        addSwitchListeners()
        // Ends the loading phase that INITIAL may have left showing for memberTrackingLevel 3.
        startupProcessController(LoadingProcess.TRACKING)
    }

    /**
     * Every notification switch sends its own fixed numeric id to updateNotificationSettings, with
     * ON when checked and OFF when not. A given switch always uses the same id for both states, so
     * a new switch needs its own id here.
     */
    private fun  addSwitchListeners() {
        cancellationPushNotificationSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (isChecked){
                    viewModel.updateNotificationSettings(23, NotificationSettingItem.NotificationStatus.ON)
                } else{
                    viewModel.updateNotificationSettings(23, NotificationSettingItem.NotificationStatus.OFF)
                }
            }
        })
        postCommentedPushNotificationSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (isChecked){
                    viewModel.updateNotificationSettings(30, NotificationSettingItem.NotificationStatus.ON)
                } else{
                    viewModel.updateNotificationSettings(30, NotificationSettingItem.NotificationStatus.OFF)
                }
            }
        })
        bookingReminderPushNotificationSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (isChecked){
                    viewModel.updateNotificationSettings(24, NotificationSettingItem.NotificationStatus.ON)
                } else{
                    viewModel.updateNotificationSettings(24, NotificationSettingItem.NotificationStatus.OFF)
                }
            }
        })
        confirmationNotificationSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (isChecked){
                    viewModel.updateNotificationSettings(19, NotificationSettingItem.NotificationStatus.ON)
                } else{
                    viewModel.updateNotificationSettings(19, NotificationSettingItem.NotificationStatus.OFF)
                }
            }
        })
        cancellationNotificationSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (isChecked){
                    viewModel.updateNotificationSettings(20, NotificationSettingItem.NotificationStatus.ON)
                } else{
                    viewModel.updateNotificationSettings(20, NotificationSettingItem.NotificationStatus.OFF)
                }
            }
        })
        changeNotificationSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (isChecked){
                    viewModel.updateNotificationSettings(21, NotificationSettingItem.NotificationStatus.ON)
                } else{
                    viewModel.updateNotificationSettings(21, NotificationSettingItem.NotificationStatus.OFF)
                }
            }
        })
        checkInReminderPushNotificationSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (isChecked){
                    viewModel.updateNotificationSettings(27, NotificationSettingItem.NotificationStatus.ON)
                } else{
                    viewModel.updateNotificationSettings(27, NotificationSettingItem.NotificationStatus.OFF)
                }
            }
        })
        checkInConfirmationPushNotificationSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (isChecked){
                    viewModel.updateNotificationSettings(26, NotificationSettingItem.NotificationStatus.ON)
                } else{
                    viewModel.updateNotificationSettings(26, NotificationSettingItem.NotificationStatus.OFF)
                }
            }
        })
        bookingEndingPushNotificationSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (isChecked){
                    viewModel.updateNotificationSettings(32, NotificationSettingItem.NotificationStatus.ON)
                } else{
                    viewModel.updateNotificationSettings(32, NotificationSettingItem.NotificationStatus.OFF)
                }
            }
        })
        feedPostPushNotificationSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (isChecked){
                    viewModel.updateNotificationSettings(33, NotificationSettingItem.NotificationStatus.ON)
                } else{
                    viewModel.updateNotificationSettings(33, NotificationSettingItem.NotificationStatus.OFF)
                }
            }
        })
        bookingInvitationPushNotificationSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (isChecked){
                    viewModel.updateNotificationSettings(45, NotificationSettingItem.NotificationStatus.ON)
                } else{
                    viewModel.updateNotificationSettings(45, NotificationSettingItem.NotificationStatus.OFF)
                }
            }
        })

        // The tracking cell is found again by id because onCreate kept only its switch, not the
        // cell.
        val trackingCell: ViewGroup = findViewById(R.id.trackingCell)

        val settings = VenueSettings.with(this)
        // The tracking cell and its listener exist only when memberTrackingLevel is 3; at any
        // other level the cell is GONE and trackingSwitch has no listener.
        if (settings.memberTrackingLevel == 3) {
            trackingCell.visibility = View.VISIBLE
            trackingSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                    // updateMember always takes both values as 1 or 0, so the listener reads the
                    // directory switch's current state. For example, turning tracking on while the
                    // directory switch is off sends (1, 0).
                    viewModel.updateMember(if (isChecked) 1 else 0, if (listOnDirectorySwitch.isChecked) 1 else 0)
                }
            })
        } else {
            trackingCell.visibility = View.GONE
        }

        // The directory listener is attached whatever the tracking level and sends
        // trackingSwitch's current checked state with it. When the tracking cell is GONE, that
        // state is whatever triggerSettingSwitches set.
        listOnDirectorySwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                viewModel.updateMember(if (trackingSwitch.isChecked) 1 else 0, if (isChecked) 1 else 0)
            }
        })
    }

    /**
     * Only the phone dialog is handled. A number that fails AppUtil.validatePhoneStringPattern
     * produces a toast, and nothing reaches the view model.
     */
    override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {
        if (dialogType == PHONE_DIALOG_FRAGMENT) {
            if (AppUtil.validatePhoneStringPattern(text)) viewModel.updateUserInfo(text) else Toast.makeText(this, "This phone number does not match the global standard", Toast.LENGTH_LONG).show()

        }
    }

    /**
     * Passes the view model's refresh state straight to the loading screen, including whether to
     * skip the animation.
     */
    override fun showRefreshing(refreshing: Boolean, instant: Boolean) {
        when (refreshing) {
            true -> showLoadingScreen(instant)
            false -> hideLoadingScreen(instant)
        }

    }

    /**
     * The code is not used; message and detail are joined with one space into a long toast.
     */
    override fun showError(code: Int, message: String, detail: String) {
        Toast.makeText(this, message + " " + detail, Toast.LENGTH_LONG).show()
    }

    /**
     * The steps startupProcessController handles: INITIAL at the end of onCreate and TRACKING
     * after the settings are applied.
     */
    private enum class LoadingProcess {
        INITIAL,
        TRACKING
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // GPSService starts whatever resultCode the policy access screen returns, so it runs even
        // if access was not granted.
        if (requestCode == DO_NOT_DISTURB_REQUEST_CODE) {
            GPSService.start(this)
        }
    }

    companion object {
        /**
         * EMPTY_DIALOG_FRAGMENT is the starting value of currentDialogFragmentType, and
         * PHONE_DIALOG_FRAGMENT is the one dialog id onReturnText acts on.
         */
        val EMPTY_DIALOG_FRAGMENT = 0
        val PHONE_DIALOG_FRAGMENT = 1
        /**
         * Request code that links the Do Not Disturb access screen opened from the silent mode
         * listener to its handling in onActivityResult.
         */
        val DO_NOT_DISTURB_REQUEST_CODE: Int = 18


        @JvmStatic
        fun getStartingIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }
}
