package prilatia.net.optixapp.persistence

import android.util.LruCache
import io.reactivex.Maybe
import prilatia.net.optixapp.utilities.Optional

class MemoryCache {
    /**
     * Bounded by entry count, not size: past 100 entries the least recently used one is evicted.
     */
    private val cache = LruCache<String, Optional<Any>>(100)

    abstract class TimelyObject(private val timestamp: Long) {

        // Strictly less than: timestamp 1000, now 1500 and timeout 500 gives false.
        fun isValid(now: Long, timeout: Long): Boolean = (now - timestamp) < timeout

    }

    fun put(key: String, value: Any) {
        cache.put(key, Optional.of(value))
    }

    /**
     * The stored value is cast to the requested type without a check. Any
     * [Throwable] is consumed and a Maybe that never emits is returned.
     */
    fun <T> get(key: String): Maybe<T> {
        // A missing key gives a Maybe that completes empty. A wrong type makes the cast fail,
        // which ends in never.
        return Maybe
                .just(key)
                .map { cache[it] ?: Optional.empty() }
                .filter { it.isPresent }
                .map { it.getOrThrow() as T }
                .onErrorResumeNext(Maybe.never())
    }

    fun invalidate() {
        cache.evictAll()
    }

    fun remove(key: String) {
        cache.remove(key)
    }

}
