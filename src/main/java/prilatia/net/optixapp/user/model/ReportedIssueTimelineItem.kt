/*
 * Timeline entry for a reported issue, with an optional image and a workspace id and optional
 * title.
 */
package prilatia.net.optixapp.user.model

import com.google.gson.annotations.Expose

import prilatia.net.optixapp.dataModels.Image

class ReportedIssueTimelineItem(
        title: String,
        timestamp: Int,
        @Expose val image: Image?,
        @Expose val wsId: Int,
        @Expose val wsTitle: String?
): TimelineItem(title, timestamp)
