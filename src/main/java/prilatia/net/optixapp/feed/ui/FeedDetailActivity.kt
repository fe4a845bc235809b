/*
 * Shows one feed post in full, with its comment thread, a like toggle, a comment form and a
 * shared-element entry transition from the home feed. A caller builds the launch Intent with
 * getIntent, which also records the post id in the companion, and may build a transition Bundle
 * with getBundle. onCreate passes that Intent to a FeedDetailViewModel, which reports back through
 * the FeedDetailLifecycle.View overrides (showComments, addComments, commentDeleted,
 * onPostDeleted, showRefreshing, showError). onResume rebuilds the comment list, the post card and
 * the form on every resume, and the comment callbacks write to views that buildCommentListLayout
 * binds there. When the user leaves, onBackPressed returns the position, the like state, the
 * comment count and a deletion flag as the activity result.
 */
package prilatia.net.optixapp.feed.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.util.Linkify
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso

import javax.inject.Inject

import me.saket.bettermovementmethod.BetterLinkMovementMethod

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.feed.adapter.FeedCommentAdapter
import prilatia.net.optixapp.feed.model.ArticleFeedItem
import prilatia.net.optixapp.feed.model.CommentItemClickListener
import prilatia.net.optixapp.feed.model.EventFeedItem
import prilatia.net.optixapp.feed.model.FeedComment
import prilatia.net.optixapp.feed.model.ImageFeedItem
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.feed.model.Person
import prilatia.net.optixapp.feed.model.WebsiteFeedItem
import prilatia.net.optixapp.feed.setFeedBackground
import prilatia.net.optixapp.feed.setFeedPhotoImage
import prilatia.net.optixapp.user.BlockedUsers
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.InitialAvatarImage
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.analytics.FeedItemEventTracker
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.getActionBarHeight
import prilatia.net.optixapp.utilities.handleErrors
import prilatia.net.optixapp.utilities.loadAvatar
import prilatia.net.optixapp.utilities.withEndAction
import prilatia.net.optixapp.widgets.CircleImageView
import prilatia.net.optixapp.widgets.LikeView
import prilatia.net.optixapp.widgets.ProfileHeadImageView
import prilatia.net.optixapp.widgets.pulseLoader.PulseLoaderLayout

/**
 * Acts as the view half of FeedDetailLifecycle; the view model it creates in onCreate drives
 * loading and mutations and calls back into the overrides below.
 */
class FeedDetailActivity : GenericActivity(), FeedDetailLifecycle.View {


