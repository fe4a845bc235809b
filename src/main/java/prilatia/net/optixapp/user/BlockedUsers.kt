/*
 * Keeps an in-memory set of blocked user ids stored as strings. The set is loaded from persistent
 * storage when the object is first used, and the whole set is written back after every block or
 * unblock.
 */
package prilatia.net.optixapp.user

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.utilities.PersistenceUtil

object BlockedUsers {

    init {
        this.flush()
    }

    private lateinit var blockedUsers: MutableSet<String>

    /** Reloads the blocked user ids from persistent storage. */
    fun flush() {
        val set = PersistenceUtil.getBlockedUsers(PrilatiaApplication.getAppContext())
        blockedUsers = set.toMutableSet()
    }

    fun isBlocked(userId: Int): Boolean {
        // An Int id such as 42 matches the stored string "42".
        return blockedUsers.contains(userId.toString())
    }

    fun isBlocked(userId: String): Boolean {
        return blockedUsers.contains(userId)
    }

    fun blockUser(userId: String) {
        blockedUsers.add(userId)
        PersistenceUtil.setBlockedUsers(PrilatiaApplication.getAppContext(), blockedUsers)
    }

    fun unblockUser(userId: String) {
        blockedUsers.remove(userId)
        PersistenceUtil.setBlockedUsers(PrilatiaApplication.getAppContext(), blockedUsers)
    }
}
