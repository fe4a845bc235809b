/*
 * Contract for the remote source of unread-message counts, directory members and connect groups,
 * with each call taking a token string.
 */
package prilatia.net.optixapp.connect.data

import io.reactivex.Flowable
import io.reactivex.Single

import prilatia.net.optixapp.connect.directory.Member
import prilatia.net.optixapp.homepage.model.Group

interface RemoteDataStore {

    fun getUnreadMessagesCount(token: String): Flowable<Int>

    /**
     * locationIds and skills default to new empty lists, so callers may leave both filters out.
     */
    fun listMembers(token: String, venueId: Int, currentLocationId: Int, locationIds: List<Int> = ArrayList(), skills: List<String> = ArrayList()): Flowable<List<Member>>

    fun getConnectGroups(token: String, locationId: Int): Single<List<Group>>
}
