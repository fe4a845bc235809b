/*
 * Shows the feed in a RecyclerView driven by FeedFragmentViewModel. The view model is built in
 * onActivityCreated after injection, attached on resume and detached on pause. It calls back
 * through the FeedFragmentLifecycle.View methods to fill, extend, trim or refresh the list. Card
 * taps arrive through listeners set on FeedAdapter and mostly open Chrome tabs or other screens.
 * Post details come back through onActivityResult, which copies like and comment state onto the
 * matching row.
 */
package prilatia.net.optixapp.feed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.squareup.picasso.Picasso
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.feed.adapter.FeedAdapter
import prilatia.net.optixapp.feed.adapter.MessageFeedItemDelegate
import prilatia.net.optixapp.feed.model.CreatePostFeedItem
import prilatia.net.optixapp.feed.model.FeedItem
import prilatia.net.optixapp.feed.model.MessageClickListener
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.feed.model.WebsiteClickListener
import prilatia.net.optixapp.feed.model.WebsiteFeedItem
import prilatia.net.optixapp.feed.model.isSameList
import prilatia.net.optixapp.feed.ui.FeedDetailActivity
import prilatia.net.optixapp.fragments.MainNavigationFragment
import prilatia.net.optixapp.geolocation.LocationRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * The feed tab: the venue's posts with likes, comments and a row to write a new post.
 */
class FeedFragment : MainNavigationFragment(), FeedFragmentLifecycle.View {

    @Inject lateinit var feedRepo: FeedRepository
    @Inject lateinit var locationRepo: LocationRepository
    @Inject lateinit var userRepo: UserRepository
    @Inject lateinit var venueRepo: VenueRepository
    @Inject lateinit var bookingRepo: BookingsRepository
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var picasso: Picasso

