/*
 * Shows the options of the page's first property as a multi-select list, with the options at the
 * property's selected indexes already checked. The titles of checked options live in
 * selectedValues, which is filled when the view is built and kept in step by the adapter's click
 * callback. save then skips, warns, or hands a copy of that list to the shared view model.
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
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.onboarding.Adapter.OnboardingSelectionOptionsAdapter
import prilatia.net.optixapp.onboarding.Adapter.OnboardingSelectionOptionsAdapter.SelectionOptionItem
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData

/**
 * Any number of options of a multiple-choice custom property.
 */
class MultiSelectionOnboardingFragment : UserDetailsOnboardingBaseFragment(), OnboardingSelectionOptionsAdapter.ProfileOptionEvents {

    private var property: Property? = null
    private var options: List<SelectionOptionItem> = listOf()
    private val selectedValues = ArrayList<String>()

    override fun inject() {
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_list, container, false)
        // Only the first property of the page is used; with none, the list is empty and save moves
        // straight on.
        val property = pageProperties().firstOrNull()
        this.property = property
        val optionList = property?.getOptionList() ?: arrayListOf()
        val selectedIndexes = property?.getSelectedValueIndexes() ?: arrayListOf()
        // Cleared because onCreateView runs again whenever the view is recreated, and the titles
        // would otherwise be added twice.
        selectedValues.clear()
        // Options [A, B, C] with selected indexes [2] give rows A and B unchecked, C checked, and
        // selectedValues [C].
        options = optionList.mapIndexed { index, title ->
            if (index in selectedIndexes) selectedValues.add(title)
            SelectionOptionItem(title, index in selectedIndexes)
        }
        bindPage(view, property?.label ?: "", property?.description ?: "")
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = OnboardingSelectionOptionsAdapter(this, options, OnboardingSelectionOptionsAdapter.MULTI_SELECTION_ITEM)
        return view
    }

    /**
     * Removing first keeps each title in the list at most once; a check adds it at the end, and an
     * uncheck just drops it.
     */
    override fun onOptionItemClicked(item: SelectionOptionItem, selected: Boolean) {
        selectedValues.remove(item.title)
        if (selected) selectedValues.add(item.title)
    }

    override fun updateScreen(highlightRequiredField: Boolean) {
        if (highlightRequiredField) showToast(getString(R.string.OnboardingSelection_required))
    }

    override fun save() {
        val property = property ?: return nextFragment()
        if (selectedValues.isEmpty()) {
            // With nothing chosen, a required property only shows the toast and stays here, while
            // an optional one moves on without saving.
            if (property.isRequired()) updateScreen(true) else nextFragment()
            return
        }
        // A copy is passed, so later taps on this page do not change the list handed over.
        viewModel.saveCustomProperties(property, ArrayList(selectedValues))
    }

    companion object {
        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): MultiSelectionOnboardingFragment {
            val fragment = MultiSelectionOnboardingFragment()
            fragment.arguments = pageArguments(onBoardingAssets, onBoardingPageData)
            return fragment
        }
    }
}
