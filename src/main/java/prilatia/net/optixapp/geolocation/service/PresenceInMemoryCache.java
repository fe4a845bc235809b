/*
 * Keeps the latest Presence in memory inside a TimestampedOptional built with a 30-second window.
 * setPresenceStatus stores a value into that holder. presence emits the holder on each
 * subscription, passed through filterStaleObjects from InMemoryCache.
 */
package prilatia.net.optixapp.geolocation.service;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.geolocation.model.Presence;
import prilatia.net.optixapp.persistence.InMemoryCache;

/**
 * PresenceStatus latest data point store.
 */
public class PresenceInMemoryCache extends InMemoryCache implements PresenceLocalDataStore {

    /**
     * The window is 30 seconds, which is 30000 ms.
     */
    private Optional<Presence> cached = new TimestampedOptional<>(TimeUnit.SECONDS.toMillis(30));

    @Override
    public Flowable<Presence> presence() {
        // fromCallable defers the read until subscription, so each subscriber sees the holder as
        // it is at that moment.
        return Flowable.fromCallable(new Callable<Optional<Presence>>() {
            @Override
            public Optional<Presence> call() throws Exception {
                return cached;
            }
        }).compose(filterStaleObjects());
    }

    @Override
    public void setPresenceStatus(final Presence presence) {
        cached.setObject(presence);
    }
}
