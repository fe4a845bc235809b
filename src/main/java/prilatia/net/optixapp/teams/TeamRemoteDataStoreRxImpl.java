/*
 * Bridges the callback-style user and team API services to RxJava. Each Flowable-returning method
 * builds a listener inside subscribe and starts one API call there, so no request goes out until
 * subscription and each new subscription repeats the request. A success callback emits one value
 * and completes. A failure callback emits an ApiRequestException carrying the status code, reason
 * phrase and error message. Both callbacks first check the emitter, so results arriving after the
 * subscriber cancelled are dropped.
 */
package prilatia.net.optixapp.teams;

import android.graphics.Bitmap;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.api.APITeamService;
import prilatia.net.optixapp.api.APIUserService;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.teams.model.Specialty;

/**
 * Package-private and final: built and used only inside this package.
 */
final class TeamRemoteDataStoreRxImpl implements TeamRemoteDataStore {
    /**
     * Used only by getUserOrganizations; every other stream goes through apiTeamService.
     */
    final private APIUserService apiUserService;
    final private APITeamService apiTeamService;

    /**
     * Neither service is checked for null here; a null service throws inside subscribe, which
     * Flowable.create turns into an onError on that stream.
     */
    TeamRemoteDataStoreRxImpl(APIUserService apiUserService, APITeamService apiTeamService) {
        this.apiUserService = apiUserService;
        this.apiTeamService = apiTeamService;
    }

    @Override
    public Single<List<Organization>> getTeamDirectory() {
        return null;
    }

    @Override
    public Single<Organization> getTeamDetail(int organizationId) {
        return null;
    }

    @Override
    public Single<List<Specialty>> searchTeamSpecialities(String keyword) {
        return null;
    }

    @Override
    public Single<Boolean> updateTeamMembership(int organizationId, boolean addToJoin) {
        return null;
    }