    /**
     * Launch helpers plus the Intent keys and transition names that both the launching screen and
     * this activity use.
     */
    companion object {
        const val REQUEST_CODE = 17

        /**
         * Keys for the post fields that getIntent writes; the whole Intent is handed to
         * FeedDetailViewModel, and this class reads only the header keys itself.
         */
        const val EXTRA_PARAM_POSITION   = "detail:_position"
        const val EXTRA_PARAM_POST_ID    = "detail:_postId"
        const val EXTRA_PARAM_TYPE       = "detail:_type"
        const val EXTRA_PARAM_TITLE      = "detail:_title"
        const val EXTRA_PARAM_CREATED    = "detail:_created"
        const val EXTRA_PARAM_AUTHOR     = "detail:_author"
        const val EXTRA_PARAM_ATTACHMENTS = "detail:_attachments"
        const val EXTRA_PARAM_PINNED     = "detail:_pinned"
        const val EXTRA_PARAM_LIKED      = "detail:_liked"
        const val EXTRA_PARAM_LIKE_COUNT = "detail:_likeCount"
        const val EXTRA_PARAM_COMMENT_COUNT = "detail:_commentCount"

        // EXTRA PARAM FOR HEADER USER STATUS
        const val VIEW_NAME_HEADER_LOCATION_NAME = "detail:header:locationName"
        /**
         * Read back in customAppBar, where a missing key falls back to false, or to an empty
         * location name.
         */
        const val VIEW_NAME_HEADER_CHECKED_IN = "detail:header:checkIn"
        const val VIEW_NAME_HEADER_HAS_NOTIFICATION = "detail:header:hasNotification"

        // A static field used for storing the current feed postId
        var CURRENT_POST_ID = -1

        /**
         * Page size for comment batches. showComments and addComments compare a batch's size
         * against it to decide whether older comments may remain, so changing it changes when
         * "load more" appears.
         */
        const val NUMBER_OF_NEW_COMMENTS_TO_LOAD = 10

        /**
         * Shared-element names: getBundle pairs the home card and system bars with these, and
         * buildCardLayout and addTransitionListener give the same names to the views here so the
         * framework can match them.
         */
        const val VIEW_NAME_HEADER_CARD_VIEW = "detail:header:cardview"
        const val VIEW_NAME_HEADER_STATUS_BAR = "detail:header:statusbar"
        const val VIEW_NAME_HEADER_NAV_BAR = "detail:header:navbar"
        const val VIEW_NAME_HEADER_APP_BAR = "detail:header:actionbar"
        const val VIEW_NAME_HEADER_ACTION_BAR = "detail:header:actionbar"
        const val VIEW_NAME_HEADER_IMAGE_CARD_VIEW = "detail:header:imagecardview"


        /**
         * The position defaults to -1, which onCreate treats as "no list position" and so starts
         * without the shared-element animation.
         */
        fun getIntent(context:Context,
                      feed: MessageFeedItem,
                      locationName:String = "",
                      inVenue:Boolean = false,
                      hasNotification:Boolean = false,
                      position:Int = -1):Intent {

            // Set while the Intent is being built, before any activity starts, and reset to -1
            // only in onDestroy; -1 means no detail screen holds a post.
            CURRENT_POST_ID = feed.postId

            val intent = Intent(context,FeedDetailActivity::class.java)
            intent.putExtra(EXTRA_PARAM_POSITION,   position)
            intent.putExtra(EXTRA_PARAM_POST_ID,    feed.postId)
            intent.putExtra(EXTRA_PARAM_TITLE,      feed.message)
            intent.putExtra(EXTRA_PARAM_CREATED,    feed.created)
            // putParcelableArrayListExtra requires an ArrayList, so the attachments are copied
            // into one; each attachment must be Parcelable.
            intent.putParcelableArrayListExtra(EXTRA_PARAM_ATTACHMENTS, ArrayList(feed.attachments))
            intent.putExtra(EXTRA_PARAM_AUTHOR,     feed.author)
            intent.putExtra(EXTRA_PARAM_LIKED,      feed.liked)
            intent.putExtra(EXTRA_PARAM_LIKE_COUNT, feed.likeCount)
            intent.putExtra(EXTRA_PARAM_COMMENT_COUNT, feed.commentCount)
            intent.putExtra(EXTRA_PARAM_PINNED,     feed.pinned)

            // ADD HEADER USER STATUS TO INTENT
            intent.putExtra(VIEW_NAME_HEADER_LOCATION_NAME, locationName)
            intent.putExtra(VIEW_NAME_HEADER_CHECKED_IN,  inVenue)
            intent.putExtra(VIEW_NAME_HEADER_HAS_NOTIFICATION, hasNotification)

            // Type codes: 0 message, 1 website, 2 article, 3 event, 4 image. The when checks its
            // branches in order, so an item matching several types gets the first code.
            when (feed) {
                is WebsiteFeedItem -> intent.putExtra(EXTRA_PARAM_TYPE,1)
                is ArticleFeedItem -> intent.putExtra(EXTRA_PARAM_TYPE,2)
                is EventFeedItem   -> intent.putExtra(EXTRA_PARAM_TYPE,3)
                is ImageFeedItem   -> intent.putExtra(EXTRA_PARAM_TYPE,4)
                else -> intent.putExtra(EXTRA_PARAM_TYPE,0)
            }
            return intent
        }

        // Create the shared element transition bundle from the home feed
        fun getBundle(activity: Activity,
                      itemView: View,
                      isToolBarVisible:Boolean):Bundle {
            // Only a HomeActivity caller gets a scene transition; any other activity gets an empty
            // Bundle, which starts this screen with no shared elements.
            if (activity is HomeActivity) {
                val decorView     = activity!!.window.decorView
                val statusbar     = decorView.findViewById<View>(android.R.id.statusBarBackground)
                val navigationbar = decorView.findViewById<View>(android.R.id.navigationBarBackground)

                val listPairs = ArrayList<Pair<View,String>>()
                val cardView = itemView.findViewById<CardView>(R.id.cardView)
                val actionBarHeight = activity.getActionBarHeight()
                // Falls back to the action bar height when the decor view has no status bar
                // background view.
                val statusBarHeight = statusbar?.height ?: actionBarHeight

                // Offset the translationY y value if the action bar is hidden
                val location = intArrayOf(0,0)
                cardView.getLocationOnScreen(location)
                val cardViewY = location.getOrElse(1) { 0 }
                val offsetTranslationY = if (isToolBarVisible) 0 else actionBarHeight


                // The card is always paired, and each system bar only when the decor view has one,
                // so the list holds one to three pairs.
                listPairs.add(Pair(cardView, VIEW_NAME_HEADER_CARD_VIEW))
                navigationbar?.let { listPairs.add(Pair(navigationbar,VIEW_NAME_HEADER_NAV_BAR)) }
                statusbar?.let { listPairs.add(Pair(statusbar,VIEW_NAME_HEADER_STATUS_BAR)) }

                val activityOptions =ActivityOptionsCompat.makeSceneTransitionAnimation(activity,*listPairs.toTypedArray())
                // Under the reduce-animation setting an empty Bundle is returned; onCreate reads
                // the same setting and then does not postpone its enter transition.
                val reduceAnimation = PersistenceUtil.getReduceAnimationSetting(activity);
                // ActivityOptionsCompat.toBundle may return null, so an empty Bundle stands in.
                return if (reduceAnimation) Bundle()
                else activityOptions.toBundle() ?: Bundle()
            } else return Bundle()
        }

    }

    /**
     * Filled by the injection call in onCreate, which must run before the view model is built with
     * it.
     */
    @Inject
    lateinit var feedRepository: FeedRepository

