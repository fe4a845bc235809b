/*
 * Holds the editing state for adding and removing team members and for granting or revoking their
 * admin rights, then sends the resulting changes to the repository. initState reads the team, the
 * screen type and the current members from the intent. It puts the signed-in user in
 * hostParticipants and every other member in both originalParticipants and addedParticipants. User
 * actions then move participants between the pending lists: new, removed, admined and revoked.
 * addParticipantsToTeam replays those lists as requests in a fixed order. initState and
 * onViewAttached must both run before getTeamMember or addParticipantsToTeam, because those use
 * team, user and disposable.
 */
package prilatia.net.optixapp.teams.ui

import android.content.Intent
import android.os.Parcelable

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

class TeamAddUserViewModel(private val app: PrilatiaApplication, private val teamRepository: TeamRepository) : TeamAddUserLifecycle.ViewModel {

    /**
     * Read from the "team" extra in initState and dereferenced with !! by every request, so it
     * must be set before any request is made.
     */
    override var team: Organization? = null
        internal set

    override var user: User? = null
        internal set

    /**
     * Stays TYPE_CREATE unless initState reads a nonzero "type" extra.
     */
    override var activityType = TeamAddUserActivity.TYPE_CREATE
        private set

    /**
     * Set by setSelectedParticipant, and read by setAdmin and removeMemberFromParticipantsList to
     * find the entry they act on.
     */
    private var selectedParticipant: Participant? = null
    internal var view: TeamAddUserLifecycle.View? = null
    override val hostParticipants = ArrayList<Participant>()

    /**
     * These lists record changes not yet saved: members to add, members to delete, admin grants
     * and admin revocations; addedParticipants is the list the view shows.
     */
    override var newParticipants = ArrayList<Participant>()
        internal set
    override var addedParticipants = ArrayList<Participant>()
        private set
    internal var removedParticipants = ArrayList<Participant>()
    internal var adminedParticipants = ArrayList<Participant>()
    internal var revokedParticipants = ArrayList<Participant>()

    /**
     * Created in onViewAttached, so any subscribing method called before the first attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disposable: CompositeDisposable

    override var saved = false
        internal set
    /**
     * Snapshot of the members as loaded; a removal is only recorded for someone who appears here.
     */
    private var originalParticipants = ArrayList<Participant>()

    override fun initState(intent: Intent) {

        // Without extras the method returns before user and team are set, leaving both null.
        val extra = intent?.extras ?: return

        user = APIAuthService.getAuthenticatedUser(app)
        //get organization data

        team = extra.getParcelable<Organization>("team")

        //get activity type
        val type = extra.getInt("type", 0)

        // Any nonzero value selects edit mode, so 1 and 5 both give TYPE_EDIT, while a missing key
        // defaults to 0 and gives create.
        activityType = if (type == 0) {
            TeamAddUserActivity.TYPE_CREATE
        } else {
            TeamAddUserActivity.TYPE_EDIT
        }

        //get already added member

        if (extra.containsKey("members")) {
            val tempMembers = extra.getParcelableArrayList<User>("members")

            //iterate through members
            tempMembers?.forEach {

                //check if it is current user and filter only other members of the team

                if (it.userId != user!!.userId) {
                    // The signed-in user is skipped here because they go in hostParticipants, so
                    // they can never be removed or toggled as a regular member.
                    originalParticipants.add(Participant.changeUsertoParticipant(it))
                    addedParticipants.add(Participant.changeUsertoParticipant(it))
                }
            }
        }

        //add host member, current user

        user!!.teamAdmin = true

        // The admin flag is set on the user before the conversion, so the host entry is built from
        // a user already marked as admin.
        hostParticipants.add(Participant.changeUsertoParticipant(user))

    }

    override fun onViewAttached(callback: Lifecycle.View) {

        // Throws ClassCastException if the callback does not implement TeamAddUserLifecycle.View.
        this.view = callback as TeamAddUserLifecycle.View

        disposable = CompositeDisposable()
    }

    override fun onViewDetached() {
        // Clearing disposes in-flight requests, so their callbacks never reach a view that has
        // gone.
        disposable.clear()
        view = null
    }

    override fun getTeamMember() {

        // Each emission from the server throws away every unsaved edit and rebuilds the lists,
        // again excluding the signed-in user; both the completion path and the error path (through
        // handleErrors) hide the refresh indicator.
        disposable.add(teamRepository.getTeamMember(team!!.organizationId)
                .subscribe(
                        { users ->
                            newParticipants = ArrayList()
                            addedParticipants = ArrayList()
                            removedParticipants = ArrayList()
                            adminedParticipants = ArrayList()
                            revokedParticipants = ArrayList()
                            originalParticipants = ArrayList()

                            for (user in users)
                                if (user.userId != this.user!!.userId) {
                                    originalParticipants.add(Participant.changeUsertoParticipant(user))
                                    addedParticipants.add(Participant.changeUsertoParticipant(user))
                                }

                            view?.setParticipantsList()


                        },
                        { this.handleErrors(it) },
                        { view?.showRefreshing(false, false) }

                )
        )
    }

