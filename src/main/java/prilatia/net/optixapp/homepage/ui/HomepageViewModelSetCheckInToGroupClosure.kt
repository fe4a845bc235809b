/*
 * Writes the given check-in into every CheckIn action item inside ActionsSection groups and
 * returns the groups in their original order.
 */
package prilatia.net.optixapp.homepage.ui

import io.reactivex.functions.BiFunction

import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.model.sections.ActionsSection
import prilatia.net.optixapp.homepage.ui.adapters.action.ActionItemUIModel
import prilatia.net.optixapp.user.model.CheckIn

object HomepageViewModelSetCheckInToGroupClosure : BiFunction<List<Group>, CheckIn, List<Group>> {
    /**
     * Items are changed in place, so the returned list holds the same group instances; other group
     * kinds pass through unchanged.
     */
    override fun apply(groups: List<Group>, checkIn: CheckIn): List<Group> = groups.map {
        if (it is ActionsSection)
            it.items.forEach { model ->
                if (model is ActionItemUIModel.CheckIn) model.checkIn = checkIn
            }

        it
    }
}