    /**
     * Created in onCreate from the launch Intent; the post data (feedItem, user, position,
     * totalCommentCount) is read from here.
     */
    internal lateinit var viewModel: FeedDetailLifecycle.ViewModel

    //Custom tool bar
    internal var started = true
    internal lateinit var formLayout: View
    internal lateinit var appBar:AppBarLayout
    internal lateinit var pinnedImageView: ImageView
    internal lateinit var customToolBar:Toolbar

    /**
     * Pulse placeholder row shown while comments load; animateCommentList fades it out and stops
     * the pulse.
     */
    internal lateinit var commentLoadingView:View

    private lateinit var nestedScrollView:NestedScrollView

    /**
     * Feature flag read in onCreate; when false, buildCommentListLayout and setupFormLayout hide
     * all comment UI.
     */
    private var showComments = true
    private var isMessageFeedItem = false
    /**
     * Created on the first tracked event, since it needs the activity as its argument.
     */
    private val feedTracker: FeedItemEventTracker by lazy { FeedItemEventTracker(this) }
    private lateinit var recyclerView:RecyclerView
    internal lateinit var formEditText:EditText
    private lateinit var commentTextView: TextView
    internal lateinit var loadMoreTextView: TextView
    /**
     * Set by addComments when the latest comments arrive and consumed by the recyclerView layout
     * listener, which scrolls to the bottom once the list has grown and then clears it.
     */
    private var commentAdded  = false

    /**
     * Sent back in the result Intent as "post_deleted"; only onPostDeleted sets it.
     */
    private var postDeleted = false


    // Value for transition
    internal lateinit var cardView:CardView
    internal lateinit var closeButton:ImageView



    /**
     * True when the user's reduce-animation setting is on or there is no list position; it selects
     * the branch taken in addTransitionListener.
     */
    private var reduceAnimation = false
    /**
     * The order matters here: injection comes before the view model, the view model comes before
     * customAppBar (which reads viewModel.user), and setupFormLayout comes before
     * addTransitionListener, which sets formLayout's alpha.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context =  this
        PrilatiaApplication.appComponent(context).inject(this)

        setContentView(R.layout.activity_feed_detail)

        // Check if commenting is enabled automatically
        showComments = Features.with(context).hasFeature("feature.comment_to_post")
        val intent = intent
        val app = PrilatiaApplication.instance(context)
        viewModel = FeedDetailViewModel(app,intent,feedRepository)
        // Attached before any view is built so that the view model can call back into this
        // activity.
        viewModel.onViewAttached(this)


        // Check if animation is disabled
        val disableAnimation = PersistenceUtil.getReduceAnimationSetting(context) || viewModel.position == -1
        reduceAnimation = disableAnimation
        // Must be paired with startPostponedEnterTransition, which the pre-draw listener in
        // addTransitionListener issues; both are skipped under the same flag.
        if (!disableAnimation) ActivityCompat.postponeEnterTransition(this)


        // bind views
        closeButton = findViewById(R.id.closeButton)
        closeButton.setOnClickListener {
            onBackPressed()
        }

        // Build the main part of this activity
        customAppBar()
        // Runs here as well as in onResume because addTransitionListener uses formLayout, which
        // this call binds.
        setupFormLayout()
        // Results arrive through showComments and addComments, which use the recyclerView and
        // labels bound in buildCommentListLayout during onResume.
        viewModel.loadInitialComments()
        addTransitionListener()
    }

    /**
     * Clears the companion post id and detaches the view model before the activity is torn down,
     * so no callback reaches a destroyed view.
     */
    override fun onDestroy() {
        CURRENT_POST_ID = -1
        viewModel.onViewDetached()
        super.onDestroy()
    }

    /**
     * Runs on every resume, so texts, visibilities and listeners are rebuilt from the current
     * feedItem. The comment adapter survives because buildCommentListLayout creates one only when
     * none is set.
     */
    override fun onResume() {
        super.onResume()
        buildCommentListLayout()
        buildCardLayout(viewModel.feedItem)
        setupFormLayout()
        // Hide the post content and the comments if the author is blocked

        if (BlockedUsers.isBlocked(viewModel.feedItem.author.userId)) {
            // For a blocked author the post image, the body and the comment list are hidden; the
            // form is hidden by setupFormLayout, and the card header shows the blocked text set in
            // buildCardLayout.
            cardView.findViewById<View>(R.id.imageCardView).visibility      = View.GONE
            cardView.findViewById<View>(R.id.messageContent).visibility     = View.GONE
            loadMoreTextView.visibility = View.GONE
            recyclerView.visibility     = View.GONE
        } else {
            // Only the message body is restored here; the image card keeps whatever visibility
            // buildCardLayout gave it.
            cardView.findViewById<View>(R.id.messageContent).visibility     = View.VISIBLE
        }

    }

