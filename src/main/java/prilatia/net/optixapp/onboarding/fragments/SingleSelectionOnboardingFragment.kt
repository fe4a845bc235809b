/*
 * Edits one single-choice value in one of two modes chosen by the page data. In the first,
 * forBasicProfile true, it edits the profile's home location PropertyItem. In the second, it edits
 * the page's first custom property. Both modes build the options with the current choice marked,
 * then track taps in selectedIndex. save writes the choice back to whichever source was set and
 * sends it through the view model. With neither source, next just goes on.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.adapters.PropertyItem
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.onboarding.Adapter.OnboardingSelectionOptionsAdapter
import prilatia.net.optixapp.onboarding.Adapter.OnboardingSelectionOptionsAdapter.SelectionOptionItem
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData

/**
 * One choice among options: the home location of the profile, or a select custom property.
 */
class SingleSelectionOnboardingFragment : UserDetailsOnboardingBaseFragment(), OnboardingSelectionOptionsAdapter.ProfileOptionEvents {

    private var recyclerView: RecyclerView? = null
    private var options: List<SelectionOptionItem> = listOf()
    /**
     * At most one of homeLocationItem and property is set by onCreateView, and save picks its path
     * by which one is non-null.
     */
    private var homeLocationItem: PropertyItem? = null
    private var property: Property? = null
    /**
     * Index into options, with -1 meaning nothing chosen.
     */
    private var selectedIndex = -1

    override fun inject() {
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_list, container, false)
        // Compared with true because the flag is nullable; null takes the custom property path.
        if (viewModel.getOnBoardingPageData().forBasicProfile == true) {
            val item = ProfileOptions.getUserPropertyItem(requireContext(), viewModel.getUserDetails(),
                    ProfileOptions.Companion.ProfileItemType.HOME_LOCATION, false)
            homeLocationItem = item
            // The first stored selection becomes the choice. For example, selectedOptions [2]
            // marks option 2, and an empty list gives -1.
            selectedIndex = item.selectedOptions.firstOrNull() ?: -1
            options = item.optionsAsStringArray.mapIndexed { index, title -> SelectionOptionItem(title, index == selectedIndex) }
            bindPage(view, getString(R.string.profileOptionHomeLocation), getString(R.string.profileOptionNoHomeLocation))
        } else {
            // Only the page's first property is used. With none, the options are empty, the title
            // and description are blank, and save goes straight to the next page.
            val property = pageProperties().firstOrNull()
            this.property = property
            selectedIndex = property?.getSelectedValueIndex() ?: -1
            options = (property?.getOptionList() ?: arrayListOf()).mapIndexed { index, title -> SelectionOptionItem(title, index == selectedIndex) }
            bindPage(view, property?.label ?: "", property?.description ?: "")
        }
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // SINGLE_SELECTION_ITEM tells the adapter to show single-choice rows.
        recyclerView?.adapter = OnboardingSelectionOptionsAdapter(this, options, OnboardingSelectionOptionsAdapter.SINGLE_SELECTION_ITEM)
        return view
    }

    override fun onOptionItemClicked(item: SelectionOptionItem, selected: Boolean) {
        // Only a selection changes the index, so a deselect tap keeps the last choice. indexOf
        // gives -1 for an item not in options, which counts as nothing chosen.
        if (selected) selectedIndex = options.indexOf(item)
    }

    override fun updateScreen(highlightRequiredField: Boolean) {
        if (highlightRequiredField) showToast(getString(R.string.OnboardingSelection_required))
    }

    override fun save() {
        val homeLocationItem = homeLocationItem
        val property = property
        if (homeLocationItem != null) {
            // The stored selection is replaced by a one-element list, or by an empty one when
            // nothing is chosen, before validation.
            homeLocationItem.selectedOptions = if (selectedIndex >= 0) arrayListOf(selectedIndex) else arrayListOf()
            // A non-null result is an error message. It is shown as a toast and nothing is saved.
            val error = ProfileOptions.validateItem(requireContext(), homeLocationItem, ProfileOptions.Companion.ProfileItemType.HOME_LOCATION)
            if (error != null) {
                showToast(error)
                return
            }
            viewModel.saveProfileProperty(homeLocationItem, ProfileOptions.Companion.ProfileItemType.HOME_LOCATION)
        } else if (property != null) {
            // With nothing chosen, a required property shows the toast and an optional one is
            // skipped without saving.
            if (selectedIndex < 0) {
                if (property.isRequired()) updateScreen(true) else nextFragment()
                return
            }
            // The option's title is saved, not its index.
            viewModel.saveCustomProperties(property, options[selectedIndex].title)
        } else {
            nextFragment()
        }
    }

    companion object {
        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): SingleSelectionOnboardingFragment {
            val fragment = SingleSelectionOnboardingFragment()
            fragment.arguments = pageArguments(onBoardingAssets, onBoardingPageData)
            return fragment
        }
    }
}
