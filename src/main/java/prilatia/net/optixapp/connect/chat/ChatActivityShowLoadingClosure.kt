/*
 * Runs on its own thread, sleeps, then posts a UI-thread task that turns on the activity's refresh
 * indicator; an exception in either step is only logged.
 */
package prilatia.net.optixapp.connect.chat

import android.util.Log

// Turns the refresh indicator on after a one-second delay
class ChatActivityShowLoadingClosure(private val activity: ChatActivity) : Thread() {

    override fun run() {
        try {
            // The sleep blocks only this background thread, never the UI thread.
            Thread.sleep(1000)
            activity.runOnUiThread {
                try {
                    activity.swipeRefreshLayout?.isRefreshing = true
                } catch (e: Exception) {
                    Log.d("Exception", "loadingscreen1: $e")
                }
            }

        } catch (e: Exception) {
            Log.d("Exception", "loadingscreen2: $e")
            this.interrupt()
            activity.swipeRefreshLayout?.isRefreshing = false

        }
    }
}
