/*
 * Holds a compact, serializable summary of an assignment built from an AssignmentShortFragment,
 * copying its id, times and recurrence fields and flattening the resource into name, image URL
 * strings and a resolved TimeZone.
 */
package prilatia.net.optixapp.resourceAssignments.model

import java.io.Serializable
import java.util.TimeZone

import prilatia.net.optixapp.fragment.AssignmentShortFragment

data class ResourceAssignmentShort (val id: String,
                                    val resName: String,
                                    val resImgUrls: List<String>,
                                    val resTimezone: TimeZone,
                                    val startTimestamp: Int, //[in seconds UTC]
                                    val endTimestamp: Int?, //[in seconds UTC] null if no end time is specified,
                                    val recurrenceDaysOfWeek: String?,
                                    val recurrenceTimeOfDay: String?): Serializable {
    companion object {
        fun fromQueryGetResourceAssignments(q: AssignmentShortFragment): ResourceAssignmentShort {
            val resImgUrls = ArrayList<String>()
            for (img in q.resource().images()) {
                // Images whose url is null are skipped, so two images with one null url give a
                // one-element list.
                img.url()?.apply { resImgUrls.add(this.toString()) }
            }
            return ResourceAssignmentShort(
                q.assignment_id(),
                "${q.resource().name()}",
                resImgUrls,
                q.resource().location().timezone()?.let { tz -> TimeZone.getTimeZone(tz) } ?: TimeZone.getTimeZone("UTC"),
                q.first_occurrence_start_timestamp(),
                q.last_occurrence_end_timestamp(),
                q.recurrence().days_of_week(),
                q.recurrence().time_of_day()
            )
        }
    }
}
