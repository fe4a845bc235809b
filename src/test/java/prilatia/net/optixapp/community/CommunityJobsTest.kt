/*
 * Drives the community screens end to end under Robolectric. Each test logs in through AppRun,
 * taps on visible text, follows the next started activity, and waits until the screen shows the
 * expected texts after its loads finish. The Backend rule answers the app's requests from seeded
 * members, locations, chats and posts. Tests also query it directly through rest and
 * customPropertyValue to check what the server kept. J18 covers Connect, the directory's location
 * and skill filters, and a profile; J19 covers a chat message; J17 covers a post with a camera
 * photo, then a comment.
 */
package prilatia.net.optixapp.community

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import prilatia.net.optixapp.AppRun
import prilatia.net.optixapp.AppRun.next
import prilatia.net.optixapp.AppRun.tap
import prilatia.net.optixapp.AppRun.texts
import prilatia.net.optixapp.AppRun.waitFor
import prilatia.net.optixapp.Backend
import prilatia.net.optixapp.R
import prilatia.net.optixapp.connect.UserProfileViewActivity
import prilatia.net.optixapp.connect.chat.ChatActivity
import prilatia.net.optixapp.connect.directory.DirectoryActivity
import prilatia.net.optixapp.feed.getFeedItemWidth
import prilatia.net.optixapp.feed.ui.CreatePostActivity
import prilatia.net.optixapp.feed.ui.FeedDetailActivity
import prilatia.net.optixapp.utilities.setWidthAndHeightToImageUrl
import java.net.URL
import javax.imageio.ImageIO