    /**
     * Fills the post card from the item: subtype-specific header texts, the backdrop image, the
     * author row, the message with links, the like controls, the pin marker and the author-only
     * menu button.
     */
    private fun buildCardLayout(item:MessageFeedItem) {
        cardView = findViewById(R.id.cardView)
        val imageCardView  = cardView.findViewById<View>(R.id.imageCardView)
        val constraintLayout = cardView.findViewById<ConstraintLayout>(R.id.content)

        //TextView
        val titleTextView = cardView.findTextView(R.id.eventTitleTextView)
        val descriptionTextView = cardView.findTextView(R.id.eventDescTextView)
        val headerTextView = cardView.findTextView(R.id.labelTextView)

        // Two different views: backdropImageView shows the picture, while backDropImageView is a
        // plain View that only image posts hide.
        val backdropImageView = findViewById<ImageView>(R.id.backdropImageView)
        val backDropImageView = findViewById<View>(R.id.backDrop)

        val nameTextView      = cardView.findTextView(R.id.nameTextView)
        val subtitleTextView  = cardView.findTextView(R.id.subtitleTextView)
        val timeTextView      = cardView.findTextView(R.id.timeTextView)

        val avatarImageView   = cardView.findViewById<CircleImageView>(R.id.avatarImageView)

        val messageTextView   = cardView.findTextView(R.id.messageTextView)

        val likeButton        = cardView.findViewById<LikeView>(R.id.likeButton)
        val likeNumberTextView
                = cardView.findTextView(R.id.likeNumberTextView)

        val commentButton = cardView.findViewById<ImageView>(R.id.commentButton)
        commentTextView    = cardView.findTextView(R.id.commentNumberTextView)
        pinnedImageView      = cardView.findViewById(R.id.pinnedImageView)
        val shareButton   = cardView.findViewById<ImageView>(R.id.buttonMore)



        // Matches the name getBundle gives the home card, so the framework can animate that card
        // into this one.
        ViewCompat.setTransitionName(cardView, VIEW_NAME_HEADER_CARD_VIEW)
        when (item) {
            is WebsiteFeedItem -> {
                headerTextView.text = item.getWebsiteTitle(getString(R.string.FeedFragment_feed_item_website_title))
                titleTextView.text  = item.title
                descriptionTextView.text   = item.description
                isMessageFeedItem   = false
            }
            is ArticleFeedItem -> {
                headerTextView.text = getString(R.string.FeedFragment_feed_item_article_title)
                titleTextView.text  = item.title
                descriptionTextView.text  = item.description
                isMessageFeedItem   = false
            }
            is EventFeedItem -> {
                headerTextView.text = getString(R.string.FeedFragment_feed_item_event_title)
                titleTextView.text  = item.title
                descriptionTextView.text   = item.getEventTimeString(this)
                isMessageFeedItem   = false
            }
            is ImageFeedItem -> {
                headerTextView.visibility = View.GONE
                titleTextView.visibility  = View.GONE
                descriptionTextView.visibility   = View.GONE
                isMessageFeedItem   = false
            }
            else -> {

                // A plain message has no image card and gets the dark close icon.
                imageCardView.visibility  = View.GONE
                closeButton.setImageResource(R.drawable.ic_close_dark)
                isMessageFeedItem   = true
            }
        }

        if (item is ImageFeedItem) {
            // The image fills the container width and keeps its aspect ratio; for example, a 1000
            // px container and a 2000x1500 image give a ratio of 0.5 and a height of 750 px, which
            // is passed to the image loader.
            val containerWidth   = AppUtil.getScreenWidth(this) - AppUtil.dpToPixel(32f)
            val ratio            = containerWidth.toDouble() / item.width
            val containerHeight  = item.height * ratio
            // The constraint ratio is the image's own width:height. For example, a 1000x750 image
            // gives "1000:750".
            val dimensionRatio = "${item.width}:${item.height}"
            // Cloning the current constraints and applying them with the new ratio makes the
            // backdrop's height follow the image's shape.
            val constraintSet = ConstraintSet().apply {
                clone(constraintLayout)
                setDimensionRatio(backdropImageView.id, dimensionRatio)
                applyTo(constraintLayout)
            }
            backDropImageView.visibility = View.GONE
            backdropImageView.setFeedPhotoImage(this, item.attachedImage, containerWidth, containerHeight.toInt())
            // Full-screen viewer with the single image at index 0.
            backdropImageView.setOnClickListener { FullscreenImageActivity.start(this, arrayListOf(item.attachedImage),0,false) }
        } else {
            // Non-image posts load their backdrop from item.imageUrl, and a tap opens that same
            // URL full screen.
            backdropImageView.setFeedBackground(this, item.imageUrl)
            backdropImageView.setOnClickListener { FullscreenImageActivity.start(this, arrayListOf(item.imageUrl),0,false) }
        }

        val dp40 = AppUtil.dpToPixel(40f)
        // A blocked author's name and subtitle are replaced, and the avatar call gets url = null,
        // so the author's photo URL is not used.
        if (BlockedUsers.isBlocked(item.author.userId)) {
            nameTextView.text = "Blocked user"
            subtitleTextView.text = "You have blocked content from this user"
            avatarImageView.loadAvatar(url = null ,sizeInPx = dp40, id = item.author.userId, firstName = item.author.firstName, lastName = item.author.surname)

        } else {
            nameTextView.text = item.author.displayName
            subtitleTextView.text = item.author.displaySubtitle
            avatarImageView.loadAvatar(url = item.avatarUrl, sizeInPx = dp40, id = item.author.userId, firstName = item.author.firstName, lastName = item.author.surname)
        }

        timeTextView.text = item.getTimeReadable(this)
        messageTextView.text = item.message


        // Setup on link click
        BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, messageTextView).setOnLinkClickListener { textView, url ->
            OptixNavUtils.openChromeTab(this,url)
            true
        }

