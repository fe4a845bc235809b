/*
 * Extension helpers for ProductItem lists and for building a product sale request from a product.
 */
@file:JvmName("ProductItemKt")

package prilatia.net.optixapp.products.model

import android.content.Context
import java.util.ArrayList
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.type.AccountInput
import prilatia.net.optixapp.type.ProductSaleInput

/**
 * A product is kept when it has no locations, when locationId is empty, or when one of its
 * locations matches; with id "L1", a product at "L2" only is dropped.
 */
fun List<ProductItem>.filterByLocation(locationId: String): ArrayList<ProductItem> {
    val results = ArrayList<ProductItem>()

    this.forEach {
        if (it.locations.isNotEmpty() && locationId.isNotEmpty() && !it.locations.any { it.locationId == locationId }) {
            return@forEach
        }

        results.add(it)
    }

    return results
}

/**
 * Returns the builder unfinished so callers can add fields; an empty selectedAccount targets the
 * signed-in member and also sets the access usage user, and with no signed-in user both ids are
 * null.
 */
fun ProductItem.createPlanInput(context: Context): ProductSaleInput.Builder {
    val authUser = APIAuthService.getAuthenticatedUser(context)

    var inputAccount = AccountInput.builder()

    if (this.selectedAccount.isEmpty()) {
        inputAccount = inputAccount.member_id(authUser?.memberId?.toString())
    } else {
        inputAccount = inputAccount.account_id(this.selectedAccount)
    }

    var planInput = ProductSaleInput.builder()
            .account(inputAccount.build())

    if (this.selectedAccount.isEmpty()) {
        planInput = planInput.access_usage_user_id(authUser?.userId?.toString())
    }

    return planInput.product_id(this.id)
}
