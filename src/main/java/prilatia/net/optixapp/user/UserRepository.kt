/*
 * Gives screens one entry point for user data by combining a deprecated remote store, a
 * Retrofit-based store, a preference-backed cache and an Apollo GraphQL client, and returns RxJava
 * streams. Most methods forward to one store, while check-in, check-out, profile, account and
 * contract calls build GraphQL operations scoped to the current venue id and throw the first
 * response error as an exception. The check-in family reads the PLAN_VERSION feature flag on each
 * call and sends plan 1 to the Retrofit store's V1 methods. Login state and the user id come from
 * AuthManager, and organizations are served from the cache and the network merged together.
 */
package prilatia.net.optixapp.user

import android.graphics.Bitmap

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

import prilatia.net.optixapp.CheckinCommitMutation
import prilatia.net.optixapp.CheckinDraftQuery
import prilatia.net.optixapp.CheckinStatusQuery
import prilatia.net.optixapp.CheckoutCommitMutation
import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.GetAccountContractsQuery
import prilatia.net.optixapp.GetMeQuery
import prilatia.net.optixapp.GetUserProfileQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.UpdateUserAccountMutation
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIUserService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.dataModels.DeviceInformation
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.NotificationSettingItem
import prilatia.net.optixapp.dataModels.NotificationSettings
import prilatia.net.optixapp.dataModels.PropertyDisplayGroup
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.dataModels.exceptions.UnauthorizedException
import prilatia.net.optixapp.login.model.LoginUserStatus
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.teams.model.Skill
import prilatia.net.optixapp.type.UnitType
import prilatia.net.optixapp.user.model.CheckIn
import prilatia.net.optixapp.user.model.TimelineItem
import prilatia.net.optixapp.user.model.UserNotification
import prilatia.net.optixapp.user.survey.SurveyQuestion
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.GraphqlException
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.onNewThread
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueManager
import prilatia.net.optixapp.venue.venueId
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * TODO: Replace the remoteDataStore with the Retrofit data store
 */

