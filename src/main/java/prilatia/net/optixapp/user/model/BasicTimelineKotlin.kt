/*
 * Timeline item with only the shared title and timestamp, for unrecognised types.
 */
package prilatia.net.optixapp.user.model

class BasicTimelineKotlin(title: String, timestamp: Int) : TimelineItem(title, timestamp)
