/*
 * Acts as an RxJava Function that returns its ArrayList argument, retyped as an Iterable of
 * participants.
 */
package prilatia.net.optixapp.teams.ui

import io.reactivex.functions.Function
import prilatia.net.optixapp.dataModels.Participant
import java.util.ArrayList

// Flattens the participant list into its items
internal object TeamAddUserViewModelRevokeMembersAdminFlowableClosure :
    Function<ArrayList<Participant>, Iterable<Participant>> {
    override fun apply(participant: ArrayList<Participant>): Iterable<Participant> {
        // Nothing is filtered or copied, so each participant keeps its position and duplicates
        // stay.
        return participant
    }
}
