/*
 * Maps a subscribe-to-plan response to an optional invoice. optJSONObject yields null when the
 * "invoice" key is absent or not an object, and that case becomes an empty Optional instead of an
 * error.
 */
package prilatia.net.optixapp.plans

import io.reactivex.functions.Function

import org.json.JSONObject

import prilatia.net.optixapp.dataModels.Invoice
import prilatia.net.optixapp.utilities.Optional

object PlansApiSubscribeToPlanClosure3 : Function<JSONObject, Optional<Invoice>> {
    override fun apply(json: JSONObject): Optional<Invoice> {
        val invoiceJson = json.optJSONObject("invoice")
        return when(invoiceJson) {
            null -> Optional.empty()
            else -> Optional.of(Invoice(invoiceJson))
        }
    }
}
