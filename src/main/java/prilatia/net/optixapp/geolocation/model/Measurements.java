/*
 * Captures one snapshot of device state for a presence report: online status, Wi-Fi SSID, battery
 * level, push token and an optional location. create reads each value through DeviceMetrics at the
 * moment it is called, and the private constructor stamps the snapshot with the current time in
 * seconds. Instances come only from create, and every field is final afterwards.
 */
package prilatia.net.optixapp.geolocation.model;

import android.content.Context;
import android.location.Location;

import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics;
import prilatia.net.optixapp.utilities.Optional;

/**
 * Device measurements.
 *
 * Represents a complete set of data that is sent to the server in a presence report.
 * The location may be null when none is available.
 */
public class Measurements {
    private final boolean connectedStatus;
    private final String wifiSSID;
    private final float batteryLevel;
    private final String pushToken;
    private final Location location;
    private final long createdAt;

    private Measurements(final boolean connectedStatus,
                         final String wifiSSID,
                         final float batteryLevel,
                         final String pushToken,
                         final Location location) {
        this.connectedStatus = connectedStatus;
        this.wifiSSID = wifiSSID;
        this.batteryLevel = batteryLevel;
        this.pushToken = pushToken;
        this.location = location;
        // Integer division drops the milliseconds, so 12345678 ms becomes 12345. PresenceApi sends
        // this value as the report timestamp.
        createdAt = System.currentTimeMillis() / 1000L; // unix utc
    }

    /**
     * Metrics are read fresh on each call, so two snapshots taken close together can still differ.
     * When loc holds no location, the snapshot carries null and PresenceApi leaves out every GPS
     * field.
     */
    public static Measurements create(final Context context, final Optional<Location> loc) {
        final boolean statusOnline = DeviceMetrics.isDeviceOnline(context);
        final String ssid = DeviceMetrics.getWifiSSID(context);
        final float batteryLvl = DeviceMetrics.getBatteryLevel(context);
        final String token = DeviceMetrics.getPushToken(context);
        final Location location = loc.get(); // could be null

        return new Measurements(statusOnline, ssid, batteryLvl, token, location);
    }

    public boolean isConnectedStatus() {
        return connectedStatus;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public float getBatteryLevel() {
        return batteryLevel;
    }

    public Location getLocation() {
        return location;
    }

    public String getPushToken() {
        return pushToken;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public String toString() {
        // The push token and createdAt are left out, so log lines built from this string do not
        // show the token.
        return "{"  +
                "connected=" + ((connectedStatus) ? "online" : "offline") +
                ", wifiSSID='" + wifiSSID + '\'' +
                ", batteryLvl=" + batteryLevel +
                ", loc=" + location + "}";
    }
}
