/*
 * A started, non-bindable Android service that checks whether the device is on the venue Wi-Fi.
 * When it is, and the location reporting feature is on, it triggers LocationMachine.report. Each
 * start command pushes its intent into a PublishSubject debounced by 3 seconds, so a burst of
 * starts yields a single check. The check subscribes to WifiManagementDelegate with the current
 * SSID and is held in a CompositeDisposable that is cleared on destroy. When a check completes,
 * the service stops itself.
 */
package prilatia.net.optixapp.geolocation.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.geolocation.LocationMachine;
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics;
import prilatia.net.optixapp.geolocation.monitoring.WifiManagementDelegate;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;

public class WifiService extends Service {

    private WifiManagementDelegate wifiDelegate;
    private CompositeDisposable disposable;
    private PublishSubject<Object> bus;

    /**
     * Any exception from startService is caught and only logged, so callers never see a failure.
     */
    public static void start(final Context context) {
        try {
            final Intent intent = new Intent(context, WifiService.class);
            context.startService(intent);
        } catch (Exception ignore) {
            LocationsLog.e("Crashed wifi service");
        }
    }

    public static void stop(final Context context) {
        try {
            final Intent intent = new Intent(context, WifiService.class);
            context.stopService(intent);
        } catch (Exception ignore) {
            LocationsLog.e("Crashed wifi service");
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Binding is refused by throwing, so the service can only be started and stopped.
        throw new IllegalArgumentException("No binding");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LocationsLog.d("Wifi detection service has started.");
        wifiDelegate = new WifiManagementDelegate(getApplicationContext());
        disposable = new CompositeDisposable();
        // The bus must exist before onStartCommand runs. Android calls onCreate first, so bus is
        // never null there.
        initiateBus();
    }

    public void initiateBus() {
        bus = PublishSubject.create();
        // Starts at 0, 1 and 2 s lead to a single checkPresence at 5 s. debounce with a time unit
        // emits on RxJava's computation scheduler, so the check runs off the main thread.
        bus.debounce(3, TimeUnit.SECONDS).subscribe(
                new Consumer<Object>() {
                    @Override
                    public void accept(final Object o) throws Exception {
                        checkPresence();
                    }
                }
        );
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        LocationsLog.d("Wifi on command called");
        // A null intent pushes nothing, so no check is scheduled for it.
        if (intent != null) {
            bus.onNext(intent);
        }
        // Once killed, the service is not recreated until it is explicitly started again.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        LocationsLog.d("Wifi service stopped");
        // Disposes any pending check subscriptions.
        disposable.clear();
        super.onDestroy();
    }

    private void checkPresence() {
        disposable.add(wifiDelegate
                .isConnectedToVenueWifi(this, DeviceMetrics.getWifiSSID(getApplicationContext()))
                .subscribeWith(new PresenceSubscriber()));
    }

    private final class PresenceSubscriber extends ResourceSubscriber<Boolean> {

        @Override
        public void onNext(final Boolean state) {
            LocationsLog.i("Device has connected to the known wifi: " + state);

            // A report needs both a positive Wi-Fi match and the feature flag; if either is
            // missing, nothing is sent.
            if (state && Features.with(WifiService.this).hasFeature("feature.location_reporting")) {
                LocationMachine.report(WifiService.this);
            }
        }

        /**
         * onError does not call stopSelf. After a failed check, the service keeps running until it
         * is stopped or a later check completes.
         */
        @Override
        public void onError(final Throwable e) {
            // ignored
        }

        @Override
        public void onComplete() {
            // This runs after every completed check, including those that reported false.
            stopSelf();
        }
    }
}
