/*
 * Sends app events to Amplitude through one shared client. initialize picks the release or staging
 * API key from the build type. Every tracking call funnels into the three-argument trackEvent,
 * which first stamps the current user and device ids onto the client. It then builds a JSON
 * property object with the venue fields plus any caller parameters and logs it. The trackError
 * overloads only add code, error and message keys to a map and forward it.
 */
package prilatia.net.optixapp.utilities.analytics

import android.content.Context
import androidx.annotation.NonNull
import com.amplitude.api.Amplitude
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject
import prilatia.net.optixapp.BuildConfig
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics

class AmplitudeAnalytics {
    companion object {
        private val isTrackingEnabled = true

        @JvmStatic
        fun initialize(@NonNull context: Context) {
            // Any build type other than exactly release, such as debug, uses the staging key.
            if (BuildConfig.BUILD_TYPE == "release") {
                Amplitude.getInstance()
                    .initialize(context, context.getString(R.string.amplitude_api_key))
            } else {
                Amplitude.getInstance()
                    .initialize(context, context.getString(R.string.amplitude_staging_api_key))
            }
        }

        @JvmStatic
        fun trackEvent(@NonNull context: Context, @NonNull name: String) {
            trackEvent(context, name, null)
        }

        @JvmStatic
        fun trackError(@NonNull context: Context, @NonNull name: String, @NonNull params: HashMap<String, String>, code:Int, message: String, detail: String) {
            // Writes into the caller's map, so any existing code, error or message entries are
            // overwritten and stay there after the call.
            params["code"] = code.toString()
            params["error"] = message
            params["message"] = detail
            trackEvent(context, name, params)
        }

        @JvmStatic
        fun trackError(@NonNull context: Context, @NonNull name: String, code:Int, message: String, detail: String) {
            trackError(context, name, HashMap<String, String>(), code, message, detail)
        }

        @JvmStatic
        fun trackEvent(@NonNull context: Context, @NonNull name: String, params: Map<String, String>?) {
            if(!isTrackingEnabled) return
            val amplitude = Amplitude.getInstance()
            val userId = APIAuthService.getUserId(context)
            val deviceId = DeviceMetrics.getDeviceID(context)
            // With no current venue, VenueId is sent as an empty string rather than being left
            // out.
            val venueId = APIVenueService.venue?.venueId ?: ""

            // An id of -1 or lower leaves whatever user id the client already holds unchanged.
            if (userId > -1) amplitude.setUserId(userId.toString())
            if (deviceId != null) amplitude.setDeviceId(deviceId.toString())

            val eventParams = JSONObject()
            try {
                eventParams.put("VenueId", venueId)
                eventParams.put("OriginalVenueId", 24169)
                if (params != null) {
                    // Caller entries are put after the venue fields, so a params key named VenueId
                    // replaces the venue value.
                    for (param in params.entries) {
                        eventParams.put(param.key, param.value)
                    }
                }

                amplitude.logEvent(name, eventParams)
            } catch (e: JSONException) {
                // If building the properties throws, the event is still recorded by name alone.
                amplitude.logEvent(name)
            }
        }
    }

}
