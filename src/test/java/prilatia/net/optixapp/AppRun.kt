package prilatia.net.optixapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prilatia.net.optixapp.activities.MainActivity
import prilatia.net.optixapp.activities.more.TermsUpdateActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.utilities.PersistenceUtil
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The backend stand-in for one test (`@get:Rule val backend = Backend()`): on a free loopback port, the app pointed at it. */
class Backend : ExternalResource() {
    lateinit var stub: BackendStub

    override fun before() {
        stub = BackendStub.start(0)
        AppRun.useBackend(stub)
    }

    override fun after() = stub.stop()

    private val token get() = APIAuthService.getAccessToken(ApplicationProvider.getApplicationContext())

    /** What the stand-in answers the logged-in member's GET of [path] on its REST API (the envelope's response). */
    fun rest(path: String): JsonElement = JsonParser.parseString(URL("${stub.url()}/api/$path${if ('?' in path) '&' else '?'}access_token=$token")
            .readText()).asJsonObject["response"]

    /** The value the stand-in holds for the seed's custom property [label] (T-shirt size unless told) of the member [memberId]. */
    fun customPropertyValue(memberId: Int, label: String = "T-shirt size"): String = rest("properties/values?reference_id=$memberId").asJsonArray[0]
            .asJsonObject["properties"].asJsonArray.single { it.asJsonObject["label"].asString == label }.asJsonObject["values"].asJsonArray.single()
            .asJsonObject["value"].asString

    /** What the stand-in answers the logged-in member's GraphQL [query] (its data). */
    fun gql(query: String): JSONObject {
        val conn = URL(stub.url() + "/graphql").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("access_token", token)
        conn.outputStream.use { it.write(JSONObject().put("query", query).toString().toByteArray()) }
        return JSONObject(conn.inputStream.bufferedReader().readText()).getJSONObject("data")
    }
}

/**
 * Runs the app as Android would: the launcher activity first, then each activity it starts, while the
 * main looper and the app's background work (network calls to the backend stand-in) go on.
 */
object AppRun {
    /** Points the app at [stub] (the setting in injector/NetworkModule). */
    fun useBackend(stub: BackendStub) = System.setProperty("prilatia.backend", stub.url())

    /** Starts MainActivity and follows the activities the app starts until none comes for [quietMillis]. */
    fun start(quietMillis: Long = 8000, maxMillis: Long = 40000): Activity {
        var current: Activity = Robolectric.buildActivity(MainActivity::class.java,
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + maxMillis
        var lastChange = System.currentTimeMillis()
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - lastChange < quietMillis) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = app.nextStartedActivity ?: shadowOf(current).nextStartedActivity
            if (next != null && next.component != null) {
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                current = Robolectric.buildActivity(cls, next).setup().get()
                lastChange = System.currentTimeMillis()
            } else {
                Thread.sleep(50)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return current
    }

    /** Logs in through the app's own login call (what the password screen does), then starts the app. */
    fun startLoggedIn(email: String, password: String): Activity {
        logIn(email, password)
        return start()
    }

    /** The app's login call; the session is kept as after the password screen. */
    fun logIn(email: String, password: String): User {
        var user: User? = null
        var failure: String? = null
        APIAuthService(ApplicationProvider.getApplicationContext()).login(email, password, "", object : APIAuthService.APIAuthService_Login {
            override fun apiAuthService_LoginSuccess(loggedInUser: User) { user = loggedInUser }
            override fun apiAuthService_LoginFailed(errorCode: Int, errorMessage: String?, details: String?) { failure = "$errorCode $errorMessage" }
        })
        waitFor({ "login of $email" }) { user != null || failure != null }
        // the password screen then keeps the terms version the member agreed to (the seed's members: the current one)
        PersistenceUtil.setAcceptedTermsAndConditionsVersion(ApplicationProvider.getApplicationContext(), TermsUpdateActivity.TERMS_VERSION)
        return user ?: throw AssertionError("login of $email failed: $failure")
    }

    /** Runs the main looper, its clock moving on (layouts, fades, debounces), until [condition] holds; fails with [shown]. */
    fun waitFor(shown: () -> Any? = { "" }, millis: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out: ${shown()}", condition())
    }

    /** Scrolls [list] down (or, [sideways], along) a step at a time, as a member would, until [condition] holds; fails with [shown]. */
    fun scrollUntil(list: View, shown: () -> Any? = { "" }, sideways: Boolean = false, condition: () -> Boolean) =
            waitFor(shown) { condition().also { if (!it) list.scrollBy(if (sideways) 200 else 0, if (sideways) 0 else 200) } }

    /** The activity the app starts next, which must be a [cls]; other starts before it are passed over. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        var intent: Intent? = null
        waitFor({ "${from.javaClass.simpleName} started no ${cls.simpleName}; it shows ${texts(from)}" }) {
            while (intent == null) intent = (shadowOf(from).nextStartedActivity ?: break).takeIf { it.component?.className == cls.name }
            intent != null
        }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The texts the screen shows, top to bottom. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The first shown text view whose text is [text] (or contains it, with [partly]). */
    fun viewWithText(root: View, text: String, partly: Boolean = false): TextView? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && (root.text.toString() == text || partly && root.text.contains(text)) -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { viewWithText(root.getChildAt(it), text, partly) }.firstOrNull()
        else -> null
    }

    /** Taps what shows [text] as a member would: the nearest view around it that takes a click. */
    fun tap(activity: Activity, text: String, partly: Boolean = false) = tapIn(activity.window.decorView, text, partly)

    /** The same within [root] (a dialog's or a sheet's own window). */
    fun tapIn(root: View, text: String, partly: Boolean = false) {
        var v: View? = viewWithText(root, text, partly)
        assertTrue("no \"$text\" in ${texts(root)}", v != null)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        assertTrue("nothing takes a tap on \"$text\"", v?.performClick() == true)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger's tap on [view]: down and up through [activity]'s window, at the view's centre. */
    fun touch(activity: Activity, view: View) = touchIn(activity.window.decorView, view)

    /** The same within [root] (a dialog's own window), at [down] of the view's height (its centre unless told). */
    fun touchIn(root: View, view: View, down: Float = 0.5f) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) root.dispatchTouchEvent(
                MotionEvent.obtain(t, t, action, at[0] + view.width / 2f, at[1] + view.height * down, 0))
    }

    /** The window of the dialog fragment (a bottom sheet, a picker) in front of [screen], once one shows. */
    fun dialogWindow(screen: FragmentActivity): View {
        val shown = { screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.dialog?.takeIf { it.isShowing } }
        waitFor({ texts(screen) }) { shown() != null }
        return shown()!!.window!!.decorView
    }

    /** Taps the row of [list] that shows [text] (list rows take their tap through the list). */
    fun tapRow(list: AbsListView, text: String, partly: Boolean = false) {
        val at = (0 until list.adapter.count).first { viewWithText(list.adapter.getView(it, null, list), text, partly) != null }
        list.performItemClick(list.adapter.getView(at, null, list), at, list.adapter.getItemId(at))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Hands what [child] returned on closing to [parent], as Android does. */
    fun returnTo(parent: Activity, child: Activity) {
        waitFor({ texts(child) }) { child.isFinishing }
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The message of the dialog in front, if one shows. */
    fun dialogMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
