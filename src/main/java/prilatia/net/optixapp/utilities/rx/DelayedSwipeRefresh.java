/*
 * Drives a SwipeRefreshLayout's spinner through a debounced processor. Each setRefreshing value
 * waits startDelayInMillis when showing or endDelayInMillis when hiding. It reaches the layout
 * only if no newer value arrives first, so short loads never flash the spinner.
 */
package prilatia.net.optixapp.utilities.rx;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.processors.PublishProcessor;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public final class DelayedSwipeRefresh {

    private final PublishProcessor<Boolean> bus = PublishProcessor.create();
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final int startDelayInMillis;
    private final int endDelayInMillis;

    private DelayedSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout, int startDelayInMillis, int endDelayInMillis) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.startDelayInMillis = startDelayInMillis;
        this.endDelayInMillis = endDelayInMillis;
        // If the consumer lags, only the newest value is kept. debounce drops a value that is
        // replaced before its own delay ends: with start 500 and end 200, true at 0 then false at
        // 100 leaves only false, applied at 300.
        bus.onBackpressureLatest().debounce(new Function<Boolean, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(Boolean refreshing) throws Exception {
                return Flowable.just(refreshing).delay(refreshing ? DelayedSwipeRefresh.this.startDelayInMillis : DelayedSwipeRefresh.this.endDelayInMillis , TimeUnit.MILLISECONDS);
            }
        }).compose(RxUtils.<Boolean>flowableWithDefaultThreading())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean refreshing) throws Exception {
                        DelayedSwipeRefresh.this.swipeRefreshLayout.setRefreshing(refreshing);
                    }
                });
    }

    public static DelayedSwipeRefresh from(SwipeRefreshLayout swipeRefreshLayout, int startDelayInMillis, int endDelayInMillis) {
        return new DelayedSwipeRefresh(swipeRefreshLayout, startDelayInMillis, endDelayInMillis);
    }

    /**
     * Sending the same value again restarts its delay rather than being ignored.
     */
    public void setRefreshing(boolean refreshing) {
        bus.onNext(refreshing);
    }
}
