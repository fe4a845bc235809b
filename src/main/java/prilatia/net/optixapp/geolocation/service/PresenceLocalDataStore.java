package prilatia.net.optixapp.geolocation.service;

import io.reactivex.Flowable;

import prilatia.net.optixapp.geolocation.model.Presence;

/**
 * Local data store contract for Presence.
 */
public interface PresenceLocalDataStore {
    /**
     * The stream is empty when nothing fresh is stored.
     */
    Flowable<Presence> presence();
    /**
     * Replaces the stored presence and restarts its freshness timer.
     */
    void setPresenceStatus(Presence presence);
}
