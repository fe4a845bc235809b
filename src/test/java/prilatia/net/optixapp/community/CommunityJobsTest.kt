package prilatia.net.optixapp.community

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prilatia.net.optixapp.AppRun
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.connect.chat.ConversationsActivity
import prilatia.net.optixapp.connect.directory.DirectoryActivity
import prilatia.net.optixapp.connect.directory.DirectoryPickerActivity
import prilatia.net.optixapp.feed.FeedFragment
import prilatia.net.optixapp.feed.ui.CreatePostActivity
import prilatia.net.optixapp.feed.ui.FeedDetailActivity
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * J17 (feed: list, like, new post), J18 (member directory, a member's profile) and J19 (chat:
 * conversations, send a message) through the screens themselves against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityJobsTest {

    private lateinit var stub: BackendStub
    private val app: PrilatiaApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startBackend() {
        stub = BackendStub.start(0)
        AppRun.useBackend(stub)
    }

    @After
    fun stopBackend() = stub.stop()

    /** Logs in at the stand-in and keeps the session where the app's login keeps it. */
    private fun logIn(email: String, password: String) {
        val conn = URL(stub.url() + "/api/auth/login/").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.outputStream.use {
            it.write("email=${URLEncoder.encode(email, "UTF-8")}&password=$password&venue_id=24169".toByteArray())
        }
        val response = JSONObject(conn.inputStream.bufferedReader().readText()).getJSONObject("response")
        val user = response.getJSONObject("user_data")
        app.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE).edit()
                .putString("auth_accessToken", response.getString("access_token"))
                .putInt("auth_userId", user.getInt("user_id"))
                .putInt("auth_memberId", user.getInt("member_id"))
                .commit()
    }

    private fun waitFor(what: String = "timed out", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(what, condition())
    }

    /** As the home screen leaves it: logged in, the venue loaded, Downtown (1001) selected. */
    private fun loggedInAtDowntown(email: String = "member@example.com", password: String = "password1"): FeedFragment {
        logIn(email, password)
        val holder = FeedFragment()
        PrilatiaApplication.appComponent(app).inject(holder)
        var locations: List<VenueLocation>? = null
        holder.venueRepo.getFullVenueInfo(true).subscribe({ locations = it }, { throw it })
        waitFor { locations != null }
        holder.venueRepo.selectVenueLocation(1001)
        return holder
    }

    private fun views(root: View): List<View> =
            listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun textView(activity: Activity, text: String): View =
            views(activity.window.decorView).first { it is TextView && it.text.toString() == text }

    /** Taps the row (or button) that shows [text], as a finger on it would. */
    private fun tap(activity: Activity, text: String) {
        var v: View? = textView(activity, text)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown(activity: Activity, vararg texts: String) = AppRun.texts(activity).containsAll(texts.toList())

    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun j17_theFeedTabListsPostsALikeAndANewPostReachTheServer() {
        val holder = loggedInAtDowntown()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_icon_1
        val lunch = "Anyone up for lunch at noon?"
        val welcome = "Welcome to Prilatia! Coffee is on us this week."
        waitFor("feed shows ${AppRun.texts(home)}") { shown(home, lunch, welcome) }
        assertTrue(AppRun.texts(home).indexOf(lunch) < AppRun.texts(home).indexOf(welcome))

        // like Blair's post from its row
        var row: View = textView(home, lunch)
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.likeButton).performClick()
        waitFor("like reached the server") { holder.feedRepo.getLikes(1402).blockingGet().any { it.userId == 101 } }
        // only the author gets the more (delete) button
        assertEquals(View.GONE, row.findViewById<View>(R.id.buttonMore).visibility)

        // the post opens with its comments; a comment is sent and the server lists it
        tap(home, lunch)
        val detailIntent = shadowOf(home).peekNextStartedActivity()
        val detail = next(home, FeedDetailActivity::class.java)
        detail.findViewById<EditText>(R.id.formEditText).setText("Count me in")
        detail.findViewById<View>(R.id.sendButton).performClick()
        waitFor("comment shown ${AppRun.texts(detail)}") { shown(detail, "Count me in") }
        val reopened = Robolectric.buildActivity(FeedDetailActivity::class.java, detailIntent).setup().get()
        waitFor("comment from the server ${AppRun.texts(reopened)}") { shown(reopened, "Count me in") }

        // the create-post row opens the new post; an empty one is refused, a message is posted
        val list = home.supportFragmentManager.findFragmentById(R.id.homeFragmentContainer)!!.requireView()
                .findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val post = next(home, CreatePostActivity::class.java)
        shadowOf(post).clickMenuItem(R.id.menu_item_feed_post)
        assertEquals("Your new post cannot be empty. Please include a message.", ShadowToast.getTextOfLatestToast())
        post.findViewById<EditText>(R.id.messageEditText).setText("Board games on Friday?")
        shadowOf(post).clickMenuItem(R.id.menu_item_feed_post)
        waitFor("post created") { post.isFinishing }

        // tapping the feed tab again reloads it from the server
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_icon_1
        waitFor("new post shown ${AppRun.texts(home)}") { shown(home, "Board games on Friday?") }
        row = textView(home, "Board games on Friday?")
        while (row.parent !is RecyclerView) row = row.parent as View
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.buttonMore).visibility)
    }

    @Test
    fun j18_theDirectoryListsListedMembersAndOpensAProfile() {
        loggedInAtDowntown()
        val directory = Robolectric.buildActivity(DirectoryActivity::class.java).setup().get()
        waitFor("directory shows ${AppRun.texts(directory)}") { shown(directory, "Alex Member", "Blair Colleague", "Hana Host") }
        // Casey does not list herself on the directory
        assertFalse(AppRun.texts(directory).contains("Casey Newbie"))

        tap(directory, "Blair Colleague")
        val profile = next(directory, prilatia.net.optixapp.connect.UserProfileViewActivity::class.java)
        // city and title come from the server's profile, not from the directory row
        waitFor("profile shows ${AppRun.texts(profile)}") { shown(profile, "Blair Colleague", "New York", "Engineer") }
    }

    @Test
    fun j19_aConversationOpensAndAMessageReachesTheOtherMember() {
        loggedInAtDowntown()
        val conversations = Robolectric.buildActivity(ConversationsActivity::class.java).setup().get()
        waitFor("conversations show ${AppRun.texts(conversations)}") { shown(conversations, "Blair Colleague", "Sure, in ten minutes.") }

        tap(conversations, "Blair Colleague")
        val chat = next(conversations, prilatia.net.optixapp.connect.chat.ChatActivity::class.java)
        waitFor("chat shows ${AppRun.texts(chat)}") { shown(chat, "Hi Blair, free for a chat?", "Sure, in ten minutes.") }
        chat.findViewById<EditText>(R.id.formEditText).setText("See you at noon")
        chat.findViewById<View>(R.id.sendButton).performClick()
        waitFor("sent message shown ${AppRun.texts(chat)}") { shown(chat, "See you at noon") }

        // Blair sees it as Alex's last message
        logIn("colleague@example.com", "password2")
        val theirs = Robolectric.buildActivity(ConversationsActivity::class.java).setup().get()
        waitFor("Blair's conversations show ${AppRun.texts(theirs)}") { shown(theirs, "Alex Member", "See you at noon") }
    }

    @Test
    fun j19_aMemberPickedFromTheDirectoryGetsANewConversation() {
        loggedInAtDowntown()
        val conversations = Robolectric.buildActivity(ConversationsActivity::class.java).setup().get()
        conversations.findViewById<View>(R.id.fab).performClick()
        val pickIntent = shadowOf(conversations).peekNextStartedActivity()
        val picker = next(conversations, DirectoryPickerActivity::class.java)
        waitFor("picker shows ${AppRun.texts(picker)}") { shown(picker, "Hana Host") }
        tap(picker, "Hana Host")
        assertTrue(picker.isFinishing)
        shadowOf(conversations).receiveResult(pickIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        val chat = next(conversations, prilatia.net.optixapp.connect.chat.ChatActivity::class.java)
        chat.findViewById<EditText>(R.id.formEditText).setText("Hello Hana")
        chat.findViewById<View>(R.id.sendButton).performClick()
        waitFor("sent message shown ${AppRun.texts(chat)}") { shown(chat, "Hello Hana") }

        logIn("host@example.com", "hostpass")
        val theirs = Robolectric.buildActivity(ConversationsActivity::class.java).setup().get()
        waitFor("Hana's conversations show ${AppRun.texts(theirs)}") { shown(theirs, "Alex Member", "Hello Hana") }
    }
}
