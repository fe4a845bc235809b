/*
 * Cost of a check-in, as either a plan usage or an invoice, turned into an optional message for
 * the check-in dialog.
 */
package prilatia.net.optixapp.user.model

import android.content.Context

import com.google.gson.annotations.Expose

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

data class CheckInCost(
        @Expose val invoice: Invoice?,
        @Expose val plan: Plan?
) {
    data class Plan(
            @Expose val usage: PlanUsage,
            @Expose val credit: String
    )

    data class PlanUsage(
            @Expose val used: Int
    )

    data class Invoice(@Expose val total: Float)

    /**
     * The first matching branch wins, so a plan always takes precedence over an invoice. A plan
     * whose credit is "Unlimited" in any letter case, or an invoice totalling 0.0, gives null,
     * meaning no message. For example, usage 3 and credit "10" fill the plan-usage string with "3"
     * and "10".
     */
    fun getCostMessage(context: Context, currencySymbol: String = "") = when {
        plan != null && "unlimited".equals(plan.credit, true) -> null
        plan != null -> context.getString(R.string.check_in_dialog_message_plan_usage, plan.usage.used.toString(), plan.credit)
        invoice != null && invoice.total == 0.0F -> null
        invoice != null -> context.getString(R.string.check_in_dialog_message_invoice_usage, AppUtil.formatCurrencyTwoDecimal(currencySymbol, invoice.total))
        else -> context.getString(R.string.check_in_dialog_message_fallback)
    }
}
