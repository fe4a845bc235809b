/*
 * Keeps the user's team list in the shared memory cache together with the time it was saved. It
 * returns the list only while the cache's validity check passes for a one-minute window.
 */
package prilatia.net.optixapp.teams

import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

import prilatia.net.optixapp.persistence.MemoryCache
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.TimeSource

class TeamsMemoryCache(private val memoryCache: MemoryCache,
                       private val timeSource: TimeSource) : TeamsLocalDataStore {

    private val now: Long
        get() = timeSource.currentTimeMillis()

    override fun saveUserTeams(teams: List<Organization>) {
        val data = InMemoryTeams(teams, now)
        memoryCache.put(CACHE_ID_MEMBER_TEAMS, data)
    }

    /**
     * When the filter rejects the entry, the stream completes without emitting a list, so the
     * repository's concat moves on to the remote fetch.
     */
    override fun getUserTeams(): Flowable<List<Organization>> {
        return memoryCache.get<InMemoryTeams>(CACHE_ID_MEMBER_TEAMS)
                .filter { it.isValid(now, ONE_MINUTE) }
                .map { it.teams }
                .toFlowable()
    }

    /**
     * The save time is handed to TimelyObject, whose isValid check is applied on every read.
     */
    data class InMemoryTeams(val teams: List<Organization>, val timestamp: Long)
        : MemoryCache.TimelyObject(timestamp)


    companion object {

        private const val CACHE_ID_MEMBER_TEAMS = "member_teams"

        private val ONE_MINUTE = TimeUnit.MINUTES.toMillis(1)
    }
}
