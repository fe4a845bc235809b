/*
 * Defines the remote operations for teams: reading user organizations, team details, members and
 * plans, creating, updating and deleting teams, managing members, logos and admins, searching
 * specialties, and reading or changing directory listing. List-style and mutation calls return
 * Flowable, while detail, search, directory and membership calls return Single.
 */
package prilatia.net.optixapp.teams

import android.graphics.Bitmap

import io.reactivex.Flowable
import io.reactivex.Single

import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.teams.model.Specialty

interface TeamRemoteDataStore {

    fun getUserOrganizations(onlyAdmin: Boolean): Flowable<List<Organization>>

    fun getTeamDetail(teamId: Int): Single<Organization>

    fun getTeamMember(organizationId: Int): Flowable<List<User>>

    fun getTeamPlans(organizationId: Int): Flowable<List<MemberPlan>>

    fun updateTeam(team: Organization): Flowable<Boolean>

    fun addTeam(teamName: String, user: User): Flowable<Organization>

    fun deleteTeam(organizationId: Int): Flowable<Boolean>

    fun setTeamLogo(organizationId: Int, createdBitmap: Bitmap): Flowable<String>

    fun addTeamMembers(organizationId: Int, newParticipants: ArrayList<Participant>): Flowable<Boolean>

    fun removeTeamMembers(peopleId: Int): Flowable<Boolean>

    fun setTeamAdmin(organizationId: Int, userId: Int): Flowable<Boolean>

    fun revokeTeamAdmin(organizationId: Int, userId: Int): Flowable<Boolean>

    /**
     * In TeamAPI the typed search term is placed first in the result when the server list has no
     * exact match.
     */
    fun searchTeamSpecialities(search: String): Single<List<Specialty>>

    /**
     * Takes no venue argument; TeamAPI reads the current venue itself.
     */
    fun getTeamDirectory(): Single<List<Organization>>

    /**
     * listOnDirectory controls whether the team is shown in the venue directory; the Boolean
     * reports whether the server accepted the change.
     */
    fun updateTeamMembership(teamId: Int, listOnDirectory: Boolean): Single<Boolean>

}
