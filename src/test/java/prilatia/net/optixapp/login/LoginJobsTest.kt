package prilatia.net.optixapp.login

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import com.google.android.libraries.places.api.model.AutocompletePrediction
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.login.model.LoginUserStatus
import prilatia.net.optixapp.login.model.VenueListItem
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets

/**
 * J2 (log in with email and password), J3 (reset the password) and J6 (find a city, list the venues)
 * through the login screens' view models and API service against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    private lateinit var stub: BackendStub
    private val app: PrilatiaApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startBackend() {
        stub = BackendStub.start(0)
        System.setProperty("prilatia.backend", stub.url())
    }

    @After
    fun stopBackend() {
        stub.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /** What the email step shows, in the order it was asked to. */
    private class EmailView : LoginEmailLifecycle.View {
        val shown = mutableListOf<String>()
        override fun showFullRefreshing(show: Boolean, animated: Boolean) {}
        override fun showPasswordInputPage(email: String) { shown += "password:$email" }
        override fun openNewUserCreate(user: User) { shown += "create:${user.email}" }
        override fun openNewMemberBottomFragment() { shown += "newMember" }
        override fun loadVenueList(venueList: List<VenueListItem>, email: String) { shown += "venues" }
        override fun showError(errorCode: Int, title: String?, description: String?) { shown += "error:$errorCode" }
        override fun showNextActivity(loginUserStatus: LoginUserStatus) { shown += "next" }
        override fun showOnBoardingResult(onBoardingAssets: OnBoardingAssets) { shown += "onboarding" }
    }

    private class LoginResult : APIAuthService.APIAuthService_Login {
        var user: User? = null
        var failure: Int? = null
        override fun apiAuthService_LoginSuccess(loggedInUser: User) { user = loggedInUser }
        override fun apiAuthService_LoginFailed(errorCode: Int, errorMessage: String?, details: String?) { failure = errorCode }
    }

    private fun login(email: String, password: String): LoginResult {
        val result = LoginResult()
        APIAuthService(app).login(email, password, "", result)
        waitFor { result.user != null || result.failure != null }
        return result
    }

    @Test
    fun j2_aMemberGoesOnToThePasswordAndLogsIn() {
        val holder = LoginEmailActivity()
        PrilatiaApplication.appComponent(app).inject(holder)
        val viewModel = LoginEmailViewModel(app, holder.venueRepository, holder.userRepository, holder.paymentRepository,
                holder.plansRepository, holder.productsRepository, holder.authManager)
        val view = EmailView()
        viewModel.onViewAttached(view)

        // a known member is not offered the new-member sheet; an unknown address is
        viewModel.setEmail("member@example.com")
        viewModel.checkMembership()
        waitFor { view.shown.isNotEmpty() }
        assertFalse(view.shown.toString(), view.shown.any { it == "newMember" || it.startsWith("error") })
        view.shown.clear()
        viewModel.setEmail("nobody@example.com")
        viewModel.checkMembership()
        waitFor { view.shown.isNotEmpty() }
        assertEquals(listOf("newMember"), view.shown)
        viewModel.onViewDetached()

        // the password step: a wrong password is refused, the right one logs in and keeps the session
        assertEquals(402, login("member@example.com", "wrong").failure)
        assertFalse(APIAuthService.isLoggedIn(app))
        assertEquals(101, login("member@example.com", "password1").user!!.userId)
        assertTrue(APIAuthService.isLoggedIn(app))
    }

    @Test
    fun j3_theResetCodeSetsANewPassword() {
        var sent = false
        var reset: Int? = null
        val service = APIAuthService(app)
        service.sendPasswordResetCode("member@example.com", object : APIAuthService.APIAuthService_SendPasswordResetCode {
            override fun apiAuthService_SendPasswordResetCodeSuccess() { sent = true }
            override fun apiAuthService_SendPasswordResetCodeFailed(errorCode: Int, errorMessage: String?, details: String?) {}
        })
        waitFor { sent }

        val delegate = object : APIAuthService.APIAuthService_ResetPassword {
            override fun apiAuthService_ResetPasswordSuccess() { reset = 200 }
            override fun apiAuthService_ResetPasswordFailed(errorCode: Int, errorMessage: String?, details: String?) { reset = errorCode }
        }
        service.resetPassword("member@example.com", "000000", "newSecret1", delegate)
        waitFor { reset != null }
        assertEquals(400, reset)
        reset = null
        service.resetPassword("member@example.com", "123456", "newSecret1", delegate)
        waitFor { reset != null }
        assertEquals(200, reset)

        assertEquals(402, login("member@example.com", "password1").failure)
        assertEquals(101, login("member@example.com", "newSecret1").user!!.userId)
    }

    @Test
    fun j6_aCityIsFoundAndTheUsersVenuesAreListed() {
        val cities = mutableListOf<String>()
        val viewModel = SearchCityViewModel(app)
        viewModel.onViewAttached(object : SearchCityLifecycle.View {
            override fun showCityList(predictions: List<AutocompletePrediction>) {
                cities.clear(); predictions.mapTo(cities) { it.getPrimaryText(null).toString() }
            }
        })
        // typing is debounced: only the last text is searched
        viewModel.searchCity("bo")
        viewModel.searchCity("new")
        waitFor { cities.isNotEmpty() }
        assertEquals(listOf("New York", "Newark", "Newcastle upon Tyne"), cities)
        viewModel.onViewDetached()

        login("member@example.com", "password1")
        val holder = LoginEmailActivity()
        PrilatiaApplication.appComponent(app).inject(holder)
        var venues: List<VenueListItem>? = null
        holder.venueRepository.getUserVenueList("member@example.com").subscribe { venues = it }
        waitFor { venues != null }
        assertTrue(venues!!.isNotEmpty())
    }

    @Test
    fun j5_aNewUserSignsUpAndLogsIn() {
        val holder = LoginOnboardingActivity()
        PrilatiaApplication.appComponent(app).inject(holder)
        val viewModel = LoginOnboardingViewModel(app, holder.venueRepository, holder.userRepository, holder.paymentRepository,
                holder.plansRepository, holder.productsRepository)
        var registered: User? = null
        var error: Int? = null
        viewModel.onViewAttached(object : LoginOnboardingLifecycle.View {
            override fun showError(code: Int, message: String, detail: String, extraInfo: HashMap<String, String>) { error = code }
            override fun showRefreshing(refreshing: Boolean, instant: Boolean) {}
            override fun showUserVenueList(venues: List<VenueListItem>, email: String) {}
            override fun completeRegistration(user: User) { registered = user }
            override fun nextActivity(onBoardingAssets: OnBoardingAssets) {}
        })
        viewModel.signupUser("new@example.com", "Nora", "New", "secret99", "")
        waitFor { registered != null || error != null }
        assertEquals("new@example.com", registered!!.email)
        // the same address can't sign up twice
        viewModel.signupUser("new@example.com", "Nora", "New", "secret99", "")
        waitFor { error != null }
        assertEquals(409, error)
        assertTrue(login("new@example.com", "secret99").user != null)
    }

    @Test
    fun j4_theSignOnPagesTokenLogsTheUserIn() {
        // the sign-on page logs in at the backend and hands the app (LoginSsoV2Activity) its token and user id
        val conn = URL(stub.url() + "/api/auth/login/").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.outputStream.use { it.write("email=member%40example.com&password=password1".toByteArray()) }
        val token = JSONObject(conn.inputStream.bufferedReader().readText()).getJSONObject("response").getString("access_token")

        val refused = LoginResult()
        APIAuthService(app).getSsoLoggedInUser("not-a-token", 101, refused)
        waitFor { refused.user != null || refused.failure != null }
        assertEquals(401, refused.failure)
        val result = LoginResult()
        APIAuthService(app).getSsoLoggedInUser(token, 101, result)
        waitFor { result.user != null || result.failure != null }
        assertEquals(101, result.user!!.userId)
        assertTrue(APIAuthService.isLoggedIn(app))
    }
}
