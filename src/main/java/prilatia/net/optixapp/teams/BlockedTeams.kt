/*
 * Holds blocked team ids in memory, loaded from persistent storage the first time the object is
 * used. Every block or unblock writes the whole set back to storage. `flush` reloads the set,
 * dropping any in-memory state.
 */
package prilatia.net.optixapp.teams

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.utilities.PersistenceUtil

object BlockedTeams {

    private lateinit var blockedTeams: MutableSet<String>

    init  {
        flush()
    }

    fun flush() {
        val blocked = PersistenceUtil.getBlockedTeams(PrilatiaApplication.getAppContext())
        blockedTeams = blocked.toMutableSet()
    }

    /**
     * Int ids are compared as their decimal strings, so 42 matches a stored "42".
     */
    fun isBlocked(teamId: Int) = isBlocked(teamId.toString())

    fun isBlocked(teamId: String) = blockedTeams.contains(teamId)

    fun blockTeam(teamId: String) {
        blockedTeams.add(teamId)
        PersistenceUtil.setBlockedTeams(PrilatiaApplication.getAppContext(), blockedTeams)

    }

    fun unblockTeam(teamId: String) {
        blockedTeams.remove(teamId)
        PersistenceUtil.setBlockedTeams(PrilatiaApplication.getAppContext(), blockedTeams)
    }


}
