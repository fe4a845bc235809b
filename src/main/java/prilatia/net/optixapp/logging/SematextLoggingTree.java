/*
 * Ships selected Timber logs to Sematext through the Logsene client. Only entries whose tag
 * contains "optix.locations" are sent. Each one becomes a JSON event holding a local timestamp, a
 * level string, the device id, the device model and the message. The device id and model are read
 * once at construction, so every event from one tree carries the same values.
 */
package prilatia.net.optixapp.logging;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.sematext.android.Logsene;

import org.json.JSONException;
import org.json.JSONObject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics;
import prilatia.net.optixapp.utilities.AppUtil;

import timber.log.Timber;

public class SematextLoggingTree extends Timber.Tree {

    private static final String LOG_TYPE_INFO = "info";
    private static final String LOG_TYPE_ERROR = "error";
    private static final String LOG_TYPE_WARNING = "warn";

    private final String deviceId;
    private final String pushToken;
    private final String model;

    private final Logsene logsene;

    /**
     * This static factory is the only way to get an instance, because the constructor is private.
     */
    public static SematextLoggingTree create(PrilatiaApplication application) {
        return new SematextLoggingTree(application);
    }

    private SematextLoggingTree(PrilatiaApplication application) {
        this.deviceId = DeviceMetrics.getDeviceID(application);
        this.logsene = new Logsene(application);
        this.model = Build.MANUFACTURER + " " + Build.MODEL;
        this.pushToken = "secret";
    }

    @Override protected void log(int priority, String tag, String message, Throwable t) {
        // TextUtils.isEmpty also covers a null tag, so contains is never called on null. DEBUG and
        // VERBOSE entries are never sent, even with a matching tag.
        if(!TextUtils.isEmpty(tag) && tag.contains("optix.locations")) {
            // With a throwable, only its message is sent, as an error. The log message and stack
            // trace are left out, and getMessage may return null.
            if(t != null) {
                sendLogToSematext(LOG_TYPE_ERROR, t.getMessage());
            } else if (priority == Log.INFO) {
                sendLogToSematext(LOG_TYPE_INFO, message);
            } else if (priority == Log.WARN) {
                sendLogToSematext(LOG_TYPE_WARNING, message);
            } else if (priority == Log.ERROR || priority == Log.ASSERT) {
                sendLogToSematext(LOG_TYPE_ERROR, message);
            }
        }
    }

    private void sendLogToSematext(String logType, String message) {
        try {
          final JSONObject eventJson = new JSONObject();
          eventJson.put("local_timestamp", AppUtil.getCurrentLocalDateString());
          eventJson.put("info_type", logType);
          eventJson.put("device_id", this.deviceId);
          eventJson.put("device_model", this.model);
          eventJson.put("message", message);

          logsene.event(eventJson);
        } catch(JSONException e) {
          // ignore, we couldn't send the log
        }
    }

}
