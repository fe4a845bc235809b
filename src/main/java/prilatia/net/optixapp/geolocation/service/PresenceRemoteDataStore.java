package prilatia.net.optixapp.geolocation.service;

import io.reactivex.Observable;
import io.reactivex.Single;

import prilatia.net.optixapp.geolocation.model.Measurements;
import prilatia.net.optixapp.geolocation.model.Presence;

/**
 * Remote data store contract for Presence.
 *
 * Reports device measurements to the server and fetches the current presence status.
 */
public interface PresenceRemoteDataStore {
    /**
     * Emits true only for a successful HTTP response; a transport failure arrives as an error.
     */
    Single<Boolean> report(final Measurements measurements);
    /**
     * Fetches the presence status for the current venue.
     */
    Observable<Presence> presence();
}
