package prilatia.net.optixapp.dataModels

import android.content.Context

import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.type.AccountInput
import prilatia.net.optixapp.type.PlanEndDate
import prilatia.net.optixapp.type.PlanSignupInput

// Plans without locations, or any plan when no location is given, always pass the filter
fun List<MemberPlanV2>.filterByLocation(locationId: String): ArrayList<MemberPlanV2> {
    val result: ArrayList<MemberPlanV2> = ArrayList()
    for (el in this) {
        val has = if (el.locations.isEmpty() || locationId.isEmpty()) true else el.locations.any { it.locationId == locationId }
        if (has) {
            result.add(el)
        }
    }
    return result
}

/**
 * Builds the signup input for this plan; the caller must still call build() on the returned
 * builder.
 */
fun MemberPlanV2.createPlanInput(context: Context): PlanSignupInput.Builder {
    val user = APIAuthService.getAuthenticatedUser(context)
    val payer_account = AccountInput.builder()
        // With no selected account, the authenticated member pays; if no user is signed in,
        // member_id gets null.
        if (selectedAccount.isEmpty()) {
            payer_account.member_id(user?.memberId?.toString())
        } else {
            payer_account.account_id(selectedAccount)
        }
    val planInput = PlanSignupInput.builder()
        .payer_account(payer_account.build())

    // An empty selected account means a self-signup for the authenticated user; with a selected
    // account and no selected user, no access user is set.
    if (selectedAccount.isEmpty()) {
        planInput.access_usage_user_id(user?.userId?.toString())
    } else if (selectedUserId.isNotEmpty()) {
        planInput.access_usage_user_id(selectedUserId)
    }

    planInput
            .plan_template_id(plan_template_id)
            .start_timestamp(start_timestamp)

    // End-date fields are sent only when the user may choose; a null or zero end_timestamp means
    // no end date.
    if (default_end_date == PlanEndDate.USER_CAN_CHOOSE) {
        if ((end_timestamp ?: 0) > 0) {
            planInput.end_timestamp(end_timestamp)
        } else {
            planInput.no_end(true)
        }
    }

    return planInput
}
