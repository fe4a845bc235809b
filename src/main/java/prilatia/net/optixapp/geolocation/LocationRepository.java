/*
 * Sends measurements to a remote presence store and reads presence back, caching each remote
 * result in an in-memory store. The constructor builds both stores once from the injected
 * Retrofit, Gson and venue manager. report returns the remote store's single result on the Android
 * main thread. presence either asks only the remote store or tries the cache first and reaches the
 * remote store only when the cache completes without a value.
 */
package prilatia.net.optixapp.geolocation;

import com.google.gson.Gson;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.geolocation.model.Measurements;
import prilatia.net.optixapp.geolocation.model.Presence;
import prilatia.net.optixapp.geolocation.service.PresenceApi;
import prilatia.net.optixapp.geolocation.service.PresenceInMemoryCache;
import prilatia.net.optixapp.geolocation.service.PresenceLocalDataStore;
import prilatia.net.optixapp.geolocation.service.PresenceRemoteDataStore;
import prilatia.net.optixapp.utilities.rx.RxUtils;
import prilatia.net.optixapp.venue.VenueManager;

/**
 * LocationRepository takes care of location-related actions. Contains 2 datastores, one is
 * remote, other is in-memory store.
 */
public final class LocationRepository {

  private final PrilatiaApplication app;
  private final PresenceRemoteDataStore remoteDataStore;
  private final PresenceLocalDataStore localDataStore;

  @Inject
  public LocationRepository(PrilatiaApplication app,
      Retrofit retrofit, Gson gson, VenueManager venueManager) {
    this.app = app;
    remoteDataStore = new PresenceApi(app, retrofit, gson, venueManager);
    localDataStore = new PresenceInMemoryCache();
  }

  /**
   * The request runs on a new thread and its result is delivered on the main thread. What the
   * Boolean means is decided by the remote store.
   */
  public Single<Boolean> report(Measurements measurements) {
    return remoteDataStore
        .report(measurements)
        .subscribeOn(Schedulers.newThread())//run the request on a new thread
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Flowable<Presence> presence(boolean remoteOnly) {
    Flowable<Presence> remote = remoteDataStore.presence()
        .toFlowable(BackpressureStrategy.BUFFER)
        .doOnNext(new Consumer<Presence>() {
          @Override
          public void accept(Presence presence) throws Exception {
            localDataStore.setPresenceStatus(presence);
          }
        });
    Flowable<Presence> local = localDataStore.presence();

    //either remote only, or the first value from the cache falling back to remote
    Flowable<Presence> operations;
    if (remoteOnly) {
      operations = remote;
    } else {
      // concat subscribes to the remote source only after the cache completes, and take(1) cancels
      // as soon as one value arrives. A cached presence therefore means no network call.
      operations = Flowable.concat(local, remote)
          .take(1L);
    }

    //make it non-blocking no matter what
    return operations
        .compose(RxUtils.flowableWithDefaultThreading());
  }
}
