/*
 * Exposes the venue remote data store as Rx streams over a Retrofit-generated private Api
 * interface, turning raw replies into locations, plans, venue lists, amenities, venues and
 * networks. Most requests read the access token and the current venue id at call time, so both
 * must be available before a stream is built. The inline error handlers pass ApiRequestException
 * through unchanged and wrap any other throwable with genericErrorMessage, so subscribers see one
 * error type. getVenue also writes the venue JSON, settings, features and specialities as side
 * effects, and it emits only after the profile-settings request has succeeded too.
 */
package prilatia.net.optixapp.venue

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import android.content.Context

import androidx.core.content.edit

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.VenueSettings
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.RetrofitResponse
import prilatia.net.optixapp.dataModels.Amenity
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.doorAccess.DoorAccessService
import prilatia.net.optixapp.login.model.VenueListItem
import prilatia.net.optixapp.login.model.VenueListItemResponse
import prilatia.net.optixapp.plans.model.PlanKotlin
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.setString
import prilatia.net.optixapp.utilities.rx.convertToJson
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.onNewThread
import prilatia.net.optixapp.utilities.rx.unwrap
import prilatia.net.optixapp.venue.feedback.WorkspaceSelectorActivity
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.venue.venueLocation.VenueLocationsResponse
import prilatia.net.optixapp.venue.venueLocation.VenueNetwork

/**
 * app provides shared preferences and the settings stores written by getVenue, and venueManager
 * supplies the venue id read by getVenueId.
 */
