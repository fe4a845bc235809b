/*
 * Holds parameter key strings for analytics calls, such as feed_item_type, which
 * FeedItemEventTracker uses.
 */
package prilatia.net.optixapp.utilities.analytics

class Params {
    companion object {
        const val FEED_ITEM_TYPE = "feed_item_type"
        const val SPACE_TYPE = "space_type"
        const val REPORTED_ISSUE_TYPE = "report_issue_type"
        const val REPORTED_ISSUE_ITEM_ID = "reported_issue_item_id"
    }
}
