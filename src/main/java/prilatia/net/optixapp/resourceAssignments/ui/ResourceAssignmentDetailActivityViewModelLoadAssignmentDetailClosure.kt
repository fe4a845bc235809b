/*
 * Handles a fetched assignment by first reading cached venue locations, then updating the view
 * model and its view. On success, the venue count sets whether the location is shown, and the
 * converted assignment is stored. In both outcomes, refreshing stops and the view receives the
 * converted assignment.
 */
package prilatia.net.optixapp.resourceAssignments.ui

import android.annotation.SuppressLint
import io.reactivex.functions.Consumer
import prilatia.net.optixapp.GetResourceAssignmentDetailQuery.Assignment
import prilatia.net.optixapp.resourceAssignments.model.ResourceAssignment
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

internal class ResourceAssignmentDetailActivityViewModelLoadAssignmentDetailClosure(private val model: ResourceAssignmentDetailActivityViewModel) : Consumer<Assignment> {

    @SuppressLint("CheckResult")
    override fun accept(assignment: Assignment) {
        model.venueRepository.locationsFromCacheOnly
                .withDefaultThreading()
                .subscribe(
                        {venues ->
                            model.view?.showRefreshing(false)
                            // Location is shown only with more than one cached venue: 2 venues
                            // gives true, 1 or 0 gives false.
                            model.showLocation = venues.size >1
                            model.assignment = ResourceAssignment.fromQueryAssignmentFragment(assignment.fragments().assignmentFragment())
                            model.view?.assignmentLoaded(ResourceAssignment.fromQueryAssignmentFragment(assignment.fragments().assignmentFragment()))
                        },
                        {
                            // Cached locations failed to load; still show the assignment
                            model.view?.showRefreshing(false)
                            // Here showLocation and model.assignment keep their earlier values;
                            // only the view gets the converted assignment.
                            model.view?.assignmentLoaded(ResourceAssignment.fromQueryAssignmentFragment(assignment.fragments().assignmentFragment()))
                        }
                )
    }


}
