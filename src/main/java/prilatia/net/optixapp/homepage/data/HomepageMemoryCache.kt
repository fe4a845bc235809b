/*
 * Keeps home screen groups per location in the shared memory cache, stamped with the TimeSource
 * time when they are stored.
 */
package prilatia.net.optixapp.homepage.data

import io.reactivex.Maybe

import java.util.concurrent.TimeUnit

import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.persistence.MemoryCache
import prilatia.net.optixapp.utilities.TimeSource

class HomepageMemoryCache(private val cache: MemoryCache, private val timeSource: TimeSource) : HomepageLocalStorage {

    private val now: Long
        get() = timeSource.currentTimeMillis()

    override fun getGroups(locationId: Int): Maybe<List<Group>> {
        // Keys are per location, e.g. location 7 uses "homepage_groups_7". Entries that fail
        // isValid with a one-minute window are dropped, and the Maybe then completes empty.
        return cache.get<InMemoryHomepageGroups>("${HOMEPAGE_GROUPS_CACHE_KEY}_$locationId")
                .filter { it.isValid(now, ONE_MINUTES) }
                .map { it.groups }
    }

    override fun putGroups(locationId: Int, groups: List<Group>) {
        // The entry is stamped with the current time so later reads can judge its age.
        val inMemoryGroups = InMemoryHomepageGroups(groups, now)
        cache.put("${HOMEPAGE_GROUPS_CACHE_KEY}_$locationId", inMemoryGroups)
    }

    data class InMemoryHomepageGroups(
            val groups: List<Group>,
            val timestamp: Long

    ) : MemoryCache.TimelyObject(timestamp)

    companion object {

        private const val HOMEPAGE_GROUPS_CACHE_KEY = "homepage_groups"

        private val FIVE_MINUTES = TimeUnit.MINUTES.toMillis(5)
        private val ONE_MINUTES = TimeUnit.MINUTES.toMillis(1)
    }
}
