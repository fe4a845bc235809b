/*
 * Shows a single chat conversation and connects the screen to a ChatActivityViewModel built from
 * the injected repositories. On first launch the view model's state comes from the extras that
 * getStartingIntent writes, and after recreation from the saved bundle. It is attached in onResume
 * and detached in onPause, and in between it calls back through ChatLifecycle.View to set the
 * header, replace or append messages, show errors and toggle loading. The send button passes the
 * typed text to the view model, and BlockedUsers decides both the menu label and whether the input
 * and the message list are shown.
 */
package prilatia.net.optixapp.connect.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.HashMap

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.connect.data.ChatMessage
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.user.BlockedUsers
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.InitialAvatarImage
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.widgets.CircleImageView

class ChatActivity: GenericActivity(), ChatLifecycle.View {

    private var chatAdapter: ChatAdapter? = null
    internal var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var formEditText: EditText? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Loading thread started by showLoading, replaced when it was interrupted or has finished, and
     * interrupted when loading is hidden.
     */
    var loadingScreenThread: Thread? = null
    /**
     * Menu item id for the block toggle, kept apart from android.R.id.home, which
     * onOptionsItemSelected handles first.
     */
    private val MENU_BLOCK_USER = 1

    @Inject lateinit var connectRepository: ConnectRepository
    @Inject lateinit var userRepository: UserRepository

    lateinit var viewModel: ChatLifecycle.ViewModel
    private var nameTextView: TextView? = null
    private var imageView: CircleImageView? = null

    /**
     * Last text sent from the form; addNewMessage clears it, so the retry in showError resends it
     * only if no message has arrived since that send.
     */
    var text = ""

    /**
     * Injection must run before ChatActivityViewModel is built, because the view model takes the
     * injected repositories; the send listener reads viewModel only when clicked, after onCreate
     * has assigned it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = this
        val appComponent = PrilatiaApplication.appComponent(context)
        appComponent.inject(this)

        setContentView(R.layout.activity_chat)
        setupToolbar()

        imageView = findViewById<View>(R.id.avatarImageView) as CircleImageView
        nameTextView = findViewById<View>(R.id.nameTextView) as TextView
        val user = APIAuthService.getAuthenticatedUser(context)
        chatAdapter = ChatAdapter(context, user)
        swipeRefreshLayout = findViewById<View>(R.id.refreshLayout) as SwipeRefreshLayout
        swipeRefreshLayout?.setEnabled(false)
        setupRecyclerView(chatAdapter!!)
        setupFormLayout()

        val app = PrilatiaApplication.instance(context)
        viewModel = ChatActivityViewModel(app, connectRepository, userRepository)
        // A null bundle means a fresh launch, so state is read from the intent extras; otherwise
        // it is read from what storeStare wrote in onSaveInstanceState.
        if (savedInstanceState == null) {
            viewModel.restoreState(intent.extras)
        } else {
            viewModel.restoreState(savedInstanceState)
        }
        // A null prefilled message leaves the field empty instead of failing.
        formEditText?.setText(viewModel.prefilledMessage ?: "")

    }

    override fun onResume() {
        super.onResume()
        // Paired with onViewDetached in onPause, so the view model is attached only between resume
        // and pause; updateLayout then applies the current block state.
        viewModel.onViewAttached(this)
        updateLayout()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun onDestroy() {
        AmplitudeAnalytics.trackEvent(this, "Chat Conversation - Close");
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model writes into the same bundle that onCreate later passes to restoreState.
        viewModel.storeStare(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // In a conversation with the authenticated user themself, the block item is never added.
        if (viewModel.userId == APIAuthService.getUserId(this)) {
            return true
        }
        menu.clear()
        // The label follows the current block state, and invalidateOptionsMenu rebuilds it after
        // each toggle.
        if (BlockedUsers.isBlocked(viewModel.userId)) {
            menu.add(0, MENU_BLOCK_USER, 0, "Unblock this user's contents")
        } else {
            menu.add(0, MENU_BLOCK_USER, 0, "Block contents from this user")
        }
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId
        if (id == android.R.id.home) {
            this.onBackPressed()
            return true
        } else if (id == MENU_BLOCK_USER) {
            AppUtil.hideKeyboard(this)
            if (BlockedUsers.isBlocked(viewModel.userId)) {
                BlockedUsers.unblockUser(viewModel.userId.toString())
            } else {
                BlockedUsers.blockUser(viewModel.userId.toString())
            }
            // The menu rebuild and layout refresh are posted 50 ms later on the main looper
            // instead of running inline.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                invalidateOptionsMenu()
                updateLayout()
            }, 50)
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Refreshes the header through the view model, then hides the input, the send button and the
     * list while the user is blocked and shows them otherwise; it runs on every resume and after
     * each block toggle.
     */
    private fun updateLayout() {
        viewModel.updateName()
        if (BlockedUsers.isBlocked(viewModel.userId)) {
            formEditText?.visibility = View.GONE
            findViewById<View>(R.id.sendButton).visibility = View.GONE
            recyclerView?.visibility = View.GONE
        } else {
            formEditText?.visibility = View.VISIBLE
            findViewById<View>(R.id.sendButton).visibility = View.VISIBLE
            recyclerView?.visibility = View.VISIBLE
        }
    }

