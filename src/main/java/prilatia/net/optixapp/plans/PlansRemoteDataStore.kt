/*
 * Contract for the remote calls about plans: listing venue, member and all plans, pricing,
 * accepting or declining, subscribing, and finding a plan for a booking. Each call returns an
 * RxJava Single, so it yields exactly one value or one error.
 */
package prilatia.net.optixapp.plans

import io.reactivex.Single

import java.util.HashMap

import prilatia.net.optixapp.dataModels.Invoice
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.utilities.Optional

interface PlansRemoteDataStore {

    fun getVenuePlans(
        venueId: Int
    ): Single<List<MemberPlan>>

    /**
     * The member plans arrive grouped in a HashMap keyed by String rather than as a flat list.
     */
    fun memberPlans(): Single<HashMap<String, List<MemberPlan>>>

    fun allPlans(): Single<List<MemberPlan>>

    /**
     * endDate may be null while startDate is required, and the price comes back as an Invoice.
     */
    fun getMemberPlanPrice(
        memberId: Int,
        planId: Int,
        startDate: String,
        endDate: String?
    ): Single<Invoice>

    /**
     * The Boolean reports the outcome; the team variants take an orgId in place of a memberId.
     */
    fun acceptPlan(memberId: Int, planId: Int): Single<Boolean>

    fun acceptTeamPlan(orgId: Int, planId: Int): Single<Boolean>

    fun declinePlan(memberId: Int, planId: Int): Single<Boolean>

    fun declineTeamPlan(orgId: Int, planId: Int): Single<Boolean>

    /**
     * planId and the dates are nullable here, unlike the other plan calls; the result is an Optional because a
     * response may carry no invoice.
     */
    fun subscribeToPlan(
        memberId: Int,
        planId: Int?,
        startDate: String?,
        endDate: String?
    ): Single<Optional<Invoice>>

    /**
     * The Optional result lets "no matching plan" be an empty value rather than an error.
     */
    fun findBestPlanForBooking(
        memberId: Int,
        wsId: Int,
        durationInSeconds: Int
    ): Single<Optional<MemberPlan>>
}
