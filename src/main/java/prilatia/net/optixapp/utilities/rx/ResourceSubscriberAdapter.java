/*
 * Subscriber base with empty onNext and onComplete that logs errors through Timber, so subclasses
 * override only the callbacks they need.
 */
package prilatia.net.optixapp.utilities.rx;

import io.reactivex.subscribers.ResourceSubscriber;

import timber.log.Timber;

public class ResourceSubscriberAdapter<T> extends ResourceSubscriber<T> {

    @Override
    public void onNext(T t) {}

    @Override
    public void onError(Throwable t) {
        Timber.e(t);
    }

    @Override
    public void onComplete() {}
}
