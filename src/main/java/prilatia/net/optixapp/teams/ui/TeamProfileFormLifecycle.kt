/*
 * Contract for the team profile edit screen. The view model takes the team from an intent, saves
 * edited profile fields or a new logo, and reports progress and failures back through the view's
 * refreshing and error callbacks.
 */
package prilatia.net.optixapp.teams.ui

import android.content.Intent
import android.net.Uri
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle

interface TeamProfileFormLifecycle {
    interface View : Lifecycle.View {
        fun showError(code: Int, message: String, detail: String)
        fun showRefreshing(refreshing: Boolean, instant: Boolean)
    }

    interface ViewModel : Lifecycle.ViewModel {
        val team: Organization?

        fun initState(intent: Intent?)
        fun updateProfileDetail(
            specialties: List<String>,
            industry: String,
            website: String,
            twitter: String,
            about: String,
            headquarterCity: String
        )
        fun setTeamLogo(uri: Uri)
    }
}
