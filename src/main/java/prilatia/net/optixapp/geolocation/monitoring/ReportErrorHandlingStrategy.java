/*
 * Wraps a Single<Boolean> report so that every error is logged and announced on the RxBus as a
 * PresenceReportEvent. IOExceptions are then retried after a delay, while any other error ends the
 * stream at once. retryCount belongs to the instance and is only ever incremented. One instance
 * therefore counts retries across every stream it is composed into.
 */
package prilatia.net.optixapp.geolocation.monitoring;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

import prilatia.net.optixapp.geolocation.events.PresenceReportEvent;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;
import prilatia.net.optixapp.utilities.rx.RxBus;

/** A class that composes strategies for various onError conditions */
public class ReportErrorHandlingStrategy implements SingleTransformer<Boolean, Boolean> {

    /**
     * The counter is incremented before the check, so counts 1 through 23 retry and the 24th
     * IOException is passed on. That gives at most 23 resubscriptions, about 115 seconds of
     * waiting.
     */
    private static final int MAX_RETRIES = 24;
    private static final int RETRY_DELAY_SEC = 5;

    private volatile int retryCount = 0;

    @Override
    public SingleSource<Boolean> apply(final Single<Boolean> upstream) {
        // doOnError sits before retryWhen, so it fires for every failed attempt, including those
        // that are retried. Each failure posts one event.
        return upstream.doOnError(log()).retryWhen(retryWithDelay());
    }

    private Consumer<Throwable> log() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable error) throws Exception {
                LocationsLog.e("Error sending a presence report to the server: %s", error.getMessage());
                RxBus.instance().send(new PresenceReportEvent());
            }
        };
    }

    private Function<Flowable<Throwable>, Publisher<?>> retryWithDelay() {
        return new Function<Flowable<Throwable>, Publisher<?>>() {
            @Override
            public Publisher<?> apply(final Flowable<Throwable> errorObservable) throws Exception {
                return errorObservable
                        .flatMap(new Function<Throwable, Publisher<?>>() {
                            @Override
                            public Publisher<?> apply(final Throwable error) throws Exception {
                                if (error instanceof IOException) {
                                    if (++retryCount < MAX_RETRIES) {
                                        LocationsLog.d("Retrying with %s attempts", String.valueOf(retryCount));
                                        // When the timer emits, retryWhen resubscribes to
                                        // upstream; the emitted value itself is not used.
                                        return Flowable.timer(RETRY_DELAY_SEC, TimeUnit.SECONDS);
                                    } else {
                                        LocationsLog.w("Reporting presence data timed out with error: %s", error.getClass().getSimpleName());
                                        return Flowable.error(error);
                                    }
                                }

                                // Errors that are not IOExceptions end the stream immediately and
                                // leave retryCount untouched.
                                return Flowable.error(error);
                            }
                        });
            }
        };
    }
}
