/*
 * Background job that reports to the server whether location can be used on the device. It exits
 * early for logged-out users, then injects the user repository, checks location settings through
 * RxLocationProvider, combines that with the fine-location permission into a status flag on a
 * DeviceInformation, and sends it through updateDeviceInfo. Every step blocks on the worker
 * thread, and any failure is swallowed.
 */
package prilatia.net.optixapp.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.location.LocationSettingsResponse;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.DeviceInformation;
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.rx.RxLocationProvider;

public class DeviceSettingsService extends JobIntentService {
    /**
     * Unique job ID for this service.
     */
    static final int JOB_ID = 1003;

    @Inject
    UserRepository userRepository;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void sync(Context context) {
        enqueueWork(context, DeviceSettingsService.class, JOB_ID, new Intent(context, DeviceSettingsService.class));
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Returns before injection, so a logged-out run does no injection and makes no calls.
        if (!APIAuthService.isLoggedIn(this)) {
            return;
        }

        PrilatiaApplication.appComponent(this).inject(this);

        RxLocationProvider locationProvider = new RxLocationProvider(this);
        try {
            LocationSettingsResponse resp = (LocationSettingsResponse) locationProvider.checkLocationSettings().blockingGet();
            DeviceInformation deviceInformation = new DeviceInformation(this);

            // Location must be both present and usable to count as on.
            boolean isGPSTurnedOn = resp.getLocationSettingsStates().isLocationPresent() && resp.getLocationSettingsStates().isLocationUsable();
            boolean hasLocationPermissionGranted = DeviceMetrics.hasFineLocationPermissionGranted(this);
            // Status is 1 only when both hold: location on but permission denied gives 0.
            deviceInformation.setLocationStatus(isGPSTurnedOn && hasLocationPermissionGranted ? 1 : 0);

            deviceInformation = (DeviceInformation) userRepository.updateDeviceInfo(deviceInformation).blockingGet();
        } catch (Throwable ignored) {

        }
    }
}