/**
 * J17 (feed: a new post, comments), J18 (Connect tab, member directory, a member's profile) and J19
 * (chat with a member) through the screens, from Home's tabs, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityJobsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own Backend rule.
     */
    @get:Rule val backend = Backend()

    @Test
    fun j18_theConnectTabLeadsToTheDirectoryFilteredByLocationAndSkillAndToAProfile() {
        // Starts the home screen already logged in as the Downtown member.
        val home = AppRun.startLoggedIn("member@example.com", "password1")
        tap(home, "Connect")
        // the Members group lists the members at Downtown; Casey is at Uptown
        waitFor({ texts(home) }) { texts(home).containsAll(listOf("Members", "See all", "Blair Colleague", "Hana Host")) }
        // Checked only after the wait, once the group has loaded; otherwise the absence would
        // prove nothing.
        assertFalse("Casey Newbie" in texts(home))

        tap(home, "See all")
        // next returns the activity that home started, which must be a DirectoryActivity.
        val directory = next(home, DirectoryActivity::class.java)
        // Before any filter the directory lists members of every location, Casey included.
        waitFor({ texts(directory) }) { texts(directory).containsAll(listOf("Alex Member", "Blair Colleague", "Casey Newbie")) }

        tap(directory, "Location")
        // The filter opens in its own dialog window, so the taps below go through tapIn on that
        // window, not on the activity.
        val locations = AppRun.dialogWindow(directory)
        waitFor({ texts(locations) }) { AppRun.viewWithText(locations, "Uptown") != null }
        AppRun.tapIn(locations, "Downtown")
        // The confirm button's count is relabelled after the choice; waiting for "Show 3 members"
        // makes sure the selection has been applied before confirming.
        waitFor { AppRun.viewWithText(locations, "Show 3 members") != null }
        AppRun.tapIn(locations, "Show 3 members")
        // Downtown only: Casey drops out and Hana stays.
        waitFor({ texts(directory) }) { "Casey Newbie" !in texts(directory) && "Hana Host" in texts(directory) }

        tap(directory, "Skills")
        val skills = AppRun.dialogWindow(directory)
        // The skill list fills asynchronously, so the wait is for the Kotlin entry itself.
        waitFor({ texts(skills) }) { AppRun.viewWithText(skills, "Kotlin") != null }
        AppRun.tapIn(skills, "Kotlin")
        // Kotlin narrows Downtown's three members to one.
        waitFor { AppRun.viewWithText(skills, "Show 1 member") != null }
        AppRun.tapIn(skills, "Show 1 member")
        // Hana and Alex are gone; Blair, tapped next, must still be listed.
        waitFor({ texts(directory) }) { "Hana Host" !in texts(directory) && "Alex Member" !in texts(directory) }

        tap(directory, "Blair Colleague")
        // The profile opens from the filtered list.
        val profile = next(directory, UserProfileViewActivity::class.java)
        waitFor({ texts(profile) }) { texts(profile).containsAll(listOf("Blair Colleague", "Engineer", "Message")) }
        // Blair's public custom field, with the value the stand-in holds (the seed's "L")
        val size = backend.customPropertyValue(502)
        // The server value is checked first, so the screen check below compares against a known
        // value.
        assertEquals("L", size)
        // The field's label and value must both show on the profile.
        waitFor({ texts(profile) }) { texts(profile).containsAll(listOf("T-shirt size", size)) }
    }

    @Test
    fun j19_aMemberMessagedFromTheirProfileShowsTheEarlierMessagesAndGetsTheNewOne() {
        // Same member and the same route from the Connect tab, but the profile opens from home's
        // Members group rather than the directory.
        val home = AppRun.startLoggedIn("member@example.com", "password1")
        tap(home, "Connect")
        waitFor({ texts(home) }) { "Blair Colleague" in texts(home) }
        tap(home, "Blair Colleague")
        val profile = next(home, UserProfileViewActivity::class.java)
        waitFor({ texts(profile) }) { "Message" in texts(profile) }
        tap(profile, "Message")

        // The profile's Message button opens a chat with Blair.
        val chat = next(profile, ChatActivity::class.java)
        // The earlier messages, in both directions, load into the chat.
        waitFor({ texts(chat) }) { texts(chat).containsAll(listOf("Hi Blair, free for a chat?", "Sure, in ten minutes.")) }
        // The text is typed straight into the form field, and the send button is clicked the same
        // way.
        chat.findViewById<EditText>(R.id.formEditText).setText("See you at noon")
        chat.findViewById<View>(R.id.sendButton).performClick()
        // The sent message must show in the chat.
        waitFor({ texts(chat) }) { "See you at noon" in texts(chat) }
        // After the send, the earlier message still appears only once, so the reload after sending
        // has not duplicated it.
        assertEquals(1, texts(chat).count { it == "Hi Blair, free for a chat?" })

        // Blair has it unread
        AppRun.logIn("colleague@example.com", "password2")
        // This query is made after logging in as Blair, and the unread count it returns is one.
        assertEquals(1, backend.rest("messages/unread").asInt)
    }

    @Test
    fun j17_aNewPostWithAPhotoGoesToOneLocationAndCommentsShowOnce() {
        // J17 begins on the Feed tab, which shows the post prompt and Blair's earlier post.
        val home = AppRun.startLoggedIn("member@example.com", "password1")
        tap(home, "Feed")
        waitFor({ texts(home) }) { "What's on your mind?" in texts(home) && "Anyone up for lunch at noon?" in texts(home) }

        // a new post to Downtown, the member's location, with a photo from the camera
        tap(home, "What's on your mind?")
        val post = next(home, CreatePostActivity::class.java)
        // The post screen offers Downtown, the member's location, as its target.
        waitFor({ texts(post) }) { "Post to Downtown" in texts(post) }
        post.findViewById<EditText>(R.id.messageEditText).setText("Board games on Friday?")
        // Without these permissions the camera choice would not go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A mounted external storage gives getExternalFilesDir a folder for the photo file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        tap(post, "Add image")
        val choices = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 0 of the image-source dialog is the camera choice.
        choices.listView.performItemClick(null, 0, 0) // Take a photo
        // The camera activity is only recorded by Robolectric, not run; its request is kept so the
        // result can be delivered below.
        val camera = shadowOf(post).nextStartedActivityForResult
        // the camera writes the photo into the file the app made for it
        post.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single().outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The result Intent is empty, so the app can only get the photo from the file it created.
        shadowOf(post).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        // "Change image" replaces "Add image" once the photo is attached.
        waitFor({ texts(post) }) { "Change image" in texts(post) }
        // Sends the post from the options menu.
        shadowOf(post).clickMenuItem(R.id.menu_item_feed_post)
        // The screen finishes once the post has been accepted.
        waitFor({ texts(post) }) { post.isFinishing }

        // The newest post in location 1001's feed, read straight from the server.
        val downtown = backend.rest("feed/me/?location_id=1001").asJsonArray[0].asJsonObject
        assertEquals("Board games on Friday?", downtown["message"].asString)
        val photo = downtown["attachments"].asJsonArray[0].asJsonObject
        assertEquals("image", photo["type"].asString)
        // the photo is served back at the URL the app's image loader asks (the feed row's size added), as big as the attachment says
        val width = getFeedItemWidth(home)
        // The height keeps the attachment's aspect ratio. For example, a 1080-wide row and a 40×30
        // attachment give 1080 × 30 / 40 = 810. The multiplication comes before the integer
        // division so little is lost to rounding.
        val served = URL(photo["url"].asString.setWidthAndHeightToImageUrl(width, photo["height"].asInt * width / photo["width"].asInt)).openConnection()
        // The photo is served as JPEG even though a PNG was written.
        assertEquals("image/jpeg", served.contentType)
        val image = ImageIO.read(served.getInputStream())
        // The returned image has the attachment's own size, not the size asked for in the URL.
        assertEquals(listOf(photo["width"].asInt, photo["height"].asInt), listOf(image.width, image.height))
        // The post must not appear in location 1002's feed.
        assertFalse(backend.rest("feed/me/?location_id=1002").toString().contains("Board games on Friday?"))

        // a comment on Blair's post shows once, beside the earlier one
        tap(home, "Anyone up for lunch at noon?")
        // Opens Blair's post, whose earlier comment loads first.
        val detail = next(home, FeedDetailActivity::class.java)
        waitFor({ texts(detail) }) { "Count me in!" in texts(detail) }
        detail.findViewById<EditText>(R.id.formEditText).setText("Me too")
        detail.findViewById<View>(R.id.sendButton).performClick()
        waitFor({ texts(detail) }) { "Me too" in texts(detail) }
        // Each comment text appears exactly once after the send.
        assertEquals(listOf(1, 1), listOf("Count me in!", "Me too").map { c -> texts(detail).count { it == c } })
    }
}
