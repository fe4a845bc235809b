package prilatia.net.optixapp.connect.directory

import prilatia.net.optixapp.utilities.Lifecycle

interface SkillsFilterLifecycle {

    interface View : Lifecycle.View {

        // builds and update the main flex chips layout.
        fun buildFlexLayout(optionsArrayList: ArrayList<String>)

        // Updates the suggestion list flex chips layout.
        fun showSuggestions(suggestions: List<String>)

        /**
         * Shows the loading state before a new member load starts.
         */
        fun showLoading()

        // List of members to view
        fun showListOfMembers(members: List<Member>)

        /**
         * Called when a load or search fails.
         */
        fun showErrorMessage(t: Throwable)
    }

    interface ViewModel : Lifecycle.ViewModel {

        /**
         * Location ids taken from the fragment arguments, returned with the results.
         */
        val selectedLocationIds: List<Int>
        /**
         * Mutable list of the chosen skills that the view rebuilds its chips from.
         */
        val givenChips: ArrayList<String>

        // Updates the suggestion list
        fun search(filter: String)

        // Updates the main flex chip list
        fun addToList(title: String)
        /**
         * Removes the chip with the given title from the main list.
         */
        fun removeFromList(title: String)

        // Clears the main flex chip list
        fun clearList()

        // Loads 'members' based on the selected filters
        fun loadMembers(skills: List<String> = emptyList())
    }
}
