/*
 * The stored push token is kept in step with Firebase, and incoming messages are forwarded. Both
 * onNewToken and the static sync funnel into storeToken. storeToken ignores empty or unchanged
 * tokens, stores a new one and starts DeviceSettingsService.sync to send it to the server.
 */
package prilatia.net.optixapp.services

import android.content.Context
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import prilatia.net.optixapp.notifications.NotificationHandlerService
import prilatia.net.optixapp.utilities.PersistenceUtil

/**
 * The push entry point (declared with the MESSAGING_EVENT filter): Firebase hands it each new
 * registration token and each message. A token is stored and sent to the server with the device
 * settings; a message goes to NotificationHandlerService.
 */
class MyFireBaseTokenService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        // Firebase calls this whenever it issues a token, including the first one for a fresh
        // install.
        storeToken(this, token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        NotificationHandlerService.handleMessage(this, remoteMessage)
    }

    companion object {

        /**
         * Asks Firebase for the current token; a token that differs from the stored one is stored
         * and sent. A failed request leaves the stored token as it is.
         */
        @JvmStatic
        fun sync(context: Context) {
            // The application context is held by the asynchronous listener, so the caller's
            // activity is not kept alive until the request ends.
            val appContext = context.applicationContext
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { result ->
                storeToken(appContext, result.token)
            }
        }

        private fun storeToken(context: Context, token: String?) {
            // An empty token, or the one already stored, causes no write and no server sync, so
            // repeated sync calls send nothing twice.
            if (token.isNullOrEmpty() || token == PersistenceUtil.getFireBaseToken(context)) return
            PersistenceUtil.setFireBaseToken(context, token)
            // users/devices/store/ carries the push token (DeviceInformation.pushToken).
            DeviceSettingsService.sync(context)
        }
    }
}
