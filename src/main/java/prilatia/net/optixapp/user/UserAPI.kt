/*
 * Implements the UserRemoteDataStore calls over HTTP by sending requests through a Retrofit
 * interface, Api, which is created once from the injected Retrofit. Each method reads the access
 * token from AuthManager and the venue id from VenueManager at call time, builds query or form
 * parameters, and then adapts the RxJava result with the unwrap, convertToJson, convertToBoolean
 * or convertToJsonArray helpers and with closure objects for mapping and error recovery. Many
 * methods check auth.isLoggedIn first and return an UnauthorizedException without making a
 * request. The three V1 check-in calls share the withLocationId step and one error path. That path
 * reports ApiRequestException to AmplitudeAnalytics and wraps every other error with
 * genericErrorMessage.
 */
package prilatia.net.optixapp.user

import android.graphics.Bitmap

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

import java.util.Locale

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Field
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
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.RetrofitResponse
import prilatia.net.optixapp.dataModels.DeviceInformation
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.NotificationSettingItem
import prilatia.net.optixapp.dataModels.NotificationSettings
import prilatia.net.optixapp.dataModels.PropertyDisplayGroup
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.dataModels.exceptions.UnauthorizedException
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics
import prilatia.net.optixapp.login.model.LoginUserStatus
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.teams.model.Skill
import prilatia.net.optixapp.user.model.CheckIn
import prilatia.net.optixapp.user.model.CheckInCost
import prilatia.net.optixapp.user.model.TimelineItem
import prilatia.net.optixapp.user.model.UserNotification
import prilatia.net.optixapp.user.survey.SurveyQuestion
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.convertToBoolean
import prilatia.net.optixapp.utilities.rx.convertToJson
import prilatia.net.optixapp.utilities.rx.convertToJsonArray
import prilatia.net.optixapp.utilities.rx.onNewThread
import prilatia.net.optixapp.utilities.rx.unwrap
import prilatia.net.optixapp.venue.VenueManager
import prilatia.net.optixapp.venue.venueId
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * Holds no mutable state of its own. Token, user id and venue id are fetched again on every call,
 * so a login change or venue switch affects the next request without rebuilding this object.
 */
class UserAPI(val retrofit: Retrofit, private val app: PrilatiaApplication, private val auth: AuthManager, private val venueManager: VenueManager) : UserRemoteDataStore {


    /**
     * Built once per instance, so the base URL, converters and call adapters all come from how the
     * injected Retrofit was configured.
     */
    private val api: Api = retrofit.create<Api>(Api::class.java)

    /**
     * Reads the shared APIVenueService.venue on every access and may be null. It is used only to
     * find the currency symbol for the check-in cost message.
     */
    private val venue: Venue?
        get() = APIVenueService.venue

    /**
     * Delegates to venueManager on every access. Some methods use this property and others call
     * venueManager.venueId directly, but both read the same source.
     */
    private val venueId: Int
        get() = venueManager.venueId

    override fun favoriteWorkspace(workspaceId: Int): Flowable<Boolean> {
        throw IllegalArgumentException("Not implemented yet!")
    }

    override fun unfavoriteWorkspace(workspaceId: Int): Flowable<Boolean> {
        throw IllegalArgumentException("Not implemented yet!")
    }

    /**
     * Unlike the survey and check-in calls, this has no login check, so it sends whatever
     * auth.userId() and auth.accessToken() return at that moment. The Boolean result comes from
     * the mapping closure.
     */
    override fun updateDeviceInformation(info: DeviceInformation): Single<Boolean> {
        val params = hashMapOf<String, Any>(
                "user_id" to auth.userId(),
                "venue_id" to venueManager.venueId,
                "device_id" to info.deviceId,
                "device_type_id" to info.deviceTypeId,
                "push_notification_token" to info.pushToken,
                "model" to info.model,
                "os_version" to info.osVersion,
                "app_version" to info.appVersion,
                "build" to info.appBuild,
                "package_name" to info.packageName)

        // A locationStatus of -1 leaves the location field out of the form. Any other value, 0
        // included, is sent.
        if (info.locationStatus != -1) {
            params["location"] = info.locationStatus
        }

        // storeDevice returns Response<ResponseBody>. Retrofit's Rx adapter therefore emits
        // non-2xx replies as ordinary items that reach the map closure, and only transport or
        // conversion failures reach the error closure.
        return api.storeDevice(auth.accessToken(), params)
                .map(UserAPIUpdateDeviceInformationClosure)
                .onErrorResumeNext(UserAPIUpdateDeviceInformationClosure2)
    }

