/*
 * Defines the contract between the flex search screen and its view model. The view draws chips,
 * suggestions, loading and errors. The view model holds the search type and the chip list, is
 * seeded from an intent, and takes search, add and remove calls.
 */
package prilatia.net.optixapp.teams.ui

import android.content.Intent
import prilatia.net.optixapp.utilities.Lifecycle

interface FlexSearchLifecycle {

    interface View: Lifecycle.View {
        fun buildFlexLayout(optionsArrayList: ArrayList<String>)
        fun showSuggestions(suggestions: List<String>)
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showError(code: Int, message: String, detail: String)
    }

    interface ViewModel: Lifecycle.ViewModel {
        val searchType: Int
        val givenChips: ArrayList<String>
        fun initState(intent: Intent)
        fun initiateUserSkillBus()
        fun search(filter: String)
        fun addToList(title: String)
        fun removeFromList(title: String)

    }

}
