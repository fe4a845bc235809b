/*
 * Turns an emailed link into the matching screen. sync stores the link's Uri in the "data" extra
 * and enqueues it. onHandleWork injects venueRepository; for a network venue it first loads the
 * full venue info, opening the target on success or going home on error, while other venues
 * navigate at once. navigateToDeepLink logs the host and path to analytics, picks a start intent
 * by matching the path and starts it as a fresh task. The private helpers read an invoice id, an
 * invoice type or an access token from the path and fall back to MainActivity when those are
 * missing.
 */
package prilatia.net.optixapp.services

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.JobIntentService
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import javax.inject.Inject
import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.MainActivity
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity
import prilatia.net.optixapp.activities.invoicing.InvoiceListActivity
import prilatia.net.optixapp.activities.more.SettingsActivity
import prilatia.net.optixapp.activities.plans.PlanActivity
import prilatia.net.optixapp.activities.plans.PlanListV2Activity
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity
import prilatia.net.optixapp.connect.chat.ConversationsActivity
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.payments.ui.MainPaymentMethodsActivity
import prilatia.net.optixapp.teams.ui.TeamOverviewActivity
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository
import timber.log.Timber

class EmailDeepLinkService : JobIntentService() {

    companion object {
        private const val PENDING_INVOICE_PATH = "pending-invoice"
        private const val INVOICE_PATH = "invoice"
        private const val BOOKINGS_PATH = "bookings"
        private const val MEETINGS_PATH = "meetingConfirmation"
        private const val TEAMS_PATH = "organizations"
        private const val CHAT = "messages"
        private const val PLANS = "reviewPlan"
        private const val GENERAL_SETTINGS = "settings"
        private const val PAYMENTS_SETTINGS = "payments"
        /**
         * Job id handed to enqueueWork for every request of this class.
         */
        internal const val JOB_ID = 1101

        @JvmStatic
        fun sync(context: Context, dataUri: Uri?) {
            // A null link sends the user home right away; the job is still enqueued, but
            // onHandleWork does nothing when the extra comes back null.
            dataUri ?: OptixNavUtils.navigateBackToHomeAndClearTop(context)
            val intent = Intent(context, EmailDeepLinkService::class.java)
            intent.putExtra("data", dataUri)
            enqueueWork(
                    context,
                    EmailDeepLinkService::class.java,
                    JOB_ID,
                    intent
            )
        }
    }

    @Inject
    lateinit var venueRepository: VenueRepository

    val compositeDisposable = CompositeDisposable()

    override fun onHandleWork(intent: Intent) {
        val appComponent = PrilatiaApplication.appComponent(this)
        appComponent.inject(this)

        val data = intent.getParcelableExtra<Uri>("data")
        if (data != null) {
            // For a network venue, navigation waits for getFullVenueInfo(true); if that fails the
            // user lands on home rather than on the linked screen.
            if (venueRepository.isNetwork) {
                compositeDisposable.add(
                    venueRepository.getFullVenueInfo(true)
                            .withDefaultThreading()
                            .subscribe(
                                    { navigateToDeepLink(data) },
                                    { OptixNavUtils.navigateBackToHomeAndClearTop(applicationContext) }
                            ))
            } else {
                navigateToDeepLink(data)
            }
        }
    }

