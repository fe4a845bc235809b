/*
 * Wraps the plans endpoints of the remote API behind PlansRemoteDataStore, sending the access
 * token from AuthManager with every request. Each method calls one method of the private Retrofit
 * interface, turns the raw body into JSON or unwraps the typed response, maps it into the app's
 * plan or invoice models and then applies onNewThread. Member plans are grouped into a personal
 * bucket and per-team buckets, and only for the venue VenueManager currently reports. The price
 * and accept/decline calls route every error through ApiRequestException, so callers only ever
 * receive that type.
 */
package prilatia.net.optixapp.plans

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import prilatia.net.optixapp.api.RetrofitResponse
import prilatia.net.optixapp.dataModels.Invoice
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.plans.model.PlanKotlin
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.rx.convertToJson
import prilatia.net.optixapp.utilities.rx.onNewThread
import prilatia.net.optixapp.utilities.rx.unwrap
import prilatia.net.optixapp.venue.VenueManager
import prilatia.net.optixapp.venue.venueId

class PlansApi(retrofit: Retrofit,
               private val auth: AuthManager,
               private val venueManager: VenueManager
) : PlansRemoteDataStore {

    /**
     * Built once per PlansApi from the injected Retrofit instance, so base URL and converters come
     * from that instance.
     */
    private val api: Api = retrofit.create(Api::class.java)

    override fun allPlans(): Single<List<MemberPlan>> {
        // Throws when called, before any Single exists, so callers get an exception at call time
        // rather than an error emission.
        throw UnsupportedOperationException("Not supported. The app should not fetch all plans organization has due to heavy latency.")
    }

    /**
     * The scope query asks the member endpoint to embed organizations, member plans, organization
     * plans and plan usage in one response, read below from its "plans" array.
     */
    override fun memberPlans(): Single<HashMap<String, List<MemberPlan>>> = api.getMemberPlans(auth.accessToken(), auth.memberId().toString(), "organizations,member_plans,organization_plans,plan_usage")
            .convertToJson()
            .map {
                // Keys are "Personal plan" for member plans and the team name for organization
                // plans; if no plan matches, the result is an empty map.
                val planMap = hashMapOf<String, List<MemberPlan>>()
                val planJsonArray = it.getJSONArray("plans")
                val plans = (0 until planJsonArray.length()).map { MemberPlan(planJsonArray.getJSONObject(it)) }

                // Plans from other venues are dropped, so the map reflects only the venue selected
                // at the moment the response is mapped.
                plans.filter {venueManager.venueId == it.venueId}.forEach { plan ->
                    if (plan.mpId > -1){
                        if (planMap["Personal plan"] == null){
                            planMap["Personal plan"] = arrayListOf(plan)
                        } else {
                            // Each append copies the existing list into a new ArrayList and adds
                            // the plan, so a list already put in the map is never mutated.
                            planMap["Personal plan"] = ArrayList<MemberPlan>().let {
                                it.addAll(planMap["Personal plan"] ?: ArrayList())
                                it.add(plan)
                                it
                            }
                        }
                    }
                    if (plan.opId > -1){
                        // Plans from different organizations that share a teamName fall into the
                        // same bucket.
                        if (planMap[plan.teamName] == null){
                            planMap[plan.teamName] = arrayListOf(plan)
                        } else {
                            planMap[plan.teamName] = ArrayList<MemberPlan>().let {
                                it.addAll(planMap[plan.teamName] ?: ArrayList())
                                it.add(plan)
                                it
                            }
                        }
                    }
                }
                planMap
            }
            .onNewThread()
            .onErrorResumeNext(PlansApiMemberPlansClosure2)

    override fun findBestPlanForBooking(memberId: Int, wsId: Int, durationInSeconds: Int): Single<Optional<MemberPlan>> =
            api.findBestPlanForBooking(auth.accessToken(), memberId, wsId, durationInSeconds)
                    .convertToJson()
                    .onNewThread()
                    .map { Optional.empty<MemberPlan>() }
                    .onErrorReturn { Optional.empty<MemberPlan>() }

    /**
     * Unlike memberPlans, these plans are not filtered by venue; the venue id given is passed as
     * the path segment.
     */
    override fun getVenuePlans(venueId: Int): Single<List<MemberPlan>> =
            api.getVenuePlans(auth.accessToken(), venueId.toString(), "plans")
                    .convertToJson()
                    .map {
                        // A response with no "plans" key makes getJSONArray throw, and the error
                        // reaches the resume handler.
                        val planJsonArray = it.getJSONArray("plans")
                        (0 until planJsonArray.length()).map { MemberPlan(planJsonArray.getJSONObject(it)) }
                    }
                    .onNewThread()
                    .onErrorResumeNext(PlansApiGetVenuePlansClosure2)

    override fun getMemberPlanPrice(memberId: Int, planId: Int, startDate: String, endDate: String?): Single<Invoice> {
        // Values are sent as form fields; end handling is added below depending on endDate.
        val body = hashMapOf<String, Any>(
                "member_id" to memberId,
                "plan_id" to planId,
                "start_date" to startDate
        )

        // A null or empty endDate means an open-ended plan: e.g. endDate "" sends no_end=true and
        // no end_date, while a non-empty date sends no_end=false plus end_date.
        if (endDate.isNullOrEmpty()){
            body["no_end"] = true
        } else {
            body["no_end"] = false
            body["end_date"] = endDate as Any
        }

        return api.getMemberPlanPrice(auth.accessToken(), body)
                .convertToJson()
                .map { Invoice(it.getJSONObject("invoice")) }
                .onNewThread()
                .onErrorResumeNext { error ->
                    if (error is ApiRequestException) {
                        return@onErrorResumeNext Single.error(error)
                    } else {
                        return@onErrorResumeNext Single.error(ApiRequestException.genericErrorMessage(error))
                    }
                }
    }

    /**
     * Only member_id is required; plan and dates are added only when given.
     */
    override fun subscribeToPlan(memberId: Int, planId: Int?, startDate: String?, endDate: String?): Single<Optional<Invoice>> {
        val body = hashMapOf<String, Any>("member_id" to memberId)

        // A null planId leaves plan_id out of the request entirely.
        planId?.let { body["plan_id"] = it }

        // End-date fields are tied to startDate: with startDate null, neither no_end nor end_date
        // is sent even when endDate has a value.
        startDate?.let {
            body["start_date"] = it

            if (endDate.isNullOrEmpty()){
                body["no_end"] = true
            } else {
                body["no_end"] = false
                body["end_date"] = endDate as Any
            }
        }

        return api.subscribeToPlan(auth.accessToken(), body)
                .convertToJson()
                .map(PlansApiSubscribeToPlanClosure3)
                .onNewThread()
                .onErrorResumeNext(PlansApiSubscribeToPlanClosure4)
    }

    /**
     * Success yields the Boolean inside RetrofitResponse via unwrap; failures follow the same
     * ApiRequestException rule as getMemberPlanPrice.
     */
    override fun acceptPlan(memberId: Int, planId: Int): Single<Boolean> =
        api.acceptPlan(auth.accessToken(), hashMapOf("member_id" to memberId, "plan_id" to planId))
                .unwrap()
                .onNewThread()
                .onErrorResumeNext { error ->
                    if (error is ApiRequestException) {
                        return@onErrorResumeNext Single.error(error)
                    } else {
                        return@onErrorResumeNext Single.error(ApiRequestException.genericErrorMessage(error))
                    }
                }

    /**
     * Same shape as acceptPlan but against the decline endpoint, keyed by member id.
     */
    override fun declinePlan(memberId: Int, planId: Int): Single<Boolean> =
        api.declinePlan(auth.accessToken(), hashMapOf("member_id" to memberId, "plan_id" to planId))
                .unwrap()
                .onNewThread()
                .onErrorResumeNext { error ->
                    if (error is ApiRequestException) {
                        return@onErrorResumeNext Single.error(error)
                    } else {
                        return@onErrorResumeNext Single.error(ApiRequestException.genericErrorMessage(error))
                    }
                }

    /**
     * Team variant: the form carries org_id rather than member_id, so pass the organization's id
     * here.
     */
    override fun acceptTeamPlan(orgId: Int, planId: Int): Single<Boolean> =
        api.acceptTeamPlan(auth.accessToken(), hashMapOf("org_id" to orgId, "plan_id" to planId))
                .unwrap()
                .onNewThread()
                .onErrorResumeNext { error ->
                    if (error is ApiRequestException) {
                        return@onErrorResumeNext Single.error(error)
                    } else {
                        return@onErrorResumeNext Single.error(ApiRequestException.genericErrorMessage(error))
                    }
                }

    /**
     * Team variant of declinePlan, also keyed by org_id.
     */
    override fun declineTeamPlan(orgId: Int, planId: Int): Single<Boolean> =
        api.declineTeamPlan(auth.accessToken(), hashMapOf("org_id" to orgId, "plan_id" to planId))
                .unwrap()
                .onNewThread()
                .onErrorResumeNext { error ->
                    if (error is ApiRequestException) {
                        return@onErrorResumeNext Single.error(error)
                    } else {
                        return@onErrorResumeNext Single.error(ApiRequestException.genericErrorMessage(error))
                    }
                }

    /**
     * Retrofit builds this at runtime; every method takes the token as an access_token header.
     */
    private interface Api {

        @GET("plans/")
        fun getAllPlans(@Header("access_token") token: String, @Query("venue_id") venueId: Int): Single<RetrofitResponse<List<PlanKotlin>>>

        /**
         * The memberId path segment is filled from the parameter named venueId, which memberPlans
         * passes the member id.
         */
        @GET("members/get/{memberId}/")
        fun getMemberPlans(@Header("access_token") token: String, @Path("memberId") venueId: String,
                           @Query("scope") scope: String): Single<ResponseBody>

        /**
         * portal defaults to "1", so callers in this class never set it.
         */
        @GET("venues/get/{venueId}/")
        fun getVenuePlans(@Header("access_token") token: String,
                           @Path("venueId") venueId: String,
                           @Query("scope") scope: String,
                           @Query("portal") portal: String = "1"): Single<ResponseBody>

        @GET("members/bookings/bestPlan/")
        fun findBestPlanForBooking(@Header("access_token") token: String,
                                  @Query("member_id") memberId: Int,
                                  @Query("ws_id") wsId: Int,
                                  @Query("duration") duration: Int): Single<ResponseBody>

        @FormUrlEncoded
        @POST("plans/members/getPrice/")
        fun getMemberPlanPrice(@Header("access_token") token: String,
                                  @FieldMap values: HashMap<String, Any>): Single<ResponseBody>

        @FormUrlEncoded
        @POST("plans/members/selfSubscribe/")
        fun subscribeToPlan(@Header("access_token") token: String,
                               @FieldMap values: HashMap<String, Any>): Single<ResponseBody>

        /**
         * The four accept/decline endpoints return RetrofitResponse<Boolean> rather than a raw
         * body, which is why their callers use unwrap instead of convertToJson.
         */
        @FormUrlEncoded
        @POST("plans/members/accept/")
        fun acceptPlan(@Header("access_token") token: String,
                       @FieldMap values: HashMap<String, Any>): Single<RetrofitResponse<Boolean>>

        @FormUrlEncoded
        @POST("plans/members/decline/")
        fun declinePlan(@Header("access_token") token: String,
                        @FieldMap values: HashMap<String, Any>): Single<RetrofitResponse<Boolean>>

        @FormUrlEncoded
        @POST("plans/organizations/accept/")
        fun acceptTeamPlan(@Header("access_token") token: String,
                           @FieldMap values: HashMap<String, Any>): Single<RetrofitResponse<Boolean>>

        @FormUrlEncoded
        @POST("plans/organizations/decline/")
        fun declineTeamPlan(@Header("access_token") token: String,
                            @FieldMap values: HashMap<String, Any>): Single<RetrofitResponse<Boolean>>
    }

}