    override fun returnedFromInviteeSelection(data: Intent) {

        // Deselected contacts are only dropped from the displayed and pending-add lists; nothing
        // is added to removedParticipants here, so no delete request follows from this loop.
        for (item in data.getParcelableArrayExtra("REMOVED_CONTACTS") ?: arrayOf<Parcelable>()) {
            val contactItem = item as ContactItem

            val participantItem = Participant(contactItem.userId)
            participantItem.imageThumbPath = contactItem.imagePath
            participantItem.imagePath = contactItem.imagePath
            participantItem.firstname = contactItem.firstname
            participantItem.lastname = contactItem.lastname
            participantItem.email = contactItem.emailAddress
            participantItem.invitationStatus = Participant.InvitationStatus.NEW

            // A contact without an id (-1) is matched by email, so entries that share -1 are told
            // apart.
            var pos = checkIfUserExist(addedParticipants, participantItem)

            if (pos > -1) addedParticipants.removeAt(pos)

            pos = checkIfUserExist(newParticipants, participantItem)

            if (pos > -1) newParticipants.removeAt(pos)

        }

        for (item in data.getParcelableArrayExtra("SELECTED_CONTACTS") ?: arrayOf<Parcelable>()) {
            val contactItem = item as ContactItem

            val participantItem = Participant(contactItem.userId)
            participantItem.imageThumbPath = contactItem.imagePath
            participantItem.imagePath = contactItem.imagePath
            participantItem.firstname = contactItem.firstname
            participantItem.lastname = contactItem.lastname
            participantItem.email = contactItem.emailAddress
            participantItem.invitationStatus = Participant.InvitationStatus.NEW


            //check first if participant is already in the list of added members
            var inAddedParticipants = false

            // A selection counts as already present when an entry has the same nonnegative id, or
            // when both have id -1 and the same email; for example, {-1, a@x} matches {-1, a@x}
            // but not {-1, b@x}, so b@x is still added.
            for (i in addedParticipants.indices) {

                if (addedParticipants[i].userId == participantItem.userId || addedParticipants[i].userId == 0) {

                    if (addedParticipants[i].userId != -1 || addedParticipants[i].email == participantItem.email)
                        inAddedParticipants = true

                }
            }

            if (!inAddedParticipants) {

                //check if email address is already in removed list and remove it
                //this is for user that added back the person he already removed
                val index = checkIfUserExist(removedParticipants, participantItem)
                if (index > -1) removedParticipants.removeAt(index)


                //add the user to new list
                newParticipants.add(participantItem)

                //also add it to added participants
                addedParticipants.add(participantItem)
            }
        }
    }

    override fun setSelectedParticipant(participant: Participant) {
        selectedParticipant = participant
    }

    /**
     * Grants and revocations cancel each other through equality-based remove on the same instance;
     * for example, true then false leaves the entry only in revokedParticipants, so one revoke
     * request is sent.
     */
    override fun setAdmin(setAdmin: Boolean) {

        val pos = checkIfUserExist(addedParticipants, selectedParticipant)

        if (pos > -1) {
            addedParticipants[pos].teamAdmin = setAdmin

            if (setAdmin) {
                revokedParticipants.remove(addedParticipants[pos])
                adminedParticipants.add(addedParticipants[pos])
            } else {
                adminedParticipants.remove(addedParticipants[pos])
                revokedParticipants.add(addedParticipants[pos])
            }
        }
    }

    /**
     * The entry is always taken off the screen list, but a delete is queued only if it was an
     * original member; any pending add, grant or revoke for it is dropped so no request is sent
     * for it.
     */
    override fun removeMemberFromParticipantsList() {
        var pos = checkIfUserExist(addedParticipants, selectedParticipant)

        if (pos > -1) addedParticipants.removeAt(pos)

        pos = checkIfUserExist(originalParticipants, selectedParticipant)

        if (pos > -1) removedParticipants.add(originalParticipants[pos])

        pos = checkIfUserExist(newParticipants, selectedParticipant)

        if (pos > -1) newParticipants.removeAt(pos)

        pos = checkIfUserExist(adminedParticipants, selectedParticipant)

        if (pos > -1) adminedParticipants.removeAt(pos)

        pos = checkIfUserExist(revokedParticipants, selectedParticipant)

        if (pos > -1) revokedParticipants.removeAt(pos)

    }

