/*
 * Declares the settings screen's two contracts. The view model loads settings and sends
 * notification, member and phone updates, while the view receives the results through
 * triggerSettingSwitches, showRefreshing and showError.
 */
package prilatia.net.optixapp.activities.more

import prilatia.net.optixapp.dataModels.NotificationSettingItem
import prilatia.net.optixapp.utilities.Lifecycle

interface SettingsLifecycle {
    interface View: Lifecycle.View {
        fun showError(code: Int, message: String, detail: String)
        fun triggerSettingSwitches(settingsInfo: SettingsViewModel.SettingsInfo)
        fun showRefreshing(show_loading: Boolean, show_swipe_refresh: Boolean)
    }

    interface ViewModel: Lifecycle.ViewModel {
        fun getSettingsInfo(defaultTrue: Boolean = false)
        fun updateNotificationSettings(
            notificationId: Int,
            status: NotificationSettingItem.NotificationStatus
        )

        fun updateMember(anonymousTracking: Int, listOnDirectory: Int)
        fun updateUserInfo(phone: String)
    }
}
