package prilatia.net.optixapp.connect.data

import com.google.gson.annotations.Expose
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import retrofit2.http.QueryMap
import prilatia.net.optixapp.api.RetrofitResponse
import prilatia.net.optixapp.homepage.model.Group

/**
 * Retrofit interface; each call returns an RxJava Single that emits one response or an error.
 */
interface ConnectAPI {

    /**
     * The token goes in an access_token header and the location as a location_id query value.
     */
    @GET("members/mobile/connect/")
    fun getConnectGroups(@Header("access_token") accessToken: String, @Query("location_id") locationId: Int):
            Single<RetrofitResponse<GroupsApiResponse>>

    data class GroupsApiResponse(@Expose val groups: List<Group>)

    @GET("messages/unread")
    fun getUnreadCount(@HeaderMap headers: MutableMap<String, String>): Single<UnreadCountResponse>

    @GET("members/directory/users/")
    fun listMembers(@HeaderMap headers: Map<String, String>, @QueryMap params: MutableMap<String, String>): Single<DirectoryResponse>

}