        // Configure the like number TextView
        val likeNumber = if (item.likeCount < 0 ) "0 like" else "${item.likeCount} likes"
        likeNumberTextView.text = likeNumber
        likeNumberTextView.setPadding(0,AppUtil.dpToPixel(6f),AppUtil.dpToPixel(6f),AppUtil.dpToPixel(6f))
        likeNumberTextView.setOnClickListener {
            // Opens the list of users who liked the post, given its id and current count.
            FeedLikeActivity.start(this,item.postId,item.likeCount)
        }

        avatarImageView.setOnClickListener {
            openUserProfile(item.author)
        }

        nameTextView.setOnClickListener {
            openUserProfile(item.author)
        }

        // The card's comment button and count stay hidden on this screen, but the comment
        // callbacks still keep commentTextView's number current.
        commentButton.visibility = View.GONE
        commentTextView.visibility = View.GONE

        // Set the like button state
        if (item.liked == 1) {
            likeButton.like(false)
        } else {
            likeButton.unlike(false)
        }

        // Configure the like button and number
        likeButton.setOnClickListener {

            // The item is changed at once, without waiting for a result from the view model. For
            // example, liked 0 with count 4 becomes liked 1 with count 5 and shows "5 likes".
            // onBackPressed returns these changed values to the caller.
            if (item.liked == 0) {
                // Like the post
                viewModel.likeFeed(item.postId)
                likeButton.like(true)
                item.liked = 1
                item.likeCount = (item.likeCount + 1)
            } else {
                // unlike the post
                viewModel.unlikeFeed(item.postId)
                likeButton.unlike(true)
                item.liked = 0
                item.likeCount = (item.likeCount - 1)
            }


            val likeNumber = if (item.likeCount < 0 ) "0 like" else "${item.likeCount} likes"
            likeNumberTextView.text = likeNumber
        }


        // The pin marker follows the item's pinned state.
        if (item.isPinned) {
            this.pinnedImageView.visibility = View.VISIBLE
        } else {
            this.pinnedImageView.visibility = View.GONE
        }

