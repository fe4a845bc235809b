/*
 * Picks how a booking is paid: through a plan, an invoice type, or both. The private constructor
 * means instances come only from of() or default(). With no plan, a member invoice is used. A
 * "Member" or "Team" plan also gets a member or organisation invoice when
 * AppUtil.isNull(allowanceId) holds or consumeV2 is 0.0. Every other plan pays by plan alone.
 */
package prilatia.net.optixapp.bookings.model

import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.dataModels.Invoice
import prilatia.net.optixapp.utilities.AppUtil

class BookingPaymentMethod private constructor(
    val plan: Allowance? = null,
    val invoiceType: Invoice.Type? = null
) {

    /**
     * byPlan and byInvoice can both be true, for example for a Member plan whose consumeV2 is 0.0.
     */
    fun byPlan() = plan != null
    fun byInvoice() = invoiceType != null

    companion object {

        private val DEFAULT_INVOICE = Invoice.Type.INVOICE_TYPE_MEMBER

        @JvmStatic
        fun default() = of(null)

        @JvmStatic
        fun of(plan: Allowance? = null) = if (plan == null) {
            BookingPaymentMethod(null,
                DEFAULT_INVOICE
            )
        } else when {
            // The type is matched as an exact, case-sensitive string, so any other value falls
            // through to a plan-only payment.
            plan.type == "Member" -> {
                if (AppUtil.isNull(plan.allowanceId) || plan.consumeV2 == 0.0) {
                    BookingPaymentMethod(
                        plan,
                        Invoice.Type.INVOICE_TYPE_MEMBER
                    )
                } else {
                    // With invoiceType null, byInvoice() returns false and the plan alone pays.
                    BookingPaymentMethod(plan, null)
                }
            }

            plan.type == "Team" -> {
                if (AppUtil.isNull(plan.allowanceId) || plan.consumeV2 == 0.0) {
                    BookingPaymentMethod(
                        plan,
                        Invoice.Type.INVOICE_TYPE_ORGANIZATION
                    )
                } else {
                    BookingPaymentMethod(plan, null)
                }
            }

            else -> BookingPaymentMethod(plan, null)
        }
    }
}
