/*
 * Runs on JobIntentService's background worker, so the blocking RxJava calls below are allowed.
 * Each work item injects the repositories and reads the venue and selected location. It then
 * fetches the feed, writes it to the cache and compares the newest message date with the stored
 * last-seen date. The sync() helper only enqueues work; all of it happens in onHandleWork.
 */
package prilatia.net.optixapp.feed.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.venue.VenueRepository
import timber.log.Timber

/**
 * Downloads the newest page of the selected location's feed into the feed cache and marks the
 * location as having unseen posts when one is newer than the last seen date.
 */
class FeedListDownloaderService : JobIntentService() {

    companion object {
        internal const val JOB_ID = 1171

        /**
         * Enqueues one work item under the fixed JOB_ID; JobIntentService needs the same ID for
         * every enqueue of this class, and queued items are handled one after another.
         */
        @JvmStatic fun sync(context: Context) {
            enqueueWork(
                    context,
                    FeedListDownloaderService::class.java,
                    JOB_ID,
                    Intent(context, FeedListDownloaderService::class.java)
            )
        }
    }

    @Inject
    internal lateinit var feedRepository: FeedRepository

    @Inject
    internal lateinit var venueRepository: VenueRepository

    override fun onHandleWork(intent: Intent) {
        // Injection must come first: both repositories are lateinit, and reading them earlier
        // throws.
        PrilatiaApplication.appComponent(this).inject(this)
        try {
            val venueId = venueRepository.venueId
            val locationId = venueRepository.selectedLocationId.blockingFirst()
            val feeds = feedRepository.getFeeds(locationId).blockingFirst()
            feedRepository.saveCachedFeeds(locationId, feeds).blockingFirst()

            // Only MessageFeedItem entries count. An empty feed, or one with no messages, returns
            // after the cache is saved and leaves the seen flag untouched.
            val newest = feeds.filterIsInstance<MessageFeedItem>().maxOfOrNull { it.created } ?: return
            val lastSeen = PersistenceUtil.getLastSeenFeedDateForLocation(this, venueId, locationId)
            // This can only clear the flag; nothing here sets it back to true.
            if (newest > lastSeen) {
                PersistenceUtil.setHaveSeenLatestFeed(this, venueId, locationId, false)
            }
        } catch (e: Exception) {
            // A failure in any blocking call lands here, so the cache may already be saved while
            // the seen flag is unchanged.
            Timber.e(e, "Feed download failed")
        }
    }
}