    private fun setupToolbar() {
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        getSupportActionBar()
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.setDisplayShowHomeEnabled(true)
        getSupportActionBar()!!.setDisplayShowTitleEnabled(false)
    }

    private fun setupRecyclerView(adapter: RecyclerView.Adapter<*>) {
        recyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView
        val llm = LinearLayoutManager(this)
        // The list fills from the bottom, so short conversations sit next to the input and the
        // newest message is the lowest.
        llm.setStackFromEnd(true)
        recyclerView!!.setLayoutManager(llm)
        recyclerView!!.setAdapter(adapter)
    }

    private fun setupFormLayout() {
        formEditText = findViewById<View>(R.id.formEditText) as EditText
        formEditText!!.requestFocus()
        val sendButton = findViewById<View>(R.id.sendButton) as ImageButton
        val drawable = sendButton.drawable
        OptixViewUtils.tintDrawable(drawable, ContextCompat.getColor(this, R.color.black_secondary))
        // The text is saved in `text` before the field is cleared, so the retry in showError can
        // send it again.
        sendButton.setOnClickListener {
            this.text = formEditText!!.text.toString()
            viewModel.sendMessage(this.text)
            formEditText!!.setText("")
            AmplitudeAnalytics.trackEvent(this, "Chat Conversation - Send");
        }
    }

