/*
 * Turns a timeline response into a read-only list that drops only EmptyTimelineKotlin entries
 * coming before the first other item; from then on every entry is kept.
 */
package prilatia.net.optixapp.user

import io.reactivex.functions.Function
import prilatia.net.optixapp.user.model.EmptyTimelineKotlin
import prilatia.net.optixapp.user.model.TimelineItem

internal object UserAPITimelineItemsClosure : Function<UserAPI.TimelineResponse, List<TimelineItem>> {
    override fun apply(response: UserAPI.TimelineResponse): List<TimelineItem> {
        val timeline = mutableListOf<TimelineItem>()

        // Skips leading empty placeholders, keeps everything from the first real item on
        var afterExpansion = false

        // Example: [Empty, Empty, A, Empty, B] gives [A, Empty, B], since the flag flips at A; an
        // input of only placeholders gives an empty list.
        response.component1().forEach {
            when {
                afterExpansion -> timeline.add(it)
                it !is EmptyTimelineKotlin -> {
                    timeline.add(it)
                    afterExpansion = true
                }
            }
        }

        return timeline.toList()
    }
}