class VenueAPI(private val app: PrilatiaApplication,
               retrofit: Retrofit,
               private val venueManager: VenueManager,
               private val authManager: AuthManager) : VenueRemoteDataStore {

    /**
     * The Retrofit service is created once per instance and reused for every request.
     */
    private val api: Api = retrofit.create(Api::class.java)

    override fun reportIssue(category: String,
                             subcategory: String,
                             locationId: Int,
                             workspaceId: Int,
                             note: String?,
                             imageFile: File?): Flowable<Boolean> {
        // Categories are sent in lower case, so "Cleaning" goes up as "cleaning".
        val uploadCategory = category.toLowerCase()
        val uploadSubcategory = subcategory.toLowerCase()

        // Every field is a multipart text part, and the venue id comes from the current venue at
        // the moment of the call.
        val params = hashMapOf<String, RequestBody>(
                "venue_id" to createTextBody(getVenueId().toString()),
                "location_id" to createTextBody(locationId.toString()),
                "category1" to createTextBody(uploadCategory),
                "category2" to createTextBody(uploadSubcategory)
        )

        // The notes part is added only for a non-null note; an empty string is still sent.
        note?.let { params["notes"] = createTextBody(it) }

        // A workspace equal to the selector's default value leaves ws_id out, so the issue is
        // filed against the location alone.
        if (workspaceId != WorkspaceSelectorActivity.DEFAULT_SELECTED_WORKSPACE) {
            params["ws_id"] = createTextBody(workspaceId.toString())
        }

        // A null file gives a null part, which Retrofit leaves out of the body; otherwise the
        // image goes under field "image" with the fixed filename image.jpg.
        val imagePart = imageFile?.let {
            val requestFile = it.asRequestBody("image/*".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("image", "image.jpg", requestFile)
        }

        // toFlowable turns the single mapped result into one emission followed by completion.
        return api.reportIssue(getToken(), params, imagePart)
                .map(VenueAPIReportIssueClosure3)
                .onErrorResumeNext(VenueAPIReportIssueClosure4)
                .toFlowable()
    }

    override fun getVenueLocations(): Flowable<List<VenueLocation>> {
        // No access token is sent here, and the scope string asks the server to include hours,
        // map, wifi IP, gallery, amenities, host and marketplace data.
        return api.getVenueLocations(getVenueId(), "hours,map,wifi_ip,gallery,amenities,host,marketplace")
                .logErrors()
                .map(VenueAPIGetVenueLocationsClosure)
                .onErrorResumeNext(VenueAPIGetVenueLocationsClosure2)
                .toFlowable()
    }

    override fun getVenueLocation(locationId: Int): Flowable<VenueLocation> {
        // The location id travels as a path segment, so 42 requests locations/get/42/.
        return api.getVenueLocation(locationId.toString(), "hours,map,wifi_ip,gallery,amenities,host,marketplace")
                .logErrors()
                .map(VenueAPIGetVenueLocationClosure)
                .onErrorResumeNext(VenueAPIGetVenueLocationClosure2)
                .toFlowable()
    }

    override fun getAllPlans(): Single<List<PlanKotlin>> {
        return api.getAllPlans(getToken(), getVenueId()).unwrap()
                .onErrorResumeNext({
                    when (it) {
                        is ApiRequestException -> Single.error(it)
                        else -> Single.error(ApiRequestException.genericErrorMessage(it))
                    }
                })
    }

    override fun getUserVenueList(email: String): Flowable<List<VenueListItem>> {
        // requested_access goes up as the string "1", and getVenues pulls the list out of the
        // wrapper response.
        return api.getUserVenueList(getToken(), email, "locations,custom_terms", "1")
                .map(VenueListItemResponse::getVenues)
                .onErrorResumeNext {
                    when (it) {
                        is ApiRequestException -> Single.error(it)
                        else -> Single.error(ApiRequestException.genericErrorMessage(it))
                    }
                }
                .toFlowable()
    }

    override fun getVenueList(longitude: Double, latitude: Double): Single<List<VenueListItem>> {
        // The coordinates are joined latitude first, so longitude -79.4 and latitude 43.6 give
        // "43.6,-79.4"; the remaining filters come from the Api defaults.
        return api.getVenueList(getToken(), "$latitude,$longitude", "locations")
                .unwrap()
                .onErrorResumeNext(VenueAPIGetVenueListClosure)
    }

    override fun getWorkspaceAmenities(): Single<List<Amenity>> {
        return api.getWorkspaceAmenities(getToken())
                .unwrap()
                .onErrorResumeNext(VenueAPIGetWorkspaceAmenitiesClosure)
    }

    override fun getVenue(venueId: Int): Single<Venue> {
        // This request sends no access token, and the portal query falls back to its default "1".
        val venueSubscription = api.getVenue(venueId.toString(), "full,organizations,membership,sign_on_methods,payout_methods,app_links,payment_gateway,integrations")
                .convertToJson()
                .doOnSuccess {
                    // The raw JSON is stored under key "venue" in the private "venue" preferences
                    // before parsing, so it is saved even if building Venue throws afterwards.
                    app.getSharedPreferences("venue", Context.MODE_PRIVATE)
                            .edit {
                                setString("venue" to it.toString())
                            }
                }
                .map { Venue(it) }
                .doOnSuccess {
                    // The parsed venue is published to APIVenueService before the settings and
                    // features are written.
                    APIVenueService.venue = it
                    VenueSettings.with(app).writeSettings(it)

                    // A venue without membership skips the features, features-version and
                    // specialities writes.
                    it.membership?.let { membership ->
                        Features.with(app).writeFeatures(membership)
                        FeaturesVersion.with(app).writeFeaturesVersion(membership)
                        // The profile-settings chain below also writes Specialities, so the value
                        // that stays depends on which response finishes last.
                        Specialities.with(app).writeSpecialities(membership)
                    }
                    // Door credentials are fetched only after the venue and its settings have been
                    // stored.
                    DoorAccessService.fetchCredentials()
                }

        // Runs in parallel with the venue request through zip and also sends no token.
        val venueSettingsSubscription = api.getVenueProfileSettings(venueId.toString())
                .convertToJson()
                .map { ProfileOptions(it) }
                .doOnSuccess {
                    Specialities.with(app).writeSpecialities(it)
                }

        // Both requests have to succeed; only the venue is passed on
        return Single
                .zip(venueSubscription, venueSettingsSubscription, BiFunction { venue: Venue, _: ProfileOptions -> venue })
                .onErrorResumeNext {
                    when (it) {
                        is ApiRequestException -> Single.error(it)
                        else -> Single.error(ApiRequestException.genericErrorMessage(it))
                    }
                }
    }

    override fun getIsNetwork(): Single<Boolean> {
        // The venue id is a fixed literal rather than the current venue; a venue without appConfig
        // yields false.
        return api.getVenue("24169", "basic,membership")
                .convertToJson()
                .map { Venue(it) }
                .map { it.appConfig?.isNetwork() ?: false }
                .onErrorResumeNext {
                    when (it) {
                        is ApiRequestException -> Single.error(it)
                        else -> Single.error(ApiRequestException.genericErrorMessage(it))
                    }
                }
    }

    override fun getVenueNetwork(venueId: Int): Single<VenueNetwork> {
        // This is the only request in this class that applies onNewThread itself; the others leave
        // scheduling to the caller.
        return api.getVenueNetwork(getToken(), venueId.toString(), "venues,locations,membership,gallery,host")
                .convertToJson()
                .map(VenueAPIGetVenueNetworkClosure)
                .onErrorResumeNext(VenueAPIGetVenueNetworkClosure2)
                .onNewThread()
    }

    /**
     * Reading the id on every call means a venue switch affects only requests built after it.
     */
    private fun getVenueId(): Int {
        return venueManager.getVenueId()
    }

    private fun getToken(): String {
        // The token is fetched on every call, so a refreshed token is picked up by the next
        // request.
        return APIAuthService.getAccessToken(app)
    }

    private fun createTextBody(text: String): RequestBody {
        // Text parts use the multipart/form-data media type instead of plain text.
        return text.toRequestBody("multipart/form-data".toMediaTypeOrNull())
    }

    /**
     * Paths are relative to the base URL of the Retrofit instance passed to the constructor.
     */
    private interface Api {
        @POST("venues/issues/create/")
        @Multipart
        fun reportIssue(
                @Header("access_token") accessToken: String,
                @PartMap params: HashMap<String, RequestBody>,
                @Part file: MultipartBody.Part?
        ): Single<retrofit2.Response<ResponseBody>>

        @GET("locations/")
        fun getVenueLocations(
                @Query("venue_id") venueId: Int,
                @Query("scope") scope: String
        ): Single<VenueLocationsResponse>

        @GET("locations/get/{locationId}/")
        fun getVenueLocation(
                @Path("locationId") locationId: String,
                @Query("scope") scope: String
        ): Single<VenueLocationResponse>

        @GET("plans/")
        fun getAllPlans(@Header("access_token") accessToken: String,
                        @Query("venue_id") venueId: Int): Single<RetrofitResponse<List<PlanKotlin>>>

        @GET("members/memberships/")
        fun getUserVenueList(@Header("access_token") accessToken: String,
                             @Query("email") email: String,
                             @Query("scope") scope: String,
                             @Query("requested_access") requestedAccess: String): Single<VenueListItemResponse>

        /**
         * The defaults fix the query to onboardable, active venues with has_optix set, ordered by
         * distance and capped at 100 results.
         */
        @GET("venues/")
        @JvmSuppressWildcards
        fun getVenueList(
                @Header("access_token") token: String,
                @Query("geo_coordinates") name: String,
                @Query("scope") scope: String,
                @Query("has_optix") hasOptix: Int = 1,
                @Query("onboardable") onboardable: Int = 1,
                @Query("order") order: String = "distance",
                @Query("status") status: Int = 1,
                @Query("limit") limit: Int = 100): Single<RetrofitResponse<List<VenueListItem>>>

        @GET("amenities/workspace/")
        fun getWorkspaceAmenities(@Header("access_token") accessToken: String): Single<RetrofitResponse<List<Amenity>>>

        /**
         * The default portal value is sent unless a caller overrides it.
         */
        @GET("venues/get/{venueId}/")
        @JvmSuppressWildcards
        fun getVenue(@Path("venueId") venueId: String,
                     @Query("scope") scope: String,
                     @Query("portal") portal: String = "1"
        ): Single<ResponseBody>

        @GET("networks/venue/")
        fun getVenueNetwork(@Header("access_token") accessToken: String,
                            @Query("venue_id") venueId: String,
                            @Query("scope") scope: String): Single<ResponseBody>

        @GET("venues/options/profileFields/")
        fun getVenueProfileSettings(@Query("venue_id") venueId: String): Single<ResponseBody>
    }

    /**
     * Gson reads the location from the "response" key of the reply body.
     */
    class VenueLocationResponse(
        @SerializedName("response")
        @Expose
        val venueLocation: VenueLocation
    )
}
