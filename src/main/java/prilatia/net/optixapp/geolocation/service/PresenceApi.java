/*
 * Talks to the presence server through a Retrofit interface. report posts a form-encoded
 * measurement snapshot, and presence fetches the server's view of where the device is for the
 * current venue. Each request reads the access token from shared preferences and sends it in an
 * access_token header. The venue id is read from VenueManager on each call, while the device id is
 * read once in the constructor.
 */
package prilatia.net.optixapp.geolocation.service;

import android.content.Context;
import android.location.Location;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import prilatia.net.optixapp.geolocation.model.Measurements;
import prilatia.net.optixapp.geolocation.model.Presence;
import prilatia.net.optixapp.geolocation.model.PresenceResponse;
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;
import prilatia.net.optixapp.venue.VenueManager;

/**
 * Server api implementation for reporting device presence and status.
 */
public class PresenceApi implements PresenceRemoteDataStore {

    private final Context context;
    private final Api api;
    private final Gson gson;
    private final String deviceId;
    private final VenueManager venueManager;

    public PresenceApi(Context context,
                       Retrofit retrofit,
                       Gson gson,
                                VenueManager venueManager) {
        // Keeps the application context so this object does not hold a shorter-lived context, such
        // as an Activity, alive.
        this.context = context.getApplicationContext();
        this.api = retrofit.create(Api.class);
        this.gson = gson;
        // Read once here and reused for every report.
        this.deviceId = DeviceMetrics.getDeviceID(context);
        this.venueManager = venueManager;
    }

    @Override
    public Single<Boolean> report(final Measurements m) {
        LocationsLog.i("Reporting presence to the server - %s", m.toString());

        // Unlike presence, no subscribeOn is applied here, so the caller chooses the thread.
        return api.report(getToken(), getReportParams(m))
                .doOnSuccess(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(final Response<ResponseBody> response) throws Exception {
                        try {
                            // body() is null for a non-2xx response, so only a reply with a body
                            // is logged here.
                            if (response.body() != null)
                                LocationsLog.i("Presence data successfully reported: %s", response.body().string());
                        } catch (IOException e) {
                            // A failed read of the body is only logged; the mapping below still
                            // runs.
                            LocationsLog.e("Error parsing presence report response: %s", e.getMessage());
                        }
                    }
                })
                .map(new Function<Response<ResponseBody>, Boolean>() {
                    @Override
                    public Boolean apply(final Response<ResponseBody> response) throws Exception {
                        // This is true only for a 2xx status. A non-2xx reply therefore reaches
                        // subscribers as false rather than as an error.
                        return response.isSuccessful();
                    }
                });
    }

    @Override
    public Observable<Presence> presence() {
        return api.presence(getToken(), venueManager.getVenueId())
                .map(new Function<PresenceResponse, Presence>() {
                    @Override
                    public Presence apply(final PresenceResponse presenceResponse) throws Exception {
                        return presenceResponse.response;
                    }
                })
                .subscribeOn(Schedulers.newThread());
    }

    private Map<String, Object> getReportParams(final Measurements m) {
        final Map<String, Object> params = new HashMap<>();
        // The timestamp is in seconds, as Measurements stores it.
        params.put("timestamp", m.getCreatedAt());
        params.put("venue_id", venueManager.getVenueId());
        params.put("device_id", deviceId);
        params.put("push_notification_token", m.getPushToken());
        params.put("battery_level", m.getBatteryLevel());

        // wifi_name is included only when DeviceMetrics accepts the SSID; otherwise the key is
        // left out.
        if (DeviceMetrics.isValidWifiNetwork(m.getWifiSSID()))
            params.put("wifi_name", m.getWifiSSID());

        final Location location = m.getLocation();
        // The four GPS keys are sent all together or not at all. The form has five keys at
        // minimum, six with Wi-Fi, and up to ten with a location.
        if (location != null) {
            params.put("gps_latitude", location.getLatitude());
            params.put("gps_longitude", location.getLongitude());
            params.put("gps_accuracy", location.getAccuracy());
            params.put("gps_altitude", location.getAltitude());
        }

        return params;
    }

    private String getToken() {
        // The token is read from storage on every request, so a token saved after this object was
        // built is picked up on the next call.
        return context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem",
                Context.MODE_PRIVATE).getString("auth_accessToken", "");
    }

    /**
     * The paths are relative to the base URL of the Retrofit instance passed to the constructor.
     */
    private interface Api {
        @FormUrlEncoded
        @POST("presence/store/")
        Single<Response<ResponseBody>> report(@Header("access_token") String token, @FieldMap Map<String, Object> params);

        @GET("presence/whereami/")
        Observable<PresenceResponse> presence(@Header("access_token") String token, @Query("venue_id") int id);
    }
}