    /**
     * recyclerView and swipeRefreshLayout are set in onCreateView, and adapter and viewModel in
     * onActivityCreated; using them before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var recyclerView: RecyclerView
    internal lateinit var swipeRefreshLayout: SwipeRefreshLayout
    internal lateinit var adapter: FeedAdapter
    internal lateinit var viewModel: FeedFragmentViewModel

    override fun getNavigationId(): Int = R.id.navigation_icon_1

    override fun getPageTitleResId(): Int = R.string.main_navigation_item_feed_title

    override fun getCurrentScrollState(): Parcelable? = recyclerView.layoutManager?.onSaveInstanceState()

    override fun refreshContent(forceLoading: Boolean) {
        // Always passes 0 as the first argument, as the swipe listener does.
        viewModel.refreshFeed(0, forceLoading)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_feed, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection waits until here, after onCreateView, so the repositories exist only from this
        // point and nothing earlier uses them.
        PrilatiaApplication.appComponent(this).inject(this)

        adapter = FeedAdapter(requireContext(), APIAuthService.getUserId(requireContext()))
        adapter.setMessageListener(messageClickListener)
        adapter.setWebsiteListener(object : WebsiteClickListener {
            override fun onWebsiteClicked(websiteFeedItem: WebsiteFeedItem) {
                websiteFeedItem.url?.let { OptixNavUtils.openChromeTab(activity, it) }
            }
        })
        // Event and article cards with a null url are ignored; any other url opens in a Chrome
        // tab.
        adapter.setEventListener { it.url?.let { url -> OptixNavUtils.openChromeTab(activity, url) } }
        adapter.setArticleListener { it.url?.let { url -> OptixNavUtils.openChromeTab(activity, url) } }
        adapter.setVenueSwitchListener(FeedFragmentOnActivityCreatedClosure2())
        adapter.setProfileListener { OptixNavUtils.Connect.showMyProfileForResult(requireActivity(), REQUEST_CODE_PROFILE) }
        adapter.setExploreListener { OptixNavUtils.Connect.openDirectory(requireContext()) }
        adapter.setOnCreatePostClickListener(View.OnClickListener { OptixNavUtils.Feed.createNewPost(requireContext()) })

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // Adds the scroll listener that FeedFragmentEndlessScrollListenerClosure2 returns for this
        // fragment.
        recyclerView.addOnScrollListener(FeedFragmentEndlessScrollListenerClosure2(this).invoke())

        // The feed the home screen cached on an earlier visit is shown at once, and the
        // placeholder rows are skipped.
        val cachedFeed = (activity as? HomeActivity)?.getFeedFragmentCache() ?: emptyList()
        if (cachedFeed.isNotEmpty()) adapter.setItems(cachedFeed)
        // Restored directly, after the adapter received any cached items, so the position has rows
        // to land on.
        arguments?.getParcelable<Parcelable>(ARG_SCROLL_STATE)?.let { recyclerView.layoutManager?.onRestoreInstanceState(it) }
        // The last argument tells the view model whether cached rows are already on screen.
        viewModel = FeedFragmentViewModel(venueRepo, userRepo, feedRepo, app, cachedFeed.isNotEmpty())

        // A swipe forces a reload from index 0.
        swipeRefreshLayout.setOnRefreshListener { viewModel.refreshFeed(0, true) }
    }

    override fun onResume() {
        super.onResume()
        // Attaches on each resume; onPause detaches before the superclass pauses.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        viewModel.onViewDetached()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from FeedDetailActivity that carries data is handled here.
        if (requestCode != FeedDetailActivity.REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) return
        val position = data.getIntExtra("feed_position", -1)
        // feed_position defaults to -1, and if the row there is not a MessageFeedItem the result
        // is dropped.
        val item = adapter.getItemAt(position) as? MessageFeedItem ?: return
        if (data.getBooleanExtra("post_deleted", false)) {
            onPostDeleted(position)
            return
        }
        // Each extra defaults to the row's current value, so a missing extra leaves that field
        // unchanged before the row is rebound.
        item.liked = data.getIntExtra("liked", item.liked)
        item.likeCount = data.getIntExtra("likeCount", item.likeCount)
        item.commentCount = data.getIntExtra("commentCount", item.commentCount)
        adapter.notifyItemChanged(position)
    }

    private val messageClickListener = object : MessageClickListener {
        override fun onLinkClicked(item: FeedItem) {
            // The delegate already opened the link.
        }

        // The post is deleted only after the user confirms; cancel does nothing.
        override fun onDeletePostClicked(position: Int, item: MessageFeedItem) {
            Dialogs.with(requireContext())
                    .alert(getString(R.string.FeedFragment_delete_post_title), getString(R.string.FeedFragment_delete_post_message))
                    .withPositive(getString(R.string.FeedFragment_delete_post_confirm)) { _, _ -> viewModel.deletePost(position, item) }
                    .withCancel(null)
                    .show()
        }

        override fun onUserClicked(position: Int, feedItem: MessageFeedItem) {
            // Builds a User from the post's author. Null names become empty strings and a null
            // member id becomes 0.
            val user = prilatia.net.optixapp.dataModels.User(feedItem.author.userId)
            user.firstname = feedItem.author.firstName ?: ""
            user.lastname = feedItem.author.surname ?: ""
            user.memberId = feedItem.author.memberId ?: 0
            OptixNavUtils.Connect.showMemberProfile(requireContext(), user)
        }

        override fun onLikeClicked(position: Int, messageItem: MessageFeedItem) {
            // Optimistic toggle: the row's state and count change first and are rebound with a
            // payload, then the request is sent. For example, a liked post with 5 likes becomes
            // unliked with 4 before unlikeFeed runs.
            if (messageItem.liked == MessageFeedItem.LIKED) {
                messageItem.liked = MessageFeedItem.UNLIKED
                messageItem.likeCount--
                adapter.notifyItemChanged(position, MessageFeedItemDelegate.UnlikedMessage())
                viewModel.unlikeFeed(position, messageItem.postId)
            } else {
                messageItem.liked = MessageFeedItem.LIKED
                messageItem.likeCount++
                adapter.notifyItemChanged(position, MessageFeedItemDelegate.LikedMessage())
                viewModel.likeFeed(position, messageItem.postId)
            }
        }

        override fun onDetailClicked(position: Int, feedItem: MessageFeedItem, itemView: View) {
            // The position travels to FeedDetailActivity so onActivityResult can find the row
            // again. With no selected location the name is empty.
            val intent = FeedDetailActivity.getIntent(requireContext(), feedItem,
                    locationName = VenueLocation.getSelectedVenueLocation(requireContext())?.name ?: "",
                    position = position)
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult. The options bundle is built from the tapped view.
            startActivityForResult(intent, FeedDetailActivity.REQUEST_CODE,
                    FeedDetailActivity.getBundle(requireActivity(), itemView, true))
        }
    }

    override fun showFullScreenRefresh(refreshing: Boolean) {
        // Only ever switches the swipe spinner off; turning it on is left to
        // showFullScreenRefreshImmediate.
        if (!refreshing) swipeRefreshLayout.isRefreshing = false
        showFullScreenRefreshImmediate(refreshing)
    }

    override fun showLoadingFeedItems(data: List<FeedItem>) {
        adapter.setItems(data)
    }

    override fun showFeedItems(data: List<FeedItem>, initialRefreshShown: Boolean) {
        swipeRefreshLayout.isRefreshing = false
        val oldItems = adapter.feedItems
        // When cached rows were already shown and the new data matches them, nothing is redrawn or
        // re-cached.
        if (initialRefreshShown && data.isSameList(oldItems)) return
        // The old list and the flag go to the adapter along with the new data, and the data shown
        // is then saved as the cache.
        adapter.setItems(data, oldItems, initialRefreshShown)
        viewModel.saveCachedFeed(data)
    }

    override fun checkIfPostFeedIsVisible(): Boolean {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // True only when the first visible row is position 0 and that row is the create-post card.
        // The cast relies on the LinearLayoutManager set in onActivityCreated.
        return layoutManager.findFirstVisibleItemPosition() == 0 && adapter.getItemAt(0) is CreatePostFeedItem
    }

    override fun showError(e: Throwable) {
        swipeRefreshLayout.isRefreshing = false
        activity?.let { ApiErrorDialogUtil.showSimpleFromException(it, e) }
    }

    override fun onPostDeleted(position: Int) {
        adapter.removeItemAt(position)
    }

    override fun addFeedItems(data: List<FeedItem>) {
        adapter.addItems(data)
    }

    override fun getCurrentFeedPosition(): Int {
        // Returns RecyclerView.NO_POSITION (-1) when no row is fully visible.
        return (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
    }

    companion object {
        /**
         * Request code for the own-profile screen that the profile card opens.
         */
        const val REQUEST_CODE_PROFILE = 6
        private const val ARG_SCROLL_STATE = "scroll_y"

        @JvmStatic
        fun instance(scrollState: Parcelable?): FeedFragment {
            val fragment = FeedFragment()
            fragment.arguments = Bundle().apply { putParcelable(ARG_SCROLL_STATE, scrollState) }
            return fragment
        }
    }
}