    /**
     * A logged-out user gets an immediate error and no request is made.
     */
    override fun obtainSurveyQuestion(): Maybe<SurveyQuestion> {
        if (!auth.isLoggedIn) {
            return Maybe.error(UnauthorizedException())
        }

        // Error recovery runs while the value is still a Single. filter then turns it into a
        // Maybe, so a response rejected by the filter closure completes empty instead of emitting
        // a question.
        return api.getSurveyQuestion(auth.accessToken(), venueManager.venueId)
                .onErrorResumeNext(UserAPIObtainSurveyQuestionClosure)
                .filter(UserAPIObtainSurveyQuestionClosure2)
                .map(UserAPIObtainSurveyQuestionClosure3)
    }

    /**
     * The question is identified only by question.questionId. The device id comes from
     * DeviceMetrics rather than from a caller-supplied DeviceInformation.
     */
    override fun answerSurveyQuestion(question: SurveyQuestion,
                                      answer1: String,
                                      answer2: String,
                                      declined: Boolean): Single<Boolean> {
        if (!auth.isLoggedIn) {
            return Single.error(UnauthorizedException())
        }

        // The declined flag goes into the form as 1 or 0 rather than true or false.
        val params = hashMapOf<String, Any>(
                "question_id" to question.questionId,
                "venue_id" to venueManager.venueId,
                "device_id" to DeviceMetrics.getDeviceID(app),
                "app_version" to "7.1.0 (41)",
                "answer1" to answer1,
                "answer2" to answer2,
                "declined" to (if (declined) 1 else 0)

        )

        return api.answerSurveyQuestion(auth.accessToken(), params)
                .map(UserAPIAnswerSurveyQuestionClosure)
                .onErrorResumeNext(UserAPIAnswerSurveyQuestionClosure2)
    }

    /**
     * The location is checked before login. A locationId of 0 or a negative one fails with
     * UnauthorizedException without a request, even for a logged-in user. The checkInV1 endpoint
     * also receives confirmed=1 through the interface's default argument.
     */
    override fun checkInV1(locationId: Int): Single<CheckIn> {
        return if (locationId <= 0) {
            Single.error(UnauthorizedException())
        } else if (auth.isLoggedIn) {
            // withLocationId is applied before onErrorResumeNext, so its closure only sees
            // successful unwrapped results. Errors raised inside it still go through the handler
            // below.
            withLocationId(api.checkInV1(auth.accessToken(), locationId).unwrap(), locationId).onNewThread()
                .onErrorResumeNext { error ->
                    if (error is ApiRequestException) {
                        // Only server-reported failures are tracked. The event carries the
                        // location id as a string plus the error's code, message and detail, and
                        // the original exception is passed on unchanged.
                        AmplitudeAnalytics.trackError(app, "Check In Failed", hashMapOf(
                            Pair("location", locationId.toString())
                        ), error.code, error.errorMessage, error.detail)
                        Single.error(error)
                    } else {
                        // Every other failure, such as a network error, is replaced by the generic
                        // ApiRequestException and is not tracked.
                        Single.error(ApiRequestException.genericErrorMessage(error))
                    }
                }
        } else {
            Single.error(UnauthorizedException())
        }
    }

