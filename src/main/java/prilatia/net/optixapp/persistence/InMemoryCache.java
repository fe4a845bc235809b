/*
 * Filters a stream of cached value holders down to fresh values. filterStaleObjects drops each
 * holder whose isUpToDate is false and emits the object it holds. TimestampedOptional records the
 * time on every setObject and counts a value as fresh only while it is non-null and younger than
 * its timeout. Its invalidate resets that time to zero, so the next check fails.
 */
package prilatia.net.optixapp.persistence;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.reactivestreams.Publisher;

@Deprecated
public class InMemoryCache {

	/**
	 * Static and generic, so it fits any Flowable of holders through compose. Stale holders are
	 * skipped, not turned into errors.
	 */
	protected static <T> FlowableTransformer<Optional<T>, T> filterStaleObjects() {
		return new FlowableTransformer<Optional<T>, T>() {
			@Override
			public Publisher<T> apply(Flowable<Optional<T>> observable) {
				return observable.filter(new Predicate<Optional<T>>() {
					@Override
					public boolean test(Optional<T> optional) throws Exception {
						return optional.isUpToDate();
					}
				}).map(new Function<Optional<T>, T>() {
					@Override
					public T apply(Optional<T> optional) throws Exception {
						return optional.getObject();
					}
				});
			}
		};
	}

	public abstract class Optional<T> {

		private T object;

		public void setObject(T object){
			this.object = object;
		};

		public T getObject(){
			return object;
		};

		public abstract boolean isUpToDate();

		public void invalidate(){

		}
	}

	public class TimestampedOptional<T> extends Optional<T> {

		private long timestamp;
		private final long timeoutInMillis;

		public TimestampedOptional(long timeoutInMillis) {
			this.timeoutInMillis = timeoutInMillis;
		}

		@Override
		public void setObject(T object){
			super.setObject(object);
			this.timestamp = System.currentTimeMillis();
		}

		@Override
		public boolean isUpToDate() {
			long currentTime = System.currentTimeMillis();
			// Example with a timeout of 60000: a value set at time T passes at T+59999 and fails
			// at T+60000, because the comparison is strict.
			return getObject() != null && currentTime - timestamp < timeoutInMillis;
		}

		@Override
		public void invalidate(){
			this.timestamp = 0;
		}
	}
}
