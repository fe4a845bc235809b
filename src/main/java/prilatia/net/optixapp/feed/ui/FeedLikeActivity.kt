/*
 * Shows the list of users who liked a feed post. start() packs the post id and like count into the
 * intent, and FeedLikeViewModel reads them back. The activity attaches itself to the view model in
 * onResume and detaches in onPause, so each resume reloads the likes. The view model then calls
 * back into showRefreshing, showLikedUsers or showError. ListAdapter binds each LikedUser to a
 * row, masks blocked users, and opens the member profile when a row is tapped.
 */
package prilatia.net.optixapp.feed.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.feed.model.LikedUser
import prilatia.net.optixapp.user.BlockedUsers
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.handleErrors
import prilatia.net.optixapp.utilities.loadAvatar

class FeedLikeActivity : GenericActivity(), FeedLikeLifeCycle.View {

    companion object {

        @JvmStatic
        fun start(context: Context, postId: Int, numberOfLikes: Int) {
            // The extra keys "post_id" and "number_of_likes" must match the keys FeedLikeViewModel
            // reads, or it falls back to -1 and 0.
            val intent = Intent(context, FeedLikeActivity::class.java)
            intent.putExtra("post_id", postId)
            intent.putExtra("number_of_likes", numberOfLikes)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var feedRepository: FeedRepository

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewModel: FeedLikeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_like)
        // Injection must run before the view model is built on the next line, because reading the
        // lateinit feedRepository before then throws.
        PrilatiaApplication.appComponent(this).inject(this)

        viewModel = FeedLikeViewModel(intent, feedRepository)
        // Until the load finishes, the title uses the count passed in the intent, for example "12
        // likes".
        setupDefaultToolbar("" + viewModel.numberOfLikes + " likes")
    }

    override fun onResume() {
        super.onResume()
        // Attaching starts a new load on every resume. Detaching in onPause clears the pending
        // request, so a paused activity gets no callbacks.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun showLikedUsers(likedUsers: List<LikedUser>) {
        // The title is replaced with the size of the loaded list, so five users give "5 likes"
        // even if the intent said otherwise.
        setupDefaultToolbar("${likedUsers.size} likes")

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)
        val context = this
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Each delivered list gets a fresh adapter rather than updating the existing one.
        recyclerView.adapter = ListAdapter(context,
                likedUsers)
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            // The animation flag is passed straight to the shared loading-screen helpers.
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }

    }

    override fun showError(e: Throwable) {
        // Failures go to the shared handleErrors helper with a single "OK" button.
        handleErrors(e, ApiErrorDialogButton("OK", Runnable {

        }))
    }

    /**
     * Looks up the row's subviews once per inflated row, so binding does not repeat findViewById.
     */
    class MembersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val topPadding: View
        val avatarImageView: ImageView
        val titleTextView: TextView
        val subtitleTextView: TextView

        init {
            topPadding = itemView.findViewById(R.id.sectionTopPadding);
            avatarImageView = itemView.findViewById(R.id.avatarImageView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
        }
    }

    /**
     * Binds a fixed list of liked users, and the item count is simply that list's size.
     */
    private class ListAdapter(private val context: android.content.Context, val likedUsers: List<LikedUser>) : RecyclerView.Adapter<MembersViewHolder>() {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getItemCount(): Int {
            return likedUsers.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MembersViewHolder {
            // Passing false keeps the inflater from attaching the row, since RecyclerView adds it
            // itself.
            val view = inflater.inflate(R.layout.list_item_w_avatar_title_subtitle, parent, false)
            return MembersViewHolder(view)
        }

        override fun onBindViewHolder(holder: MembersViewHolder, position: Int) {
            val likedUser = likedUsers[position]
            holder.topPadding.visibility = View.VISIBLE

            // Blocked users get a placeholder title, an empty subtitle and a null image path, but
            // their id and names are still passed to loadAvatar.
            if (BlockedUsers.isBlocked(likedUser.userId)) {

                holder.titleTextView.text = "Blocked user"
                holder.subtitleTextView.text = ""
                holder.avatarImageView.loadAvatar(null, AppUtil.dpToPixel(40f), likedUser.userId, likedUser.name, likedUser.surname)

            } else {

                holder.titleTextView.text = AppUtil.formatUserName(likedUser.name, likedUser.surname)
                holder.subtitleTextView.text = likedUser.displaySubtitle
                // A missing large image becomes an empty string before it reaches loadAvatar.
                holder.avatarImageView.loadAvatar(likedUser.largeImage ?: "", AppUtil.dpToPixel(40f), likedUser.userId, likedUser.name, likedUser.surname)

            }

            // The click handler builds a User from the row's data, whether or not the user is
            // blocked, and opens that member's profile.
            holder.itemView.setOnClickListener(object: android.view.View.OnClickListener {

                override fun onClick(view: android.view.View?) {
                    val user = User(likedUser.userId)
                    user.memberId = likedUser.memberId
                    user.firstname = likedUser.name
                    user.lastname = likedUser.surname
                    user.company = likedUser.company
                    user.imageLgPath = likedUser.largeImage
                    user.firstname = likedUser.name
                    user.firstname = likedUser.name

                    OptixNavUtils.Connect.showMemberProfile(context, user)
                }
            })
        }
    }
}
