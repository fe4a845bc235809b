/*
 * Gathers what onboarding needs about the signed-in member into one OnBoardingAssets value:
 * membership, organizations, plans, products, payment cards, user details and custom property
 * groups. Each public entry point first resets the cached fields, then loads the member. If that
 * member has finished onboarding it emits a skip result; otherwise it runs a chain of sequential
 * flatMap requests, and each step writes its result into a mutable field before starting the next
 * request. initiateOnBoardingAssets builds the result from those fields, so it only reflects data
 * that the chain has already stored. Overlapping loads on one instance write into the same fields.
 */
package prilatia.net.optixapp.onboarding

import io.reactivex.Flowable
import prilatia.net.optixapp.GetPurchasesQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.UserSignupCommitQueryMutation
import prilatia.net.optixapp.UserSignupDraftQuery
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.Invoice
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.dataModels.createPlanInput
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.payments.model.PaymentMethodInfo
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.products.model.createPlanInput
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Holds per-load state in public mutable fields, which the request chains fill and
 * initiateOnBoardingAssets reads.
 */
class OnBoardingRequestManager constructor(
    private val app: PrilatiaApplication,
    private val venueRepository: VenueRepository,
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
    private val plansRepository: PlansRepository,
    private val productsRepository: ProductsRepository,
) {
    /**
     * Only assigned when the member's home location is positive, and clearOnBoardingCache does not
     * reset it, so a value from an earlier load stays until a later positive value replaces it.
     */
    var homeLocationId: Int? = null

    /**
     * Copied from the member and compared with 0 when deciding whether payment is enabled.
     */
    var memberPaymentMethodExempt = 0

    var userDetails: UserDetail? = null

    /**
     * Set from the loaded member; ACTIVE_MEMBER changes both the property filtering and which pass
     * products are requested.
     */
    var memberStatus = Member.MemberStatus.PENDING_MEMBER

    /**
     * Venue plans for the V1 flow, limited to plans whose privatePlan is 0.
     */
    var plans: ArrayList<MemberPlan> = arrayListOf()

    /**
     * Venue plans for the V2 flow; after a reset only one of plans or plansV2 is filled, depending
     * on the flow used.
     */
    var plansV2: ArrayList<MemberPlanV2> = arrayListOf()

    /**
     * Pass products offered by the venue, filled before the V2 venue plans are requested.
     */
    var allowances: ArrayList<ProductItem> = arrayListOf()

    var organizations: ArrayList<Organization> = arrayListOf()

    /**
     * Cards for the member, requested with organization -1; teamPaymentMethods is only reset in
     * this class and its cards are read only for team admins.
     */
    var memberPaymentMethods: PaymentMethodInfo = PaymentMethodInfo(emptyList(), false)

    var teamPaymentMethods: PaymentMethodInfo = PaymentMethodInfo(emptyList(), false)

    /**
     * Plans the member already holds: V1 takes them from the member record, V2 from the account
     * plans request.
     */
    var memberPlans: ArrayList<MemberPlan> = arrayListOf()

    var memberPlansV2: ArrayList<MemberPlanV2> = arrayListOf()

    var memberAllowances: ArrayList<ProductItem> = arrayListOf()

    /**
     * Property groups after onboarding filtering, stored as copies of the lists returned by the
     * repository.
     */
    var publicCustomPropertyGroups: ArrayList<PropertyGroup> = arrayListOf()

    var privateCustomPropertyGroups: ArrayList<PropertyGroup> = arrayListOf()


    /**
     * The four public loaders differ only in the activeOnBoarding flag and in V1 or V2 plan
     * sources; filterUserDetail controls the second, answer-based property filter.
     */
    fun getOnBoardingAssets(filterUserDetail: Boolean = true): Flowable<OnBoardingAssets> {
        return getMemberInfo(false, filterUserDetail)
    }

    fun getActiveOnBoardingAssets(filterUserDetail: Boolean = true): Flowable<OnBoardingAssets> {
        return getMemberInfo(true, filterUserDetail)
    }

    fun getOnBoardingAssetsV2(filterUserDetail: Boolean = true): Flowable<OnBoardingAssets> {
        return getMemberInfoV2(false, filterUserDetail)
    }

    fun getActiveOnBoardingAssetsV2(filterUserDetail: Boolean = true): Flowable<OnBoardingAssets> {
        return getMemberInfoV2(true, filterUserDetail)
    }

    /**
     * Clears cached state before anything else, so a failed or skipped load still leaves the
     * fields in their reset state.
     */
    private fun getMemberInfo(activeOnBoarding: Boolean, filterUserDetail: Boolean = true): Flowable<OnBoardingAssets> {

        clearOnBoardingCache()
        // With no authenticated user, the result is an error Flowable carrying
        // IllegalArgumentException("No user found.") and no request is made.
        val flowable = APIAuthService.getAuthenticatedUser(app)?.let { user ->
            getMember(user.memberId).flatMap { member ->
                if (member.onBoardingDone()) initiateSkipOnBoardingAssets() else getOnBoardingAssets(user, member, activeOnBoarding, filterUserDetail)
            }.withDefaultThreading()
        } ?: run { Flowable.error<OnBoardingAssets>(IllegalArgumentException("No user found.")) }

        return flowable
    }

    /**
     * Same shape as getMemberInfo, but the member request is zipped with the current user request
     * before the onboarding check.
     */
    private fun getMemberInfoV2(activeOnBoarding: Boolean, filterUserDetail: Boolean = true): Flowable<OnBoardingAssets> {

        clearOnBoardingCache()
        // zipWith emits only after both getMember and getMe have emitted; the combiner's output is
        // what gets checked with onBoardingDone and passed on as the member.
        val flowable = APIAuthService.getAuthenticatedUser(app)?.let { user ->
            getMember(user.memberId).zipWith(userRepository.getMe().toFlowable(), OnBoardingRequestManagerGetMemberInfoV2Closure).flatMap { member ->
                if (member.onBoardingDone()) initiateSkipOnBoardingAssets() else getOnBoardingAssetsV2(user, member, activeOnBoarding, filterUserDetail)
            }.withDefaultThreading()
        } ?: run { Flowable.error<OnBoardingAssets>(IllegalArgumentException("No user found.")) }

        return flowable
    }

    /**
     * Requests plans for the venue id held by venueRepository.
     */
    private fun getVenuePlans(): Flowable<List<MemberPlan>> {
        return plansRepository.getVenuePlans(venueRepository.venueId).withDefaultThreading()
    }

    /*
     * Loads the pass products into the allowances first,
     * then requests the venue plans
     */
    private fun getVenuePlansV2(memberActive: Boolean): Flowable<List<MemberPlanV2>> {

        // The products request runs first; the venue plans request is issued only after the pass
        // products arrive and have been stored in allowances.
        val flowable = productsRepository.getProducts(null, "", ProductType.PASS.toString(), 1000, 1, memberActive)
            .toFlowable()
            .flatMap {
                // Assigned inside the chain, so allowances is filled only after this step has run.
                allowances = it.data().map { ProductItem.fromQueryProductFragment(it.fragments().productFragment()) } as ArrayList<ProductItem>
                // The plans request receives the negation of memberActive.
                return@flatMap plansRepository.getVenuePlans(!memberActive)
            }


        return flowable.withDefaultThreading()
    }

    /**
     * Wraps the repository member request with the shared threading helper, as every request
     * helper here does.
     */
    private fun getMember(memberId: Int): Flowable<Member> {
        return userRepository.getMember(memberId, true).withDefaultThreading()
    }

    /**
     * Account plans for the V2 flow, stored as memberPlansV2.
     */
    private fun getMemberPlan(): Flowable<List<MemberPlanV2>> {
        return plansRepository.getAccountPlans(true).withDefaultThreading()
    }

    /**
     * Purchased products, later mapped into memberAllowances.
     */
    private fun getMemberPurchases(): Flowable<GetPurchasesQuery.ProductSales> {
        return productsRepository.getPurchases(1, 100).toFlowable().withDefaultThreading()
    }

    /**
     * Public so callers can reload cards; the chains call it with organization -1.
     */
    fun getCards(orgId: Int, memberId: Int): Flowable<PaymentMethodInfo> {
        return paymentRepository.getCard(orgId, memberId).withDefaultThreading()
    }

    /**
     * Sends the status as its raw value to the member update.
     */
    private fun updateMemberStatus(memberId: Int, memberStatus: Member.MemberStatus): Flowable<Member> {
        return userRepository.updateMember(memberId, memberStatus.rawValue(), -1, -1).withDefaultThreading()
    }

    /**
     * Pricing for a plan by ids and dates; the Single result is turned into a Flowable after
     * threading is applied.
     */
    fun getMemberPlanPrice(memberId: Int, planId: Int, startDate: String, endDate: String?): Flowable<Invoice> {
        return plansRepository.getMemberPlanPrice(memberId, planId, startDate, endDate).withDefaultThreading().toFlowable()
    }

    /**
     * The draft and commit calls for V2 plans and allowances share one repository method each; the
     * plan input goes in the first argument or the allowance input in the second, and the other
     * argument is null.
     */
    fun getMemberPlanPriceV2(memberPlan: MemberPlanV2): Flowable<UserSignupDraftQuery.UserSignupDraft> {
        return plansRepository.userSignupDraft(memberPlan.createPlanInput(app).build(), null).withDefaultThreading()
    }

    fun subscribeToPlanV2(memberPlan: MemberPlanV2): Flowable<UserSignupCommitQueryMutation.UserSignupCommit> {
        return plansRepository.userSignup(memberPlan.createPlanInput(app).build(), null).withDefaultThreading()
    }

    fun getAllowancePlanPriceV2(allowance: ProductItem): Flowable<UserSignupDraftQuery.UserSignupDraft> {
        return plansRepository.userSignupDraft(null, allowance.createPlanInput(app).build()).withDefaultThreading()
    }

    fun subscribeToAllowanceV2(allowance: ProductItem): Flowable<UserSignupCommitQueryMutation.UserSignupCommit> {
        return plansRepository.userSignup(null, allowance.createPlanInput(app).build()).withDefaultThreading()
    }

    /**
     * Subscribes by ids and optional dates; the result is an Optional<Invoice>, so a missing
     * invoice is emitted as a value.
     */
    fun subscribeToPlan(memberId: Int, planId: Int?, startDate: String?, endDate: String?): Flowable<Optional<Invoice>> {
        val flowable = plansRepository.subscribeToPlan(memberId, planId, startDate, endDate)
        return flowable.withDefaultThreading().toFlowable()
    }

    /**
     * Requests property groups of type "venues_members" for the current venue; isPublic selects
     * public or private groups.
     */
    private fun getCustomPropertyGroups(memberId: Int, isPublic: Boolean): Flowable<List<PropertyGroup>> {
        return userRepository.getCustomPropertyGroups(venueRepository.venueId, "venues_members", memberId, isPublic, null).withDefaultThreading()
    }

    private fun getUserProperty(userId: Int): Flowable<UserDetail> {
        return userRepository.getUserDetail(userId).withDefaultThreading()
    }

    /**
     * Resets every collection and status to its initial value; homeLocationId and userDetails are
     * not reset here.
     */
    private fun clearOnBoardingCache() {
        memberStatus = Member.MemberStatus.PENDING_MEMBER
        memberPaymentMethodExempt = 0
        plans = arrayListOf()
        plansV2 = arrayListOf()
        organizations = arrayListOf()
        memberPaymentMethods = PaymentMethodInfo(arrayListOf(), false)
        teamPaymentMethods = PaymentMethodInfo(arrayListOf(), false)
        memberPlans = arrayListOf()
        memberPlansV2 = arrayListOf()
        memberAllowances = arrayListOf()
        allowances = arrayListOf()
        publicCustomPropertyGroups = arrayListOf()
        privateCustomPropertyGroups = arrayListOf()
    }

    /**
     * Copies the member's exemption, active organizations, held plans, home location and status
     * into fields before the remaining requests run.
     */
    private fun getOnBoardingAssets(user: User, member: Member, activeOnBoarding: Boolean, filterUserDetail: Boolean): Flowable<OnBoardingAssets> {
        memberPaymentMethodExempt = member.paymentMethodExempt

        // Keeps only organizations whose membershipStatus is "1"; for statuses "1", "0", "1" two
        // remain.
        organizations = ArrayList(member.organizationArrayList.filter { organization -> organization.membershipStatus == "1" })

        memberPlans = member.memberPlanArrayList

        // A home location of 0 or less leaves the previous homeLocationId in place.
        if (member.homeLocationId > 0) {
            homeLocationId = member.homeLocationId
        }

        // Must be stored before getExtraOnBoardingInfo, whose filters read memberStatus.
        memberStatus = member.status

        return getExtraOnBoardingInfo(user, activeOnBoarding, filterUserDetail)
    }

    /**
     * Same field copying as the V1 version, but the held plans and purchased products are loaded
     * by requests before the shared extra-info chain.
     */
    private fun getOnBoardingAssetsV2(user: User, member: Member, activeOnBoarding: Boolean, filterUserDetail: Boolean): Flowable<OnBoardingAssets> {
        memberPaymentMethodExempt = member.paymentMethodExempt

        organizations = ArrayList(member.organizationArrayList.filter { organization -> organization.membershipStatus == "1" })

        if (member.homeLocationId > 0) {
            homeLocationId = member.homeLocationId
        }

        memberStatus = member.status

        // Account plans, purchases, then extra info: each request starts only after the previous
        // one has emitted and its result is stored.
        return getMemberPlan()
            .flatMap { plans ->
                memberPlansV2 = ArrayList(plans)
                return@flatMap getMemberPurchases()
            }
            .flatMap { allowances ->
                memberAllowances = allowances.data().map {
                    // Each sale is unwrapped to its product fragment, so memberAllowances holds
                    // the purchased products themselves.
                    ProductItem.fromQueryProductFragment(it.fragments().productSaleFragment().product().fragments().productFragment())
                } as ArrayList<ProductItem>

                return@flatMap getExtraOnBoardingInfoV2(user, activeOnBoarding, filterUserDetail)
            }
    }

    /**
     * Steps in order: venue plans, cards, user detail, public groups, private groups, then
     * organizations handed to the final step. Each step stores its result before the next request
     * is made.
     */
    private fun getExtraOnBoardingInfo(user: User, activeOnBoarding: Boolean, filterUserDetail: Boolean): Flowable<OnBoardingAssets> {
        return getVenuePlans()
            .flatMap { withPlanList ->
                plans = ArrayList(withPlanList.filter { memberPlan -> memberPlan.privatePlan == 0 })

                // The member id comes from APIAuthService stored data, not from user.memberId.
                return@flatMap getCards(-1, APIAuthService.getMemberId(app.applicationContext))
            }
            .flatMap { method ->
                memberPaymentMethods = method
                return@flatMap getUserProperty(user.userId)
            }.flatMap {
                userDetails = it
                // A stored home location overrides the fetched one as a string; for example 42
                // becomes "42".
                if (homeLocationId != null) {
                    userDetails!!.homeLocationId = homeLocationId!!.toString()
                }
                // Public groups are requested only after user details are stored, and private
                // groups only after public ones.
                return@flatMap getCustomPropertyGroups(user.memberId, true)

            }
            .flatMap { publicPropertyGroups ->

                publicPropertyGroups.forEach { group ->
                    val properties = arrayListOf<Property>()
                    // First pass keeps only properties marked for onboarding display. A group
                    // whose properties is null ends with an empty list, because the new list is
                    // always assigned back. The groups are changed in place.
                    group.properties?.forEach { property ->
                        if (property.displayOnboarding()) {
                            properties.add(property)
                        }
                    }

                    group.properties = properties
                }


                // Second pass keeps only unanswered properties, checking only the first value.
                // Example: A answered "x", B with no values and required, C with first value ""
                // and optional; an active member keeps [B] and any other status keeps [B, C].
                if (filterUserDetail) {
                    publicPropertyGroups.forEach { group ->
                        val properties = arrayListOf<Property>()
                        group.properties?.forEach { property ->
                            if ((property.values.isEmpty() || property.values[0].value.isEmpty()).not()) {
                                return@forEach
                            }

                            // Active members only get required properties that are still empty;
                            // other statuses get every empty property.
                            if (memberStatus == Member.MemberStatus.ACTIVE_MEMBER) {
                                if (property.isRequired()) {
                                    properties.add(property)
                                }
                            } else {
                                properties.add(property)
                            }
                        }

                        group.properties = properties
                    }
                }
                // Stored as a copy of the list, though the group objects inside are the ones
                // mutated above.
                publicCustomPropertyGroups = ArrayList(publicPropertyGroups)
                return@flatMap getCustomPropertyGroups(user.memberId, false)
            }
            .flatMap { privatePropertyGroups ->

                privatePropertyGroups.forEach { group ->
                    val properties = arrayListOf<Property>()
                    group.properties?.forEach { property ->
                        if (property.displayOnboarding()) {
                            properties.add(property)
                        }
                    }

                    group.properties = properties
                }


                if (filterUserDetail) {
                    privatePropertyGroups.forEach { group ->
                        val properties = arrayListOf<Property>()
                        group.properties?.forEach { property ->
                            if ((property.values.isEmpty() || property.values[0].value.isEmpty()).not()) {
                                return@forEach
                            }

                            if (memberStatus == Member.MemberStatus.ACTIVE_MEMBER) {
                                if (property.isRequired()) {
                                    properties.add(property)
                                }
                            } else {
                                properties.add(property)
                            }
                        }

                        group.properties = properties
                    }
                }
                privateCustomPropertyGroups = ArrayList(privatePropertyGroups)
                // Emits the filtered organizations as a single item into the final step, which is
                // built with this manager and the activeOnBoarding flag.
                return@flatMap Flowable.just(organizations)
            }
            .flatMap(OnBoardingRequestManagerGetExtraOnBoardingInfoClosure6(this, activeOnBoarding))
    }

    /**
     * Mirrors getExtraOnBoardingInfo except that plans come from getVenuePlansV2 and are stored
     * unfiltered in plansV2.
     */
    private fun getExtraOnBoardingInfoV2(user: User, activeOnBoarding: Boolean, filterUserDetail: Boolean): Flowable<OnBoardingAssets> {

        // memberStatus has already been set by getOnBoardingAssetsV2, so the active flag reflects
        // the loaded member.
        return getVenuePlansV2(memberStatus == Member.MemberStatus.ACTIVE_MEMBER)

            .flatMap { withPlanList ->
                plansV2 = withPlanList.map { it } as ArrayList<MemberPlanV2>

                // Cards, user detail and both property group passes below behave exactly as in the
                // V1 chain, including the in-place filtering.
                return@flatMap getCards(-1, APIAuthService.getMemberId(app.applicationContext))
            }
            .flatMap { method ->
                memberPaymentMethods = method
                return@flatMap getUserProperty(user.userId)
            }.flatMap {
                userDetails = it
                if (homeLocationId != null) {
                    userDetails!!.homeLocationId = homeLocationId!!.toString()
                }
                return@flatMap getCustomPropertyGroups(user.memberId, true)

            }
            .flatMap { publicPropertyGroups ->

                publicPropertyGroups.forEach { group ->
                    val properties = arrayListOf<Property>()
                    group.properties?.forEach { property ->
                        if (property.displayOnboarding()) {
                            properties.add(property)
                        }
                    }

                    group.properties = properties
                }


                if (filterUserDetail) {
                    publicPropertyGroups.forEach { group ->
                        val properties = arrayListOf<Property>()
                        group.properties?.forEach { property ->
                            if ((property.values.isEmpty() || property.values[0].value.isEmpty()).not()) {
                                return@forEach
                            }

                            if (memberStatus == Member.MemberStatus.ACTIVE_MEMBER) {
                                if (property.isRequired()) {
                                    properties.add(property)
                                }
                            } else {
                                properties.add(property)
                            }
                        }

                        group.properties = properties
                    }
                }
                publicCustomPropertyGroups = ArrayList(publicPropertyGroups)
                return@flatMap getCustomPropertyGroups(user.memberId, false)
            }
            .flatMap { privatePropertyGroups ->

                privatePropertyGroups.forEach { group ->
                    val properties = arrayListOf<Property>()
                    group.properties?.forEach { property ->
                        if (property.displayOnboarding()) {
                            properties.add(property)
                        }
                    }

                    group.properties = properties
                }


                if (filterUserDetail) {
                    privatePropertyGroups.forEach { group ->
                        val properties = arrayListOf<Property>()
                        group.properties?.forEach { property ->
                            if ((property.values.isEmpty() || property.values[0].value.isEmpty()).not()) {
                                return@forEach
                            }

                            if (memberStatus == Member.MemberStatus.ACTIVE_MEMBER) {
                                if (property.isRequired()) {
                                    properties.add(property)
                                }
                            } else {
                                properties.add(property)
                            }
                        }

                        group.properties = properties
                    }
                }
                privateCustomPropertyGroups = ArrayList(privatePropertyGroups)
                return@flatMap Flowable.just(organizations)
            }
            .flatMap(OnBoardingRequestManagerGetExtraOnBoardingInfoV2Closure6(this, activeOnBoarding))
    }

    /**
     * Emits a single assets value built with false and nothing else, without making any further
     * requests.
     */
    private fun initiateSkipOnBoardingAssets(): Flowable<OnBoardingAssets> {
        return Flowable.just(OnBoardingAssets(false))
    }

    /**
     * Builds the result only from fields and local flags; it makes no requests and emits exactly
     * one value.
     */
    internal fun initiateOnBoardingAssets(activeOnBoarding: Boolean): Flowable<OnBoardingAssets> {
        val onBoardingAssets: OnBoardingAssets

        val allPaymentMethods = arrayListOf<PaymentMethod>()
        var defaultPayment: PaymentMethod? = null

        val currentUser = APIAuthService.getAuthenticatedUser(app.applicationContext)
        // A missing user yields member id -1 rather than an error.
        val memberId = currentUser?.memberId ?: -1

        var currentOrganization: Organization? = null

        var isPaymentExempt = false
        var isAdmin = false

        var paymentEnabled = false
        var teamSubscriptionTobeHandled = false

        var onBoardingType = OnBoardingAssets.ON_BOARDING_NORMAL_USER

        // With no organizations the user stays a normal user, isAdmin stays false and only member
        // cards are collected.
        if (organizations.isNotEmpty()) {

            // Stops at the first organization where admin is "1", so isAdmin ends true only if
            // such an organization exists.
            for (org in organizations) {
                isAdmin = org.admin == "1"
                if (isAdmin) {
                    currentOrganization = org
                    break
                }
            }

            // Without an admin organization the first filtered organization is used, and its
            // paymentMethodExempt decides isPaymentExempt.
            if (currentOrganization == null) {
                currentOrganization = organizations[0]
            }
            isPaymentExempt = currentOrganization.paymentMethodExempt == "1"

            // Every non-admin team member has a team subscription to handle; admins clear this
            // flag below.
            teamSubscriptionTobeHandled = true
            onBoardingType = OnBoardingAssets.ON_BOARDING_TEAM_USER


            if (isAdmin) {
                onBoardingType = OnBoardingAssets.ON_BOARDING_TEAM_ADMIN

                // Team cards are offered only to admins and are added before the member cards.
                if (teamPaymentMethods.cards.isNotEmpty()) {
                    for (target in teamPaymentMethods.cards) {
                        if (target.defaultCard) {
                            defaultPayment = target
                        }
                    }
                    allPaymentMethods.addAll(teamPaymentMethods.cards)
                }
                teamSubscriptionTobeHandled = false
            }

        }

        // The default is the last card flagged defaultCard, and member cards are checked after
        // team cards, so a default member card replaces a default team card.
        if (memberPaymentMethods.cards.isNotEmpty()) {
            for (target in memberPaymentMethods.cards) {
                if (target.defaultCard) {
                    defaultPayment = target
                }
            }
            allPaymentMethods.addAll(memberPaymentMethods.cards)
        }

        // Payment is enabled only when the app requires payment and either an admin's organization
        // is not exempt or the member's exemption is 0. Example: a non-admin with
        // memberPaymentMethodExempt 1 gets false.
        if (OnBoardingCheckUtil.isPaymentRequired(app) && (isAdmin && isPaymentExempt.not() || memberPaymentMethodExempt == 0)) {
            paymentEnabled = true
        }

        // Either plan list counts, since a reset leaves the list of the unused flow empty.
        val hasPlans = (plans.size > 0 || plansV2.size > 0)
        var otherSubscriptionTobeHandled = false
        // Non-admin team members always have teamSubscriptionTobeHandled set, so this is true only
        // for users with no filtered organizations, a required plan and at least one venue plan.
        if (OnBoardingCheckUtil.isPlanRequired(app) && hasPlans && !isAdmin && !teamSubscriptionTobeHandled) {
            otherSubscriptionTobeHandled = true
        }

        onBoardingAssets = OnBoardingAssets(
            memberId,
            currentOrganization,
            onBoardingType,
            memberStatus,
            memberPaymentMethodExempt,
            isAdmin,
            teamSubscriptionTobeHandled,
            otherSubscriptionTobeHandled,
            paymentEnabled,
            plans,
            memberPlans,
            plansV2,
            memberPlansV2,
            memberAllowances,
            allowances,
            defaultPayment,
            allPaymentMethods,
            publicCustomPropertyGroups,
            privateCustomPropertyGroups,
            userDetails,
            activeOnBoarding,
        )

        // Logging runs before the two originally-set flags below are assigned.
        OnBoardingCheckUtil.logOnBoardingDetails(app, onBoardingAssets)

        // Records whether public details counted as set and public groups were ready when loaded,
        // using the just-built assets and the stored member status.
        onBoardingAssets.publicUserDetailsOriginallySet = OnBoardingAssets.isUserDetailSet(
            app, onBoardingAssets, true, false, onBoardingAssets.memberStatus
        ) && OnBoardingAssets.arePublicCustomPropertyGroupsReady(onBoardingAssets, false)

        // The same check for private details and private property groups.
        onBoardingAssets.privateUserDetailsOriginallySet = OnBoardingAssets.isUserDetailSet(
            app, onBoardingAssets, false, false, onBoardingAssets.memberStatus
        ) && OnBoardingAssets.arePrivateCustomPropertyGroupsReady(onBoardingAssets, false)


        return Flowable.just(onBoardingAssets)
    }

}
