/*
 * Checks that a profile update through APIAuthService reports to its delegate and changes the
 * stored first name only when the server accepts it. The test logs in, then calls updateUserInfo
 * twice, each time waiting until a delegate callback sets outcome. The first call uses the
 * session's token; the second uses a token overwritten beforehand, so the server answers 401.
 */
package prilatia.net.optixapp.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prilatia.net.optixapp.AppRun
import prilatia.net.optixapp.Backend

/** The legacy profile call of APIAuthService through APIService against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class APIAuthServiceTest {
    @get:Rule val backend = Backend()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun profileEditsAreKeptOnlyWhenTheServerTakesThem() {
        AppRun.logIn("member@example.com", "password1")
        // This preferences file holds the login's token and profile fields; the test reads and
        // writes it directly.
        val prefs = context.getSharedPreferences("prilatia.net.optixapp.entrepreneurecosystem", Context.MODE_PRIVATE)
        var outcome: Int? = null
        val delegate = object : APIAuthService.APIAuthService_UpdateUserInfo {
            override fun apiAuthService_UpdateUserInfoSuccess() { outcome = 200 }
            override fun apiAuthService_UpdateUserInfoFailed(errorCode: Int, errorMessage: String?, details: String?) { outcome = errorCode }
        }

        APIAuthService(context).updateUserInfo("Zed", "Member", "Boston", "", "Acme Studio", "Designer", delegate)
        AppRun.waitFor({ "profile edit" }) { outcome != null }
        assertEquals(200, outcome)
        assertEquals("Zed", prefs.getString("auth_firstname", null))

        // commit writes synchronously, so the token is replaced before the next call reads it.
        prefs.edit().putString("auth_accessToken", "expired").commit()
        outcome = null
        APIAuthService(context).updateUserInfo("Yan", "Member", "Boston", "", "Acme Studio", "Designer", delegate)
        AppRun.waitFor({ "profile edit" }) { outcome != null }
        assertEquals(401, outcome)
        // The rejected edit leaves the first name from the accepted edit.
        assertEquals("Zed", prefs.getString("auth_firstname", null))
    }
}
