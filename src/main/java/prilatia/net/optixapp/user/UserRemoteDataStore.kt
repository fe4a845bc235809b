/*
 * Declares the remote operations of the user module as RxJava streams. Flowable serves the
 * profile, login, member, settings and workspace calls; Single serves check-in, registration,
 * custom property, timeline, survey-answer and device calls; Maybe serves the survey question.
 * Nothing here holds state, so a caller builds each stream from one call.
 */
package prilatia.net.optixapp.user

import android.graphics.Bitmap

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

import prilatia.net.optixapp.dataModels.DeviceInformation
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.NotificationSettingItem
import prilatia.net.optixapp.dataModels.NotificationSettings
import prilatia.net.optixapp.dataModels.PropertyDisplayGroup
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.login.model.LoginUserStatus
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.teams.model.Skill
import prilatia.net.optixapp.user.model.CheckIn
import prilatia.net.optixapp.user.model.TimelineItem
import prilatia.net.optixapp.user.model.UserNotification
import prilatia.net.optixapp.user.survey.SurveyQuestion
import prilatia.net.optixapp.utilities.Optional

interface UserRemoteDataStore {
    fun getUserDetail(userId:Int): Flowable<UserDetail>
    fun updateNotificationSettings(notificationTypeId: Int, status: NotificationSettingItem.NotificationStatus): Flowable<Int>
    fun getNotificationSettings(): Flowable<NotificationSettings>
    fun getUserUpdates(deviceId:String): Single<UserNotification>
    fun loginWithSocial(socialLoginUserInfo: SocialLoginUserInfo): Flowable<User>
    /**
     * Takes a LoginUserStatus and emits a LoginUserStatus, so a login flow can pass its status
     * object through the email lookup; getUserStatusByEmail below has the same shape.
     */
    fun getUserByEmail(loginUserStatus: LoginUserStatus, email: String): Flowable<LoginUserStatus>
    fun getUserStatusByEmail(loginUserStatus: LoginUserStatus, email: String): Flowable<LoginUserStatus>
    fun updateExtendedUserProfile(userDetail: UserDetail): Flowable<Boolean>
    fun updateUserInfo( firstname :String,  lastname :String,  city :String,  phone :String,  company :String,  title :String): Flowable<Boolean>
    /**
     * Emits ArrayList<User>, which is the exact input type of UserRepositorySearchMemberClosure.
     */
    fun searchMember(search:String): Flowable<ArrayList<User>>
    /**
     * addSearch defaults to true for callers that omit it; Kotlin does not let overriding
     * implementations declare their own default, so this value applies to every implementation.
     */
    fun searchUserSkills(search:String, addSearch:Boolean = true): Single<List<Skill>>
    fun updateMember(memberId:Int,memberStatus:Int,anonymousTracking:Int,listOnDirectory:Int): Flowable<Member>
    fun favoriteWorkspace(workspaceInt:Int): Flowable<Boolean>
    fun unfavoriteWorkspace(workspaceInt:Int): Flowable<Boolean>
    fun setProfilePic(bitmap: Bitmap): Flowable<Boolean>
    fun getMember(memberId:Int,includeFullInfo: Boolean): Flowable<Member>
    /**
     * The V1 check-in calls are keyed by a location id, except checkInValidateV1, which takes a
     * whole CheckIn.
     */
    fun checkInV1(locationId:Int): Single<CheckIn>
    fun checkOutV1(locationId: Int): Single<CheckIn>
    fun checkInStatusV1(locationId: Int): Single<CheckIn>
    fun checkInValidateV1(checkin: CheckIn): Single<CheckIn>
    fun getMemberExistsByEmail(venueId:Int,email:String): Single<Boolean>
    fun getOrganization(teamId:String): Single<Organization>
    fun agreeToCustomTerms(venueId:Int,memberId:Int): Single<Boolean>
    /**
     * RxJava 2 Singles cannot emit null, so an absent list is carried by the Optional wrapper; the
     * next method instead emits a plain List.
     */
    fun getCustomPropertyDisplayGroups(venueId:Int,referenceType: String,referenceId:Int,isPublic:Boolean):Single<Optional<List<PropertyDisplayGroup>>>
    /**
     * isRequired is a nullable Boolean, so null is accepted as a third value besides true and
     * false.
     */
    fun getCustomPropertyGroups(venueId:Int,referenceType: String,referenceId:Int,isPublic:Boolean,isRequired:Boolean?): Single<List<PropertyGroup>>
    /**
     * Option ids and string values are passed as two separate ArrayLists rather than as one list
     * of pairs.
     */
    fun setCustomProperty(propertyId:Int,referenceId:Int,propertyOptionList:ArrayList<Int>,valueList:ArrayList<String>): Single<Boolean>
    fun completeRegistration(email: String, name: String, surname: String, password: String): Single<User>
    fun signupUser( email :String,  name :String, surname :String,  password :String,  recaptchaToken :String): Single<User>
    fun timelineItems(): Single<List<TimelineItem>>
    fun answerSurveyQuestion(question: SurveyQuestion, answer1: String, answer2: String, declined: Boolean): Single<Boolean>
    /**
     * Maybe can complete empty, so "no question" is a normal outcome here rather than an error.
     */
    fun obtainSurveyQuestion(): Maybe<SurveyQuestion>
    /**
     * Its Single<Boolean> matches the type produced by UserAPIUpdateDeviceInformationClosure2,
     * which has the shape of an error-resume function.
     */
    fun updateDeviceInformation(information: DeviceInformation): Single<Boolean>
}
