/*
 * Holds a push payload that adds an optional click type and deep link to the base PushMessage
 * fields. Its companion turns a deep-link path into a screen and launches it. Paths must match
 * exactly, and any unlisted path gives no intent, so nothing is launched. Several booking paths
 * lead to the same bookings screen. "plans" picks one of two plan screens based on a stored
 * feature version.
 */
package prilatia.net.optixapp.notifications

import android.content.Context
import android.content.Intent
import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.activities.invoicing.InvoiceListActivity
import prilatia.net.optixapp.activities.more.SettingsActivity
import prilatia.net.optixapp.activities.plans.PlanActivity
import prilatia.net.optixapp.activities.plans.PlanListV2Activity
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity
import prilatia.net.optixapp.connect.chat.ConversationsActivity
import prilatia.net.optixapp.connect.directory.DirectoryActivity
import prilatia.net.optixapp.payments.ui.MainPaymentMethodsActivity
import prilatia.net.optixapp.teams.ui.TeamDirectoryActivity
import prilatia.net.optixapp.teams.ui.TeamOverviewActivity
import prilatia.net.optixapp.venue.feedback.ReportFeedbackGridActivity

/**
 * Only onClickType and deepLink are kept as properties here; the remaining arguments pass straight
 * to PushMessage, and both extra fields may be null.
 */
class GenericPushMessage(venueId: Int,
                         title: String,
                         body: String,
                         type: String,
                         badge: Int,
                         val onClickType: String?,
                         val deepLink: String?) : PushMessage(venueId, title, body, type, badge) {

    companion object {
        /**
         * Matching is on the whole string: "invoices" opens the invoice list, while "/invoices" or
         * "invoices?x=1" falls to else and nothing happens.
         */
        fun openSharedDeepLinks(linkUrl: String, context: Context) {
            val intent: Intent? = when (linkUrl) {
                "bookings/room/future" -> MyBookingsActivity.getStartingIntent(context)
                "community/directory" -> Intent(context, DirectoryActivity::class.java)
                "community/directory/teams" -> Intent(context, TeamDirectoryActivity::class.java)
                "messages" -> Intent(context, ConversationsActivity::class.java)
                "bookings/desk/past" -> MyBookingsActivity.getStartingIntent(context)
                "plans" -> if (FeaturesVersion.with(context).getFeatureVersion("features_version.plan_version") != "1") {
                    // Only the exact value "1" selects PlanActivity; every other value returned
                    // for plan_version, "2" for example, selects the V2 list.
                    PlanListV2Activity.getStartingIntent(context)
                } else {
                    PlanActivity.getStartingIntent(context)
                }
                "teams" -> TeamOverviewActivity.getStartingIntent(context)
                "user/edit" -> SettingsActivity.getStartingIntent(context)
                "invoices" -> InvoiceListActivity.getStartingIntent(context)
                "bookings/room/past" -> MyBookingsActivity.getStartingIntent(context)
                "bookings/desk/future" -> MyBookingsActivity.getStartingIntent(context)
                "issues/create" -> Intent(context, ReportFeedbackGridActivity::class.java)
                "user/payment-methods" -> MainPaymentMethodsActivity.getStartingIntent(context)
                else -> null
            }

            // NEW_TASK lets a non-activity context, such as a service or receiver, start the
            // screen; with a null intent both calls do nothing.
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent?.let { context.startActivity(it) }
        }
    }
}
