package prilatia.net.optixapp.onboarding.onBoardingPayment

// OK action of the payment error dialog; does nothing.
internal object PlanPaymentConfirmationActivityShowPaymentErrorOkActionClosure : Runnable {
    /**
     * Deliberately empty: closing the dialog is all the OK action needs.
     */
    override fun run() {}
}
