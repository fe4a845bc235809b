/*
 * Acts as the bridge that canvas page JavaScript calls by the name it was registered under. Each
 * message must be a JSON string. A finish-loading command runs the nativeLoading callback, and any
 * other message goes to executeCanvasCommand with the stored context, cache and location id.
 */
package prilatia.net.optixapp.homepage.ui.adapters.canvas

import android.content.Context
import android.webkit.JavascriptInterface

import org.json.JSONException
import org.json.JSONObject

import prilatia.net.optixapp.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.canvas.data.canvasFinishLoadingCommand
import prilatia.net.optixapp.canvas.ui.executeCanvasCommand

class CanvasJavaScriptInterface(internal var context: Context,
                                val canvasMemoryCache: CanvasMemoryCache,
                                val locationId: Int,
                                val nativeLoading: () -> Unit) {

    /**
     * WebView calls this on its own background thread, not the main thread, so callbacks that
     * touch views must post to the main looper.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun canvasCommand(json: String) {
        // Malformed JSON throws JSONException here, before anything is dispatched.
        val jsonObject = JSONObject(json)
        if(jsonObject.canvasFinishLoadingCommand()) {
            nativeLoading()
        } else {
            executeCanvasCommand(context, canvasMemoryCache, json, locationId)
        }
    }
}