    /**
     * Unlike checkInV1, this has no guard on locationId, so 0 or a negative id is still sent to
     * the cancel endpoint.
     */
    override fun checkOutV1(locationId: Int): Single<CheckIn> {
        return if (auth.isLoggedIn) {
            withLocationId(
                api.cancelCheckInV1(
                    auth.accessToken(),
                    locationId
                ).unwrap(), locationId
            ).onNewThread().onErrorResumeNext { error ->
                if (error is ApiRequestException) {
                    AmplitudeAnalytics.trackError(app, "Check In Cancel Failed", hashMapOf(
                        Pair("location", locationId.toString())
                    ), error.code, error.errorMessage, error.detail)
                    Single.error(error)
                } else {
                    Single.error(ApiRequestException.genericErrorMessage(error))
                }
            }
        } else {
            Single.error(UnauthorizedException())
        }
    }

    /**
     * Follows the same chain as checkInV1 against the status GET endpoint, with its own analytics
     * event name.
     */
    override fun checkInStatusV1(locationId: Int): Single<CheckIn> {
        return if (auth.isLoggedIn) {
            withLocationId(api.checkInStatusV1(auth.accessToken(), locationId).unwrap(), locationId).onNewThread()
                .onErrorResumeNext { error ->
                    if (error is ApiRequestException) {
                        AmplitudeAnalytics.trackError(app, "Get Check In Status Failed", hashMapOf(
                            Pair("location", locationId.toString())
                        ), error.code, error.errorMessage, error.detail)
                        Single.error(error)
                    } else {
                        Single.error(ApiRequestException.genericErrorMessage(error))
                    }
                }
        } else {
            Single.error(UnauthorizedException())
        }
    }

    /**
     * There is no login check here. The validate endpoint is always called with the token auth
     * returns, and the success event is tracked inside map, before the copied CheckIn is emitted.
     */
    override fun checkInValidateV1(checkin: CheckIn): Single<CheckIn> {
        return api.verifyCheckInV1(auth.accessToken(), checkin.locationId)
                        .unwrap()
                        .map { costs ->
                            AmplitudeAnalytics.trackEvent(app, "Check In Validate Success", hashMapOf(
                                    Pair("location", checkin.locationId.toString())
                            ))

                            // The returned CheckIn keeps the input's locationId and checkedIn and
                            // replaces only message. When no venue is set, the cost message is
                            // built with an empty currency symbol.
                            checkin.copy(
                                    locationId = checkin.locationId,
                                    checkedIn = checkin.checkedIn,
                                    message = costs.getCostMessage(app, venue?.currencySymbol ?: "")
                            )
                        }
                .onNewThread()
                .onErrorResumeNext { error ->
                    if (error is ApiRequestException) {
                        // Same split as the other check-in calls: API errors are tracked and
                        // passed on, and anything else is wrapped generically.
                        AmplitudeAnalytics.trackError(app, "Check In Validate Failed", hashMapOf(
                            Pair("location", checkin.locationId.toString())
                        ), error.code, error.errorMessage, error.detail)
                        Single.error(error)
                    } else {
                        Single.error(ApiRequestException.genericErrorMessage(error))
                    }
                }
    }

    /**
     * The member id comes from APIAuthService.getMemberId(app) rather than from auth, and it is
     * sent as a string query parameter. The unwrapped TimelineResponse is handed to the mapping
     * closure.
     */
    override fun timelineItems(): Single<List<TimelineItem>> {
        return if (auth.isLoggedIn) {
            api.timelineItems(auth.accessToken(), APIAuthService.getMemberId(app).toString())
                .unwrap()
                .map(UserAPITimelineItemsClosure)
                .onErrorResumeNext (UserAPITimelineItemsClosure2)
        } else {
            Single.error(UnauthorizedException())
        }
    }

