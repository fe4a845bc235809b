package prilatia.net.optixapp.connect.data

import io.reactivex.Maybe
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.persistence.MemoryCache
import prilatia.net.optixapp.utilities.TimeSource

/**
 * Keeps the connect tab's groups in memory per location for five minutes.
 */
class ConnectMemoryCache(
    private val cache: MemoryCache,
    private val timeSource: TimeSource
) {
    private val now: Long
        get() = timeSource.currentTimeMillis()

    fun getConnectGroups(locationId: Int): Maybe<List<Group>> {
        return cache.get<InMemoryGroups>("connect_groups_$locationId")
            .filter { it.isValid(now, FIVE_MINUTES) }
            .map { it.groups }
    }

    fun insertConnectGroups(locationId: Int, groups: List<Group>) {
        cache.put("connect_groups_$locationId", InMemoryGroups(groups, now))
    }

    data class InMemoryGroups(
        val groups: List<Group>,
        val timestamp: Long
    ) : MemoryCache.TimelyObject(timestamp)

    companion object {
        private val FIVE_MINUTES = TimeUnit.MINUTES.toMillis(5)
    }
}