    @Override
    public Flowable<List<Organization>> getUserOrganizations(final boolean adminOnly) {
        // BUFFER keeps the single emission queued if the subscriber has not requested yet, so the
        // one result is not lost for lack of demand.
        return Flowable.create(new FlowableOnSubscribe<List<Organization>>() {
            @Override
            public void subscribe(final FlowableEmitter<List<Organization>> emitter) throws Exception {
                APIUserService.APIUserService_GetUserOrganizations listener = new APIUserService.APIUserService_GetUserOrganizations() {
                    @Override
                    public void apiUserService_GetUserOrganizationsSuccess(ArrayList<Organization> organizations) {
                        // The isCancelled check matters for errors too: in RxJava 2 an error sent
                        // after cancellation goes to the global RxJavaPlugins error handler
                        // instead of the subscriber.
                        if (!emitter.isCancelled()) {
                            // The service's ArrayList object is emitted directly as the List the
                            // subscriber receives.
                            emitter.onNext(organizations);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void apiUserService_GetUserOrganizationsFailed(int statusCode, String reasonPhrase, String errorMsg) {
                        if (!emitter.isCancelled()) {
                            // Failure becomes a stream error; the status code, reason phrase and
                            // message are kept in ApiRequestException so subscribers can branch on
                            // the status code.
                            emitter.onError(new ApiRequestException(statusCode, reasonPhrase, errorMsg));
                            emitter.onComplete();
                        }
                    }
                };

                // The request starts only here; adminOnly is captured when getUserOrganizations is
                // called and passed on unchanged.
                apiUserService.getUserOrganizations(adminOnly, listener);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<Boolean> updateTeam(final Organization team) {
        // Unlike getUserOrganizations, this and the remaining streams call apiTeamService, with
        // the same listener and emit pattern.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) throws Exception {
                APITeamService.APITeamService_updateTeam listener = new APITeamService.APITeamService_updateTeam() {

                    @Override
                    public void apiTeamService_updateTeamSuccess() {
                        if (!emitter.isCancelled()) {
                            // The update callback carries no data, so success is reported as a
                            // single true; a failure never emits false but ends the stream with an
                            // error.
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void apiTeamService_updateTeamFailed(String url, int statusCode, String reasonPhrase, String errorMsg) {
                        if (!emitter.isCancelled()) {
                            // The url argument of the failure callback is not kept; only status,
                            // reason and message reach the exception.
                            emitter.onError(new ApiRequestException(statusCode, reasonPhrase, errorMsg));
                            emitter.onComplete();
                        }
                    }
                };

                // The team's fields are read when a subscriber arrives, not when updateTeam is
                // called, so edits made to the same Organization object in between are what gets
                // sent.
                apiTeamService.updateTeam(team.organizationId, team.name, team.profile, team.address, team.address2, team.city,
                        team.postcode, team.country, team.taxNumber, team.website, team.twitter, team.industry,
                        team.specialties, team.headquarter, listener);
            }
        }, BackpressureStrategy.BUFFER);


    }

    @Override
    public Flowable<Boolean> deleteTeam(final int organizationId) {
        // Success emits true and completes; subscribing twice sends two delete requests for the
        // same organizationId.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) throws Exception {
                APITeamService.APITeamService_deleteTeam listener = new APITeamService.APITeamService_deleteTeam() {

                    @Override
                    public void apiTeamService_deleteTeamSuccess() {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void apiTeamService_deleteTeamFailed(String url, int statusCode, String reasonPhrase, String errorMsg) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new ApiRequestException(statusCode, reasonPhrase, errorMsg));
                            emitter.onComplete();
                        }
                    }
                };

                apiTeamService.deleteTeam(organizationId, listener);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<Organization> addTeam(final String name, User user) {
        // user is only read inside subscribe, where the anonymous class captures it as effectively
        // final.
        return Flowable.create(new FlowableOnSubscribe<Organization>() {
            @Override
            public void subscribe(final FlowableEmitter<Organization> emitter) throws Exception {
                APITeamService.APITeamService_addTeam listener = new APITeamService.APITeamService_addTeam() {
                    @Override
                    public void apiTeamService_addTeamSuccess(Organization organization) {
                        if (!emitter.isCancelled()) {
                            // Emits the Organization object the service returns, not anything
                            // built from name and user.
                            emitter.onNext(organization);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void apiTeamService_addTeamFailed(String url, int statusCode, String reasonPhrase, String errorMsg) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new ApiRequestException(statusCode, reasonPhrase, errorMsg));
                            emitter.onComplete();
                        }
                    }
                };

                apiTeamService.addTeam(name, user, listener);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<String> setTeamLogo(final int organizationId, Bitmap createdBitmap) {
        // The bitmap is captured by reference and handed to the service only at subscription, so
        // it must still be usable then.
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(final FlowableEmitter<String> emitter) throws Exception {
                APITeamService.APITeamService_setTeamLogo listener = new APITeamService.APITeamService_setTeamLogo() {
                    @Override
                    public void apiTeamService_setTeamLogoSuccess(String logoUrl) {
                        if (!emitter.isCancelled()) {
                            // Emits the logo URL string the service returns for the uploaded
                            // image.
                            emitter.onNext(logoUrl);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void apiTeamService_setTeamLogoFailed(String url, int statusCode, String reasonPhrase, String errorMsg) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new ApiRequestException(statusCode, reasonPhrase, errorMsg));
                            emitter.onComplete();
                        }
                    }
                };

                apiTeamService.setTeamLogo(organizationId, createdBitmap, listener);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<List<MemberPlan>> getTeamPlans(final int organizationId) {
        return Flowable.create(new FlowableOnSubscribe<List<MemberPlan>>() {
            @Override
            public void subscribe(final FlowableEmitter<List<MemberPlan>> emitter) throws Exception {
                APITeamService.APITeamService_getTeamPlans listener = new APITeamService.APITeamService_getTeamPlans() {
                    @Override
                    public void APITeamService_getTeamPlansSuccess(String temp, ArrayList<MemberPlan> teamPlans) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(teamPlans);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void APITeamService_getTeamPlansFailed(String url, int statusCode, String reasonPhrase, String errorMsg) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new ApiRequestException(statusCode, reasonPhrase, errorMsg));
                            emitter.onComplete();
                        }
                    }
                };

                // Each subscription fetches the plans again; nothing is cached between calls.
                apiTeamService.getTeamPlans(organizationId, listener);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<List<User>> getTeamMember(final int organizationId) {
        return Flowable.create(new FlowableOnSubscribe<List<User>>() {
            @Override
            public void subscribe(final FlowableEmitter<List<User>> emitter) throws Exception {
                APITeamService.APITeamService_getTeamMember listener = new APITeamService.APITeamService_getTeamMember() {
                    @Override
                    public void apiTeamService_getTeamMemberSuccess(String temp, ArrayList<User> teamMembers) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(teamMembers);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void apiTeamService_getTeamMemberFailed(String url, int statusCode, String reasonPhrase, String errorMsg) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new ApiRequestException(statusCode, reasonPhrase, errorMsg));
                            emitter.onComplete();
                        }
                    }
                };

                apiTeamService.getTeamMember(organizationId, listener);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<Boolean> addTeamMembers(final int organizationId, final ArrayList<Participant> newParticipants) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) throws Exception {
                APITeamService.APITeamService_addTeamMember listener = new APITeamService.APITeamService_addTeamMember() {
                    @Override
                    public void apiTeamService_addTeamMemberSuccess() {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void apiTeamService_addTeamMemberFailed(String url, int statusCode, String reasonPhrase, String errorMsg) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new ApiRequestException(statusCode, reasonPhrase, errorMsg));
                            emitter.onComplete();
                        }
                    }
                };

                // Success carries no data and is reported as true.
                apiTeamService.addTeamMember(organizationId, newParticipants, listener);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<Boolean> removeTeamMembers(final int peopleId) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) throws Exception {
                APITeamService.APITeamService_removeTeamMember listener = new APITeamService.APITeamService_removeTeamMember() {
                    @Override
                    public void apiTeamService_removeTeamMemberSuccess(String temp) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void apiTeamService_removeTeamMemberFailed(String url, int statusCode, String reasonPhrase, String errorMsg) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new ApiRequestException(statusCode, reasonPhrase, errorMsg));
                            emitter.onComplete();
                        }
                    }
                };

                apiTeamService.removeTeamMember(peopleId, listener);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<Boolean> setTeamAdmin(final int organizationId, final int peopleId) {
        // Grants admin to peopleId within organizationId; the success String is dropped and true
        // is emitted.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) throws Exception {
                APITeamService.APITeamService_setTeamAdmin listener = new APITeamService.APITeamService_setTeamAdmin() {
                    @Override
                    public void APITeamService_setTeamAdminSuccess(String temp) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void APITeamService_setTeamAdminFailed(String url, int statusCode, String reasonPhrase, String errorMsg) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new ApiRequestException(statusCode, reasonPhrase, errorMsg));
                            emitter.onComplete();
                        }
                    }
                };

                apiTeamService.setTeamAdmin(organizationId, peopleId, listener);
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<Boolean> revokeTeamAdmin(final int organizationId, final int peopleId) {
        // Same shape as setTeamAdmin, calling revokeTeamAdmin with the same two ids; the success
        // String is dropped and true is emitted.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) throws Exception {
                APITeamService.APITeamService_revokeTeamAdmin listener = new APITeamService.APITeamService_revokeTeamAdmin() {
                    @Override
                    public void APITeamService_revokeTeamAdminSuccess(String temp) {
                        if (!emitter.isCancelled()) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void APITeamService_revokeTeamAdminFailed(String url, int statusCode, String reasonPhrase, String errorMsg) {
                        if (!emitter.isCancelled()) {
                            emitter.onError(new ApiRequestException(statusCode, reasonPhrase, errorMsg));
                            emitter.onComplete();
                        }
                    }
                };

                apiTeamService.revokeTeamAdmin(organizationId, peopleId, listener);
            }
        }, BackpressureStrategy.BUFFER);
    }
}