    /**
     * Always sends device_id. For example, a selected location with locationId 12 adds
     * location_id="12", while no selected location, or an id of 0 or below, sends only device_id.
     */
    override fun getUserUpdates(deviceId : String): Single<UserNotification> {
        return if (auth.isLoggedIn) {
            val selectedVenueLocation = VenueLocation.getSelectedVenueLocation(app)
            // -1 stands in for no selected location so that the single positive check below covers
            // both the null and the non-positive cases.
            val selectedLocationId = selectedVenueLocation?.locationId ?: -1
            val params = hashMapOf("device_id" to deviceId)

            if (selectedLocationId > 0) {
                params["location_id"] = selectedLocationId.toString()
            }

            return api.getUserNotifications(auth.accessToken(), params)
                .unwrap()
                .onErrorResumeNext(UserAPIGetUserUpdatesClosure)
        } else {
            Single.error(UnauthorizedException())
        }
    }

    /**
     * teamId is placed in the URL path, while the venue comes from the venueId property and is
     * sent as a string query value.
     */
    override fun getOrganization(teamId: String): Single<Organization> {
        return if (!auth.isLoggedIn) {
            Single.error(UnauthorizedException())
        } else {
            api.getOrganization(auth.accessToken(), teamId, venueId.toString())
                .unwrap()
                .onErrorResumeNext(UserAPIGetOrganizationClosure)
                .onNewThread()
        }
    }

    /**
     * Maps each successful CheckIn through a closure built with the locationId the caller passed
     * in. The three V1 check-in methods use it so that their results pass through the same step
     * before error handling.
     */
    private fun withLocationId(source: Single<CheckIn>, locationId: Int) : Single<CheckIn> {
        return source.map(UserAPIWithLocationIdClosure(locationId))
    }

    /**
     * Endpoint paths are relative to the Retrofit base URL. Authenticated calls pass the token in
     * an access_token header, while completeRegistration and signupUser send none.
     */
    interface Api {
        @GET("members/mobile/timeline/")
        fun timelineItems(@Header("access_token") access_token : String,
                          @Query("member_id") member_id : String):
            Single<RetrofitResponse<TimelineResponse>>

        @FormUrlEncoded
        @POST("users/devices/store/")
        fun storeDevice(@Header("access_token") accessToken: String,
                        @FieldMap params: Map<String, @JvmSuppressWildcards Any>) : Single<Response<ResponseBody>>

        @GET("surveys/getQuestion/")
        fun getSurveyQuestion(@Header("access_token") accessToken: String,
                              @Query("venue_id") venueId : Int) : Single<SurveyQuestionResponse>

        @FormUrlEncoded
        @POST("surveys/addAnswer/")
        fun answerSurveyQuestion(@Header("access_token") accessToken: String,
                                 @FieldMap params: Map<String, @JvmSuppressWildcards Any>) : Single<Response<ResponseBody>>

        /**
         * When a Kotlin caller leaves out confirmed, Kotlin fills in 1 before the proxied method
         * runs, so the field is always present in the form.
         */
        @FormUrlEncoded
        @POST("members/checkin/create/")
        fun checkInV1(@Header("access_token") accessToken: String,
            @Field("location_id") locationId: Int,
            @Field("confirmed") confirmed: Int = 1
        ): Single<RetrofitResponse<CheckIn>>

        @FormUrlEncoded
        @POST("members/checkin/cancel/")
        fun cancelCheckInV1(@Header("access_token") accessToken: String,
            @Field("location_id") locationId: Int
        ): Single<RetrofitResponse<CheckIn>>

        @GET("members/checkin/status/")
        fun checkInStatusV1(@Header("access_token") accessToken: String,
            @Query("location_id") locationId: Int
        ): Single<RetrofitResponse<CheckIn>>

        @FormUrlEncoded
        @POST("members/checkin/validate/")
        fun verifyCheckInV1(
            @Header("access_token") accessToken: String,
            @Field("location_id") locationId: Int
        ): Single<RetrofitResponse<CheckInCost>>

        @GET("other/getNotifications/")
        fun getUserNotifications(@Header("access_token") accessToken: String,
                                 @QueryMap params : HashMap<String, String>) : Single<RetrofitResponse<UserNotification>>

