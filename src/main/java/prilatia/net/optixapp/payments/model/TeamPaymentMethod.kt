package prilatia.net.optixapp.payments.model

import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.teams.model.Organization

/**
 * This represents the payment methods as well as the team information
 */
class TeamPaymentMethod(
        val team: Organization,
        cards: List<PaymentMethod>,
        autoPayEnabled: Boolean
): PaymentMethodInfo(cards, autoPayEnabled)
