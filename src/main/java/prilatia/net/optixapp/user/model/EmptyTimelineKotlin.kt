/*
 * Timeline item with an empty title and zero timestamp, the deserializer's fallback.
 */
package prilatia.net.optixapp.user.model

class EmptyTimelineKotlin : TimelineItem("", 0)