        val user = viewModel.user
        // Show more option for current logged in user
        shareButton.visibility = if (user != null && user.userId == item.author.userId) View.VISIBLE else View.GONE
        shareButton.setOnClickListener {
            showMorePopup(it)
        }

    }



    /**
     * Fills the copy of the home toolbar (fakeToolbar) from the header extras: the menu icon with
     * or without the dot, the venue name, and the profile image with its in-venue state.
     */
    private fun customAppBar() {

        appBar  = findViewById(R.id.appBar)
        customToolBar = findViewById(R.id.fakeToolbar)

        // Gives appBar the action-bar transition name.
        ViewCompat.setTransitionName(appBar, VIEW_NAME_HEADER_ACTION_BAR)

        val locationName:String     = this.intent.getStringExtra(VIEW_NAME_HEADER_LOCATION_NAME) ?: ""
        val inVenue:Boolean         = this.intent.getBooleanExtra(VIEW_NAME_HEADER_CHECKED_IN,false)
        val hasNotification:Boolean = this.intent.getBooleanExtra(VIEW_NAME_HEADER_HAS_NOTIFICATION,false)

        // Modify navigator button
        val drawableRes = if (hasNotification) R.drawable.ic_menu_dot_dark else R.drawable.ic_menu_dark
        this.findViewById<ImageView>(R.id.menu_icon).setImageResource(drawableRes)

        // Modify location name button
        this.findViewById<TextView>(R.id.venueNameToolbarTextView).text = locationName

        // Modify user button
        val imageView              = findViewById<ProfileHeadImageView>(R.id.timeline_header_profile_image)
        val user                   = viewModel.user

        // Set profile image
        if (User.isUsingDefaultPhoto(user?.imageLgPath)) {
            imageView.setImageBitmap(
                    InitialAvatarImage.getBitmapFromInitial(
                            this,
                            viewModel.user?.userId ?: -1,
                            User.getInitial(
                                    viewModel.user?.firstname,
                                    viewModel.user?.lastname,
                                    viewModel.user?.email),
                            resources.getDimensionPixelSize(R.dimen.profile_header_image_size),
                            15
                    )
            )
        } else {
            // Loads the large profile image with Picasso, resized to the header dimension and
            // center-cropped.
            Picasso.with(this).load(viewModel.user?.imageLgPath).resizeDimen(R.dimen.profile_header_image_size, R.dimen.profile_header_image_size)
                    .centerCrop()
                    .into(imageView)
        }
        imageView.setInVenue(inVenue)

    }

    /**
     * Binds the comment views on each resume. The adapter is created only once, so loaded comments
     * persist, while the layout manager and the label are reset each time.
     */
    private fun buildCommentListLayout() {
        val loadMorelayout  = findViewById<View>(R.id.loadMoreLayout)
        nestedScrollView = findViewById(R.id.nestedScrollView)
        recyclerView        = findViewById(R.id.recyclerView)
        commentLoadingView  = findViewById(R.id.loadingCommentItem)
        loadMoreTextView = loadMorelayout.findTextView(R.id.titleTextView)


        // With commenting turned off, the whole comment section is hidden.
        if (!showComments) {
            loadMorelayout.visibility = View.GONE
            loadMoreTextView.visibility = View.GONE
            commentLoadingView.visibility = View.GONE
            recyclerView.visibility = View.GONE
        } else {
            loadMoreTextView.visibility = View.VISIBLE
            // Show the recycler view
            recyclerView.visibility = View.VISIBLE
        }

        // The label doubles as state: only when it reads the load-more string does a tap request
        // older comments, so the "all" and "no comment" labels make taps do nothing.
        loadMorelayout.setOnClickListener {
            // Check the title text
            if (loadMoreTextView.text == getString(R.string.FeedDetail_comment_load_more)) viewModel.loadOldComments()
        }

        // Rebinds the label and resets it to the "all comments" text; showComments and addComments
        // switch it later.
        loadMoreTextView   = loadMorelayout.findTextView(R.id.titleTextView)
        loadMoreTextView.text = getString(R.string.FeedDetail_comment_all)
        val sectionTopBorder = loadMorelayout.findViewById<View>(R.id.sectionTopBorder)
        sectionTopBorder.visibility = View.GONE

        val context = this
        val linearLayoutManager = LinearLayoutManager(context)
        // With reverseLayout and stackFromEnd, adapter position 0 is laid out at the bottom of the
        // list and later positions stack above it.
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.reverseLayout = true

        // Check if there is any comment attached
        // Only show pulse view if user have comments attached
        if (viewModel.totalCommentCount > 0) {
            animateLoadingPulse(true)
        } else {
            // No comment attached, we gonna remove the loading view
            loadMoreTextView.text = getString(R.string.FeedDetail_comment_no_comment)
            commentLoadingView.visibility = View.GONE
        }

        // Deleting a comment sends its position to the view model, which answers through
        // commentDeleted.
        if (recyclerView.adapter == null) {
            val commentAdapter = FeedCommentAdapter(context)
            commentAdapter.clickListener = object:CommentItemClickListener {
                override fun onCommentItemDeleted(position: Int) {
                    viewModel.deleteComment(position)
                }
            }
            recyclerView.adapter = commentAdapter
        }
        recyclerView.layoutManager = linearLayoutManager
        // Nested scrolling is turned off so that the list scrolls with the surrounding
        // NestedScrollView instead of on its own.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)


        // Scrolls only when the list's bottom edge has moved down and new latest comments were
        // flagged; clearing the flag stops later growth, such as older pages loading, from
        // scrolling.
        recyclerView.addOnLayoutChangeListener(View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (bottom > oldBottom && commentAdded) {
                scrollCommentToBottom()
                commentAdded = false
            }
        })
    }

    /**
     * The form is shown only when commenting is enabled and the author is not blocked; otherwise
     * the input and its layout are hidden.
     */
    private fun setupFormLayout() {
        formLayout  = findViewById(R.id.formLayout)
        formEditText = findViewById(R.id.formEditText)
        if (showComments && !BlockedUsers.isBlocked(viewModel.feedItem.author.userId)) {
            formEditText.visibility = View.VISIBLE
            formLayout.visibility = View.VISIBLE

            val sendButton = findViewById<ImageButton>(R.id.sendButton)
            OptixViewUtils.tintDrawable(sendButton.drawable, ContextCompat.getColor(this, R.color.black_secondary))

            sendButton.setOnClickListener {
                // Leading and trailing whitespace is trimmed, so a blank message sends nothing.
                val text = formEditText.text.trim().toString()
                if (text.isNotEmpty()) {
                    // Track this event
                    feedTracker.onFeedItemCommentCreated()

                    // Perform insert new comment request
                    viewModel.createComment(text)

                    // Clear input text
                    formEditText.setText("")

                    // Hide keyboard
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Hides the keyboard using the focused view's window token after a comment is
                    // sent.
                    imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
            formEditText.setOnClickListener {
                // Tapping the input scrolls to the bottom of the page 300 ms later.
                scrollCommentToBottom(delay = true)
            }

            // Show the keyboard if the post has no comments and no image
            if (viewModel.totalCommentCount == 0 ) {
                if (viewModel.feedItem is ImageFeedItem) {
                    if ((viewModel.feedItem as ImageFeedItem).attachedImage.isEmpty()) Handler().postDelayed({ showKeyboard() }, 500)
                } else {
                    if (viewModel.feedItem.imageUrl.isEmpty()) Handler().postDelayed({ showKeyboard() }, 500)
                }
            }

        } else {
            formEditText.visibility = View.GONE
            formLayout.visibility = View.GONE
        }
    }

    /**
     * Posts the scroll 300 ms later on the current thread's looper, which here is the main thread.
     */
    private fun scrollCommentToBottom(delay:Boolean) {
        Handler().postDelayed({
            scrollCommentToBottom()
        }, 300)
    }

    /**
     * Scrolls so the last child's bottom edge plus the bottom padding meets the viewport's bottom.
     * For example, a child bottom of 2400, padding 0 and height 1600 give a target of 800, so from
     * scrollY 200 it scrolls by 600. A height of 0, before layout, does nothing.
     */
    private fun scrollCommentToBottom() {
        val height = nestedScrollView.height
        if (height > 0) {
            val bottomView = nestedScrollView.getChildAt(nestedScrollView.childCount - 1)
            val scrollTo = bottomView.bottom + nestedScrollView.paddingBottom - height
            val amount = scrollTo - nestedScrollView.scrollY
            nestedScrollView.smoothScrollBy(0, amount)
        }
    }

    /**
     * With reduced animation, the copied toolbar and app bar are hidden, and the close button and
     * form are shown at full opacity right away. Otherwise the postponed transition is resumed on
     * the first pre-draw, and a listener given this activity is added to the shared-element
     * transition.
     */
    private fun addTransitionListener() {

        if (reduceAnimation) {
            appBar.alpha        = 0f
            customToolBar.alpha = 0f
            customToolBar.visibility = View.GONE
            closeButton.alpha = 1f
            formLayout.alpha  = 1f
            return
        }

        // This is null when no shared-element enter transition is set, and then no listener is
        // added.
        val transition = window.sharedElementEnterTransition

        val decor                 = window.decorView
        val decorOnPreDrawListener =  object:ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw():Boolean {
                // Removes itself first, so the naming and the resume happen only once.
                decor.viewTreeObserver.removeOnPreDrawListener(this)
                val statusbar     = decor.findViewById<View>(android.R.id.statusBarBackground)
                val navigationbar = decor.findViewById<View>(android.R.id.navigationBarBackground)

                // Gives this window's system bars the same names getBundle used for the home
                // screen's bars, so they can be matched.
                statusbar?.let { ViewCompat.setTransitionName(statusbar,VIEW_NAME_HEADER_STATUS_BAR)}
                navigationbar?.let { ViewCompat.setTransitionName(navigationbar, VIEW_NAME_HEADER_NAV_BAR)}

                // Resumes the transition that onCreate postponed.
                startPostponedEnterTransition()
                // Returning true lets this frame draw.
                return true
            }
        }

        decor.viewTreeObserver.addOnPreDrawListener(decorOnPreDrawListener)

        if (transition != null) {
            transition.addListener(FeedDetailActivityAddTransitionListenerClosure2(this))
        }

    }

    /**
     * Animates one float property of a view to the given value over the given duration and runs
     * func through a wrapper when it ends. It is internal, so code outside this class in the
     * module can call it.
     */
    internal fun animateView(view:View, propertyName:String, value:Float, durationInMilli:Long, func:()->Unit = FeedDetailActivityAnimateViewClosure) {
        ObjectAnimator.ofFloat(view,propertyName,value).apply {
            duration = durationInMilli
            withEndAction(FeedDetailActivityAnimateViewClosure2(func))
            start()
        }
    }

    /**
     * Asks for the keyboard with SHOW_IMPLICIT on the comment input, then scrolls the page to the
     * bottom after 300 ms.
     */
    private fun showKeyboard() {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(formEditText,InputMethodManager.SHOW_IMPLICIT)
        scrollCommentToBottom(true)
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) this.showLoadingScreen(animation)
        else this.hideLoadingScreen(animation)
    }

    /**
     * Passes the error to the shared error handler with a single "OK" dialog button.
     */
    override fun showError(e: Throwable) {
        val button = ApiErrorDialogButton("OK", FeedDetailActivityShowErrorActionClosure)
        this.handleErrors(e, button)
    }

    /**
     * Starts or stops the pulse on both placeholder lines together.
     */
    private fun animateLoadingPulse(animate:Boolean) {
        val titleLoaderView = commentLoadingView.findViewById<PulseLoaderLayout>(R.id.titleLoaderView)
        val textLine1LoaderView = commentLoadingView.findViewById<PulseLoaderLayout>(R.id.textLine1LoaderView)

        if (animate) {
            titleLoaderView.startRefreshing()
            textLine1LoaderView.startRefreshing()
        } else {
            titleLoaderView.stopRefreshing()
            textLine1LoaderView.stopRefreshing()
        }
    }

    /**
     * Fades out the placeholder only when comments exist, since buildCommentListLayout already hid
     * it otherwise, and stops the pulse once the fade ends. The list is faded to full opacity in
     * either case.
     */
    private fun animateCommentList() {
        if (viewModel.totalCommentCount > 0) {
            commentLoadingView.animate().apply {
                alpha(0f)
                duration = 250
                interpolator = LinearInterpolator()
                withEndAction {
                    commentLoadingView.visibility = View.GONE
                    animateLoadingPulse(false)
                }
                start()
            }
        }

        recyclerView.animate().apply {
            alpha(1f)
            duration = 250
            interpolator = LinearInterpolator()
            start()
        }
    }

    /**
     * Replaces the adapter's whole list. For example, a batch of 10 with a total of 25 shows "load
     * more", a batch of 10 with a total of 10 or a batch of 3 shows "all", and an empty batch
     * shows "no comment".
     */
    override fun showComments(comments: List<FeedComment>) {
        val commentAdapter = recyclerView.adapter as FeedCommentAdapter
        commentAdapter.comments = comments
        commentAdapter.notifyDataSetChanged()
        // Kept in sync even though buildCardLayout hides this count on the card.
        commentTextView.text = viewModel.totalCommentCount.toString()


        if (comments.size == NUMBER_OF_NEW_COMMENTS_TO_LOAD && viewModel.totalCommentCount > NUMBER_OF_NEW_COMMENTS_TO_LOAD) {
            loadMoreTextView.text = getString(R.string.FeedDetail_comment_load_more);
            animateCommentList()
        } else {
            if (comments.isEmpty()) {
                loadMoreTextView.text = getString(R.string.FeedDetail_comment_no_comment)
            } else {
                loadMoreTextView.text = getString(R.string.FeedDetail_comment_all)
            }
            animateCommentList()
        }
    }

    /**
     * loadLatest appends new comments and raises the total; otherwise the batch is an older page
     * and only the label changes.
     */
    override fun addComments(comments: List<FeedComment>, loadLatest: Boolean) {
        val adapter = recyclerView.adapter as FeedCommentAdapter
        if (loadLatest) {
            adapter.addLatestItems(comments)

            // Scroll to bottom if the scroll is rendered
            commentAdded = true
            // The total grows by the batch size; a negative total is shown as "0".
            viewModel.totalCommentCount = viewModel.totalCommentCount + comments.size
            commentTextView.text = if(viewModel.totalCommentCount < 0 ) "0" else viewModel.totalCommentCount.toString()

            // Adjust the loadMoreTextView
            if (comments.isEmpty()) return
            // The first comment on an empty post turns the "no comment" label into "all".
            if ( loadMoreTextView.text == getString(R.string.FeedDetail_comment_no_comment)) {
                loadMoreTextView.text = getString(R.string.FeedDetail_comment_all)
            }
        } else {
            adapter.addOldItems(comments)
            // A full older page of 10 may have more behind it and shows "load more"; a short page,
            // for example 4, means all comments are loaded.
            if (comments.size == NUMBER_OF_NEW_COMMENTS_TO_LOAD) {
                loadMoreTextView.text = getString(R.string.FeedDetail_comment_load_more)
            } else {
                loadMoreTextView.text = getString(R.string.FeedDetail_comment_all)
            }
        }
    }

    /**
     * Counts the deletion, removes the row at the position the view model reports and lowers the
     * total by one, showing "0" below zero.
     */
    override fun commentDeleted(position: Int)  {
        feedTracker.onFeedItemCommentDeleted()
        val adapter = recyclerView.adapter as FeedCommentAdapter
        adapter.removeItem(position)
        viewModel.totalCommentCount = viewModel.totalCommentCount - 1
        commentTextView.text = if(viewModel.totalCommentCount < 0 ) "0" else viewModel.totalCommentCount.toString()


        // The label changes only when it already reads "all" and the total reaches 0; a "load
        // more" label stays as it is.
        if (loadMoreTextView.text == getString(R.string.FeedDetail_comment_all)) {
            if (viewModel.totalCommentCount == 0 ) loadMoreTextView.text = getString(R.string.FeedDetail_comment_no_comment)
        }

    }

    /**
     * The flag is set before leaving so the result Intent carries post_deleted = true.
     */
    override fun onPostDeleted() {
        postDeleted = true
        onBackPressed()
    }

    private fun showMorePopup(anchor: View) {
        val popup = PopupMenu(this, anchor)
        popup.inflate(R.menu.popup_menu_feed_item)
        // Every item in this menu deletes the current post.
        popup.setOnMenuItemClickListener {
            viewModel.deletePost(viewModel.feedItem)
            true
        }
        popup.show()

    }

    /**
     * Builds a User from the post's Person for the profile screen; null names become empty strings
     * and a null memberId becomes 0.
     */
    private fun openUserProfile(person: Person) {
        this.feedTracker.onFeedItemUserClicked()

        val user = User(person.userId)
        user.firstname = person.firstName ?: ""
        user.lastname = person.surname ?: ""
        user.memberId = person.memberId?.toInt() ?: 0
        OptixNavUtils.Connect.showMemberProfile(this,user)
    }

    /**
     * When this activity is embedded in a parent, the result is set on the parent instead.
     */
    override fun onBackPressed() {
        val returnedIntent = createReturnIntent()
        if (parent == null) setResult(Activity.RESULT_OK, returnedIntent)
        else parent.setResult(Activity.RESULT_OK, returnedIntent)
        super.onBackPressed()
    }

    /**
     * The caller reads these plain string keys to update its list row at feed_position.
     */
    private fun createReturnIntent(): Intent {
        val intent = Intent().apply {
            putExtra("feed_position",    viewModel.position)
            putExtra("liked",            viewModel.feedItem.liked)
            putExtra("likeCount",        viewModel.feedItem.likeCount)
            putExtra("commentCount",     viewModel.feedItem.commentCount)
            putExtra("post_deleted",    postDeleted)
        }
        return intent
    }
}