        /**
         * Retrofit omits a query parameter whose value is null, so a null venueId would drop
         * venue_id from the request.
         */
        @GET("organizations/get/{id}")
        fun getOrganization(@Header("access_token") accessToken: String,
                            @Path("id") teamId: String,
                            @Query("venue_id") venueId: String?) : Single<RetrofitResponse<Organization>>

        @FormUrlEncoded
        @POST("users/registration/complete/")
        fun completeRegistration(@FieldMap params: Map<String, @JvmSuppressWildcards Any>) :
                Single<ResponseBody>

        /**
         * scope is always sent, even when it is empty.
         */
        @GET("members/get/{id}")
        fun getMember(@Header("access_token") accessToken: String,
            @Path("id") memberId: String,
            @Query("scope") scope: String
        ): Single<ResponseBody>

        @GET("properties/display/")
        fun getCustomPropertyDisplayGroups(@Header("access_token") accessToken: String,
                                           @QueryMap params : HashMap<String, String>):
                Single<RetrofitResponse<List<PropertyDisplayGroup>>>

        @GET("properties/values/")
        fun getCustomPropertyGroups(@Header("access_token") accessToken: String,
                                    @QueryMap params : HashMap<String, String>):
                Single<RetrofitResponse<List<PropertyGroup>>>

        @FormUrlEncoded
        @POST("properties/saveValue/")
        fun setCustomProperty(@Header("access_token") accessToken: String,
                              @FieldMap params: Map<String, @JvmSuppressWildcards Any>) :
                Single<ResponseBody>

        /**
         * The language header is Locale.getDefault().toString(), which uses an underscore form
         * such as en_US rather than a hyphenated language tag.
         */
        @GET("users/availableSkills")
        fun searchUserSkills(@Header("access_token") accessToken: String,
                             @Header("Accept-Language") locale: String,
                             @QueryMap params : Map<String, String>):
                Single<RetrofitResponse<List<Skill>>>

        @GET("members/")
        fun searchMember(@Header("access_token") accessToken: String,
                         @QueryMap params : HashMap<String, String>) : Single<ResponseBody>

        @FormUrlEncoded
        @POST("members/mobile/exists")
        fun getMemberExistsByEmail(@Header("access_token") accessToken: String,
                                   @FieldMap params: Map<String, @JvmSuppressWildcards Any>) :
                Single<RetrofitResponse<Boolean>>


        @FormUrlEncoded
        @POST("members/terms/agree")
        fun agreeToCustomTerms(@Header("access_token") accessToken: String,
                               @FieldMap params: Map<String, @JvmSuppressWildcards Any>) :
                Single<RetrofitResponse<Boolean>>

        @FormUrlEncoded
        @POST("users/registration/signup/")
        fun signupUser(@FieldMap params: Map<String, @JvmSuppressWildcards Any>) :
                Single<ResponseBody>
    }

    override fun getUserStatusByEmail(loginUserStatus: LoginUserStatus, email: String): Flowable<LoginUserStatus> {
        TODO("not implemented")
    }

    override fun getUserDetail(userId: Int): Flowable<UserDetail> {
        TODO("not implemented")
    }

    override fun getUserByEmail(loginUserStatus: LoginUserStatus, email: String): Flowable<LoginUserStatus> {
        TODO("not implemented")
    }

    override fun loginWithSocial(socialLoginUserInfo: SocialLoginUserInfo): Flowable<User> {
        TODO("not implemented")
    }

    override fun updateUserInfo(firstname: String, lastname: String, city: String, phone: String, company: String, title: String): Flowable<Boolean> {
        TODO("not implemented")
    }

    override fun updateMember(memberId: Int, memberStatus: Int, anonymousTracking: Int, listOnDirectory: Int): Flowable<Member> {
        TODO("not implemented")
    }

    override fun getNotificationSettings(): Flowable<NotificationSettings> {
        TODO("not implemented")
    }

    override fun updateNotificationSettings(notificationTypeId: Int, status: NotificationSettingItem.NotificationStatus): Flowable<Int> {
        TODO("not implemented")
    }

