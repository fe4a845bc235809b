/*
 * Collects Flowable transformers for threading and a minimum delay, plus disposal helpers that
 * accept null.
 */
package prilatia.net.optixapp.utilities.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx helpers for Java callers and for compose(); see RxExtensions.kt for the Kotlin forms.
 */
public class RxUtils {

    /** Subscribes on a new thread and observes on the main thread, like Flowable.withDefaultThreading(). */
    public static <T> FlowableTransformer<T, T> flowableWithDefaultThreading() {
        // newThread starts a fresh thread for each subscription rather than drawing from a pool.
        return upstream -> upstream.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Holds each item back until at least delayInMillis have passed since subscription (so a fast
     * answer doesn't cut a loading animation short), like Flowable.notBeforeMillis: only the first
     * item passes, and an empty upstream completes at once.
     */
    public static <T> FlowableTransformer<T, T> withFlowableFastestDelay(int delayInMillis) {
        // zip pairs the first item with the timer's single tick and keeps the item. With 500 ms, a
        // result at 120 ms is emitted at 500 ms, and one at 800 ms is emitted at 800 ms.
        return upstream -> upstream.zipWith(Flowable.timer(delayInMillis, TimeUnit.MILLISECONDS),
                (result, tick) -> result);
    }

    /** Disposes what the container holds and keeps it usable; null is ignored. */
    public static void clear(CompositeDisposable disposable) {
        if (disposable != null) disposable.clear();
    }

    /**
     * Skips null and already disposed handles, so it can be called more than once.
     */
    public static void disposeIfNot(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }
}