class UserRepository(private val app: PrilatiaApplication, retrofit: Retrofit, preferences: PersistenceUtil, private val auth: AuthManager,
                     private val venueManager: VenueManager, val apollo: ApolloClient) {

    /**
     * Both remote stores share the UserRemoteDataStore interface. Each public method below is
     * wired to one of them, so moving a call from this store to userApi changes only that method's
     * backend.
     */
    @Deprecated("Use UserAPI instead")
    private val remoteDataStore: UserRemoteDataStore = UserRemoteDataStoreRxImpl(APIUserService(app), APIAuthService(app))
    /**
     * Built from the injected Retrofit instance together with auth and venueManager, so its
     * requests can use the current login and venue.
     */
    private val userApi: UserRemoteDataStore = UserAPI(retrofit, app, auth, venueManager)
    /**
     * Only getOrganization reads or writes this cache.
     */
    private val localDataStore: UserLocalDataStore = UserPersistenceCache(preferences)

    val isLoggedIn: Boolean get() = auth.isLoggedIn

    /**
     * Flowable.just captures auth.userId() when the getter runs, not at subscription, so a stream
     * kept past a login change still emits the old id.
     */
    val userId: Flowable<Int> get() =
        Flowable.just(auth.userId())

    /**
     * Like userId, the user is read once when the property is accessed and emitted as a single
     * item.
     */
    val user: Flowable<Optional<User>> get() =
        Flowable.just(Optional.of(auth.authUser()))

    /**
     * The flag picks between two separate endpoints. Both branches do the work on the io scheduler
     * and deliver on the Android main thread.
     */
    fun setResourceFavorite(workspaceId: Int, favorite: Boolean): Flowable<Boolean> {
        return if (favorite)
            remoteDataStore.favoriteWorkspace(workspaceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        else
            remoteDataStore.unfavoriteWorkspace(workspaceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * If nobody is logged in, no request is sent and the Single fails at once with
     * UnauthorizedException. The success value is mapped on the io scheduler, and no observeOn is
     * applied, so subscribers run off the main thread.
     */
    fun updateDeviceInfo(info: DeviceInformation): Single<DeviceInformation> {
        return if (isLoggedIn)
            userApi.updateDeviceInformation(info)
                    .subscribeOn(Schedulers.io())
                    .map(UserRepositoryUpdateDeviceInfoClosure(info))
        else
            Single.error(UnauthorizedException())
    }

    /**
     * A Maybe, so subscribers must handle completion without a question as well as success.
     */
    fun obtainSurveyQuestion(): Maybe<SurveyQuestion> {
        return userApi.obtainSurveyQuestion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun answerSurveyQuestion(question: SurveyQuestion, answer1: String, answer2: String, declined: Boolean): Single<Boolean> {
        return userApi.answerSurveyQuestion(question, answer1, answer2, declined)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * With plan version "1" the Retrofit V1 endpoint answers. Any other value, including a missing
     * one, goes to the GraphQL query below.
     */
    fun checkInStatus(locationId: Int): Flowable<CheckIn> {
        if (FeaturesVersion.with(app).getFeatureVersion(FeaturesVersion.PLAN_VERSION) == "1") return userApi.checkInStatusV1(locationId).toFlowable()

        // The query sends the location as a one-element list together with the current venue id as
        // organization.
        val builder = CheckinStatusQuery.builder().organization_id(venueManager.venueId.toString()).location_id(arrayListOf<String>(locationId.toString()))
        return Single.fromObservable(Rx2Apollo.from(apollo.query(builder.build()))
                .map { response ->
                    if (response.errors != null && response.errors!!.size > 0)
                        // Only the first GraphQL error is parsed and thrown. Later errors in the
                        // same response are dropped.
                        throw GraphqlException.parseError(app, response.errors!!.get(0))
                    val responseContracts = response.data?.me()?.user()?.active_checkins()
                    // The check-in is reported as active when the response lists at least one
                    // active check-in. Null and an empty list both give checkedIn = false, and
                    // title, message and account are always null here.
                    if (responseContracts == null || responseContracts.size == 0) {
                        CheckIn(locationId, false, null, null, null, venueManager.venueId, null)
                    } else {
                        CheckIn(locationId, true, null, null, null, venueManager.venueId, null)
                    }
                }).onErrorResumeNext(UserRepositoryCheckInStatusClosure2).toFlowable().withDefaultThreading()
    }

    /**
     * Produces a preview CheckIn with checkedIn flipped from the input, for example false becomes
     * true, plus an optional title and message describing the charge. No scheduler is applied
     * here, so the caller picks the threads.
     */
    fun checkInValidate(checkIn: CheckIn): Single<CheckIn> {
        if (FeaturesVersion.with(app).getFeatureVersion(FeaturesVersion.PLAN_VERSION) == "1")
            return userApi.checkInValidateV1(checkIn)

        // The draft query identifies the logged-in user by auth.userId() and the location by
        // checkIn.locationId.
        val builder = CheckinDraftQuery.builder().organization_id(venueManager.venueId.toString()).location_id(checkIn.locationId.toString())
                .user_id(auth.userId().toString())
        return Single.fromObservable(Rx2Apollo.from(apollo.query(builder.build()))
                .map { response ->
                    if (response.errors != null && response.errors!!.size > 0)
                        throw GraphqlException.parseError(app, response.errors!!.get(0))
                    // Only an empty list of available payments skips the payment details
                    if (response.data?.checkinDraft()?.available_payments()?.isEmpty() != true) {
                        // Without a selected venue location there is no name to show, so the
                        // flipped CheckIn carries no message even when payments exist.
                        if (VenueLocation.getSelectedVenueLocation(app) == null) {
                            CheckIn(checkIn.locationId, !checkIn.checkedIn, null, null, null, venueManager.venueId, null)
                        } else {
                            // Only the first available payment is used to build the message and to
                            // choose the account.
                            val payment = response.data!!.checkinDraft()!!.available_payments()!!.get(0).fragments()!!.paymentFragment()
                            val location = VenueLocation.getSelectedVenueLocation(app)!!
                            val costFormatted = AppUtil.formatCurrency(APIVenueService.venue?.currencySymbol ?: "", payment!!.total().toFloat())
                            var message = ""
                            var title = ""
                            // Only the MEMBER account type gets the personal-invoice text. Every
                            // other type gets the team-invoice text, which includes the account
                            // name.
                            val accountTypeVal = payment!!.account()!!.fragments().accountFragment()!!.type()
                            val accountType = Account.AccountType.fromString(accountTypeVal)
                            // The branches are checked in order. A positive total with allowance
                            // also used, for example total 12.5 and allowance_used 3.0, sets the
                            // overuse title plus the invoice message. A positive total alone gives
                            // only the invoice message. Unlimited allowance gives the plain
                            // check-in text. A non-zero allowance_used gives a usage message.
                            // Anything else falls back to the plain check-in text.
                            if (payment.total() > 0 && payment.allowance_used() != null && payment.allowance_used() > 0) {
                                title = app.getString(R.string.CheckIn_allowance_overuse)
                                message = if (accountType === Account.AccountType.MEMBER) {
                                    app.getString(R.string.CheckIn_x_will_be_added_to_your_personal_invoice, costFormatted)
                                } else {
                                    app.getString(R.string.CheckIn_x_will_be_added_to_x_team_invoice, costFormatted, payment!!.account()!!.fragments().accountFragment()!!.name())
                                }
                            } else if (payment.total() > 0) {
                                message = if (accountType === Account.AccountType.MEMBER) {
                                    app.getString(R.string.CheckIn_x_will_be_added_to_your_personal_invoice, costFormatted)
                                } else {
                                    app.getString(R.string.CheckIn_x_will_be_added_to_x_team_invoice, costFormatted, payment!!.account()!!.fragments().accountFragment()!!.name())
                                }
                            } else if (payment.unlimited_allowance() ?: false) {
                                message = app.getString(R.string.CheckIn_check_in_to_x, location.name)
                            } else if (payment.allowance_used() != null && payment.allowance_used() != 0.0) {
                                // If allowance_used is non-zero but no allowance unit is returned,
                                // message stays empty.
                                if (payment.allowance_unit() != null) {
                                    val priceUnit = payment.allowance_unit()!!.fragments().priceUnitFragment()
                                    when (priceUnit.type()) {
                                        UnitType.HOURS -> {
                                            // Hour allowances are converted to whole minutes
                                            // before formatting: allowance_used 1.5 becomes
                                            // Math.round(90.0) = 90 minutes.
                                            message = AppUtil.durationLongString(app, Math.round((payment.allowance_used() ?: 0.0) * 60).toInt())
                                            message = app.getString(R.string.CheckIn_allowance_usage_x, message)
                                        }
                                        UnitType.CUSTOM, UnitType.USES, UnitType.UNKNOWN -> {
                                            message = AppUtil.removeAllTrailingZeros((payment.allowance_used() ?: 0.0).toString())
                                            // The singular unit name is used only when exactly 1.0
                                            // is consumed, so 2.0 or 0.5 use name_plural.
                                            if (payment.allowance_used() == 1.0) {
                                                message = app.getString(R.string.CheckIn_allowance_usage_x_unit, message, priceUnit.name())
                                            } else {
                                                message = app.getString(R.string.CheckIn_allowance_usage_x_unit, message, priceUnit.name_plural())
                                            }
                                        }
                                        UnitType.CURRENCY -> {
                                            // Currency allowances are formatted with the unit's
                                            // own currency symbol, not the venue's.
                                            val costAllowanceFormatted = AppUtil.formatCurrency(priceUnit.currency_symbol() ?: "",
                                                    payment.allowance_used()?.toFloat() ?: 0.0f)
                                            message = app.getString(R.string.CheckIn_allowance_usage_x, costAllowanceFormatted)
                                        }
                                        else -> message = ""
                                    }
                                }
                            } else {
                                message = app.getString(R.string.CheckIn_check_in_to_x, location.name)
                            }
                            // Title stays empty unless the overuse branch ran. The payment's
                            // account id is carried in the result so it can be returned with the
                            // check-in.
                            CheckIn(checkIn.locationId, !checkIn.checkedIn, title, message, null, venueManager.venueId, payment.account()!!.fragments().accountFragment()!!.account_id())
                        }
                    } else {
                        // An empty list of available payments means there is nothing to charge, so
                        // the flipped CheckIn is returned with no text and no account.
                        CheckIn(checkIn.locationId, !checkIn.checkedIn, null, null, null, venueManager.venueId, null)
                    }
                }).onErrorResumeNext(UserRepositoryCheckInValidateClosure2)
    }

    fun checkIn(locationId: Int, accountId: String?): Flowable<CheckIn> {
        // The flag is parsed as an integer here, so a missing or non-numeric value selects plan 1,
        // for example "2" gives 2 and "abc" gives 1. This differs from the string comparison used
        // by checkInStatus, checkInValidate and checkOut.
        val planVersion = FeaturesVersion.with(app).getFeatureVersion(FeaturesVersion.PLAN_VERSION).toIntOrNull() ?: 1
        return checkIn(venueManager.venueId, locationId, planVersion, accountId)
    }

    /**
     * accountIdV2 is sent only in the GraphQL path, and plan 1 ignores it. No scheduler is
     * applied, so the threading comes from the caller.
     */
    fun checkIn(venueId: Int, locationId: Int, planVersion: Int, accountIdV2: String?): Flowable<CheckIn> {
        if (planVersion == 1) return userApi.checkInV1(locationId).toFlowable()

        val builder = CheckinCommitMutation.builder().organization_id(venueId.toString()).location_id(locationId.toString())
                .user_id(auth.userId().toString()).account_id(accountIdV2)
        // Single.fromObservable needs exactly one response item from the Apollo observable, and
        // the stream fails if none arrives. A successful mutation always yields checkedIn = true
        // for the given location.
        return Single.fromObservable(Rx2Apollo.from(apollo.mutate(builder.build()))
                .map { response ->
                    if (response.errors != null && response.errors!!.size > 0)
                        throw GraphqlException.parseError(app, response.errors!!.get(0))
                    // The venue in the result comes from venueManager, not from the venueId
                    // argument used in the mutation.
                    CheckIn(locationId, true, null, null, null, venueManager.venueId, null)
                }).onErrorResumeNext(UserRepositoryCheckInClosure2).toFlowable()
    }

    /**
     * Follows the same plan-version split as checkInStatus, and a successful commit always reports
     * checkedIn = false.
     */
    fun checkOut(locationId: Int): Flowable<CheckIn> {
        if (FeaturesVersion.with(app).getFeatureVersion(FeaturesVersion.PLAN_VERSION) == "1")
            return userApi.checkOutV1(locationId).toFlowable()

        val builder = CheckoutCommitMutation.builder().organization_id(venueManager.venueId.toString()).location_id(locationId.toString())
                .user_id(auth.userId().toString())
        return Single.fromObservable(Rx2Apollo.from(apollo.mutate(builder.build()))
                .map { response ->
                    if (response.errors != null && response.errors!!.size > 0)
                        throw GraphqlException.parseError(app, response.errors!!.get(0))
                    CheckIn(locationId, false, null, null, null, venueManager.venueId, null)
                }).onErrorResumeNext(UserRepositoryCheckOutClosure2).toFlowable()
    }

    fun getTimelineItems(): Flowable<List<TimelineItem>> =
            userApi.timelineItems().onNewThread().toFlowable()

    fun userNotification(): Flowable<UserNotification> {
        // Device info is pushed first, and the deviceId it returns keys the updates request. When
        // logged out, the UnauthorizedException from updateDeviceInfo ends the stream before
        // getUserUpdates is called.
        return updateDeviceInfo(DeviceInformation(app)).flatMap { deviceInfo -> userApi.getUserUpdates(deviceInfo.deviceId).onNewThread() }.toFlowable()
    }

    /**
     * Emits the cached organization and the freshly fetched one, whichever arrives first.
     */
    fun getOrganization(teamId: Int): Flowable<Organization> {
        val localData = localDataStore.getOrganization(teamId)

        // The network result is written to the cache, and whatever saveOrganization emits is what
        // this stream emits, not the raw network value.
        val cloudData: Flowable<Organization> = userApi.getOrganization(teamId.toString())
                .toFlowable()
                .flatMap<Organization> { organization -> localDataStore.saveOrganization(organization) }

        // mergeDelayError holds back a failure from either source until the other finishes, so
        // cached data still reaches subscribers when the network fails. distinctUntilChanged drops
        // a network emission that equals the cached one just emitted.
        return Flowable.mergeDelayError(localData, cloudData)
                .distinctUntilChanged()
    }

    /**
     * Passes the caller's LoginUserStatus through the deprecated store, which returns the updated
     * status.
     */
    fun getUserStatusByEmail(loginUserStatus: LoginUserStatus, email: String): Flowable<LoginUserStatus> {
        return remoteDataStore.getUserStatusByEmail(loginUserStatus, email).compose(RxUtils.flowableWithDefaultThreading())
    }

    /**
     * The venue is passed explicitly here instead of being read from venueManager.
     */
    fun getMemberExistsByEmail(venueId: Int, email: String): Flowable<Boolean> {
        return userApi.getMemberExistsByEmail(venueId, email)
                .toFlowable().withDefaultThreading()
    }

    fun getUserByEmail(loginUserStatus: LoginUserStatus, email: String): Flowable<LoginUserStatus> {
        return remoteDataStore.getUserByEmail(loginUserStatus, email).compose(RxUtils.flowableWithDefaultThreading())
    }

    fun getUserDetail(userId: Int): Flowable<UserDetail> {
        return remoteDataStore.getUserDetail(userId).compose(RxUtils.flowableWithDefaultThreading())
    }

    fun updateUserInfo(firstname: String, lastname: String, city: String,
                       phone: String, company: String, title: String): Flowable<Boolean> {
        return remoteDataStore.updateUserInfo(firstname, lastname, city, phone, company, title)
                .compose(RxUtils.flowableWithDefaultThreading())
    }

    fun loginWithSocial(socialLoginUserInfo: SocialLoginUserInfo): Flowable<User> {
        return remoteDataStore.loginWithSocial(socialLoginUserInfo)
                .compose(RxUtils.flowableWithDefaultThreading())
    }

    /**
     * Any user's profile in the current venue can be requested by id. A response without data
     * fails with IllegalStateException, and no scheduler is applied.
     */
    fun getUserProfile(userId: Int): Single<GetUserProfileQuery.UserProfile> {
        val builder = GetUserProfileQuery.builder().organization_id(venueManager.venueId.toString()).user_id(userId.toString())
        return Single.fromObservable(Rx2Apollo.from(apollo.query(builder.build()))
                .map { response ->
                    if (response.errors != null && response.errors!!.size > 0)
                        throw GraphqlException.parseError(app, response.errors!!.get(0))
                    response.data?.userProfile() ?: throw IllegalStateException("User profile error")
                }).onErrorResumeNext(UserRepositoryGetUserProfileClosure2)
    }

    /**
     * Fetches the logged-in user scoped to the current venue. A null me() is turned into an
     * IllegalStateException instead of an empty result.
     */
    fun getMe(): Single<GetMeQuery.Me> {
        val builder = GetMeQuery.builder().organization_id(venueManager.venueId.toString())
        return Single.fromObservable(Rx2Apollo.from(apollo.query(builder.build()))
                .map { response ->
                    if (response.errors != null && response.errors!!.size > 0)
                        throw GraphqlException.parseError(app, response.errors!!.get(0))
                    response.data?.me() ?: throw IllegalStateException("User profile error")
                }).onErrorResumeNext(UserRepositoryGetMeClosure2)
    }

    /**
     * includeStatus is forwarded unchanged to the Retrofit store.
     */
    fun getMember(memberId: Int, includeStatus: Boolean): Flowable<Member> {
        return userApi.getMember(memberId, includeStatus).withDefaultThreading()
    }

    /**
     * The status, tracking and directory flags are passed as Ints, exactly as the deprecated store
     * expects them.
     */
    fun updateMember(memberId: Int, memberStatus: Int, anonymousTracking: Int, listOnDirectory: Int): Flowable<Member> {
        return remoteDataStore.updateMember(memberId, memberStatus, anonymousTracking, listOnDirectory)
                .compose(RxUtils.flowableWithDefaultThreading())
    }

    fun getNotificationSettings(): Flowable<NotificationSettings> {
        return remoteDataStore.getNotificationSettings().compose(RxUtils.flowableWithDefaultThreading())
    }

    fun updateNotificationSettings(notificationTypeId: Int, status: NotificationSettingItem.NotificationStatus): Flowable<Int> {
        return remoteDataStore.updateNotificationSettings(notificationTypeId, status)
                .compose(RxUtils.flowableWithDefaultThreading())
    }

    fun updateExtendedUserProfile(userDetail: UserDetail): Flowable<Boolean> {
        return remoteDataStore.updateExtendedUserProfile(userDetail)
                .compose(RxUtils.flowableWithDefaultThreading())
    }

    /**
     * Changes the member's primary location within the current venue and returns only the first
     * entry of the accountUpdate list.
     */
    fun updateUserAccount(memberId: Int, primaryLocationId: Int): Single<UpdateUserAccountMutation.AccountUpdate> {
        val builder = UpdateUserAccountMutation.builder().memberId(memberId.toString()).organization_id(venueManager.venueId.toString()).primaryLocationId(primaryLocationId.toString())
        return Single.fromObservable(Rx2Apollo.from(apollo.mutate(builder.build()))
                .map { response ->
                    if (response.errors != null && response.errors!!.size > 0)
                        throw GraphqlException.parseError(app, response.errors!!.get(0))
                    // Missing data and an empty update list both fail with the same
                    // IllegalStateException message, so callers cannot tell the two cases apart.
                    val accountUpdates = response.data?.accountUpdate() ?: throw IllegalStateException("User update error")
                    if (accountUpdates.isEmpty())
                        throw IllegalStateException("User update error")
                    accountUpdates.get(0)
                }).onErrorResumeNext(UserRepositoryUpdateUserAccountClosure2)
    }

    fun setProfilePic(bitmap: Bitmap): Flowable<Boolean> {
        return remoteDataStore.setProfilePic(bitmap).compose(RxUtils.flowableWithDefaultThreading())
    }

    /**
     * The result wraps the list in Optional, so subscribers must handle an absent list as well as
     * an empty one.
     */
    fun getCustomPropertyDisplayGroups(venueId: Int, referenceType: String, referenceId: Int,
                                       isPublic: Boolean)
            : Flowable<Optional<List<PropertyDisplayGroup>>> {
        return userApi.getCustomPropertyDisplayGroups(venueId, referenceType, referenceId, isPublic)
                .toFlowable().withDefaultThreading()
    }

    /**
     * isRequired is nullable and forwarded as is. The raw groups are mapped before the Single is
     * turned into a Flowable.
     */
    fun getCustomPropertyGroups(venueId: Int, referenceType: String, referenceId: Int,
                                isPublic: Boolean, isRequired: Boolean?): Flowable<List<PropertyGroup>> {
        val getCustomPropertyGroups = userApi
                .getCustomPropertyGroups(venueId, referenceType, referenceId, isPublic, isRequired)
                .map(UserRepositoryGetCustomPropertyGroupsClosure)
        return getCustomPropertyGroups.toFlowable().withDefaultThreading()
    }

    /**
     * The option ids and values are sent as two parallel lists for the one property.
     */
    fun setCustomProperty(propertyId: Int, referenceId: Int, propertyOptionList: ArrayList<Int>,
                          valueList: ArrayList<String>): Flowable<Boolean> {
         return userApi.setCustomProperty(propertyId, referenceId, propertyOptionList, valueList)
                 .toFlowable().withDefaultThreading()
    }

    /**
     * addSearch defaults to true, so callers that omit it pass true to the store.
     */
    fun searchUserSkills(search: String, addSearch: Boolean = true): Flowable<List<Skill>> {
        return userApi.searchUserSkills(search, addSearch)
                .withDefaultThreading().toFlowable()
    }

    fun agreeToCustomTerms(venueId: Int, memberId: Int): Flowable<Boolean> {
        return userApi.agreeToCustomTerms(venueId, memberId)
                .withDefaultThreading().toFlowable()
    }

    /**
     * Threading is applied before the result is mapped into ContactItem objects.
     */
    fun searchMember(search: String): Flowable<ArrayList<ContactItem>> {
        return userApi.searchMember(search)
                .withDefaultThreading()
                .map(UserRepositorySearchMemberClosure)
    }

    /**
     * The recaptcha token is forwarded unchanged with the sign-up data.
     */
    fun signupUser(email: String, name: String, surname: String,
                   password: String, recaptchaToken: String): Single<User> {
        return userApi.signupUser(email, name, surname, password, recaptchaToken) .withDefaultThreading()
    }

    fun completeRegistration(email: String, name: String, surname: String, password: String): Single<User> {
        return userApi.completeRegistration(email, name, surname, password) .withDefaultThreading()
    }

    /**
     * Lists the logged-in user's account contracts for the current venue. A null contract list
     * gives an empty ArrayList rather than an error.
     */
    fun getAccountContracts(): Single<ArrayList<AccountContract>> {
        val builder = GetAccountContractsQuery.builder().organization_id(venueManager.venueId.toString())
        return Single.fromObservable(Rx2Apollo.from(apollo.query(builder.build()))
                .map { response ->
                    if (response.errors != null && response.errors!!.size > 0)
                        throw GraphqlException.parseError(app, response.errors!!.get(0))
                    val responseContracts = response.data?.me()?.user()?.account_contracts()
                    val accountContracts = ArrayList<AccountContract>()
                    // Each returned contract is converted through its fragment one by one, keeping
                    // the server's order.
                    responseContracts?.forEach {
                        accountContracts.add(AccountContract.fromQueryAccountContractsFragment(it.fragments().accountContractFragment()!!))
                    }
                    accountContracts
                }).onErrorResumeNext(UserRepositoryGetAccountContractsClosure2)
    }
}
