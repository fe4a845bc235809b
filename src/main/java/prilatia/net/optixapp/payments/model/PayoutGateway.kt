/*
 * Holds a payout gateway's ids and method names. It classifies the processor by comparing the
 * private processorId against the companion constants.
 */
package prilatia.net.optixapp.payments.model

data class PayoutGateway(
        val gatewayId: Int,
        val gatewayVersion: Int,
        private val processorId: Int,
        val payoutMethods: List<String>
) {
    companion object {
        const val NO_PAYMENT_TYPE = 0
        const val PAYMENT_TYPE_STRIPE = 1
        const val PAYMENT_TYPE_SPREEDLY = 2
    }

    /**
     * A Stripe gateway counts as available even with no listed methods. A Spreedly gateway needs
     * at least one method. Any other processorId, NO_PAYMENT_TYPE included, gives false.
     */
    fun payoutMethodAvailable(): Boolean {
        return isStripe() || (isSpreedly() && payoutMethods.isNotEmpty())
    }

    fun isStripe(): Boolean {
        return processorId == PAYMENT_TYPE_STRIPE
    }

    fun isSpreedly(): Boolean {
        return processorId == PAYMENT_TYPE_SPREEDLY
    }

}