    override fun updateExtendedUserProfile(userDetail: UserDetail): Flowable<Boolean> {
        TODO("not implemented")
    }

    override fun setProfilePic(bitmap: Bitmap): Flowable<Boolean> {
        TODO("not implemented")
    }

    /**
     * includeFullInfo chooses between a fixed comma-separated scope list and an empty scope. The
     * raw body is parsed as JSON and a Member is built with the venue id read when the response
     * arrives. Error recovery happens before the Single is turned into a Flowable.
     */
    override fun getMember(memberId: Int, includeFullInfo: Boolean): Flowable<Member> =
        api.getMember(auth.accessToken(), memberId.toString(), if (includeFullInfo)
                "primary_location,membership_status,member_plans,organizations,plan_usage" else "")
            .convertToJson()
            .map { Member(it, venueManager.venueId) }
            .onErrorResumeNext(UserAPIGetMemberClosure2)
            .toFlowable()
            .onNewThread()

    /**
     * isPublic is sent as "1" or "0". Because onErrorReturn is used here instead of
     * onErrorResumeNext, any failure becomes an emitted Optional value from the closure rather
     * than an error.
     */
    override fun getCustomPropertyDisplayGroups(venueId: Int, referenceType: String, referenceId: Int, isPublic: Boolean): Single<Optional<List<PropertyDisplayGroup>>> =
        api.getCustomPropertyDisplayGroups(auth.accessToken(), hashMapOf(
            "venue_id" to venueId.toString(),
            "reference_type" to referenceType,
            "reference_id" to referenceId.toString(),
            "is_public" to (if (isPublic) 1 else 0).toString()
            ))
            .unwrap()
            .onNewThread()
            .map(UserAPIGetCustomPropertyDisplayGroupsClosure)
            .onErrorReturn(UserAPIGetCustomPropertyDisplayGroupsClosure2)

    /**
     * is_public is sent as "1" or "0", but required uses Boolean.toString. For example,
     * isRequired=true sends required="true", and null leaves the key out.
     */
    override fun getCustomPropertyGroups(venueId: Int, referenceType: String, referenceId: Int, isPublic: Boolean, isRequired: Boolean?): Single<List<PropertyGroup>> =
        api.getCustomPropertyGroups(auth.accessToken(), hashMapOf<String, String>(
            "venue_id" to venueId.toString(),
            "reference_type" to referenceType,
            "reference_id" to referenceId.toString(),
            "is_public" to (if (isPublic) 1 else 0).toString()).apply { isRequired?.let {put("required", it.toString())} }
        )
            .unwrap()
            .onErrorResumeNext(UserAPIGetCustomPropertyGroupsClosure)
            .onNewThread()

    /**
     * Sends form fields in indexed values[i][...] style, one entry per element of valueList. For
     * example, values ["a","b"] with options [5] send values[0][property_option_id]=5 and
     * values[1][value]=b.
     */
    override fun setCustomProperty(propertyId: Int, referenceId: Int, propertyOptionList: ArrayList<Int>, valueList: ArrayList<String>): Single<Boolean> {
        val params = HashMap<String, Any>()
        params["property_id"] = propertyId
        // Each value is sent either as a selected option id or as a free-text value
        valueList.forEachIndexed { index, value ->
            val propertyOption = propertyOptionList.getOrNull(index) ?: -1
            params["values[$index][property_id]"] = propertyId
            params["values[$index][reference_id]"] = referenceId

            if (propertyOption > 0) {
                params["values[$index][property_option_id]"] = propertyOption
            } else {
                params["values[$index][value]"] = value
            }
        }

        // The raw body is reduced to a Boolean by convertToBoolean, and failures go to the
        // recovery closure.
        return api.setCustomProperty(auth.accessToken(), params)
            .convertToBoolean()
            .onErrorResumeNext(UserAPISetCustomPropertyClosure2)
    }

