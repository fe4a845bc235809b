/*
 * Runs once per start: onStartCommand reads the post id and performSetUp fetches that post. When
 * the post is a message post, it opens FeedDetailActivity in a new task. The service stops whether
 * the fetch succeeds or fails. Injection in onCreate comes before any start, and onDestroy drops a
 * fetch still pending.
 */
package prilatia.net.optixapp.feed.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.feed.ui.FeedDetailActivity
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Pending-intent target of a feed push: loads the post and opens its detail screen, then stops.
 */
class FeedDetailSetUpService : Service() {

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var feedRepository: FeedRepository

    @Inject
    lateinit var userRepository: UserRepository

    private val disposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onBind(intent: Intent): IBinder {
        // Only started, never bound; a bind attempt throws.
        throw IllegalArgumentException("Not possible to bind.")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent and a missing extra both give -1, which performSetUp treats as nothing to
        // load.
        val postId = intent?.getIntExtra(EXTRA_POST_ID, -1) ?: -1
        performSetUp(postId)
        // Returns Service's default start mode, under which the system may restart the service
        // with a null intent.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun performSetUp(postId: Int) {
        if (postId == -1) {
            stopSelf()
            return
        }
        disposable.add(feedRepository.getFeed(postId)
                .subscribe({
                    // Other kinds of feed item open nothing, but the service still stops.
                    if (it is MessageFeedItem) {
                        val detailIntent = FeedDetailActivity.getIntent(this, it)
                        // Starting an activity from a service context requires a new task.
                        detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(detailIntent)
                    }
                    stopSelf()
                }, {
                    stopSelf()
                }))
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    companion object {

        private const val EXTRA_POST_ID = "post_id"

        @JvmStatic
        fun getIntent(context: Context, postId: Int): Intent {
            // This is the only way callers pass the post id, since EXTRA_POST_ID is private.
            return Intent(context, FeedDetailSetUpService::class.java).apply {
                putExtra(EXTRA_POST_ID, postId)
            }
        }
    }
}
