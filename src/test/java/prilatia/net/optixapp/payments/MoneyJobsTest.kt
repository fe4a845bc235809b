package prilatia.net.optixapp.payments

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prilatia.net.optixapp.AppRun.texts
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity
import prilatia.net.optixapp.activities.invoicing.InvoiceListActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.activities.plans.PlanDetailV2Activity
import prilatia.net.optixapp.activities.plans.PlanListV2Activity
import prilatia.net.optixapp.adapters.MainOptionItem
import prilatia.net.optixapp.fragments.EditBottomSheetFragment
import prilatia.net.optixapp.payments.ui.ConfirmPaymentActivity
import prilatia.net.optixapp.payments.ui.PaymentMethodsActivity
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.products.ui.ProductBuyActivity
import prilatia.net.optixapp.products.ui.ProductsMyPurchasesActivity

/**
 * J12 (invoices: list, detail, pay), J13 (payment methods), J14 (plans) and J15 (buy a product, see
 * the purchases) through their screens against the backend stand-in, which declines card charges
 * unless a test accepts them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone of today's size, so a list's first rows fit on screen
class MoneyJobsTest {

    private lateinit var stub: BackendStub
    private val app: PrilatiaApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startBackend() {
        stub = BackendStub.start(0)
        System.setProperty("prilatia.backend", stub.url())
        logIn("member@example.com", "password1")
    }

    @After
    fun stopBackend() {
        stub.stop()
    }

    /** Logs in through the app's own login call, which keeps the session. */
    private fun logIn(email: String, password: String) {
        var user: User? = null
        APIAuthService(app).login(email, password, "", object : APIAuthService.APIAuthService_Login {
            override fun apiAuthService_LoginSuccess(loggedInUser: User) { user = loggedInUser }
            override fun apiAuthService_LoginFailed(errorCode: Int, errorMessage: String?, details: String?) {}
        })
        waitFor { user != null }
    }

    /** Runs the main looper until the condition holds (the view models answer on the main thread). */
    private fun waitFor(shown: () -> Any? = { null }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // the clock moves on too, so layouts and the screens' fades run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out; shown: ${shown()}", condition())
    }

    private fun viewWithText(v: View, text: String): View? {
        if (v is TextView && v.text.contains(text)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) viewWithText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The first view holding [text] that reacts to a click, clicked as the user would. */
    private fun clickText(activity: Activity, text: String) {
        var v: View? = viewWithText(activity.window.decorView, text)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        assertTrue("nothing to click for $text", v!!.performClick())
    }

    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, next.component!!.className)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    @Test
    fun j12_aDueInvoiceIsOpenedFromTheListAndPaidOnceTheCardIsAccepted() {
        val list = Robolectric.buildActivity(InvoiceListActivity::class.java).setup().get()
        waitFor({ texts(list) }) { texts(list).any { it.contains("INV-1201") } }
        clickText(list, "INV-1201")

        val detail = follow(list, InvoiceDetailActivity::class.java)
        waitFor({ texts(detail) }) { texts(detail).any { it.contains("Hot desk monthly") } }
        detail.findViewById<View>(R.id.invoiceActionsFab).performClick()
        val actions = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(detail.getString(R.string.InvoiceDetail_pay), actions.listView.adapter.getItem(0))
        actions.listView.performItemClick(null, 0, 0)

        // the seeded default card is declined by the provider: the screen says so and nothing goes on
        val pay = follow(detail, ConfirmPaymentActivity::class.java)
        waitFor({ texts(pay) }) { pay.findViewById<ListView>(R.id.paymentOptionsListView).adapter.count == 4 }
        val payButton = pay.findViewById<View>(R.id.primaryActionButton)
        assertTrue(payButton.isShown)
        payButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.contains("declined") == true }
        assertNull(shadowOf(pay).nextStartedActivity)

        stub.setAcceptCharges(true)
        payButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == pay.getString(R.string.ConfirmPayment_invoice_paid) }
        val started = generateSequence { shadowOf(pay).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(started.toString(), started.contains(InvoiceListActivity::class.java.name))
    }

    @Test
    fun j12_aPaidInvoiceOffersToEmailOrReportItButNotToPay() {
        val detail = Robolectric.buildActivity(InvoiceDetailActivity::class.java, InvoiceDetailActivity.getStartingIntent(app, 1202)).setup().get()
        waitFor({ texts(detail) }) { texts(detail).any { it.contains("INV-1202") } }
        detail.findViewById<View>(R.id.invoiceActionsFab).performClick()
        val actions = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter
        assertEquals(listOf(detail.getString(R.string.InvoiceDetail_email), detail.getString(R.string.InvoiceDetail_report)),
                (0 until actions.count).map { actions.getItem(it) })
    }

    @Test
    fun j13_theDefaultCardIsListedAndRemovedThroughItsSheet() {
        val intent = PaymentMethodsActivity.getStartingIntent(app, null, 501, MainOptionItem.MainOptionItemType.Personal, 0, null)
        val screen = Robolectric.buildActivity(PaymentMethodsActivity::class.java, intent).setup().get()
        waitFor({ texts(screen) }) { texts(screen).any { it.contains("4242") } }

        // the card's row opens its sheet; a verified default card offers only to delete it
        screen.findViewById<ListView>(R.id.paymentsListView).performItemClick(null, 2, 0)
        waitFor { screen.supportFragmentManager.fragments.any { it is EditBottomSheetFragment } }
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<EditBottomSheetFragment>().single()
        val actions = sheet.requireView().findViewById<ListView>(R.id.listView)
        assertEquals(1, actions.adapter.count)
        actions.performItemClick(null, 0, 0)
        waitFor({ texts(screen) }) { texts(screen).none { it.contains("4242") } }
    }

    @Test
    fun j14_theActivePlanIsListedAndOpensItsDetail() {
        val plans = Robolectric.buildActivity(PlanListV2Activity::class.java).setup().get()
        waitFor({ texts(plans) }) { texts(plans).contains("Hot desk monthly") }
        val row = viewWithText(plans.window.decorView, "Hot desk monthly")!!.parent as View
        row.findViewById<View>(R.id.detailsContainer).performClick()
        val detail = follow(plans, PlanDetailV2Activity::class.java)
        waitFor({ texts(detail) }) { texts(detail).any { it.contains("Hot desk monthly") } }
    }

    @Test
    fun j15_aProductIsBoughtOnceTheCardIsAcceptedAndShownAmongThePurchases() {
        val holder = ProductBuyActivity()
        PrilatiaApplication.appComponent(app).inject(holder)
        holder.venueRepository.selectVenueLocation(1001)
        val found = holder.productsRepository.getProducts(1001, "Coffee", null, 100, 1, true).blockingGet()
        val product = ProductItem.fromQueryProductFragment(found.data().single().fragments().productFragment())
        val intent = ProductBuyActivity.getStartingIntent(app, product, "", null, true, false)
        val screen = Robolectric.buildActivity(ProductBuyActivity::class.java, intent).setup().get()
        val buy = screen.findViewById<View>(R.id.product_confirmation_buy_button).findViewById<View>(R.id.primaryActionButton)

        // the button is offered once the account and the sale draft have loaded; the card is declined
        waitFor({ texts(screen) }) { buy.isShown && buy.isEnabled }
        buy.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.contains("declined") == true }
        ShadowDialog.getLatestDialog().dismiss()
        assertFalse(screen.isFinishing)

        stub.setAcceptCharges(true)
        buy.performClick()
        waitFor({ ShadowToast.getTextOfLatestToast() }) { screen.isFinishing }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Product purchased"))

        val purchases = Robolectric.buildActivity(ProductsMyPurchasesActivity::class.java).setup().get()
        waitFor({ texts(purchases) }) { texts(purchases).contains("Coffee card") }
    }
}
