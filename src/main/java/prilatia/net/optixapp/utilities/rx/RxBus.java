/*
 * Holds one serialized PublishSubject behind a static instance; toSerialized lets several threads
 * call send at once without breaking the observer contract.
 */
package prilatia.net.optixapp.utilities.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: anything sent is delivered to every current observer (no replay), on the
 * sender's thread.
 */
public class RxBus {

    /**
     * Created eagerly with the class, so instance() needs no locking.
     */
    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus instance() {
        return INSTANCE;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> observe() {
        return bus;
    }
}
