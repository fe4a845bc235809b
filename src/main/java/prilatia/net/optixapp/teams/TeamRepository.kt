/*
 * Gives the teams screens one entry point for team data, passing each call to either the
 * Retrofit-based TeamAPI or the older remote data store, and applying the project's default
 * threading to every returned stream. The constructor builds both remote sources from the injected
 * application, Retrofit, auth and venue objects. Only getUserOrganizations touches the local
 * store: it writes each remote result into it, and it can answer from it first when the caller
 * allows cached data.
 */
package prilatia.net.optixapp.teams

import android.graphics.Bitmap

import io.reactivex.Flowable
import io.reactivex.Single

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APITeamService
import prilatia.net.optixapp.api.APIUserService
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.teams.model.Specialty
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueManager

import retrofit2.Retrofit

class TeamRepository(
        app: PrilatiaApplication,
        retrofit: Retrofit,
        auth: AuthManager,
        venueManager: VenueManager,
        private val localStore: TeamsLocalDataStore) {

    @Deprecated("Use TeamAPI instead")
    private val remoteDataStore =
            TeamRemoteDataStoreRxImpl(APIUserService(app), APITeamService(app))
    /**
     * TeamAPI calls return Singles threaded with the withDefaultThreading extension, while
     * remote-store calls return Flowables threaded through RxUtils.flowableWithDefaultThreading
     * via compose.
     */
    private val teamApi = TeamAPI(retrofit, app, auth, venueManager)

    fun getTeamDetail(teamId: Int): Single<Organization> {
        return teamApi.getTeamDetail(teamId).withDefaultThreading()
    }

    fun updateTeamMembership(teamId: Int, listOnDirectory: Boolean): Single<Boolean> {
        return teamApi.updateTeamMembership(teamId, listOnDirectory).withDefaultThreading()
    }

    /**
     * With invalidateCache true, the default, the remote list is always fetched; with false, a
     * list already in the local store is preferred.
     */
    fun getUserOrganizations(onlyAdmin: Boolean,
                             invalidateCache: Boolean = true): Flowable<List<Organization>> {
        var savedTeams = localStore.getUserTeams()
        // doOnNext writes every remote list to the local store before it reaches the subscriber,
        // so later calls with invalidateCache false can be answered from it.
        var remoteTeams = remoteDataStore.getUserOrganizations(onlyAdmin)
                .doOnNext { localStore.saveUserTeams(it) }
        if (!invalidateCache) {
            // concat subscribes to the remote source only after savedTeams completes, and take(1)
            // cancels after the first list. A cached list therefore means no remote request, while
            // an empty local result falls through to the remote fetch, which is then saved.
            remoteTeams = Flowable.concat(savedTeams, remoteTeams).take(1)
        }
        // Threading is applied once to the combined stream rather than to each source separately.
        return remoteTeams.withDefaultThreading()
    }

    fun getTeamDirectory(): Single<List<Organization>> {
        return teamApi.getTeamDirectory().withDefaultThreading()
    }

    fun searchTeamSpecialities(search: String): Flowable<List<Specialty>> {
        // The Single is threaded first and then converted to a Flowable to match this method's
        // return type.
        return teamApi.searchTeamSpecialities(search).withDefaultThreading().toFlowable()
    }

    fun updateTeam(team: Organization): Flowable<Boolean> {
        return remoteDataStore.updateTeam(team)
                .compose(RxUtils.flowableWithDefaultThreading())
    }

    fun deleteTeam(organizationId: Int): Flowable<Boolean> {
        return remoteDataStore.deleteTeam(organizationId)
                .compose(RxUtils.flowableWithDefaultThreading())
    }

    fun addTeam(teamName: String, user: User): Flowable<Organization> {
        return remoteDataStore.addTeam(teamName,user)
                .compose(RxUtils.flowableWithDefaultThreading())
    }

    fun setTeamLogo(organizationId: Int, createdBitmap: Bitmap): Flowable<String> {
        return remoteDataStore.setTeamLogo(organizationId,createdBitmap)
                .compose(RxUtils.flowableWithDefaultThreading())
    }

    fun getTeamPlans(organizationId: Int): Flowable<List<MemberPlan>> {
        return remoteDataStore.getTeamPlans(organizationId)
                .compose(RxUtils.flowableWithDefaultThreading())
    }

    fun getTeamMember(organizationId: Int):  Flowable<List<User>> {
        return remoteDataStore.getTeamMember(organizationId)
                .compose(RxUtils.flowableWithDefaultThreading())
    }

    fun addTeamMembers(organizationId: Int,
                       newParticipants: java.util.ArrayList<Participant>):  Flowable<Boolean> {
        return remoteDataStore.addTeamMembers(organizationId,newParticipants)
                .compose(RxUtils.flowableWithDefaultThreading())
    }

    fun removeTeamMembers(peopleId: Int):  Flowable<Boolean> {
        return remoteDataStore.removeTeamMembers(peopleId)
                .compose(RxUtils.flowableWithDefaultThreading())
    }

    fun setTeamAdmin(organizationId: Int, userId: Int):  Flowable<Boolean> {
        return remoteDataStore.setTeamAdmin(organizationId,userId)
                .compose(RxUtils.flowableWithDefaultThreading())
    }
    fun revokeTeamAdmin(organizationId: Int, userId: Int):  Flowable<Boolean> {
        return remoteDataStore.revokeTeamAdmin(organizationId,userId)
                .compose(RxUtils.flowableWithDefaultThreading())
    }
}
