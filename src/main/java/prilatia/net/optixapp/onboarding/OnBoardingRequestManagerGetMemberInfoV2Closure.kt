/*
 * Copies the missing-plan-and-allowance flag from the me result onto the member, using false when
 * the status or flag is null, and returns that same member.
 */
package prilatia.net.optixapp.onboarding

import io.reactivex.functions.BiFunction
import prilatia.net.optixapp.GetMeQuery
import prilatia.net.optixapp.dataModels.Member

internal object OnBoardingRequestManagerGetMemberInfoV2Closure : BiFunction<Member, GetMeQuery.Me, Member> {
    override fun apply(member: Member, me: GetMeQuery.Me): Member {
        member.missingPlan = me.account_status()?.missing_plan_and_allowance() ?: false
        return member
    }
}
