/*
 * Runs onboarding from the app's start for a member whose profile is unfinished. It clicks through
 * the welcome, notification and sections overview screens and the container's pages, then checks
 * what reached the backend and the stored flags. holder is an injected container instance used
 * only for its repositories, and await turns their callback results into plain values.
 * loggedInAssets uses both to open the container directly for the recreation and failed-save
 * tests. fillProfilePage is shared by every test that reaches the profile page, and it ends by
 * pressing Next on the choice page.
 */
package prilatia.net.optixapp.onboarding

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import prilatia.net.optixapp.AppRun
import prilatia.net.optixapp.AppRun.waitFor
import prilatia.net.optixapp.Backend
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.dataModels.NotificationSettingItem.NotificationStatus
import prilatia.net.optixapp.dataModels.NotificationSettings
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.onboarding.fragments.SingleSelectionOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.SpreedlyWebViewOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.UserDetailsOnboardingFragment
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanV2PaymentConfirmationActivity
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.widgets.OptixWebViewFragment

/**
 * J7: after the first login a member with an unfinished profile is onboarded (welcome,
 * notifications, sections overview, the container's profile page) and lands on Home; where the
 * venue requires a plan or pass and a card, the member buys a plan on the way. The screens run
 * against the backend stand-in, from the app's start.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {

    @get:Rule val backend = Backend()
    private val app: PrilatiaApplication get() = ApplicationProvider.getApplicationContext()
    /**
     * Never shown: it is created only so injection fills its repository fields. It is lazy so it
     * is built once the test's application exists.
     */
    private val holder by lazy { OnboardingContainerActivity().also { PrilatiaApplication.appComponent(app).inject(it) } }

    /** Runs a call of the app's repositories (they answer on the main thread) to its first value. */
    private fun <T : Any> await(what: String, subscribe: ((T) -> Unit, (Throwable) -> Unit) -> Unit): T {
        var value: T? = null
        var error: Throwable? = null
        // Both callbacks only record their argument. The answer arrives later on the main thread,
        // so it is polled for rather than read at once.
        subscribe({ value = it }, { error = it })
        waitFor({ what }) { value != null || error != null }
        assertNull("$what failed", error)
        // Non-null here: the wait ended with a value or an error, and an error has just failed the
        // test.
        return value!!
    }

    /** Logs in as the login screens do, loads the venue as the start screen does, and loads the onboarding assets. */
    private fun loggedInAssets(email: String, password: String): OnBoardingAssets {
        AppRun.logIn(email, password)
        // The venue is loaded before the assets, in the same order as the start screen.
        await<Any>("venue") { ok, fail -> holder.venueRepository.getFullVenueInfo(true).subscribe({ ok(it) }, { fail(it) }) }
        return await("onboarding assets") { ok, fail ->
            OnBoardingRequestManager(app, holder.venueRepository, holder.userRepository, holder.paymentRepository,
                    holder.plansRepository, holder.productsRepository).getOnBoardingAssetsV2().subscribe({ ok(it) }, { fail(it) })
        }
    }

    private fun clickDone(layout: View) {
        layout.findViewById<View>(R.id.primaryActionButton).performClick()
        // Idling the main looper runs what the click posted before the caller looks at the next
        // state.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A depth-first walk that collects every TextInputLayout in layout order; null or a plain view
     * gives an empty list.
     */
    private fun fields(v: View?): List<TextInputLayout> = when (v) {
        is TextInputLayout -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { fields(v.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * The container's profile page: company and title typed, then Next; then the venue's T-shirt size (asked once), then Next;
     * then its Preferred seat, "Quiet zone" touched, then Next.
     */
    private fun fillProfilePage(container: OnboardingContainerActivity) {
        waitFor({ "profile page with company and title ${AppRun.texts(container)}" }) {
            // Exactly two fields, company and title, mark the details page as ready.
            container.currentFragment is UserDetailsOnboardingFragment && fields(container.currentFragment!!.view).size == 2
        }
        val page = container.currentFragment!!.requireView()
        for (field in fields(page)) {
            // The company field is told apart by its hint; any other field gets the title.
            val text = if (field.hint.toString() == app.getString(R.string.profileOptionCompany)) "Acme Labs" else "Founder"
            field.findViewById<TextInputEditText>(R.id.textField).setText(text)
        }
        clickDone(page.findViewById(R.id.nextButton))
        waitFor({ "custom property page ${AppRun.texts(container)}" }) {
            // Matches only when the page holds the one custom field.
            fields(container.currentFragment?.view).map { it.hint.toString() } == listOf("T-shirt size")
        }
        val custom = container.currentFragment!!.requireView()
        fields(custom)[0].findViewById<TextInputEditText>(R.id.textField).setText("M")
        clickDone(custom.findViewById(R.id.nextButton))
        waitFor({ "choice page ${AppRun.texts(container)}" }) {
            container.currentFragment is SingleSelectionOnboardingFragment && "Quiet zone" in AppRun.texts(container)
        }
        val choice = container.currentFragment!!.requireView()
        // The first five texts are the question, its subtitle and the three options, in order.
        assertEquals(listOf("Preferred seat", "Where you like to work", "Window", "Quiet zone", "Near the kitchen"), AppRun.texts(choice).take(5))
        val quiet = AppRun.viewWithText(choice, "Quiet zone")!!
        AppRun.touch(container, quiet) // a finger on the option's row
        shadowOf(Looper.getMainLooper()).idle()
        // The radio button sits in the same row as the label, so the row is reached through the
        // label's parent.
        assertTrue((quiet.parent as View).findViewById<RadioButton>(R.id.radioButton).isChecked)
        clickDone(choice.findViewById(R.id.nextButton))
    }

    /**
     * Each notification cell holds its switch under a shared id, so the cell is found first.
     */
    private fun switchIn(activity: Activity, cell: Int) = activity.findViewById<View>(cell).findViewById<SwitchCompat>(R.id.switchButton)

    @Test
    fun j7_aNewMemberFillsTheProfileThroughOnboardingAndReachesHome() {
        // This member's profile is unfinished, so the app starts on the welcome screen rather than
        // Home.
        val welcome = AppRun.startLoggedIn("joiner@example.com", "password4")
        assertEquals(OnboardingWelcomeActivity::class.java, welcome.javaClass)
        assertTrue(AppRun.texts(welcome).toString(), "Welcome to Prilatia Coworking, Jordan!" in AppRun.texts(welcome))
        clickDone(welcome.findViewById(R.id.doneButton))

        // notifications: the member's settings are shown; one is turned off and all are sent
        val notifications = AppRun.next(welcome, OnboardingNotificationActivity::class.java)
        // A checked switch shows that the member's settings have loaded.
        waitFor({ "settings shown" }) { switchIn(notifications, R.id.bookingCancelledPushNotificationCell).isChecked }
        switchIn(notifications, R.id.postCommentedPushNotificationCell).isChecked = false
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NOTIFICATION_POLICY)
        clickDone(notifications.findViewById(R.id.doneButton))
        val overview = AppRun.next(notifications, OnboardingSectionsOverviewActivity::class.java)
        // The welcome flag is saved once the notifications step is done.
        assertTrue(PersistenceUtil.isOnboardingWelcomeFinished(app))
        // Read back through the repository to see what the screen sent: one setting stays on and
        // another is now off.
        val settings = await<NotificationSettings>("settings") { ok, fail ->
            holder.userRepository.getNotificationSettings().subscribe({ ok(it) }, { fail(it) })
        }
        assertEquals(NotificationStatus.ON, settings.getSettingById(23)!!.status)
        assertEquals(NotificationStatus.OFF, settings.getSettingById(30)!!.status)

        // the overview offers the public profile; "Done" shows only once it is filled
        val done = overview.findViewById<View>(R.id.doneButton)
        // Hidden while the public profile section is unfinished.
        assertEquals(View.GONE, done.visibility)
        overview.findViewById<View>(R.id.OnboardingSectionsOverview_publicProfileSectionContinueButton).performClick()
        val container = AppRun.next(overview, OnboardingContainerActivity::class.java)
        fillProfilePage(container)
        // The container finishes once the pages are saved.
        waitFor({ "page saved" }) { container.isFinishing }
        // 105 is this member's user id; company and title must come back as typed.
        val detail = await<UserDetail>("profile") { ok, fail -> holder.userRepository.getUserDetail(105).subscribe({ ok(it) }, { fail(it) }) }
        assertEquals("Acme Labs" to "Founder", detail.company to detail.title)
        // Both answers are stored as custom property values under 505; the seat answer is looked
        // up by its name.
        assertEquals("M", backend.customPropertyValue(505))
        assertEquals("Quiet zone", backend.customPropertyValue(505, "Preferred seat"))

        // back on the overview the section is done and "Done" leads Home
        AppRun.returnTo(overview, container)
        // Waits for Done to appear now that the section counts as done.
        waitFor({ "section done" }) { done.visibility == View.VISIBLE }
        clickDone(done)
        AppRun.next(overview, HomeActivity::class.java)
        // Reaching Home through Done sets the onboarding-done flag.
        assertTrue(PersistenceUtil.isOnBoardingDone(app))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone of today's size
    fun j7_whereAPlanOrPassAndACardAreRequiredTheJoinerBuysAPlanThroughOnboardingAndReachesHomeWithIt() {
        // Set before the app starts, so the joiner must take a plan or pass and add a card.
        backend.stub.setMembershipOption("require_plan_or_allowance", 1)
        backend.stub.setMembershipOption("require_payment_method", 1)
        val welcome = AppRun.startLoggedIn("joiner@example.com", "password4")
        clickDone(welcome.findViewById(R.id.doneButton))
        val notifications = AppRun.next(welcome, OnboardingNotificationActivity::class.java)
        waitFor({ "settings shown" }) { switchIn(notifications, R.id.bookingCancelledPushNotificationCell).isChecked }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NOTIFICATION_POLICY)
        clickDone(notifications.findViewById(R.id.doneButton))
        val overview = AppRun.next(notifications, OnboardingSectionsOverviewActivity::class.java)
        overview.findViewById<View>(R.id.OnboardingSectionsOverview_publicProfileSectionContinueButton).performClick()
        val container = AppRun.next(overview, OnboardingContainerActivity::class.java)
        fillProfilePage(container)

        // the plan page: Hot desk monthly's Details, then Buy plan
        waitFor({ AppRun.texts(container) }) { "Hot desk monthly" in AppRun.texts(container) }
        var card: View = AppRun.viewWithText(container.window.decorView, "Hot desk monthly")!!
        // Climbs from the title to the RecyclerView's direct child, which is the whole plan card.
        while (card.parent !is RecyclerView) card = card.parent as View
        assertTrue(AppRun.texts(card).toString(), "Hot desk" in AppRun.texts(card)) // what the plan includes
        AppRun.viewWithText(card, app.getString(R.string.OnboardingPlan_details))!!.performClick()
        waitFor({ AppRun.texts(container) }) { app.getString(R.string.PlanDetail_buy) in AppRun.texts(container) }
        AppRun.tap(container, app.getString(R.string.PlanDetail_buy))

        // the card page: Add card opens the card form, whose page keeps the card and answers the app
        waitFor({ AppRun.texts(container) }) { "Add card" in AppRun.texts(container) }
        AppRun.tap(container, "Add card")
        waitFor({ AppRun.texts(container) }) { container.currentFragment is SpreedlyWebViewOnboardingFragment }
        // Added before the callback fires, so the card already exists when the app reacts to the
        // success.
        backend.stub.addCard("joiner@example.com")
        // The handler the web view exposes to its page as "Android" is then called with a success
        // payload, as the page's script would call it.
        val form = (container.currentFragment as SpreedlyWebViewOnboardingFragment).webviewFragment.requireView().findViewById<WebView>(R.id.contentWebView)
        (shadowOf(form).getJavascriptInterface("Android") as OptixWebViewFragment.SpreedlyJavaScriptHandler)
                .addPaymentMethodCallbackSuccess("{\"type_id\":1,\"is_verified\":1}")

        // back on the overview, both sections are done; Done leads to the payment, then Home
        AppRun.returnTo(overview, container)
        val done = overview.findViewById<View>(R.id.doneButton)
        waitFor({ AppRun.texts(overview) }) { done.visibility == View.VISIBLE }
        clickDone(done)
        val confirm = AppRun.next(overview, PlanV2PaymentConfirmationActivity::class.java)
        val pay = confirm.findViewById<View>(R.id.doneButton).findViewById<TextView>(R.id.primaryActionButton)
        // The button's label switching to the next-button text shows that the confirmation has
        // loaded.
        waitFor({ AppRun.texts(confirm) }) { pay.text == app.getString(R.string.ScheduleConfirmation_next_button) }
        // Charges are accepted just before paying, so this touch goes through.
        backend.stub.setAcceptCharges(true)
        AppRun.touch(confirm, pay)
        AppRun.next(confirm, HomeActivity::class.java)
        // Asks the backend's GraphQL API which plans organization 24169 holds; exactly the bought
        // plan must be listed.
        val held = backend.gql("{ accountPlans(organization_id: \"24169\") { data { name } } }").getJSONObject("accountPlans").getJSONArray("data")
        assertEquals(listOf("Hot desk monthly"), (0 until held.length()).map { held.getJSONObject(it).getString("name") })
        // The seat answer survives the purchase path.
        assertEquals("Quiet zone", backend.customPropertyValue(505, "Preferred seat"))
    }

    @Test
    fun aMemberWithNothingMissingGoesStraightHome() {
        // nothing missing: straight Home
        assertEquals(HomeActivity::class.java, AppRun.startLoggedIn("newbie@example.com", "password3").javaClass)

    }

    @Test
    fun aRecreatedOnboardingScreenKeepsItsPageAndTurnsToTheNext() {
        val assets = loggedInAssets("joiner@example.com", "password4")
        // Starts the container directly with the loaded assets, the page data built from them and
        // page index 0.
        val controller = Robolectric.buildActivity(OnboardingContainerActivity::class.java, OnboardingContainerActivity.getStartingIntent(
                app, assets, OnBoardingPageData.buildOnBoardingPageData(app, assets), 0)).setup()
        waitFor({ "profile page ${AppRun.texts(controller.get())}" }) { fields(controller.get().currentFragment?.view).size == 2 }
        // The recreated instance must still show the details page, since fillProfilePage waits for
        // it and goes on to the next pages.
        fillProfilePage(controller.recreate().get()) // as on turning the phone
    }

    @Test
    fun aSaveThatFailsShowsTheErrorAndKeepsThePage() {
        val assets = loggedInAssets("joiner@example.com", "password4")
        val container = Robolectric.buildActivity(OnboardingContainerActivity::class.java, OnboardingContainerActivity.getStartingIntent(
                app, assets, OnBoardingPageData.buildOnBoardingPageData(app, assets), 0)).setup().get()
        waitFor({ "profile page ${AppRun.texts(container)}" }) { fields(container.currentFragment?.view).size == 2 }
        fields(container.currentFragment!!.view)[0].findViewById<TextInputEditText>(R.id.textField).setText("Acme Labs")
        // Stopping the backend makes the save fail.
        backend.stub.stop()
        clickDone(container.currentFragment!!.requireView().findViewById(R.id.nextButton))
        // The error shows as a toast.
        waitFor({ "error shown" }) { ShadowToast.getTextOfLatestToast() != null }
        // The container stays open on the same details page.
        assertFalse(container.isFinishing)
        assertTrue(container.currentFragment is UserDetailsOnboardingFragment)
    }
}