    /**
     * The header shows "Blocked user" instead of the name when blocked, and the avatar falls back
     * to drawn initials when the image is null or contains the default avatar file name.
     */
    override fun showPersonName(id: Int, name: String, image: String?, blocked: Boolean) {
        getSupportActionBar()
        if (blocked) {
            nameTextView!!.text = "Blocked user"
        } else {
            nameTextView!!.text = name
        }
        if (!AppUtil.isNull(image) && image?.contains("sd_avatar_blue.png") != true) {
            AppUtil.loadImage(this, imageView, image, R.drawable.sd_avatar_blue, null)
        } else {
            var letter = ""
            if (name.length > 0) { // Get the initials from the name.
                // Splitting on whitespace takes the first letter of the first two parts, so "Ana
                // Maria Lopez" gives "AM" and "Ana" gives "A"; a leading space gives an empty
                // first part, so " Ana" gives "A".
                val parts = name.split("\\s+".toRegex())
                if (parts.size > 0 && parts[0].length > 0) {
                    letter += parts[0][0]
                }
                if (parts.size > 1 && parts[1].length > 0) {
                    letter += parts[1][0]
                }
            }
            imageView!!.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(this, id, letter, AppUtil.dpToPixel(40f), 14))
        }
    }

    override fun addNewMessage(chatMessage: ChatMessage) {
        this.text = ""
        // The old last position is taken before the insert, so the scroll check compares against
        // the end of the list as it was before the new message.
        val lastPosition = getLastItemPosition()
        chatAdapter!!.addMessage(chatMessage)
        scrollToLastMessage(lastPosition)
    }

    /**
     * The adapter's list is replaced, and the view follows the new end only if the old end was
     * fully visible.
     */
    override fun showMessages(messages: List<ChatMessage>) {
        val lastPosition = getLastItemPosition()
        chatAdapter!!.setMessages(messages)
        scrollToLastMessage(lastPosition)
    }

    /**
     * Returns -1 for an empty adapter.
     */
    private fun getLastItemPosition(): Int {
        val adapter = recyclerView!!.adapter
        return adapter!!.itemCount - 1
    }

    /**
     * Jumps to the new end only when the last completely visible item was the old last item, so a
     * user reading older messages is not moved. With 10 items and index 9 visible, adding one
     * scrolls to index 10; when both values are -1 (an empty list with nothing visible), they also
     * match and it scrolls.
     */
    private fun scrollToLastMessage(lastPosition: Int) {
        val llm = recyclerView!!.layoutManager as LinearLayoutManager?
        val lastVisiblePosition = llm!!.findLastCompletelyVisibleItemPosition()
        if (lastVisiblePosition == lastPosition) {
            llm.scrollToPositionWithOffset(chatAdapter!!.itemCount - 1, 0)
        }
    }

    override fun showError(code: Int, message: String, detail: String) {
        // Retry resends the saved `text`, which may be empty if addNewMessage has run since the
        // send.
        val button1 = ApiErrorDialogButton(getString(R.string.apiError_Retry)) { viewModel.sendMessage(text) }
        ApiErrorDialogUtil(this, code, message, detail, message, null, null, button1, HashMap<String, String>())
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            // A new loading thread starts only when none exists, the last one was interrupted, or
            // the last one has finished.
            // An interrupted thread that is still alive is replaced, so two threads may briefly
            // overlap.
            if (loadingScreenThread == null || loadingScreenThread!!.isInterrupted || !loadingScreenThread!!.isAlive) {
                loadingScreenThread = ChatActivityShowLoadingClosure(this)
                loadingScreenThread!!.start()
            }
        } else {
            // Hiding interrupts a live loading thread and always stops the refresh indicator, even
            // if no thread exists.
            if (loadingScreenThread != null && loadingScreenThread!!.isAlive) {
                loadingScreenThread?.interrupt()
            }
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * Keys for the extras that getStartingIntent writes and the view model restores.
     */
    companion object {
        // Expects a String conversationId
        const val EXTRA_CONVERSATION_ID = "extra:conversation_id"

        // Expects a int User Id for the correspondent
        const val EXTRA_MEMBER_USER_ID = "extra:member_user_id"

        // Expects a String full name for the correspondent
        const val EXTRA_MEMBER_NAME = "extra:member_name"

        // Expects a String full image URL for the correspondent
        const val EXTRA_MEMBER_IMAGE = "extra:member_image"

        // Expects a Boolean for whether the message is to the host
        const val EXTRA_CONTACT_HOST = "extra:contact_host"

        // Expects a String with the message
        const val EXTRA_MESSAGE = "extra:message"

        /**
         * Builds a start intent from a Conversation; a missing attachedSummary gives user id -1
         * and an empty image, and the name is joined with the surname by a space.
         */
        @JvmStatic
        fun getStartingIntent(context: Context, conversation: Conversation): Intent {
            return getStartingIntent(context,
                    conversation.conversationId,
                    conversation.attachedSummary?.userId ?: -1,
                    conversation.name + " " + conversation.surname,
                    conversation.attachedSummary?.userImage ?: "", false, "")
        }

        /**
         * Writes every extra; a null message is stored as an empty string, so EXTRA_MESSAGE is
         * always present.
         */
        @JvmStatic
        fun getStartingIntent(context: Context, conversationId: String?, memberUserId: Int, personName: String?, personImage: String?, contactHost: Boolean, message: String?): Intent {
            val intent = Intent(context, ChatActivity::class.java)
            val extras = Bundle()
            if (conversationId != null) {
                extras.putString(EXTRA_CONVERSATION_ID, conversationId)
            } else {
                // Without a conversation id, the smaller user id is put first with a hyphen, so
                // both participants build the same id: member 42 and self 7 give "7-42", member 5
                // and self 7 give "5-7", and equal ids go to the else branch and give "7-7".
                val authenticatedId = APIAuthService.getUserId(context)
                if (memberUserId < authenticatedId) {
                    extras.putString(EXTRA_CONVERSATION_ID, memberUserId.toString() + "-" + authenticatedId)
                } else {
                    extras.putString(EXTRA_CONVERSATION_ID, authenticatedId.toString() + "-" + memberUserId)
                }
            }
            extras.putInt(EXTRA_MEMBER_USER_ID, memberUserId)
            extras.putString(EXTRA_MEMBER_NAME, personName)
            extras.putString(EXTRA_MEMBER_IMAGE, personImage)
            extras.putBoolean(EXTRA_CONTACT_HOST, contactHost)
            if (message != null) {
                extras.putString(EXTRA_MESSAGE, message)
            } else {
                extras.putString(EXTRA_MESSAGE, "")
            }
            intent.putExtras(extras)
            return intent
        }
    }
}