    override fun addParticipantsToTeam() {

        // The second flag is true only when creating a team.
        if (activityType == TeamAddUserActivity.TYPE_EDIT)
            view?.showRefreshing(true, false)
        else
            view?.showRefreshing(true, true)


        // The stages run in order: add, remove, grant admin, revoke admin. takeLast(1) collapses
        // each stage to its last result, so the next stage starts once per upstream item instead
        // of once per request.
        disposable.add(addMembersFlowable()
                .flatMap { removeMembersFlowable().takeLast(1) }
                .flatMap { adminMembersFlowable().takeLast(1) }
                .flatMap { revokeMembersAdminFlowable().takeLast(1) }
                .subscribe(
                        {
                            // saved is set on each final emission; an error anywhere in the chain
                            // skips the completion callback below.
                            saved = true
                            AmplitudeAnalytics.trackEvent(app, "Team Add User - Full Update Success")
                        },
                        {
                            saved = false
                            handleErrors(it)

                            if (it is ApiRequestException) {
                                AmplitudeAnalytics.trackError(app, "Team Add User - Full Update Failed",
                                        it.code, it.errorMessage, it.detail)
                            }
                        },
                        {
                            // Reached only when every stage completes, so the screen advances only
                            // after a full successful save.
                            view?.moveToNextActivity()
                            view?.showRefreshing(false, false)
                        }
                ))
    }

    private fun addMembersFlowable(): Flowable<Boolean> {
        // Flowable.just captures the list reference at call time; an empty list emits true without
        // any request, so the chain still continues.
        return Flowable.just(newParticipants)
                .flatMap { newParticipants1 ->
                    if (newParticipants1.size > 0) {
                        val list = ArrayList<Int>()
                        for (participant in newParticipants1) {
                            list.add(participant.userId)
                        }

                        val property = HashMap<String, String>()
                        // The ids are logged in list string form, such as "[12, 40]".
                        property["participants"] = list.toString()
                        AmplitudeAnalytics.trackEvent(app, "Team Add User - Add Member", property)

                        teamRepository.addTeamMembers(team!!.organizationId, newParticipants1)
                    } else Flowable.just(true)
                }
    }

    /**
     * If the iterable is empty, a sentinel participant with id -1 is emitted and mapped to true,
     * so the next stage still runs; deletes are keyed by peopleId rather than userId.
     */
    private fun removeMembersFlowable(): Flowable<Boolean> {
        return Flowable.just(removedParticipants)
                .flatMapIterable(TeamAddUserViewModelRemoveMembersFlowableClosure)
                .defaultIfEmpty(Participant(-1))
                .flatMap { participant ->
                    if (participant.userId == -1) Flowable.just(true) else {

                        val property = HashMap<String, String>()
                        property["peopleId"] = participant.peopleId.toString()
                        AmplitudeAnalytics.trackEvent(app, "Team Add User - Remove Member", property)

                        teamRepository.removeTeamMembers(participant.peopleId)
                    }
                }
    }

    private fun adminMembersFlowable(): Flowable<Boolean> {
        return Flowable.just(adminedParticipants)
                .flatMapIterable<Participant> { participants -> participants }
                .defaultIfEmpty(Participant(-1))
                .flatMap { participant ->

                    if (participant.userId == -1) Flowable.just(true)
                    else {

                        val property = HashMap<String, String>()
                        // Under this key the value is the userId, whereas the remove stage sends
                        // peopleId under the same key.
                        property["peopleId"] = participant.userId.toString()
                        AmplitudeAnalytics.trackEvent(app, "Team Add User - Set Admin", property)

                        teamRepository.setTeamAdmin(team!!.organizationId, participant.userId)
                    }
                }
    }

    private fun revokeMembersAdminFlowable(): Flowable<Boolean> {
        // Uses the same -1 sentinel as the remove and admin stages, so an empty revoke list still
        // lets the chain complete.
        return Flowable.just(revokedParticipants)
                .flatMapIterable(TeamAddUserViewModelRevokeMembersAdminFlowableClosure)
                .defaultIfEmpty(Participant(-1))
                .flatMap { participant ->

                    if (participant.userId == -1) Flowable.just(true)
                    else {

                        val property = HashMap<String, String>()
                        property["peopleId"] = participant.userId.toString()
                        AmplitudeAnalytics.trackEvent(app, "Team Add User - Remove Admin", property)

                        teamRepository.revokeTeamAdmin(team!!.organizationId, participant.userId)
                    }
                }
    }

    private fun handleErrors(t: Throwable) {

        if (t is ApiRequestException) {

            // API failures show the server code and detail; any other throwable is shown as code
            // -999 with a fixed message.
            view?.showError(t.code, "Error on updating team member.", t.detail)

        } else
            view?.showError(-999, "Error on updating team member.", "Error occurred while update team members")

        // Hides the refresh indicator, because the chain's completion callback does not run after
        // an error.
        view?.showRefreshing(false, false)

    }

    /**
     * Returns the index of the first match, or -1 if there is none. For example, in [{5}, {-1,
     * x@y}], the given {-1, x@y} returns 1 and {-1, z@y} returns -1; an empty list returns -1
     * without reading given.
     */
    private fun checkIfUserExist(list: ArrayList<Participant>, given: Participant?): Int {

        //find the participant by user id, or by email for entries without an id (-1)
        for (i in list.indices) {

            if (list[i].userId == given!!.userId) {
                if (list[i].userId != -1) {
                    //if already within list then return index comparison
                    return i
                } else if (list[i].email == given.email) return i
            }
        }

        return -1
    }


}
