/*
 * Wraps Gson-exposed notification fields and derives an up-to-date flag plus an optional alert
 * webview.
 */
package prilatia.net.optixapp.user.model

import com.google.gson.annotations.Expose

class UserNotification(
    @Expose
    private val systemStatus: String, @Expose
    private val unreadMessages: Int,
    @Expose
    private val showWebview: AlertWebview?
) {

    /**
     * True only when the status is exactly "available", compared case-sensitively.
     */
    val isUpToDate: Boolean
        get() = "available" == systemStatus

    val alertWebview: AlertWebview?
        get() = showWebview
}
