/*
 * A started service that opens a link carried in its intent. getIntent stores the link under the
 * "link" extra, using an empty string when it is null. onStartCommand passes any present link to
 * GenericPushMessage.openSharedDeepLinks with the application context and returns the default
 * start mode. Binding is refused by throwing.
 */
package prilatia.net.optixapp.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import prilatia.net.optixapp.notifications.GenericPushMessage

class GenericNotificationDeepLinkService : Service() {
    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(intent: Intent): IBinder? {
        throw IllegalArgumentException("Not possible to bind.")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.getStringExtra(ARG_LINK)?.let{
            GenericPushMessage.openSharedDeepLinks(it, applicationContext)
        }

        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        private const val ARG_LINK = "link"

        @JvmStatic
        fun getIntent(context: Context, link: String?): Intent {
            val intent = Intent(context, GenericNotificationDeepLinkService::class.java)
            intent.putExtra(ARG_LINK, link ?: "")
            return intent
        }
    }
}
