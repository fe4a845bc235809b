/*
 * Loads and changes membership plans for the current venue. Simple calls go straight to
 * PlansRemoteDataStore and add the default threading. The GraphQL calls build an Apollo request
 * scoped to the venue id from VenueManager and run it through Rx2Apollo. They turn the first
 * response into a Single and expose it as a Flowable, without calling withDefaultThreading. Each
 * one throws the first server error parsed by GraphqlException, or an IllegalStateException when
 * the expected data field is null. Any failure that is not an ApiRequestException is replaced by
 * GraphqlException.genericErrorMessage.
 */
package prilatia.net.optixapp.plans

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo

import io.reactivex.Flowable
import io.reactivex.Single

import prilatia.net.optixapp.AccountPlansQuery
import prilatia.net.optixapp.AccountWalletsQuery
import prilatia.net.optixapp.PlanTemplatesQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.UserSignupCommitQueryMutation
import prilatia.net.optixapp.UserSignupDraftQuery
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.Invoice
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.type.AccessSearchInput
import prilatia.net.optixapp.type.AccountPlanOrder
import prilatia.net.optixapp.type.AccountPlanStatus
import prilatia.net.optixapp.type.PlanSignupInput
import prilatia.net.optixapp.type.ProductSaleInput
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.GraphqlException
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueManager

/**
 * app is handed to GraphqlException.parseError and APIAuthService. apollo is public, and every
 * GraphQL method below sends its request through it.
 */
