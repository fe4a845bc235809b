package prilatia.net.optixapp.connect.data

import io.reactivex.Flowable
import io.reactivex.Single
import prilatia.net.optixapp.connect.directory.Member
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.utilities.rx.onNewThread
import prilatia.net.optixapp.utilities.rx.unwrap

/**
 * The connect calls of the REST API (ConnectAPI), answered on a new thread.
 */
class ConnectRemoteServer(private val membershipAPI: ConnectAPI) : RemoteDataStore {

    override fun getUnreadMessagesCount(token: String): Flowable<Int> {
        return membershipAPI.getUnreadCount(mutableMapOf("access_token" to token))
            .map { checked(it).count }
            .onNewThread()
            .toFlowable()
    }

    /**
     * Location and skill filters are sent as comma-separated lists, only when given.
     */
    override fun listMembers(token: String, venueId: Int, currentLocationId: Int, locationIds: List<Int>, skills: List<String>): Flowable<List<Member>> {
        val params = mutableMapOf(
            "venue_id" to "$venueId",
            "location_id" to "$currentLocationId"
        )
        if (locationIds.isNotEmpty()) params["location_ids"] = locationIds.joinToString(",")
        if (skills.isNotEmpty()) params["skills"] = skills.joinToString(",")
        return membershipAPI.listMembers(mapOf("access_token" to token), params)
            .map { checked(it).members }
            .onNewThread()
            .toFlowable()
    }

    override fun getConnectGroups(token: String, locationId: Int): Single<List<Group>> {
        return membershipAPI.getConnectGroups(token, locationId)
            .unwrap()
            .map { it.groups }
            .onNewThread()
    }

    private fun <T : APIResponse> checked(response: T): T {
        if (response.statusCode != 200) {
            throw ApiRequestException(response.statusCode, response.statusMessage, "")
        }
        return response
    }
}
