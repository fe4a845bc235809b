/*
 * Robolectric tests that drive the app's invoice, payment method, plan and product screens as a
 * member would, then check what the backend stored. Each test signs in through home(), reaches a
 * screen through Home or through the More tab with fromMore, and uses waitFor and scrollUntil to
 * wait until the expected texts appear before the next tap. The Backend rule is shared within a
 * test: its stub changes how the backend answers, and gql and rest read back what the app saved.
 * Card charges are declined until setAcceptCharges(true), so the purchase tests first check the
 * decline and then pay with the same button. Work the app enqueues for a JobIntentService does not
 * run until runEnqueuedWork runs it, so that call must come after the tap that enqueues it.
 */
package prilatia.net.optixapp.payments

import android.app.Activity
import android.app.job.JobScheduler
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.JobIntentService
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prilatia.net.optixapp.AppRun
import prilatia.net.optixapp.AppRun.next
import prilatia.net.optixapp.AppRun.tap
import prilatia.net.optixapp.AppRun.texts
import prilatia.net.optixapp.AppRun.waitFor
import prilatia.net.optixapp.Backend
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.MainActivity
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity
import prilatia.net.optixapp.activities.invoicing.InvoiceListActivity
import prilatia.net.optixapp.activities.plans.PlanActivity
import prilatia.net.optixapp.activities.plans.PlanDetailActivity
import prilatia.net.optixapp.activities.plans.PlanDetailV2Activity
import prilatia.net.optixapp.activities.plans.PlanListV2Activity
import prilatia.net.optixapp.bookings.activity.PlanSelectionActivity
import prilatia.net.optixapp.fragments.EditBottomSheetFragment
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanV2PaymentConfirmationActivity
import prilatia.net.optixapp.payments.ui.ConfirmPaymentActivity
import prilatia.net.optixapp.payments.ui.MainPaymentMethodsActivity
import prilatia.net.optixapp.payments.ui.PaymentMethodsActivity
import prilatia.net.optixapp.plans.PlanSaleSelectionV2Activity
import prilatia.net.optixapp.products.ui.ProductBuyAccountSelectionActivity
import prilatia.net.optixapp.products.ui.ProductBuyActivity
import prilatia.net.optixapp.products.ui.ProductsCollectionActivity
import prilatia.net.optixapp.products.ui.ProductsMyPurchasesActivity
import prilatia.net.optixapp.products.ui.ProductsPurchaseDetailActivity
import prilatia.net.optixapp.services.EmailDeepLinkService
import prilatia.net.optixapp.services.PlanAccountListService

