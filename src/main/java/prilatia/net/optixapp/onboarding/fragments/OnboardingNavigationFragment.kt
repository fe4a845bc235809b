/*
 * Base fragment for onboarding pages with no-op defaults: no scroll state, nothing to refresh, and
 * saving only records the close-after flag.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.os.Parcelable

import androidx.fragment.app.Fragment

abstract class OnboardingNavigationFragment : Fragment() {

    open var closeAfter = false


    open fun getCurrentScrollState() : Parcelable? = null
    open fun refreshContent(forceLoading : Boolean) {
        //nothing to refresh
    }

    open fun saveInfo(closeAfter : Boolean) {
        this.closeAfter = closeAfter
    }
}
