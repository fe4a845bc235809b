/*
 * Sets the contract between a team add-user screen and its view model. The view model takes its
 * starting state from an Intent and exposes participant lists, the user, the team and status
 * flags, and it handles participant selection and saving. The view shows the participant list,
 * refresh state and errors, and moves on to the next screen. Both sides extend the shared
 * Lifecycle interfaces.
 */
package prilatia.net.optixapp.teams.ui

import android.content.Intent

import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle

interface TeamAddUserLifecycle {


    interface View: Lifecycle.View {

        fun setParticipantsList()

        fun showRefreshing(refreshing: Boolean, instant: Boolean)

        fun moveToNextActivity()

        fun showError(code: Int, message: String, detail: String)
    }

    interface ViewModel: Lifecycle.ViewModel {

        fun initState(intent: Intent)

        val addedParticipants: ArrayList<Participant>

        val newParticipants: ArrayList<Participant>

        val user: User?

        fun getTeamMember()

        fun setAdmin(setAdmin: Boolean)

        val hostParticipants: ArrayList<Participant>

        val team: Organization?

        val activityType: Int

        val saved: Boolean

        fun removeMemberFromParticipantsList()

        fun addParticipantsToTeam()

        fun returnedFromInviteeSelection(data: Intent)

        fun setSelectedParticipant(participant: Participant)
    }
}
