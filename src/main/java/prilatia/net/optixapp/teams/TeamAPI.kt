/*
 * Implements TeamRemoteDataStore over Retrofit: each implemented method builds headers and
 * parameters from the current access token and venue, calls one endpoint of the nested Api
 * interface and returns an RxJava Single. Responses wrapped in RetrofitResponse pass through
 * unwrap(), and onErrorResumeNext passes an ApiRequestException through unchanged while replacing
 * any other failure with ApiRequestException.genericErrorMessage, so subscribers handle one error
 * type. The token and venue id are read again on each call rather than cached.
 */
package prilatia.net.optixapp.teams

import android.graphics.Bitmap

import io.reactivex.Flowable
import io.reactivex.Single

import java.util.Locale

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.RetrofitResponse
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.teams.model.Specialty
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.rx.onNewThread
import prilatia.net.optixapp.utilities.rx.unwrap
import prilatia.net.optixapp.venue.VenueManager

/**
 * app supplies the stored access token, venueManager supplies the venue that scopes directory and
 * specialty queries, and auth supplies the token for updateTeamMembership.
 */
class TeamAPI(val retrofit: Retrofit, private val app: PrilatiaApplication, private val auth: AuthManager, private val venueManager: VenueManager) : TeamRemoteDataStore {

    /**
     * The Api proxy is built once per instance and uses the Retrofit instance's base URL and
     * converters.
     */
    private val api = retrofit.create(Api::class.java)

    /**
     * Looked up on every request, so a token stored after this object was built is still used.
     */
    private fun getToken(): String = APIAuthService.getAccessToken(app)
    private fun getVenueId() = venueManager.getVenueId()

    override fun getUserOrganizations(onlyAdmin: Boolean): Flowable<List<Organization>> {
        TODO("not implemented")
    }

    override fun getTeamDetail(teamId: Int): Single<Organization> {
        // The literal "people" is sent as the scope query parameter of the team-detail request.
        return api.getTeamDetail(getToken(), teamId.toString(), "people").unwrap().onErrorResumeNext {
            if (it is ApiRequestException)
                Single.error(it)
            else
                Single.error(ApiRequestException.genericErrorMessage(it))
        }.onNewThread()
    }

    override fun getTeamMember(organizationId: Int): Flowable<List<User>> {
        TODO("not implemented")
    }

    override fun getTeamPlans(organizationId: Int): Flowable<List<MemberPlan>> {
        TODO("not implemented")
    }

    override fun updateTeam(team: Organization): Flowable<Boolean> {
        TODO("not implemented")
    }

    override fun addTeam(teamName: String, user: User): Flowable<Organization> {
        TODO("not implemented")
    }

    override fun deleteTeam(organizationId: Int): Flowable<Boolean> {
        TODO("not implemented")
    }

    override fun setTeamLogo(organizationId: Int, createdBitmap: Bitmap): Flowable<String> {
        TODO("not implemented")
    }

    override fun addTeamMembers(organizationId: Int, newParticipants: ArrayList<Participant>): Flowable<Boolean> {
        TODO("not implemented")
    }

    override fun removeTeamMembers(peopleId: Int): Flowable<Boolean> {
        TODO("not implemented")
    }

    override fun setTeamAdmin(organizationId: Int, userId: Int): Flowable<Boolean> {
        TODO("not implemented")
    }

    override fun revokeTeamAdmin(organizationId: Int, userId: Int): Flowable<Boolean> {
        TODO("not implemented")
    }

    override fun searchTeamSpecialities(search: String): Single<List<Specialty>> {
        // Numbers are sent as strings because the QueryMap is typed Map<String, String>; only_used
        // is fixed at "1" and limit caps the server list at 20 entries.
        val params = hashMapOf<String, String>(
                "search" to search, "only_used" to 1.toString(), "venue_id" to getVenueId().toString(), "limit" to 20.toString())
        // Accept-Language comes from Locale.toString(), which uses the underscore form such as
        // "en_US".
        return api.searchTeamSpecialities(getToken(), Locale.getDefault().toString(), params).unwrap().map {
            // The unwrapped list is copied into an ArrayList so an entry can be inserted at the
            // front without changing the list from the response.
            val newList = ArrayList(it)
            // Offer the typed search term as a new specialty when it isn't already listed
            if (!it.any { t -> t.specialty == search } && !search.isEmpty())
                newList.add(0, Specialty(search, 1))
            newList.toList()
        }.onErrorResumeNext {
            if (it is ApiRequestException)
                Single.error(it)
            else
                Single.error(ApiRequestException.genericErrorMessage(it))
        }.onNewThread()
    }

    override fun getTeamDirectory(): Single<List<Organization>> {
        // The venue id is converted to a string for the venue_id query parameter.
        return api.getTeamDirectory(getToken(), venueManager.getVenueId().toString()).unwrap().onErrorResumeNext {
            if (it is ApiRequestException)
                Single.error(it)
            else
                Single.error(ApiRequestException.genericErrorMessage(it))
        }.onNewThread()
    }

    override fun updateTeamMembership(teamId: Int, listOnDirectory: Boolean): Single<Boolean> {
        // org_id and venue_id are form-encoded from their string values, and the flag is sent as
        // "1" or "0".
        val params = hashMapOf<String, Any>("org_id" to teamId, "venue_id" to venueManager.getVenueId(),
                "list_on_directory" to if (listOnDirectory) 1.toString() else 0.toString())
        // The result is the HTTP success flag, so a non-2xx reply emits false instead of an error;
        // only transport or conversion failures reach onErrorResumeNext.
        return api.updateTeamMembership(auth.accessToken(), params).map { it.isSuccessful }.onErrorResumeNext {
            if (it is ApiRequestException)
                Single.error(it)
            else
                Single.error(ApiRequestException.genericErrorMessage(it))
        }
    }

    /**
     * Retrofit endpoint definitions; each sends the token in an access_token header, and paths
     * resolve against the Retrofit base URL.
     */
    interface Api {
        @GET("organizations/directory")
        fun getTeamDirectory(@Header("access_token") token: String, @Query("venue_id") venueId: String): Single<RetrofitResponse<List<Organization>>>

        @FormUrlEncoded
        @POST("venues/organizations/update/")
        fun updateTeamMembership(@Header("access_token") token: String, @FieldMap params: Map<String, Any>): Single<Response<ResponseBody>>

        @GET("organizations/availableSpecialties")
        fun searchTeamSpecialities(@Header("access_token") token: String, @Header("Accept-Language") language: String,
                                   @QueryMap params: Map<String, String>): Single<RetrofitResponse<List<Specialty>>>

        @GET("organizations/get/{teamId}/")
        fun getTeamDetail(@Header("access_token") token: String, @Path("teamId") teamId: String, @Query("scope") scope: String): Single<RetrofitResponse<Organization>>
    }
}
