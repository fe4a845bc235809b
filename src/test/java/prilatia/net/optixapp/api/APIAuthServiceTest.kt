package prilatia.net.optixapp.api

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prilatia.net.optixapp.dataModels.User

/** The legacy login and profile calls of APIAuthService through APIService against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class APIAuthServiceTest {

    private lateinit var stub: BackendStub
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startBackend() {
        stub = BackendStub.start(0)
        System.setProperty("prilatia.backend", stub.url())
    }

    @After
    fun stopBackend() {
        stub.stop()
        System.clearProperty("prilatia.backend")
    }

    private class LoginResult : APIAuthService.APIAuthService_Login {
        var user: User? = null
        var error: List<Any?>? = null
        override fun apiAuthService_LoginSuccess(loggedInUser: User) { user = loggedInUser }
        override fun apiAuthService_LoginFailed(errorCode: Int, errorMessage: String?, details: String?) {
            error = listOf(errorCode, errorMessage, details)
        }
    }

    /** Runs the main looper (where Volley delivers) until the answer is there. */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun login(email: String, password: String): LoginResult {
        val result = LoginResult()
        APIAuthService(context).login(email, password, "", result)
        awaitUntil { result.user != null || result.error != null }
        return result
    }

    @Test
    fun goodPasswordGivesTheUserAndStoresItWithTheToken() {
        val result = login("member@example.com", "password1")

        assertEquals(101, result.user!!.userId)
        assertEquals(501, result.user!!.memberId)
        assertTrue(APIAuthService.isLoggedIn(context))
        assertEquals("token-101", APIAuthService.getAccessToken(context))
        assertEquals(501, APIAuthService.getMemberId(context))
    }

    @Test
    fun wrongPasswordAndUnreachableServerReachTheCallerAsTheirErrors() {
        val wrong = login("member@example.com", "nope")
        assertNull(wrong.user)
        assertEquals(listOf(402, "Incorrect password", "The password is not correct."), wrong.error)
        assertFalse(APIAuthService.isLoggedIn(context))

        System.setProperty("prilatia.backend", "http://127.0.0.1:1")
        val offline = login("member@example.com", "password1")
        assertEquals(-100, offline.error!![0])
    }

    @Test
    fun profileEditsAreKeptOnlyWhenTheServerTakesThem() {
        login("member@example.com", "password1")
        val prefs = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE)
        var outcome: Int? = null
        val delegate = object : APIAuthService.APIAuthService_UpdateUserInfo {
            override fun apiAuthService_UpdateUserInfoSuccess() { outcome = 200 }
            override fun apiAuthService_UpdateUserInfoFailed(errorCode: Int, errorMessage: String?, details: String?) { outcome = errorCode }
        }

        APIAuthService(context).updateUserInfo("Zed", "Member", "Boston", "", "Acme Studio", "Designer", delegate)
        awaitUntil { outcome != null }
        assertEquals(200, outcome)
        assertEquals("Zed", prefs.getString("auth_firstname", null))

        prefs.edit().putString("auth_accessToken", "expired").commit()
        outcome = null
        APIAuthService(context).updateUserInfo("Yan", "Member", "Boston", "", "Acme Studio", "Designer", delegate)
        awaitUntil { outcome != null }
        assertEquals(401, outcome)
        assertEquals("Zed", prefs.getString("auth_firstname", null))
    }
}
