package prilatia.net.optixapp.payments.model

import prilatia.net.optixapp.dataModels.PaymentMethod

/**
 * This can be used to hold a collection of payment methods
 */
open class PaymentMethodInfo(
    val cards: List<PaymentMethod>,
    val autoPayEnabled: Boolean
)