    /**
     * The search is restricted by only_used=1 and capped at 20 results for the current venue. The
     * mapping closure receives addSearch and the search text.
     */
    override fun searchUserSkills(search: String, addSearch: Boolean): Single<List<Skill>> =
        api.searchUserSkills(auth.accessToken(), Locale.getDefault().toString(), hashMapOf<String, String>(
            "search" to search,
            "only_used" to "1",
            "venue_id" to venueId.toString(),
            "limit" to "20"
        ))
        .unwrap()
        .map(UserAPISearchUserSkillsClosure(addSearch, search))
        .onErrorResumeNext(UserAPISearchUserSkillsClosure2)
        .onNewThread()

    /**
     * Both fields are strings in the form, and the unwrapped Boolean is passed through unless the
     * request fails.
     */
    override fun getMemberExistsByEmail(venueId: Int, email: String): Single<Boolean> =
        api.getMemberExistsByEmail(auth.accessToken(), hashMapOf<String, String>(
            "email" to email, "venue_id" to venueId.toString()
        ))
            .unwrap()
            .onErrorResumeNext(UserAPIGetMemberExistsByEmailClosure)
            .onNewThread()

    /**
     * Sends the member and venue ids as form strings and emits the unwrapped Boolean.
     */
    override fun agreeToCustomTerms(venueId: Int, memberId: Int) : Single<Boolean> =
        api.agreeToCustomTerms(auth.accessToken(), hashMapOf<String, String>(
            "member_id" to memberId.toString(),
            "venue_id" to venueId.toString()
        ))
        .unwrap()
        .onErrorResumeNext(UserAPIAgreeToCustomTermsClosure)
        .onNewThread()

    /**
     * The filter is status=1 for the current venue. The body is parsed as a JSON array, mapped by
     * the closure and recovered before conversion to a Flowable.
     */
    override fun searchMember(search: String): Flowable<ArrayList<User>> =
            api.searchMember(auth.accessToken(),
                    hashMapOf(
                            Pair("venue_id", venueId.toString()),
                            Pair("search", search),
                            Pair("status", "1")))
                .convertToJsonArray()
                .map(UserAPISearchMemberClosure)
                .onErrorResumeNext(UserAPISearchMemberClosure2)
                .toFlowable()
                .onNewThread()

    /**
     * No access token is sent. The status and skip_verification_email fields are fixed at "1", and
     * the package name comes from the application object.
     */
    override fun signupUser(email: String, name: String, surname: String, password: String, recaptchaToken: String): Single<User> {
        val params = hashMapOf<String, Any>(
                "email" to email,
                "name" to name,
                "surname" to surname,
                "password" to password,
                "status" to 1.toString(),
                "skip_verification_email" to 1.toString(),
                "recaptcha_token" to recaptchaToken,
                "package_name" to app.packageName
        )

        return api.signupUser(params)
            .convertToJson()
            .map(UserAPISignupUserClosure)
            .onErrorResumeNext(UserAPISignupUserClosure2)
            .onNewThread()
    }

    /**
     * Sends only the four credential fields, with no token, venue or package name.
     */
    override fun completeRegistration(email: String, name: String, surname: String, password: String): Single<User> {
        val params = hashMapOf<String, Any>(
                "email" to email,
                "name" to name,
                "surname" to surname,
                "password" to password
        )

        return api.completeRegistration(params)
            .convertToJson()
            .map(UserAPICompleteRegistrationClosure)
            .onErrorResumeNext(UserAPICompleteRegistrationClosure2)
            .onNewThread()
    }

    class SurveyQuestionResponse(
        @Expose
        @SerializedName(value = "response")
        val response : Wrapper?
    ) {
        class Wrapper(@Expose @SerializedName(value = "question") val question : SurveyQuestion?)
    }

    /**
     * Every constructor parameter has a default, so Kotlin generates a no-argument constructor. As
     * a result, a body without a timeline key leaves the list empty rather than null, and the JSON
     * key is the field name timeline.
     */
    data class TimelineResponse(
        @Expose
        val timeline: List<TimelineItem> = ArrayList()
    )

}
