/*
 * Gathers details of the device and app: the Android ID, the stored push token, fixed version
 * strings, manufacturer and model, and the OS release. Every field except locationStatus is fixed
 * at construction. locationStatus starts as NOT_SET (-1) until setLocationStatus is called.
 */
package prilatia.net.optixapp.dataModels;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import prilatia.net.optixapp.utilities.PersistenceUtil;

public class DeviceInformation {
    final static public int NOT_SET = -1;

    public final String deviceId;
    public final String pushToken;
    public final String appVersion;
    public final String appBuild;
    public final String model;
    public final String osVersion;
    public final String packageName;
    public final int deviceTypeId;
    public int locationStatus;



    public DeviceInformation(Context context) {
        this.deviceTypeId = 2; // ToDo this is a magic number. map to enum?
        this.locationStatus = NOT_SET;

        this.deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        this.pushToken = PersistenceUtil.getFireBaseToken(context);
        this.appVersion = "7.1.0 (41)";
        this.appBuild = String.valueOf(7010041);
        // Manufacturer and model are joined by one space.
        this.model = Build.MANUFACTURER + " " + Build.MODEL;
        // Gives the release followed by the SDK level in parentheses.
        this.osVersion = Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
        this.packageName = "prilatia.net.optixapp.entrepreneurecosystem";
    }

    public void setLocationStatus(int locationStatus) {
        this.locationStatus = locationStatus;
    }

    /**
     * Removes the parentheses and trims the ends, so "7.1.0 (41)" becomes "7.1.0 41".
     */
    public String trimmedAppVersion() {
        return this.appVersion.replace("(", "").replace(")", "").trim();
    }
}
