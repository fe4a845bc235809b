/*
 * Drives the login screens end to end under Robolectric. Each test starts the app through AppRun,
 * types into fields by id, taps buttons by their label, and waits for the next screen, a dialog or
 * a text before going on. The Backend rule answers the app's calls and is also queried directly
 * where a test checks stored state. emailLeadsTo and enterPassword are the shared first steps of
 * most flows. A test that points the app elsewhere restores it through AppRun.useBackend before
 * the flow goes on.
 */
package prilatia.net.optixapp.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.NinePatchDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prilatia.net.optixapp.AppRun
import prilatia.net.optixapp.Backend
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.api.APIAuthService

/**
 * J2 (log in with email and password), J3 (reset the password), J4 (the sign-on page's redirect),
 * J5 (sign up, request access) and J6 (choose the venue) through the login screens against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * A JUnit rule on a per-test instance, so each test gets its own backend. Its stub's URL is
     * what the app and the direct HTTP call in j4 talk to.
     */
    @get:Rule val backend = Backend()

    /**
     * Read on each access rather than stored, so it reflects the application Robolectric set up
     * for the running test.
     */
    private val app: PrilatiaApplication get() = ApplicationProvider.getApplicationContext()

    private fun type(screen: Activity, field: Int, text: String) = screen.findViewById<EditText>(field).setText(text)

    /** From the start (logged out): the email typed, Continue, up to the screen it leads to. */
    private fun <T : Activity> emailLeadsTo(email: String, next: Class<T>): T {
        val start = AppRun.start() as LoginEmailActivity
        type(start, R.id.emailTextField, email)
        AppRun.tap(start, "Continue")
        // Returns the screen AppRun.next finds started from the email screen, typed as the class
        // the caller names, so the caller can keep typing into it.
        return AppRun.next(start, next)
    }

    private fun enterPassword(screen: LoginPasswordActivity, password: String) {
        type(screen, R.id.passwordTextField, password)
        AppRun.tap(screen, "Log in")
    }


    @Test
    fun j2_aMemberTypesTheEmailAndPasswordAndReachesHome() {
        val password = emailLeadsTo("member@example.com", LoginPasswordActivity::class.java)
        enterPassword(password, "wrong")
        // The wrong password must be rejected on the same screen, which the following attempts
        // then reuse.
        AppRun.waitFor({ AppRun.texts(password) }) { "Incorrect password" in AppRun.texts(password) }
        // an unreachable server is told as such, and nothing is stored
        System.setProperty("prilatia.backend", "http://127.0.0.1:1")
        enterPassword(password, "password1")
        AppRun.waitFor({ AppRun.dialogMessage() }) { AppRun.dialogMessage()?.contains("internet connection") == true }
        // No login state may be kept after the failed connection.
        assertTrue(!APIAuthService.isLoggedIn(app))
        AppRun.useBackend(backend.stub)
        enterPassword(password, "password1")
        AppRun.next(password, HomeActivity::class.java)
        // 101 is the user id the backend gives this member, the same id j4's redirect carries.
        assertEquals(101, APIAuthService.getUserId(app))
    }

    @Test
    fun j3_aForgottenPasswordIsResetWithTheEmailedCodeAndTheNewOneLogsIn() {
        val password = emailLeadsTo("member@example.com", LoginPasswordActivity::class.java)
        AppRun.tap(password, "Forgot password?")
        val forgot = AppRun.next(password, LoginForgotPasswordActivity::class.java)
        // The email typed on the first screen is carried into the forgot-password form.
        assertEquals("member@example.com", forgot.findViewById<EditText>(R.id.email_text_view).text.toString())
        AppRun.tap(forgot, "Email me a reset code")
        val reset = AppRun.next(forgot, LoginResetPasswordActivity::class.java)

        type(reset, R.id.resetCodeTextField, "123456")
        // The text is eight characters long, but only six of them are letters or digits, so it
        // falls under the minimum of eight that the message names.
        type(reset, R.id.newPasswordTextField, "ab#cd!ef") // six letters: too short
        AppRun.tap(reset, "Set password")
        assertTrue(AppRun.texts(reset).toString(), "Your password must have at least 8 letters or digits." in AppRun.texts(reset))
        // A code the backend rejects, paired with a valid password, so only the code can fail.
        type(reset, R.id.resetCodeTextField, "000000")
        type(reset, R.id.newPasswordTextField, "newSecret1")
        AppRun.tap(reset, "Set password")
        AppRun.waitFor({ AppRun.dialogMessage() }) { AppRun.dialogMessage()?.contains("not valid") == true }
        // Only the code is retyped; the new-password field still holds the value typed before.
        type(reset, R.id.resetCodeTextField, "123456")
        AppRun.tap(reset, "Set password")

        // A successful reset returns to the password screen instead of logging in.
        val again = AppRun.next(reset, LoginPasswordActivity::class.java)
        enterPassword(again, "password1")
        // The old password must now fail, which proves the reset changed it.
        AppRun.waitFor({ AppRun.texts(again) }) { "Incorrect password" in AppRun.texts(again) }
        enterPassword(again, "newSecret1")
        AppRun.next(again, HomeActivity::class.java)
    }

    @Test
    fun j4_theSignOnPagesRedirectLogsTheUserIn() {
        // the sign-on page logs in at the backend and redirects to the app with the token and user id
        val conn = URL(backend.stub.url() + "/api/auth/login/").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.outputStream.use { it.write("email=member%40example.com&password=password1".toByteArray()) }
        // The token sits under response.access_token in the JSON body.
        val token = JSONObject(conn.inputStream.bufferedReader().readText()).getJSONObject("response").getString("access_token")
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse("prilatia://sso?token=$token&user_id=101"))
        // Checks that the manifest routes this custom-scheme URI to the sign-on screen, so the
        // redirect reaches that screen through normal intent resolution.
        assertEquals(LoginSsoV2Activity::class.java.name, app.packageManager.resolveActivity(redirect, 0)?.activityInfo?.name)

        // The screen is started with a url extra and fully set up before the redirect arrives,
        // like a page that is already open.
        val controller = Robolectric.buildActivity(LoginSsoV2Activity::class.java,
                Intent(app, LoginSsoV2Activity::class.java).putExtra("url", "https://coworking-app.example/sso")).setup()
        controller.pause().newIntent(redirect).resume().postResume() // as a singleTop screen on top gets it
        AppRun.next(controller.get(), HomeActivity::class.java)
        assertTrue(APIAuthService.isLoggedIn(app))
    }

    @Test
    fun j5_aNewUserSignsUpOnceAndAVisitorRequestsAccess() {
        val start = AppRun.start() as LoginEmailActivity
        type(start, R.id.emailTextField, "nora@example.com")
        AppRun.tap(start, "Continue")
        // An email with no account opens a dialog rather than a new screen. The test waits for it
        // and taps the option inside the dialog's own view tree.
        AppRun.waitFor({ AppRun.texts(start) }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        AppRun.tapIn(ShadowDialog.getLatestDialog().window!!.decorView, "Register as a new member")
        val signUp = AppRun.next(start, LoginOnboardingActivity::class.java)
        type(signUp, R.id.lastnameTextField, "New")
        type(signUp, R.id.passwordTextField, "secret99")
        // Continue with the first name empty: its field shows red (the field's own background, no box
        // drawn in its place), the last name's doesn't, and the sign-up doesn't go on
        AppRun.tap(signUp, "Continue")
        // what draws a field's line: the nine-patch of its own background (an edit text's inset selector)
        val line = { field: Int -> ((signUp.findViewById<EditText>(field).background as? DrawableWrapper)?.drawable?.current as? NinePatchDrawable)?.paint?.colorFilter }
        val red = PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP)
        // The layout draws no box, so the red state must come from the edit text's own background
        // line, which is checked below.
        assertEquals(TextInputLayout.BOX_BACKGROUND_NONE, signUp.findViewById<TextInputLayout>(R.id.firstnameTextFieldLayout).boxBackgroundMode)
        assertEquals(red, line(R.id.firstnameTextField))
        assertNotEquals(red, line(R.id.lastnameTextField))
        // The stop is checked on both sides: the client started no screen, and the backend holds
        // no user for the address.
        assertEquals(null, shadowOf(signUp).nextStartedActivity)
        assertEquals(0, backend.rest("users?email=nora%40example.com").asJsonArray.size())
        type(signUp, R.id.firstnameTextField, "Nora")
        AppRun.tap(signUp, "Continue")
        // Sign-up counts as done once the app has cached the new email.
        AppRun.waitFor({ AppRun.texts(signUp) }) { APIAuthService.getCachedEmailAddress(app) == "nora@example.com" }
        // Home, with no terms screen: the new member agreed to the current terms
        val home = AppRun.next(signUp, HomeActivity::class.java)
        // Home started nothing further, which is how the absence of a terms screen shows.
        assertEquals(null, shadowOf(home).nextStartedActivity?.component?.className)
        // the same address can't sign up again
        AppRun.tap(signUp, "Continue")
        AppRun.waitFor({ AppRun.dialogMessage() }) { AppRun.dialogMessage()?.contains("already exists") == true }

        // The second half needs a logged-out start, done directly on the screen object.
        signUp.logout() // as the Log out button does
        val password = emailLeadsTo("visitor@example.com", LoginPasswordActivity::class.java)
        enterPassword(password, "password5")
        // This account's login ends on the request-access screen instead of Home.
        val request = AppRun.next(password, RequestAccessActivity::class.java)
        AppRun.tap(request, "Request access")
        // The link to the organization profile appears once the request has gone out.
        AppRun.waitFor({ AppRun.texts(request) }) { "View organization profile" in AppRun.texts(request) }
        // sent, not approved: the request is pending
        AppRun.tap(request, "You have asked for access", partly = true)
        AppRun.waitFor({ AppRun.dialogMessage() }) { AppRun.dialogMessage() == "Your request is pending approval." }
    }

    @Test
    fun j6_aMemberChoosesTheVenueFromTheVenueList() {
        val home = AppRun.startLoggedIn("member@example.com", "password1") as HomeActivity
        // Opens the venue list by calling the screen's method directly.
        home.switchVenue()
        val list = AppRun.next(home, VenueListActivity::class.java)
        AppRun.waitFor({ AppRun.texts(list) }) { "Prilatia Coworking" in AppRun.texts(list) }
        AppRun.tap(list, "Prilatia Coworking")
        // Choosing a venue returns to Home.
        AppRun.next(list, HomeActivity::class.java)
    }
}
