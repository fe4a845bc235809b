/*
 * Finds the first organization whose admin field is "1". For that organization it loads cards,
 * stores them on the manager as team payment methods, and only then builds the onboarding assets.
 * With no such organization it builds the assets straight away, leaving teamPaymentMethods as it
 * was.
 */
package prilatia.net.optixapp.onboarding

import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.teams.model.Organization

/**
 * @description - Used to get additional onboarding information
 */
internal class OnBoardingRequestManagerGetExtraOnBoardingInfoClosure6(
    private val manager: OnBoardingRequestManager,
    private val activeOnBoarding: Boolean
) : Function<ArrayList<Organization>, Publisher<out OnBoardingAssets>> {
    override fun apply(organizations: ArrayList<Organization>): Publisher<out OnBoardingAssets> {
        val org = organizations.firstOrNull { it.admin == "1" }
        return if (org != null) {
            // flatMap calls the inner step only after getCards emits, so teamPaymentMethods is
            // always set before initiateOnBoardingAssets is called for that emission.
            manager.getCards(org.organizationId, -1).flatMap {
                manager.teamPaymentMethods = it
                manager.initiateOnBoardingAssets(activeOnBoarding)
            }
        } else {
            manager.initiateOnBoardingAssets(activeOnBoarding)
        }
    }
}
