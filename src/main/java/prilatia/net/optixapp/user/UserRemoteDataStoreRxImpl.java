/*
 * Adapts callback-based user and auth API calls into RxJava Flowables for the remote user data
 * store. Each working method wraps one request in Flowable.create: the request is sent when a
 * subscriber subscribes, a success callback emits one value and completes, and a failure callback
 * packs the error code, header and message into an ApiRequestException. Favorites, user status,
 * user search, public user detail and member updates go through the user service, while user info,
 * extended profile, social login, notification settings and the profile picture go through the
 * auth service. No results are cached, so every subscription sends a fresh request.
 */
package prilatia.net.optixapp.user;

import android.graphics.Bitmap;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIUserService;
import prilatia.net.optixapp.dataModels.DeviceInformation;
import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.NotificationSettingItem;
import prilatia.net.optixapp.dataModels.NotificationSettings;
import prilatia.net.optixapp.dataModels.PropertyDisplayGroup;
import prilatia.net.optixapp.dataModels.PropertyGroup;
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.UserDetail;
import prilatia.net.optixapp.dataModels.UserStatus;
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException;
import prilatia.net.optixapp.login.model.LoginUserStatus;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.teams.model.Skill;
import prilatia.net.optixapp.user.model.CheckIn;
import prilatia.net.optixapp.user.model.TimelineItem;
import prilatia.net.optixapp.user.model.UserNotification;
import prilatia.net.optixapp.user.survey.SurveyQuestion;
import prilatia.net.optixapp.utilities.Optional;

/**
 * Holds only the two services; with no cache, repeated subscriptions repeat the network call.
 */
final class UserRemoteDataStoreRxImpl implements UserRemoteDataStore {

    /**
     * Used for favorites, user status by email, user search, public user detail and member
     * updates.
     */
    private final APIUserService apiUserService;
    /**
     * Used for user info, extended profile, social login, notification settings and the profile
     * picture.
     */
    private final APIAuthService apiAuthService;

    /**
     * Both services are stored as given and are first used when a returned Flowable is subscribed,
     * not here.
     */
    UserRemoteDataStoreRxImpl(APIUserService apiUserService, APIAuthService apiAuthService) {
        this.apiUserService = apiUserService;
        this.apiAuthService = apiAuthService;
    }