/**
 * J12 (invoices), J13 (payment methods), J14 (plans) and J15 (products and purchases) as the member
 * does them, from Home and its More tab, against the backend stand-in, which declines card charges
 * until a test accepts them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone of today's size, so a list's first rows fit on screen
class MoneyJobsTest {
    /**
     * A fresh backend for each test; settings made through stub, such as accepted charges, a plan
     * version or an offered plan, last only for that test.
     */
    @get:Rule val backend = Backend()

    /**
     * Each call starts the app again, so tests that return to Home keep this activity and do not
     * call it twice.
     */
    private fun home() = AppRun.startLoggedIn("member@example.com", "password1")

    /** The More tab's [entry] tapped on [home]; the screen it opens. */
    private fun <T : Activity> fromMore(home: Activity, entry: String, cls: Class<T>): T {
        // Selecting the fourth bottom navigation item shows the More tab; its entries are waited
        // for before the tap because they may appear after the selection.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_icon_4
        waitFor({ texts(home) }) { entry in texts(home) }
        tap(home, entry)
        // The activity started by the tap, typed as [cls], so callers can read its views directly.
        return next(home, cls)
    }

    /** [label]'s row on [from] opens the choices ([cls]); the row holding [choice] in its list [listId] is touched at its centre, and the choice closes the list. */
    private fun <T : Activity> choose(from: Activity, label: String, cls: Class<T>, listId: Int, choice: String) {
        tap(from, label)
        val choices = next(from, cls)
        // The row is looked up on every check because the list can rebind its views; the text's
        // parent is the row, and a height above zero means it is laid out, so the touch lands at a
        // real centre.
        val row = { AppRun.viewWithText(choices.findViewById(listId), choice)?.parent as? View }
        waitFor({ texts(choices) }) { (row()?.height ?: 0) > 0 }
        AppRun.touch(choices, row()!!)
        // Control returns to [from] only after the choices screen closes, so the caller reads the
        // chosen value there.
        AppRun.returnTo(from, choices)
    }

    /** Runs the work the app enqueued for [cls] ([work]: its intent), as the JobScheduler starts it on a device. */
    private fun runEnqueuedWork(cls: Class<out JobIntentService>, work: Intent = Intent()) {
        // The job must already be pending: if the app enqueued nothing for [cls], the assertion
        // fails and shows the pending jobs instead of running the service anyway.
        val scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)
        assertTrue(scheduler.allPendingJobs.toString(), scheduler.allPendingJobs.any { it.service.className == cls.name })
        val service = Robolectric.buildService(cls).create().get()
        // onHandleWork is protected on JobIntentService, so it is reached by reflection; the
        // lookup is on the base class, but invoke still runs the subclass's override, on the test
        // thread.
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(service, work)
        // Clearing the queue means a later call for the same class checks for a new enqueue, not
        // this one.
        scheduler.cancelAll()
    }

    /**
     * The invoice is paid in two tries: declined first, then paid once the backend accepts
     * charges, after which it leaves the unpaid tab.
     */
    @Test
    fun j12_aDueInvoiceIsPaidOnceTheCardIsAcceptedThenTheUnpaidTabIsEmptyAndThePaidOneOffersNoPay() {
        val list = fromMore(home(), "Invoices", InvoiceListActivity::class.java)
        waitFor({ texts(list) }) { texts(list).any { "INV-1201" in it } }
        tap(list, "INV-1201", partly = true)
        val detail = next(list, InvoiceDetailActivity::class.java)
        waitFor({ texts(detail) }) { texts(detail).any { "Hot desk monthly" in it } }
        // The actions button opens a list dialog whose first item pays; the next line clicks
        // position 0 of that list.
        detail.findViewById<View>(R.id.invoiceActionsFab).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0) // Pay

        // the seeded card is declined: the screen says so and stays
        val pay = next(detail, ConfirmPaymentActivity::class.java)
        val payButton = pay.findViewById<View>(R.id.primaryActionButton)
        // The card's last digits show only after the payment method has loaded, so the touch is
        // not made on a half-filled screen.
        waitFor({ texts(pay) }) { payButton.isShown && texts(pay).any { "4242" in it } }
        AppRun.touch(pay, payButton) // a finger's touch: the button is on the screen
        // Only the end of the toast is checked: the backend's decline message, with whatever text
        // the app puts in front of it.
        waitFor({ ShadowToast.getTextOfLatestToast() }) { ShadowToast.getTextOfLatestToast()?.endsWith(" Payment declined: the card was declined") == true }
        assertTrue(!pay.isFinishing)

        // From here the same button succeeds, and a successful payment opens the invoice list.
        backend.stub.setAcceptCharges(true)
        AppRun.touch(pay, payButton)
        val unpaid = next(pay, InvoiceListActivity::class.java)
        // The unpaid tab's empty-state title is read from resources, so the check follows the
        // app's own wording.
        val empty = unpaid.getString(R.string.fullsizeMessageFragment_no_unpaid_invoices_title)
        waitFor({ texts(unpaid) }) { empty in texts(unpaid) }

        // now paid, it offers to email or report it, not to pay
        (AppRun.viewWithText(unpaid.window.decorView, "Paid")!!.parent as View).performClick() // its tab
        waitFor({ texts(unpaid) }) { texts(unpaid).any { "INV-1201" in it } }
        tap(unpaid, "INV-1201", partly = true)
        val paid = next(unpaid, InvoiceDetailActivity::class.java)
        waitFor({ texts(paid) }) { texts(paid).any { "INV-1201" in it } }
        paid.findViewById<View>(R.id.invoiceActionsFab).performClick()
        val actions = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter
        // The paid invoice offers exactly two actions, email then report; any extra action, such
        // as Pay, or another order fails the assertion.
        assertEquals(listOf(paid.getString(R.string.InvoiceDetail_email), paid.getString(R.string.InvoiceDetail_report)),
                (0 until actions.count).map { actions.getItem(it) })
    }

    @Test
    fun j12_anEmailLinkToTheMembersInvoicesOpensTheirList() {
        // The session and the chosen venue must exist before the link arrives, so the link is
        // handled as it would be for a signed-in member.
        home() // signed in, the venue chosen; then the member taps the link in the email
        val link = Uri.parse("https://links.example/invoice/members/2c695b7c-62ce-4068-8428-b2f4b47b32c6/invoices")
        // MainActivity is built with an ACTION_VIEW intent, the way Android delivers a tapped
        // link.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)
        // The activity hands the link on by enqueueing EmailDeepLinkService work; the test waits
        // for that job before running it.
        waitFor { scheduler.allPendingJobs.any { it.service.className == EmailDeepLinkService::class.java.name } }
        // The link is passed to the work under the "data" extra.
        runEnqueuedWork(EmailDeepLinkService::class.java, Intent().putExtra("data", link))
        // Running the work opens the invoice list from the main screen.
        val list = next(main, InvoiceListActivity::class.java)
        waitFor({ texts(list) }) { texts(list).any { "INV-1201" in it } }
    }

    @Test
    fun j13_thePersonalListHasItsWordingAndRemovesTheCardAndATeamsListHasItsBillingRows() {
        val home = home()
        val main = fromMore(home, "Payment methods", MainPaymentMethodsActivity::class.java)
        // Both the team row and the card digits must show, so the list is fully loaded before a
        // row is tapped.
        waitFor({ texts(main) }) { "Team payment method" in texts(main) && texts(main).any { "4242" in it } }

        AppRun.tapRow(main.findViewById(R.id.mainPaymentMethodsListView), "Personal payment method")
        val personal = next(main, PaymentMethodsActivity::class.java)
        waitFor({ texts(personal) }) { texts(personal).any { "4242" in it } }
        // Only the start of the description is matched, because the sentence goes on after these
        // words.
        assertTrue(texts(personal).toString(), texts(personal).any { it.startsWith("Set up payment methods used for your personal invoices") })
        // the card's row opens its sheet; a verified default card offers only to delete it
        AppRun.tapRow(personal.findViewById(R.id.paymentsListView), "4242", partly = true)
        // The sheet is a fragment added to the screen's fragment manager, and it is added only
        // after the row's click has been handled.
        waitFor { personal.supportFragmentManager.fragments.any { it is EditBottomSheetFragment } }
        val sheet = personal.supportFragmentManager.fragments.filterIsInstance<EditBottomSheetFragment>().single()
        val sheetActions = sheet.requireView().findViewById<ListView>(R.id.listView)
        // A single action in the sheet is the delete; clicking it must remove the card from the
        // list.
        assertEquals(1, sheetActions.adapter.count)
        sheetActions.performItemClick(null, 0, 0)
        waitFor({ texts(personal) }) { texts(personal).none { "4242" in it } }

        // The main list is still open beneath, so the team entry is tapped on it directly.
        AppRun.tapRow(main.findViewById(R.id.mainPaymentMethodsListView), "Team payment method")
        val team = next(main, PaymentMethodsActivity::class.java)
        waitFor({ texts(team) }) { texts(team).any { "5454" in it } }
        assertTrue(texts(team).toString(), "Select a payment method to pay for your team's invoice." in texts(team))
        // below its cards, the team's tax number and billing address
        val teamList = team.findViewById<ListView>(R.id.paymentsListView)
        // Each failed check scrolls the list by 200 pixels, so the wait also works as a scroll
        // loop until the billing address appears.
        waitFor({ texts(team) }) { ("1 River Street" in texts(team)).also { if (!it) teamList.scrollListBy(200) } }
        assertTrue(texts(team).toString(), team.getString(R.string.PaymentMethods_invoicing_tax_number) in texts(team))
    }

    @Test
    fun j14_aPlanOpensFromTheListAndOneBoughtFromThePickerLeadsBackToThePlans() {
        val plans = fromMore(home(), "Plans", PlanListV2Activity::class.java)
        // The plan's name and the Ended tab's empty title are waited for together, so both tabs
        // have loaded before the tap.
        waitFor({ texts(plans) }) { // the Ended tab's own load ends on its own
            "Hot desk monthly" in texts(plans) && plans.getString(R.string.fullsizeMessageFragment_no_expired_plans_title) in texts(plans)
        }
        tap(plans, "Hot desk monthly")
        val detail = next(plans, PlanDetailV2Activity::class.java)
        waitFor({ texts(detail) }) { texts(detail).containsAll(listOf("Hot desk monthly", "Monthly, cancel any time.")) }

        // the picker: a team admin first picks the account the plan is for
        tap(plans, plans.getString(R.string.member_plans_subscribe))
        // The subscribe tap enqueues the account list work; running it brings up the dialog that
        // asks which account the plan is for.
        runEnqueuedWork(PlanAccountListService::class.java)
        AppRun.tapIn(AppRun.dialogWindow(plans), plans.getString(R.string.PaymentMethods_personal_payment_method))
        val picker = next(plans, PlanSaleSelectionV2Activity::class.java)
        waitFor({ texts(picker) }) { "Meeting room bundle" in texts(picker) }
        var card: View = AppRun.viewWithText(picker.window.decorView, "Meeting room bundle")!!
        // Climbs from the title to the RecyclerView's direct child, so the Details button found
        // belongs to this plan's card and not to another.
        while (card.parent !is RecyclerView) card = card.parent as View
        AppRun.viewWithText(card, picker.getString(R.string.OnboardingPlan_details))!!.performClick()
        val plan = next(picker, PlanDetailV2Activity::class.java)
        waitFor({ texts(plan) }) { plan.getString(R.string.PlanDetail_buy) in texts(plan) }
        tap(plan, plan.getString(R.string.PlanDetail_buy))
        val confirm = next(plan, PlanV2PaymentConfirmationActivity::class.java)
        val payButton = confirm.findViewById<View>(R.id.doneButton).findViewById<View>(R.id.primaryActionButton)
        // The button's label switches to the next-step text once the confirmation has loaded,
        // which is the signal that it can be pressed.
        waitFor({ texts(confirm) }) { (payButton as TextView).text == confirm.getString(R.string.ScheduleConfirmation_next_button) }

        backend.stub.setAcceptCharges(true)
        payButton.performClick()
        val after = next(confirm, PlanListV2Activity::class.java)
        waitFor({ texts(after) }) { "Meeting room bundle" in texts(after) }
        // bought with the personal payment method, the stand-in holds it for the member, not the team
        val held = backend.gql("{ accountPlans(organization_id: \"24169\") { data { name payer_account { type } } } }")
                .getJSONObject("accountPlans").getJSONArray("data")
        val bought = (0 until held.length()).map { held.getJSONObject(it) }.single { it.getString("name") == "Meeting room bundle" }
        // single() also fails if the plan was stored twice or not at all; the payer type shows the
        // personal choice was kept.
        assertEquals("Member", bought.getJSONObject("payer_account").getString("type"))
    }

    @Test
    fun j14_onTheFirstPlanScreensAPlanWaitingForTheMemberIsDeclinedFromItsDetailAndOneOfferedAgainAccepted() {
        // Version "1" makes the app show the older plan screens, PlanActivity and
        // PlanDetailActivity, which these steps expect.
        backend.stub.setPlanVersion("1")
        // Plan 602 is placed as waiting for the member's answer; it is offered again later, after
        // it is declined.
        backend.stub.offerPlan("member@example.com", 602)
        val home = home()
        val waiting = home.getString(R.string.member_plans_requires_acceptance)
        // More → Plans, the offered plan's row opened and its [button] tapped; the list once it is back
        fun answer(button: Int): PlanActivity {
            // Plans is opened afresh from the same Home on each answer, so each list reflects the
            // backend after the previous answer.
            val plans = fromMore(home, "Plans", PlanActivity::class.java)
            val list = plans.findViewById<RecyclerView>(R.id.plans_list_view)
            // The offered plan and the waiting label must show together before its row is tapped.
            AppRun.scrollUntil(list, { texts(plans) }) { texts(plans).containsAll(listOf("Meeting room bundle", waiting)) }
            tap(plans, "Meeting room bundle")
            val detail = next(plans, PlanDetailActivity::class.java)
            waitFor({ texts(detail) }) { "0.00 / 10.00 Hours" in texts(detail) } // its use, from the stand-in's access entry
            tap(detail, detail.getString(button))
            AppRun.returnTo(plans, detail)
            return plans
        }

        val declined = answer(R.string.PlanDetail_decline)
        // the active plan's row shows its use: 4 of its 20 hot desk hours
        waitFor({ texts(declined) }) {
            texts(declined).containsAll(listOf("Hot desk monthly", "Hot desk in Downtown", "4.00 of 20.00 hours used this month")) && "Meeting room bundle" !in texts(declined)
        }
        // After declining, only the active plan is left among the member's plans.
        assertEquals(1, backend.rest("members/get/501?scope=member_plans").asJsonObject["plans"].asJsonArray.size())

        backend.stub.offerPlan("member@example.com", 602)
        val accepted = answer(R.string.PlanDetail_accept)
        val acceptedList = accepted.findViewById<RecyclerView>(R.id.plans_list_view)
        // Accepting removes the waiting label while the plan stays on the list.
        AppRun.scrollUntil(acceptedList, { texts(accepted) }) { "Meeting room bundle" in texts(accepted) && waiting !in texts(accepted) }
        val held = backend.rest("members/get/501?scope=member_plans").asJsonObject["plans"].asJsonArray.map { it.asJsonObject }
        // Both plans are held, in this order, with the same status value; a plan that is missing
        // or has a different status fails the assertion.
        assertEquals(listOf("601 1", "602 1"), held.map { "${it["plan_id"]} ${it["status"]}" })
    }

    @Test
    fun j15_productsAreBoughtFromTheShopCardOnceTheCardIsAcceptedAndOpenedAmongThePurchases() {
        val home = home()
        tap(home, "Products")
        val collection = next(home, ProductsCollectionActivity::class.java)
        val products = collection.findViewById<RecyclerView>(R.id.recyclerView)
        AppRun.scrollUntil(products, { texts(collection) }) { "Coffee card" in texts(collection) }
        tap(collection, "Coffee card")
        val buy = next(collection, ProductBuyActivity::class.java)
        val buyButton = buy.findViewById<View>(R.id.product_confirmation_buy_button).findViewById<View>(R.id.primaryActionButton)
        // An enabled, visible buy button means the product and its price have loaded.
        waitFor({ texts(buy) }) { buyButton.isShown && buyButton.isEnabled }

        // the payment, chosen with a finger's touch at its row's centre: the choice closes the list
        choose(buy, "Payment", PlanSelectionActivity::class.java, R.id.selectionListView, "Add to the team invoice")
        // The screen is checked again after the payment choice so the button is ready before the
        // quantity is set.
        waitFor({ texts(buy) }) { buyButton.isShown && buyButton.isEnabled }

        // two of them, picked in the quantity row
        val rows = buy.findViewById<RecyclerView>(R.id.recyclerView)
        AppRun.scrollUntil(rows, { texts(buy) }) { "Quantity" in texts(buy) }
        tap(buy, "Quantity")
        waitFor { buy.supportFragmentManager.findFragmentByTag("number_filter_dialog_fragment")?.view != null }
        // The picker's value is set directly; Done then takes it as the chosen quantity.
        buy.supportFragmentManager.findFragmentByTag("number_filter_dialog_fragment")!!.requireView().findViewById<NumberPicker>(R.id.numberPicker).value = 2
        AppRun.tapIn(AppRun.dialogWindow(buy), buy.getString(R.string.numberFilter_done))
        // Worked total: 2 × $20 = $40, plus 8% tax of $3.20, gives $43.20.
        waitFor({ texts(buy) }) { texts(buy).containsAll(listOf("Total cost \$43.20", "Tax (8%)")) } // two at $20, with the product's 8% tax

        // the seeded card is declined, with the stand-in's message alone
        buyButton.performClick()
        // The dialog must hold exactly the backend's message, with nothing added in front of it.
        waitFor({ AppRun.dialogMessage() }) { AppRun.dialogMessage() == "Payment declined: the card was declined" }
        // Dismissed so that later dialog lookups do not find this one.
        ShadowDialog.getLatestDialog().dismiss()
        assertTrue(!buy.isFinishing)

        backend.stub.setAcceptCharges(true)
        buyButton.performClick()
        // A successful sale closes the buy screen; the toast text is only shown if the wait fails.
        waitFor({ ShadowToast.getTextOfLatestToast() }) { buy.isFinishing }

        // a day pass for the member alone: the team's account is offered first, the personal one chosen with a finger's touch at its row's centre
        tap(home, "Passes")
        // Passes opens the same collection screen class, filled with passes.
        val passes = next(home, ProductsCollectionActivity::class.java)
        waitFor({ texts(passes) }) { "Day pass" in texts(passes) }
        tap(passes, "Day pass")
        val pass = next(passes, ProductBuyActivity::class.java)
        val passRows = pass.findViewById<RecyclerView>(R.id.recyclerView)
        // Before any choice, the Account row shows the team's account.
        AppRun.scrollUntil(passRows, { texts(pass) }) { texts(pass).containsAll(listOf("Account", "Acme Studio")) }
        choose(pass, "Account", ProductBuyAccountSelectionActivity::class.java, R.id.recyclerView, "Personal account")
        val passButton = pass.findViewById<View>(R.id.product_confirmation_buy_button).findViewById<View>(R.id.primaryActionButton)
        // After the personal choice the row shows the member's own name, and the button becomes
        // usable.
        AppRun.scrollUntil(passRows, { texts(pass) }) { "Alex Member" in texts(pass) && passButton.isShown && passButton.isEnabled }
        passButton.performClick()
        waitFor({ texts(pass) }) { pass.isFinishing }
        val sales = backend.gql("{ productSales(organization_id: \"24169\") { data { product { name } account { type } } } }")
                .getJSONObject("productSales").getJSONArray("data")
        // Only Day pass sales are kept; the assertion then needs exactly two, both billed to a
        // member, so a team-billed or missing sale fails.
        val passPayers = (0 until sales.length()).map { sales.getJSONObject(it) }.filter { it.getJSONObject("product").getString("name") == "Day pass" }
        assertEquals(listOf("Member", "Member"), passPayers.map { it.getJSONObject("account").getString("type") }) // the seed's and this one

        // Purchases is reached through More on the same Home kept from the start of the test.
        val purchases = fromMore(home, "Purchases", ProductsMyPurchasesActivity::class.java)
        waitFor({ texts(purchases) }) { "Coffee card" in texts(purchases) }
        tap(purchases, "Coffee card")
        val purchase = next(purchases, ProductsPurchaseDetailActivity::class.java)
        waitFor({ texts(purchase) }) { texts(purchase).containsAll(listOf("Coffee card", "Ten drinks at the bar.")) }
    }

    @Test
    fun j15_theQuantitySheetShownWhileThePhoneTurnsStillPicksTheQuantity() {
        val home = home()
        tap(home, "Products")
        val collection = next(home, ProductsCollectionActivity::class.java)
        AppRun.scrollUntil(collection.findViewById(R.id.recyclerView), { texts(collection) }) { "Coffee card" in texts(collection) }
        tap(collection, "Coffee card")
        // A controller is built from the intent the collection started, so the activity can later
        // be recreated through it.
        val controller = Robolectric.buildActivity(ProductBuyActivity::class.java, shadowOf(collection).nextStartedActivity).setup()
        AppRun.scrollUntil(controller.get().findViewById(R.id.recyclerView), { texts(controller.get()) }) { "Quantity" in texts(controller.get()) }
        tap(controller.get(), "Quantity")
        // Called before recreation so that the quantity sheet is showing when the configuration
        // change happens.
        AppRun.dialogWindow(controller.get())
        // recreate returns a new activity; every view used after this line is looked up on it.
        val buy = controller.recreate().get() // as on turning the phone
        // Read through a lambda because the fragment's view is restored only some time after
        // recreation.
        val sheet = { buy.supportFragmentManager.findFragmentByTag("number_filter_dialog_fragment")?.view }
        val buyButton = buy.findViewById<View>(R.id.product_confirmation_buy_button).findViewById<View>(R.id.primaryActionButton)
        waitFor({ texts(buy) }) { sheet() != null && buyButton.isShown && buyButton.isEnabled }
        sheet()!!.findViewById<NumberPicker>(R.id.numberPicker).value = 2
        AppRun.tapIn(AppRun.dialogWindow(buy), buy.getString(R.string.numberFilter_done))
        // The restored sheet still sets the quantity: 2 × $20 plus 8% tax gives $43.20.
        waitFor({ texts(buy) }) { "Total cost \$43.20" in texts(buy) }
    }
}
