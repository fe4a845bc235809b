/*
 * Loads and saves the settings screen's data: member privacy flags, notification toggles and
 * contact details, taken from UserRepository and shown through an attached view. getSettingsInfo
 * joins three repository streams into one SettingsInfo, caches it and hands it to the view.
 * updateMember, updateNotificationSettings and updateUserInfo each send one change, log success to
 * analytics and stop the loading indicator. Every subscription goes into one shared
 * CompositeDisposable, which is passed to RxUtils.clear when the view detaches. All failures go
 * through handleErrors, which reports them to the view.
 */
package prilatia.net.optixapp.activities.more

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3

import java.util.HashMap

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.NotificationSettingItem
import prilatia.net.optixapp.dataModels.NotificationSettings
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.utilities.rx.RxUtils

/**
 * The view is held only between onViewAttached and onViewDetached, so every call on it is
 * null-safe and results that arrive after detaching reach no view.
 */
class SettingsViewModel(private val app: PrilatiaApplication, private val userRepository: UserRepository) : SettingsLifecycle.ViewModel {
    /**
     * Holds the subscription from every load and update so that onViewDetached can hand them all
     * to RxUtils.clear at once.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    private var view: SettingsLifecycle.View? = null
    /**
     * Read once, blocking, when the view model is built, so later calls use this value even if the
     * repository's user changes. getSettingsInfo and updateUserInfo return early when it is null.
     */
    private val user = userRepository.user.blockingFirst().get()
    /**
     * Set only when getSettingsInfo succeeds; updateMember takes its member id from here.
     */
    private var settingsInfo : SettingsInfo? = null

    /**
     * Each notification has a pair of flags, whether it is on and whether it is hidden, and all of
     * them start false. getSettingsInfo fills the flags, along with the privacy flags and contact
     * fields, before the view gets the object.
     */
    class SettingsInfo {
        var bookingConfirmationNotification = false
        var bookingConfirmationHidden = false
        var bookingChangesNotification = false
        var bookingChangesHidden = false
        var postCommentedPushNotification = false
        var postCommentedPushHidden = false
        var checkInReminderPushNotification = false
        var checkInReminderPushHidden = false
        var bookingReminderPushNotification = false
        var bookingReminderHidden = false
        var bookingEndingPushNotification = false
        var bookingEndingPushHidden = false
        var checkInConfirmationPushNotification = false
        var checkInConfirmationPushHidden = false
        var bookingCancellationNotification = false
        var bookingCancellationHidden = false
        var bookingCancellationPushNotification = false
        var bookingCancellationPushHidden = false
        var feedPostPushNotification = false
        var feedPostPushHidden = false
        var bookingInvitationPushNotification = false
        var bookingInvitationPushHidden = false
        var anonymousTracking = false
        var listOnDirectory = false
        var email = ""
        var phone = ""
        /**
         * Stays -1 until getSettingsInfo copies in the cached user's member id.
         */
        var memberId = -1

    }