    internal fun navigateToDeepLink(data: Uri) {
        val host = data.host ?: ""
        val path = data.path ?: ""
        val props = HashMap<String, String>()
        props["host"] = host
        props["path"] = path
        AmplitudeAnalytics.trackEvent(this, "Email Deep Link Service - NavigateTo Deep Link", props)

        // MainActivity stays the target when no branch below matches the path.
        var intent = Intent(applicationContext, MainActivity::class.java)

        // An unexpected host is only logged, and routing below still runs on the path alone.
        if ("links.example" != host) {
            Timber.w("Associated deep link %s is not pointing to the correct host.", host)
        }

        when {

            // Branches are tested in order by substring, so order matters: "pending-invoice" also
            // contains "invoice" and has to come first. Links such as invoice/organizations/...
            // reach the invoice branch before the teams one.
            path.contains(PENDING_INVOICE_PATH) -> intent = resolvePendingInvoiceDeepLink(applicationContext, data)

            path.contains(INVOICE_PATH) -> intent = resolveInvoiceDeepLink(applicationContext, data)

            path.contains(BOOKINGS_PATH) -> intent = MyBookingsActivity.getStartingIntent(applicationContext)

            path.contains(TEAMS_PATH) -> intent = TeamOverviewActivity.getStartingIntent(applicationContext)

            path.contains(CHAT) -> intent = Intent(applicationContext, ConversationsActivity::class.java)

            path.contains(GENERAL_SETTINGS) -> intent = SettingsActivity.getStartingIntent(applicationContext)

            path.contains(PAYMENTS_SETTINGS) -> intent = MainPaymentMethodsActivity.getStartingIntent(applicationContext)

            path.contains(PLANS) -> {
                val featureVersion = FeaturesVersion.with(applicationContext)

                // Any plan_version value other than "1" opens PlanListV2Activity; only "1" opens
                // PlanActivity.
                intent =  if (featureVersion.getFeatureVersion("features_version.plan_version") != "1"){
                    PlanListV2Activity.getStartingIntent(applicationContext)
                } else {
                    PlanActivity.getStartingIntent(applicationContext)
                }
            }
        }
        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK removes
        // the existing task so the target becomes its root.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Returns the invoice detail when a numeric id is found, the invoice list when only a member
     * or organization type is found, and MainActivity otherwise. For example,
     * invoice/members/<id>/invoices has no all-digit segment, so the id is -1, the type is Member
     * and the list opens.
     */
    private fun resolveInvoiceDeepLink(context: Context, data: Uri): Intent{
        val invoiceId = parseInvoiceId(data, -1)
        val invoiceType = parseInvoiceType(data)

        // MainActivity is the fallback only when both the id and the type are missing. With a type
        // but no number, the link is to the member's or team's invoices, so the invoice list opens.
        if (invoiceId == -1 && invoiceType == null){
            Timber.w("Cannot display invoice detail from %s deep link.", data.toString())
            return Intent(applicationContext, prilatia.net.optixapp.activities.MainActivity::class.java)
        }

        if (invoiceId == -1) return InvoiceListActivity.getStartingIntent(context)

        return InvoiceDetailActivity.getStartingIntent(context, invoiceId, 0, 0)
    }

    /**
     * Handles case of pending invoice deep link.
     * For example: /pending-invoice/invoices/66484fdb-c01a-4c90-83bf-39d56428f282/public
     */
    private fun resolvePendingInvoiceDeepLink(context: Context, data: Uri): Intent{
        val pendingInvoiceAccessToken = parseAccessToken(data)

        // The token is empty when the path has no segments or only a "public" segment, and then
        // MainActivity opens instead of the detail screen.
        if (pendingInvoiceAccessToken == ""){
            Timber.w("Cannot display invoice detail from %s deep link.", data.toString())
            return Intent(applicationContext, prilatia.net.optixapp.activities.MainActivity::class.java)
        }

        return InvoiceDetailActivity.getStartingIntent(context, accessToken = pendingInvoiceAccessToken)

    }

    /**
     * Uses the last numeric path segment, e.g. invoice/12345, as the invoice id.
     */
    private fun parseInvoiceId(data: Uri, defaultValue: Int): Int {
        return try {
            var resultInvoiceId = ""


            // Later numeric segments overwrite earlier ones, so invoice/12/34 yields 34; with
            // none, "".toInt() throws and the catch returns defaultValue.
            for (pathSegment in data.pathSegments) {
                if (AppUtil.isNumberParsableInt(pathSegment)) {
                    resultInvoiceId = pathSegment
                }
            }
            resultInvoiceId.toInt()
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * Accepts path pattern:
     * invoice/members/2c695b7c-62ce-4068-8428-b2f4b47b32c6/invoices
     * invoice/organizations/fdgf5575-4868-4516-ad10-3290b66817e7/invoices
     */
    private fun parseInvoiceType(data: Uri): PaymentRepository.InvoiceType? {
        return try {
            // A null path throws here and the catch turns it into null. "members" is tested before
            // "organizations", so a path containing both is read as a member invoice.
            val path = data.path!!
            when {
                path.contains("members") -> PaymentRepository.InvoiceType.Member

                path.contains("organizations") -> PaymentRepository.InvoiceType.Organization

                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Accepts following path patterns:
     * /pending-invoice/invoices/66484fdb-c01a-4c90-83bf-39d56428f282/public
     */
    private fun parseAccessToken(data: Uri?): String {
        return try {
            // When the last segment is "public", the segment before it (the UUID) is used;
            // otherwise the last segment is used.
            val segments = data?.pathSegments.orEmpty()
            // For the segments [pending-invoice, invoices, <uuid>, public] the size is 4 and index
            // 2 is read. A lone "public" segment gives index -1, getOrNull returns null, and the
            // result is empty.
            if (segments.lastOrNull() == "public") segments.getOrNull(segments.size - 2) ?: "" else segments.lastOrNull() ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
