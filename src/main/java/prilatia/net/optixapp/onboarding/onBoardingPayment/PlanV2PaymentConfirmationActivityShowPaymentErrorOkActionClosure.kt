/*
 * A Runnable singleton whose run does nothing when invoked.
 */
package prilatia.net.optixapp.onboarding.onBoardingPayment

internal object PlanV2PaymentConfirmationActivityShowPaymentErrorOkActionClosure: Runnable {
    override fun run() {
    }
}