    @Override
    public Flowable<Boolean> favoriteWorkspace(final int workspaceid) {
        // Flowable.create defers the request until subscription, and BUFFER holds the single value
        // if the subscriber has not yet requested items.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> e) throws Exception {
                // The callback captures the emitter, so it can signal later on whatever thread the
                // service invokes it.
                APIUserService.APIUserService_AddFavouriteWorkspace cb =
                        new APIUserService.APIUserService_AddFavouriteWorkspace() {

                            @Override
                            public void apiUserService_AddFavouriteWorkspaceSuccess() {
                                // A response arriving after the subscriber cancelled is dropped
                                // instead of being signalled.
                                if (!e.isCancelled()) {
                                    // The success callback carries no payload, so a fixed TRUE
                                    // reports that the workspace was added.
                                    e.onNext(Boolean.TRUE);
                                    e.onComplete();
                                }
                            }

                            @Override
                            public void apiUserService_AddFavouriteWorkspaceFailed(final int errorCode,
                                                                                   final String errorHeader, final String errorMessage) {
                                if (!e.isCancelled()) {
                                    // The service's code, header and message are packed into one
                                    // ApiRequestException so subscribers deal with a single error
                                    // type.
                                    e.onError(new ApiRequestException(errorCode, errorHeader, errorMessage));
                                    e.onComplete();
                                }
                            }
                        };
                // The request goes out only after the callback is built; until the service
                // answers, the Flowable emits nothing.
                apiUserService.addFavouriteWorkspace(workspaceid, cb);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<Boolean> unfavoriteWorkspace(final int workspaceid) {
        // Same shape as favoriteWorkspace but against the delete endpoint: cancel check, TRUE on
        // success, ApiRequestException on failure.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> e) throws Exception {
                APIUserService.APIUserService_DeleteFavouriteWorkspace cb =
                        new APIUserService.APIUserService_DeleteFavouriteWorkspace() {

                            @Override
                            public void apiUserService_DeleteFavouriteWorkspaceSuccess() {
                                if (!e.isCancelled()) {
                                    e.onNext(Boolean.TRUE);
                                    e.onComplete();
                                }
                            }

                            @Override
                            public void apiUserService_DeleteFavouriteWorkspaceFailed(
                                    final int errorCode, final String errorHeader, final String errorMessage) {
                                if (!e.isCancelled()) {
                                    e.onError(new ApiRequestException(errorCode, errorHeader, errorMessage));
                                    e.onComplete();
                                }
                            }
                        };
                // Sent on every subscription, so subscribing twice sends two delete requests.
                apiUserService.deleteFavouriteWorkspace(workspaceid, cb);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Single<Boolean> answerSurveyQuestion(SurveyQuestion question, String answerText,
                                                String comment, boolean isForcedResponse) {
        throw new IllegalArgumentException("Not implemented. Refer to new UserAPI implementation.");
    }

    @Override
    public Single<Boolean> agreeToCustomTerms(int resourceInstid, int termsid) {
        return null;
    }

    @Override
    public Single<User> completeRegistration(String resetKey, String password, String passwordCheck,
                                             String registerkeyFrom) {
        return null;
    }

    @Override
    public Single<List<Skill>> searchUserSkills(String keyword, boolean includeFavorites) {
        return null;
    }

    @Override
    public Single<Boolean> setCustomProperty(int uniqueid, int groupid, ArrayList<Integer> valueids, ArrayList<String> values) {
        return null;
    }

    @Override
    public Single<Optional<List<PropertyDisplayGroup>>> getCustomPropertyDisplayGroups(int resourceInstid,
                                                                                       String type, int propertyInstid, boolean includeProperties) {
        return null;
    }

    @Override
    public Flowable<Member> getMember(int memberId, boolean includeActiveReservations) {
        return null;
    }

    @Override
    public Single<List<PropertyGroup>> getCustomPropertyGroups(int resourceInstid, String type, int resourceId,
                                                               boolean includeProperties, Boolean includeHidden) {
        return null;
    }

    @Override
    public Single<Boolean> getMemberExistsByEmail(int organizationId, String email) {
        return null;
    }

    @Override
    public Flowable<ArrayList<User>> searchMember(String email) {
        return null;
    }

    @Override
    public Single<User> signupUser(String firstName, String lastName, String email, String password,
                                   String recaptcha) {
        return null;
    }

    @Override
    public Single<CheckIn> checkInStatusV1(int resourceInstId) {
        throw new IllegalArgumentException("Not implemented. Refer to new UserAPI implementation.");
    }

    @Override
    public Single<CheckIn> checkInV1(int resourceInstid) {
        throw new IllegalArgumentException("Not implemented. Refer to new UserAPI implementation.");
    }

    @Override
    public Single<CheckIn> checkInValidateV1(CheckIn ci) {
        return null;
    }

    @Override
    public Single<UserNotification> getUserUpdates(String datetime) {
        throw new IllegalArgumentException("Not implemented. Refer to new UserAPI implementation.");
    }

    @Override
    public Single<CheckIn> checkOutV1(int resourceInstid) {
        throw new IllegalArgumentException("Not implemented. Refer to new UserAPI implementation.");
    }

    @Override
    public Maybe<SurveyQuestion> obtainSurveyQuestion() {
        throw new IllegalArgumentException("Not implemented. Refer to new UserAPI implementation.");
    }

    @Override
    public Single<List<TimelineItem>> timelineItems() {
        throw new IllegalArgumentException("Not implemented. Refer to new UserAPI implementation.");
    }

    @Override
    public Single<Boolean> updateDeviceInformation(DeviceInformation di) {
        throw new IllegalArgumentException("Not implemented. Refer to new UserAPI implementation.");
    }

    @Override
    public Single<Organization> getOrganization(String organizationInstId) {
        throw new IllegalArgumentException("Not implemented. Refer to new UserAPI implementation.");
    }

    @Override
    public Flowable<LoginUserStatus> getUserStatusByEmail(final LoginUserStatus initialUserStatus, final String email) {
        // Emits the caller's own LoginUserStatus rather than a new object, so the instance passed
        // in is changed as well.
        return Flowable.create(new FlowableOnSubscribe<LoginUserStatus>() {
            @Override
            public void subscribe(final FlowableEmitter<LoginUserStatus> e) throws Exception {
                APIUserService.APIUserService_GetUserStatusByEmail cb = new APIUserService.APIUserService_GetUserStatusByEmail() {
                    @Override
                    public void apiUserService_GetUserStatusByEmailSuccess(UserStatus userStatus) {
                        if (!e.isCancelled()) {
                            // Set before onNext so subscribers already see the server's UserStatus
                            // on the emitted object.
                            initialUserStatus.setUserStatus(userStatus);
                            e.onNext(initialUserStatus);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiUserService_GetUserStatusByEmailFailed(int i, String s, String s1) {
                        if (!e.isCancelled()) {
                            // The three failure values map in order onto the exception's code,
                            // header and message.
                            e.onError(new ApiRequestException(i, s, s1));
                            e.onComplete();
                        }
                    }
                };
                // The email is handed to the service as given, with no trimming or validation
                // here.
                apiUserService.getUserStatusByEmail(email, cb);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<LoginUserStatus> getUserByEmail(final LoginUserStatus initialLoginUserStatus, final String email) {
        // Attaches the first user found for the email to the caller's LoginUserStatus and emits
        // that status whether or not a match was found.
        return Flowable.create(new FlowableOnSubscribe<LoginUserStatus>() {
            @Override
            public void subscribe(final FlowableEmitter<LoginUserStatus> e) throws Exception {
                APIUserService.APIUserService_SearchUsers cb = new APIUserService.APIUserService_SearchUsers() {
                    @Override
                    public void apiUserService_SearchUsersSuccess(ArrayList<User> arrayList) {
                        if (!e.isCancelled()) {
                            // With an empty result the status is emitted without a user, so
                            // subscribers must check for one; with, say, two results only the
                            // first is used and the second is ignored.
                            if (arrayList.size() > 0) {
                                User user = arrayList.get(0);
                                // The match's email is overwritten with the queried one before it
                                // is attached, so the status carries the email the lookup used.
                                user.email = email;
                                initialLoginUserStatus.setUser(user);
                            }
                            // Emitted in both branches, so a search with no match still completes
                            // normally instead of erroring.
                            e.onNext(initialLoginUserStatus);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiUserService_SearchUsersFailed(int i, String s, String s1) {
                        if (!e.isCancelled()) {
                            e.onError(new ApiRequestException(i, s, s1));
                            e.onComplete();
                        }
                    }
                };
                // The search is keyed by the same email that is copied onto the matched user
                // above.
                apiUserService.searchUserByEmail(email, cb);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<UserDetail> getUserDetail(final int userId) {
        // Emits the UserDetail exactly as the service delivers it, keyed by the given user id.
        return Flowable.create(new FlowableOnSubscribe<UserDetail>() {
            @Override
            public void subscribe(final FlowableEmitter<UserDetail> e) throws Exception {
                APIUserService.APIUserService_GetPublicUserInvoiceDetail cb = new APIUserService.APIUserService_GetPublicUserInvoiceDetail() {
                    @Override
                    public void apiUserService_GetPublicUserInvoiceDetailSuccess(UserDetail userDetail) {
                        if (!e.isCancelled()) {
                            e.onNext(userDetail);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiUserService_GetPublicUserInvoiceDetailFailed(int i, String s, String s1) {
                        if (!e.isCancelled()) {
                            e.onError(new ApiRequestException(i, s, s1));
                            e.onComplete();
                        }
                    }
                };
                // The request goes through the user service, not the auth service, even though the
                // detail type is shared with the profile update below.
                apiUserService.getPublicUserDetail(userId, cb);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<Boolean> updateUserInfo(final String firstname, final String lastname,
                                            final String location, final String phone, final String company, final String title) {

        // All six profile fields go out in one call; a blank field is sent as it is, not skipped.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> e) throws Exception {
                APIAuthService.APIAuthService_UpdateUserInfo cb = new APIAuthService.APIAuthService_UpdateUserInfo() {
                    @Override
                    public void apiAuthService_UpdateUserInfoSuccess() {
                        if (!e.isCancelled()) {
                            // The service returns no data on success, so true is emitted as the
                            // only result.
                            e.onNext(true);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiAuthService_UpdateUserInfoFailed(int i, String s, String s1) {
                        if (!e.isCancelled()) {
                            e.onError(new ApiRequestException(i, s, s1));
                            e.onComplete();
                        }
                    }
                };
                // Arguments must stay in the order the service expects: first name, last name,
                // location, phone, company, title.
                apiAuthService.updateUserInfo(firstname, lastname, location, phone, company, title, cb);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<User> loginWithSocial(final SocialLoginUserInfo socialLoginUserInfo) {
        // Emits the User the service returns for the social login; the SocialLoginUserInfo is
        // passed through without checks.
        return Flowable.create(new FlowableOnSubscribe<User>() {
            @Override
            public void subscribe(final FlowableEmitter<User> e) throws Exception {
                APIAuthService.APIAuthService_Login cb = new APIAuthService.APIAuthService_Login() {
                    @Override
                    public void apiAuthService_LoginSuccess(User user) {
                        if (!e.isCancelled()) {
                            e.onNext(user);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiAuthService_LoginFailed(int i, String s, String s1) {
                        if (!e.isCancelled()) {
                            // A failed login reaches subscribers as an ApiRequestException, like
                            // every other request here.
                            e.onError(new ApiRequestException(i, s, s1));
                            e.onComplete();
                        }
                    }

                };
                apiAuthService.loginWithSocial(socialLoginUserInfo, cb);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<Member> updateMember(final int memberId, final int memberStatus,
                                         final int anonymousTracking, final int listOnDirectory) {
        // The three int settings go straight to the service; the emitted Member is the one the
        // service returns, not a locally patched copy.
        return Flowable.create(new FlowableOnSubscribe<Member>() {
            @Override
            public void subscribe(final FlowableEmitter<Member> e) throws Exception {
                APIUserService.APIUserService_UpdateMember cb = new APIUserService.APIUserService_UpdateMember() {

                    @Override
                    public void apiUserService_UpdateMemberSuccess(Member member) {
                        if (!e.isCancelled()) {
                            e.onNext(member);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiUserService_UpdateMemberFailed(int webresponse, String title, String message) {
                        if (!e.isCancelled()) {
                            // The failure values become the exception's code, title and message in
                            // that order.
                            e.onError(new ApiRequestException(webresponse, title, message));
                            e.onComplete();
                        }
                    }
                };
                apiUserService.updateMember(memberId, memberStatus, anonymousTracking, listOnDirectory, cb);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<NotificationSettings> getNotificationSettings() {
        // Takes no arguments and emits the whole NotificationSettings object the service returns.
        return Flowable.create(new FlowableOnSubscribe<NotificationSettings>() {
            @Override
            public void subscribe(final FlowableEmitter<NotificationSettings> e) throws Exception {
                APIAuthService.APIAuthService_GetNotificationSettings cb = new APIAuthService.APIAuthService_GetNotificationSettings() {
                    @Override
                    public void apiAuthService_GetNotificationSettingsSuccess(NotificationSettings notificationSettings) {
                        if (!e.isCancelled()) {
                            e.onNext(notificationSettings);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiAuthService_GetNotificationSettingsFailed(int i, String s, String s1) {
                        if (!e.isCancelled()) {
                            e.onError(new ApiRequestException(i, s, s1));
                            e.onComplete();
                        }
                    }
                };
                apiAuthService.getNotificationSettings(cb);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<Integer> updateNotificationSettings(final int notificationSettingId,
                                                        final NotificationSettingItem.NotificationStatus state) {
        // Sends one setting id and its new status, and emits the int the service returns on
        // success.
        return Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final FlowableEmitter<Integer> e) throws Exception {
                APIAuthService.APIAuthService_SetNotificationSetting cb = new APIAuthService.APIAuthService_SetNotificationSetting() {
                    @Override
                    public void apiAuthService_SetNotificationSettingSuccess(int i) {
                        if (!e.isCancelled()) {
                            // The int is boxed to Integer for the Flowable; no conversion or check
                            // is applied.
                            e.onNext(i);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiAuthService_SetNotificationSettingFailed(int i, int i1, String s, String s1) {
                        if (!e.isCancelled()) {
                            // The failure callback carries two ints; only the second becomes the
                            // exception's code, and the first is not passed on.
                            e.onError(new ApiRequestException(i1, s, s1));
                            e.onComplete();
                        }
                    }
                };
                apiAuthService.setNotificationSettings(notificationSettingId, state, cb);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<Boolean> updateExtendedUserProfile(final UserDetail userDetail) {
        // Sends the whole UserDetail in one request and emits true on success; the profile is not
        // read back from the server afterwards.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> e) throws Exception {
                APIAuthService.APIAuthService_UpdateExtendedProfile cb = new APIAuthService.APIAuthService_UpdateExtendedProfile() {

                    @Override
                    public void apiAuthService_UpdateExtendedProfileSuccess() {
                        if (!e.isCancelled()) {
                            e.onNext(true);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiAuthService_UpdateExtendedProfileFailed(int i, String s, String s1) {
                        if (!e.isCancelled()) {
                            e.onError(new ApiRequestException(i,s,s1));
                            e.onComplete();
                        }
                    }
                };
                apiAuthService.updateExtendedUserProfile(userDetail, cb);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<Boolean> setProfilePic(final Bitmap createdBitmap) {
        // Uploads the bitmap as given; any scaling or compression must happen before this call.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> e) throws Exception {
                APIAuthService.APIAuthService_SetProfilePic cb = new APIAuthService.APIAuthService_SetProfilePic() {

                    @Override
                    public void apiAuthService_SetProfilePicSuccess(String s) {
                        // The string the service returns on success is discarded, and subscribers
                        // only receive true.
                        if (!e.isCancelled()) {
                            e.onNext(true);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiAuthService_SetProfilePicFailed(int i, String s, String s1) {
                        if (!e.isCancelled()) {
                            e.onError(new ApiRequestException(i,s,s1));
                            e.onComplete();
                        }
                    }
                };
                // Each subscription uploads the bitmap again, so resubscribing sends a second
                // upload.
                apiAuthService.setProfilePic(createdBitmap, cb);
            }
        }, BackpressureStrategy.BUFFER);
    }
}