class PlansRepository(
        private val app: PrilatiaApplication,
        private val remoteDataStore: PlansRemoteDataStore,
        private val authManager: AuthManager,
        private val venueManager: VenueManager,
        val apollo : ApolloClient
) {

    /**
     * The remote result is turned into a Flowable before threading is applied, so callers
     * subscribe the same way as for the GraphQL methods.
     */
    fun getMemberPlans() = remoteDataStore.memberPlans()
            .toFlowable()
            .withDefaultThreading()

    /**
     * Unlike its neighbours this adds no threading, so the subscriber decides the threads. The
     * member id comes from AuthManager, not from a parameter.
     */
    fun findBestPlanForBooking(wsId : Int, duration : Int): Single<Optional<MemberPlan>> {
        return remoteDataStore.findBestPlanForBooking(authManager.memberId(), wsId, duration)
    }

    fun getVenuePlans(venueId: Int)
            = remoteDataStore.getVenuePlans(venueId)
            .toFlowable()
            .withDefaultThreading()

    /**
     * endDate may be null and is passed on as is. The result keeps the remote store's reactive
     * type rather than being made a Flowable.
     */
    fun getMemberPlanPrice(memberId: Int, planId: Int, startDate: String, endDate: String?)
            = remoteDataStore.getMemberPlanPrice(memberId, planId, startDate, endDate)
            .withDefaultThreading()

    /**
     * planId, startDate and endDate are all nullable and are forwarded without checks. The invoice
     * comes back wrapped in Optional.
     */
    fun subscribeToPlan(memberId: Int, planId: Int?, startDate: String?, endDate: String?) : Single<Optional<Invoice>> =
        remoteDataStore.subscribeToPlan(memberId, planId, startDate, endDate).withDefaultThreading()

    /** marks a plan as accepted */
    fun acceptPlan(memberId: Int, planId: Int) =
            remoteDataStore.acceptPlan(memberId, planId).withDefaultThreading()

    /** marks a plan as declined */
    fun declinePlan(memberId: Int, planId: Int) =
            remoteDataStore.declinePlan(memberId, planId).withDefaultThreading()

    /**
     * The team variants take an organization id where the member variants take a member id.
     */
    fun acceptTeamPlan(orgId : Int, planId : Int) =
        remoteDataStore.acceptTeamPlan(orgId, planId).withDefaultThreading()

    fun declineTeamPlan(orgId : Int, planId : Int) =
            remoteDataStore.declineTeamPlan(orgId, planId).withDefaultThreading()

    /**
     * Statuses depend on activeOnly. true asks for ACTIVE, IN_TRIAL and UPCOMING plans, while
     * false asks only for ENDED ones, so each call returns one of two disjoint sets.
     */
    fun getAccountPlans(activeOnly: Boolean): Flowable<List<MemberPlanV2>> {
        val venueId = venueManager.getVenueId().toString()
        val statusFilter : List<AccountPlanStatus> = mutableListOf<AccountPlanStatus>().apply {
            when (activeOnly) {
                true -> {
                    add(AccountPlanStatus.ACTIVE)
                    add(AccountPlanStatus.IN_TRIAL)
                    add(AccountPlanStatus.UPCOMING)
                }
                else -> {
                    add(AccountPlanStatus.ENDED)
                }
            }
        }

        // The request is a single page capped at 1000 plans, ordered by start time ascending.
        // Plans past the first 1000 are not fetched.
        val query = AccountPlansQuery.builder()
                    .organization_id(venueId)
                    .limit(1000)
                    .order(AccountPlanOrder.START_TIMESTAMP_ASC)
                    .status(statusFilter)
                    .build()

        // Single.fromObservable fails if the Apollo observable completes with no item or emits
        // more than one. That failure also passes through the rewrap below.
        return Single.fromObservable(Rx2Apollo.from(apollo.query(query))
                .map {
                    // Only the first GraphQL error becomes the exception, and any further errors
                    // are dropped.
                    if (it.errors != null && it.errors!!.isNotEmpty()) {
                        throw GraphqlException.parseError(app, it.errors!![0])
                    }
                    // An empty plan list is returned as an empty list. Only a null accountPlans
                    // field is treated as a failure.
                    if (it.data?.accountPlans() != null) {
                        val data : MutableList<MemberPlanV2> = mutableListOf()
                        it.data!!.accountPlans()!!.data().forEach { it2 ->
                            data.add(MemberPlanV2(it2.fragments().accountPlanFragment()))
                        }
                        data.toList()
                    } else {
                        throw IllegalStateException("Account Plans error")
                    }
                }).onErrorResumeNext {
                // An ApiRequestException reaches the subscriber unchanged. Anything else,
                // including the IllegalStateException above, is replaced by
                // GraphqlException.genericErrorMessage.
                if (it is ApiRequestException) Single.error(it) else Single.error(GraphqlException.genericErrorMessage(it))
                }.toFlowable()
    }

    /**
     * Exactly one onboarding flag is set to true and the other is sent as null. For example,
     * onboarding = true sends onboarding_enabled(true) and non_onboarding_enabled(null), so the
     * non-onboarding filter is left unset.
     */
    fun getVenuePlans(onboarding: Boolean, selectedId : String = "", selectedType : String = "" ): Flowable<List<MemberPlanV2>> {
        val venueId = venueManager.getVenueId().toString()
        val planTemplatesQuery = PlanTemplatesQuery.builder()
                .organization_id(venueId)
                .limit(1000)
                .let {
                    when {
                        onboarding -> it.onboarding_enabled(true).non_onboarding_enabled(null)
                        else -> it.onboarding_enabled(null).non_onboarding_enabled(true)
                    }
                }
        // The access filter is added only when both selectedId and selectedType are non-empty, so
        // the default arguments skip it.
        if (selectedId.isNotEmpty() && selectedType.isNotEmpty()) {
            val accessBuilder =  AccessSearchInput.builder()
            // BOOKING filters by resource id, SALE by product id, and CHECKIN by check-ins. Any
            // other type still sends allowance(true) with no further criteria.
            if (selectedType == "BOOKING") {
                accessBuilder.resource_id(arrayListOf(selectedId))
            }
            if (selectedType == "SALE") {
                accessBuilder.product_id(arrayListOf(selectedId))
            }
            if (selectedType == "CHECKIN") {
                accessBuilder.checkins(true)
            }
            accessBuilder.allowance(true)
            // The filter goes onto the unbuilt builder, so it has to be set before build() is
            // called below.
            planTemplatesQuery.access(accessBuilder.build())
        }

        return Single.fromObservable(Rx2Apollo.from(apollo.query(planTemplatesQuery.build()))
                .map {
                    if (it.errors != null && it.errors!!.isNotEmpty()) {
                        throw GraphqlException.parseError(app, it.errors!![0])
                    }
                    // As with account plans, an empty result list is valid, and only a null
                    // planTemplates field throws.
                    if (it.data?.planTemplates() != null) {
                        val data : MutableList<MemberPlanV2> = mutableListOf()
                        it.data!!.planTemplates()!!.data().forEach { it2 ->
                            data.add(MemberPlanV2(it2.fragments().planTemplateFragment()))
                        }
                        data.toList()
                    } else {
                        throw IllegalStateException("Venue Plans error")
                    }
                }).onErrorResumeNext {
                    if (it is ApiRequestException) Single.error(it) else Single.error(GraphqlException.genericErrorMessage(it))
                }.toFlowable()
    }

    /**
     * The member id comes from APIAuthService's authenticated user rather than AuthManager. The
     * generated wallet objects are returned without mapping to a data model.
     */
    fun getAllowanceWallets(): Flowable<List<AccountWalletsQuery.AccountWallet>> {
        val venueId = venueManager.getVenueId().toString()
        val userId : String = APIAuthService.getAuthenticatedUser(app).memberId.toString()

        val getAccountWalletsQuery = AccountWalletsQuery.builder()
                .organization_id(venueId)
                .member_id(userId)
                .build()

        return Single.fromObservable(Rx2Apollo.from(apollo.query(getAccountWalletsQuery))
                .map {
                    if (it.errors != null && it.errors!!.isNotEmpty()) {
                        throw GraphqlException.parseError(app, it.errors!![0])
                    }
                    if (it.data?.accountWallets() != null) {
                        it.data!!.accountWallets()!!
                    } else {
                        throw IllegalStateException("conversations error")
                    }
                }).onErrorResumeNext {
                    if (it is ApiRequestException) Single.error(it) else Single.error(GraphqlException.genericErrorMessage(it))
                }.toFlowable()
    }

    /**
     * Each input is sent only when it is non-null. If both are null, the query carries just the
     * organization id. This is a query, so it goes through apollo.query.
     */
    fun userSignupDraft(planInput: PlanSignupInput?, productInput: ProductSaleInput?): Flowable<UserSignupDraftQuery.UserSignupDraft> {
        val venueId = venueManager.getVenueId().toString()
        val getUserSignupDraftQuery = UserSignupDraftQuery.builder()
                .organization_id(venueId)
        if (planInput != null) getUserSignupDraftQuery.plan(planInput)
        if (productInput != null) getUserSignupDraftQuery.product(productInput)

        return Single.fromObservable(Rx2Apollo.from(apollo.query(getUserSignupDraftQuery.build()))
                .map {
                    if (it.errors != null && it.errors!!.isNotEmpty()) {
                        throw GraphqlException.parseError(app, it.errors!![0])
                    }
                    if (it.data?.userSignupDraft() != null) {
                        it.data!!.userSignupDraft()!!
                    } else {
                        throw IllegalStateException("Sign up error")
                    }
                }).onErrorResumeNext {
                    if (it is ApiRequestException) Single.error(it) else Single.error(GraphqlException.genericErrorMessage(it))
                }.toFlowable()
    }

    /**
     * This takes the same inputs as userSignupDraft but goes through apollo.mutate, so each
     * subscription sends the commit mutation again.
     */
    fun userSignup(planInput: PlanSignupInput?, productInput: ProductSaleInput?): Flowable<UserSignupCommitQueryMutation.UserSignupCommit> {
        val venueId = venueManager.getVenueId().toString()
        val getUserSignupMutation = UserSignupCommitQueryMutation.builder()
                .organization_id(venueId)
        if (planInput != null) getUserSignupMutation.plan(planInput)
        if (productInput != null) getUserSignupMutation.product(productInput)

        return Single.fromObservable(Rx2Apollo.from(apollo.mutate(getUserSignupMutation.build()))
                .map {
                    if (it.errors != null && it.errors!!.isNotEmpty()) {
                        throw GraphqlException.parseError(app, it.errors!![0])
                    }
                    // A null userSignupCommit with no GraphQL errors is still treated as a failure
                    // and ends up as the generic error message.
                    if (it.data?.userSignupCommit() != null) {
                        it.data!!.userSignupCommit()!!
                    } else {
                        throw IllegalStateException("Sign up error")
                    }
                }).onErrorResumeNext {
                    if (it is ApiRequestException) Single.error(it) else Single.error(GraphqlException.genericErrorMessage(it))
                }.toFlowable()
    }
}
