/*
 * Keeps the fetched canvas list in a shared memory cache under the "canvases_list" key, stamped
 * with the time source's clock on each put.
 */
package prilatia.net.optixapp.canvas.data

import io.reactivex.Maybe
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.persistence.MemoryCache
import prilatia.net.optixapp.utilities.TimeSource

class CanvasMemoryCache(private val cache: MemoryCache,
                        private val timeSource: TimeSource) {

    private val now: Long get() = timeSource.currentTimeMillis()

    fun getCanvases(): Maybe<List<CanvasInfoQuery.AppCanvase>> {
        return cache.get<InMemoryCanvases>("canvases_list")
                .filter { it.isValid(now, ONE_MONTH) }
                .map { it.canvases }
    }

    fun putCanvases(canvases: List<CanvasInfoQuery.AppCanvase>) {
        // Stamping at write time means each put restarts the validity span.
        val memoryCanvases = InMemoryCanvases(canvases, now)
        cache.put("canvases_list", memoryCanvases)
    }

    data class InMemoryCanvases (val canvases: List<CanvasInfoQuery.AppCanvase>, val timestamp: Long) : MemoryCache.TimelyObject(timestamp)

    companion object {
        /**
         * 30 days, which is 2,592,000,000 ms.
         */
        private val ONE_MONTH = TimeUnit.DAYS.toMillis(30)
    }
}