    /**
     * The cast throws a ClassCastException if the view given is not a SettingsLifecycle.View.
     */
    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as SettingsLifecycle.View
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        view = null
    }

    /**
     * The view shows both refresh indicators before the user check. When defaultTrue is set, any
     * notification the server does not return reads as on; when it is clear, such a notification
     * reads as off.
     */
    override fun getSettingsInfo(defaultTrue: Boolean) {
        view?.showRefreshing(show_loading = true, show_swipe_refresh = true)
        user ?: return

        // zip emits only after the member, notification settings and user detail streams have each
        // emitted, pairing their first values. An error from any of the three skips the combiner
        // and goes to handleErrors.
        disposable.addAll(
            Flowable.zip(
                userRepository.getMember(user.memberId, false),
                userRepository.getNotificationSettings(),
                userRepository.getUserDetail(user.userId),
                Function3 { member: Member, notiSettings: NotificationSettings, userDetail: UserDetail ->
                    val info = SettingsInfo()
                    // Each lookup uses a fixed numeric setting id and may return null. A null
                    // keeps that notification's defaults: hidden stays false, and the on flag
                    // stays as set by defaultTrue.
                    val bookingConfirmation =
                        notiSettings.getSettingById(19)
                    val bookingChanges =
                        notiSettings.getSettingById(21)
                    val cancellationEmail =
                        notiSettings.getSettingById(20)
                    val cancellationPush =
                        notiSettings.getSettingById(23)
                    val newCommentsPush =
                        notiSettings.getSettingById(30)
                    val checkInReminderPush =
                        notiSettings.getSettingById(27)
                    val checkInConfirmationPush =
                        notiSettings.getSettingById(26)
                    val bookingReminderPush =
                        notiSettings.getSettingById(24)
                    val bookingEndingPush =
                        notiSettings.getSettingById(32)
                    val feedPostPush = notiSettings.getSettingById(33)
                    val bookingInvitationPush =
                        notiSettings.getSettingById(45)

                    // Start with every notification on; settings returned by the server override these below
                    if (defaultTrue) {
                        info.bookingConfirmationNotification = true
                        info.bookingChangesNotification = true
                        info.bookingCancellationNotification = true
                        info.bookingCancellationPushNotification = true
                        info.postCommentedPushNotification = true
                        info.checkInReminderPushNotification = true
                        info.checkInConfirmationPushNotification = true
                        info.bookingReminderPushNotification = true
                        info.bookingEndingPushNotification = true
                        info.feedPostPushNotification = true
                        info.bookingInvitationPushNotification = true
                    }

                    // Worked case: with defaultTrue true, a setting that is present with status
                    // OFF and hidden true ends as notification false and hidden true. The same
                    // setting missing from the response ends as notification true and hidden
                    // false.
                    bookingConfirmation?.let {
                        info.bookingConfirmationHidden = it.hidden
                        info.bookingConfirmationNotification = it.status==NotificationSettingItem.NotificationStatus.ON
                    }
                    bookingChanges?.let {
                        info.bookingChangesHidden = it.hidden
                        info.bookingChangesNotification = it.status==NotificationSettingItem.NotificationStatus.ON
                    }
                    cancellationEmail?.let {
                        info.bookingCancellationHidden = it.hidden
                        info.bookingCancellationNotification = it.status==NotificationSettingItem.NotificationStatus.ON
                    }
                    cancellationPush?.let {
                        info.bookingCancellationPushHidden = it.hidden
                        info.bookingCancellationPushNotification = it.status==NotificationSettingItem.NotificationStatus.ON
                    }
                    newCommentsPush?.let {
                        info.postCommentedPushHidden = it.hidden
                        info.postCommentedPushNotification = it.status==NotificationSettingItem.NotificationStatus.ON
                    }
                    checkInReminderPush?.let {
                        info.checkInReminderPushHidden = it.hidden
                        info.checkInReminderPushNotification = it.status==NotificationSettingItem.NotificationStatus.ON
                    }
                    checkInConfirmationPush?.let {
                        info.checkInConfirmationPushHidden = it.hidden
                        info.checkInConfirmationPushNotification = it.status==NotificationSettingItem.NotificationStatus.ON
                    }
                    bookingReminderPush?.let {
                        // This block writes bookingReminderHidden, since that is the name of this
                        // notification's hidden field.
                        info.bookingReminderHidden = it.hidden
                        info.bookingReminderPushNotification = it.status==NotificationSettingItem.NotificationStatus.ON
                    }
                    bookingEndingPush?.let {
                        info.bookingEndingPushHidden = it.hidden
                        info.bookingEndingPushNotification = it.status==NotificationSettingItem.NotificationStatus.ON
                    }
                    feedPostPush?.let {
                        info.feedPostPushHidden = it.hidden
                        info.feedPostPushNotification = it.status==NotificationSettingItem.NotificationStatus.ON
                    }
                    bookingInvitationPush?.let {
                        info.bookingInvitationPushHidden = it.hidden
                        info.bookingInvitationPushNotification = it.status == NotificationSettingItem.NotificationStatus.ON
                    }

                    // The member sends these flags as integers, and only 1 counts as true. For
                    // example 0, 2 or -1 all give false.
                    info.anonymousTracking = member.anonymousTracking == 1
                    info.listOnDirectory = member.listOnDirectory == 1
                    info.email = userDetail.email
                    info.phone = userDetail.phone
                    // The id comes from the cached user, not from the member that was fetched.
                    // updateMember later sends it back from the cached SettingsInfo.
                    info.memberId = user.memberId
                    info

                }).withDefaultThreading().subscribe({ info ->
                settingsInfo = info
                // The cache is already set when the view gets the info, so a toggle made in
                // response can call updateMember straight away.
                view?.showRefreshing(show_loading = false, show_swipe_refresh = false)
                view?.triggerSettingSwitches(info)
            }, { handleErrors(it) })
        )
    }

    /**
     * The member id comes from the cached settingsInfo. Before the first successful
     * getSettingsInfo no request is sent, even though the loading indicator has already been
     * shown. The -1 argument is passed through to the repository as given.
     */
    override fun updateMember(anonymousTracking: Int, listOnDirectory: Int) {
        view?.showRefreshing(show_loading = true, show_swipe_refresh = false)
        settingsInfo?.let { settings ->
            disposable.addAll(
                userRepository.updateMember(settings.memberId, -1, anonymousTracking, listOnDirectory)
                    .withDefaultThreading().subscribe({ member ->
                        val props = HashMap<String, String>().apply {
                            // The analytics values are the Int arguments turned into strings, for
                            // example "1" or "0".
                            put("anonymousTracking", "$anonymousTracking")
                            put("listOnDirectory", "$listOnDirectory")
                        }
                        // This event name is shared with updateNotificationSettings; the property
                        // keys show which kind of update it was.
                        AmplitudeAnalytics.trackEvent(app, "Settings - Toggle Update Success", props)
                        view?.showRefreshing(show_loading = false, show_swipe_refresh = false)
                    }, {
                        handleErrors(it)
                    })
            )
        }
    }

    /**
     * Sends one notification's new status. The cached settingsInfo is not changed, so it keeps the
     * values from the last load until getSettingsInfo runs again.
     */
    override fun updateNotificationSettings(notificationId: Int, status: NotificationSettingItem.NotificationStatus) {
        view?.showRefreshing(show_loading = true, show_swipe_refresh = false)
        disposable.addAll(
            userRepository.updateNotificationSettings(notificationId, status)
                .withDefaultThreading().subscribe({
                    val props = HashMap<String, String>().apply {
                        put("notificationId", "$notificationId")
                        // The enum's string form is recorded, for example its constant name ON.
                        put("status", "$status")
                    }
                    AmplitudeAnalytics.trackEvent(app, "Settings - Toggle Update Success", props)
                    view?.showRefreshing(show_loading = false, show_swipe_refresh = false)
                }, {
                    handleErrors(it)
                })
        )
    }

    /**
     * Only the phone changes; the other fields are sent back from the user cached when the view
     * model was built. The check on the user runs before the loading indicator is shown, so a null
     * user leaves the screen as it was.
     */
    override fun updateUserInfo(phone: String) {

        user ?: return
        view?.showRefreshing(show_loading = true, show_swipe_refresh = false)
        disposable.addAll(
            userRepository.updateUserInfo(user.firstname, user.lastname, user.city, phone,
                user.company, user.title)
                .withDefaultThreading().subscribe({
                    view?.showRefreshing(show_loading = false, show_swipe_refresh = false)
                }, {
                    handleErrors(it)
                })
        )

    }

    /**
     * Every subscription here uses this error path, both the load and each update.
     */
    private fun handleErrors(t: Throwable) {

        if (t is ApiRequestException) {

            // Only ApiRequestException failures go to analytics, logged with the server's code,
            // message and detail.
            AmplitudeAnalytics.trackError(
                app,
                "Settings - Toggle Update Failed",
                t.code,
                t.errorMessage,
                t.detail
            )

            view?.showError(
                t.code,
                t.errorMessage,
                t.detail
            )
        }
        else {
            // Any other throwable shows this fixed code and text, even when an update failed
            // rather than the settings load. Nothing is logged to analytics.
            view?.showError(
                -999,
                "Error on setting retrieval",
                "Error occurred while retrieve user settings")
        }

        // Runs on every error path, so both indicators are cleared whichever branch reported the
        // error.
        view?.showRefreshing(show_loading = false, show_swipe_refresh = false)
    }
}
