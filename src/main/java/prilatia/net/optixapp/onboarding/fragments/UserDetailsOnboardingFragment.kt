/*
 * One onboarding page is shown as a list of text fields, and their values are saved. updateScreen
 * builds the items either from the user's details, for a basic profile page, or from the page's
 * custom properties, and sets them on a fresh adapter. save first copies the typed text from the
 * visible rows into those items. It then validates them and sends them as one extended profile
 * update, or as a run of custom property saves whose first and last calls are flagged.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.adapters.CustomPropertyItem
import prilatia.net.optixapp.adapters.PropertyItem
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.onboarding.Adapter.OnboardingUserDetailOptionsAdapter
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData

/**
 * One page of short text fields: profile fields (city, company, title, LinkedIn, phone) of the
 * public or private profile, or a run of text custom properties.
 */
class UserDetailsOnboardingFragment : UserDetailsOnboardingBaseFragment(), OnboardingUserDetailOptionsAdapter.ProfileOptionEvents {

    /**
     * The items are replaced on each updateScreen; readTypedValues matches them to adapter rows by
     * index, so they must stay in the adapter's order.
     */
    private var items: List<PropertyItem> = listOf()
    private var recyclerView: RecyclerView? = null

    override fun inject() {
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_list, container, false)
        // Any page type other than the public or private detail types gets the custom properties
        // title.
        val titleRes = when (viewModel.getOnBoardingPageData().pageType) {
            OnBoardingPageData.TYPE_PUBLIC_USER_DETAIL_TEXT -> R.string.OnboardingUserDetails_public_title
            OnBoardingPageData.TYPE_PRIVATE_USER_DETAIL_TEXT -> R.string.OnboardingUserDetails_private_title
            else -> R.string.OnboardingUserDetails_custom_title
        }
        bindPage(view, getString(titleRes), getString(R.string.OnboardingUserDetails_description))
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // No required field is marked on the first show.
        updateScreen(false)
        return view
    }

    override fun updateScreen(highlightRequiredField: Boolean) {
        val context = context ?: return
        val pageData = viewModel.getOnBoardingPageData()
        // A null forBasicProfile counts as false, so such a page lists custom properties.
        items = if (pageData.forBasicProfile == true) {
            pageData.propertyIds.map {
                // On basic profile pages, propertyIds hold profile item type numbers, converted
                // with ProfileItemType.fromInt, not custom property ids.
                ProfileOptions.getUserPropertyItem(context, viewModel.getUserDetails(),
                        ProfileOptions.Companion.ProfileItemType.fromInt(it), highlightRequiredField)
            }
        } else {
            // The custom properties come through pageProperties, so they keep the page's order.
            pageProperties().map { it.createCustomPropertyItem(highlightRequiredField = highlightRequiredField) }
        }
        // A new adapter is set each time, so every row is rebuilt from the new items.
        recyclerView?.adapter = OnboardingUserDetailOptionsAdapter(this, items)
    }

    /** Date fields can't be typed in: a date picker fills them. */
    override fun onOptionItemClicked(selectedItem: PropertyItem, textView: TextInputEditText) {
        // The picker opens on today's year, month and day.
        val calendar = Calendar.getInstance()
        // DatePickerDialog months are zero-based, hence month + 1. Month index 2 and day 5 give
        // "-03-05" after the year, padded to two digits.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            textView.setText(String.format("%s-%02d-%02d", year, month + 1, day))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /** The typed texts go into each item's selected option before they are checked and sent. */
    private fun readTypedValues() {
        // Only rows that currently have a view holder are read. A row scrolled off screen has none
        // and keeps the value its item already holds.
        items.forEachIndexed { index, item ->
            val text = recyclerView?.findViewHolderForAdapterPosition(index)?.itemView
                    ?.findViewById<TextInputEditText>(R.id.textField)?.text?.toString() ?: return@forEachIndexed
            // Text goes into the first selected option; an item with no selected option drops what
            // was typed.
            if (item.selectedOptions.isNotEmpty()) {
                item.propertyOptions[item.selectedOptions[0]].value = text
            }
        }
    }

    override fun save() {
        val context = context ?: return
        readTypedValues()
        // The basic profile path validates every field first and then sends a single update.
        if (viewModel.getOnBoardingPageData().forBasicProfile == true) {
            for (item in items) {
                val type = ProfileOptions.Companion.ProfileItemType.fromInt(item.id)
                // The check stops at the first invalid item and shows its message, so nothing is
                // stored and the page stays put.
                val error = ProfileOptions.validateItem(context, item, type)
                if (error != null) {
                    showToast(error)
                    return
                }
            }
            // With no user details loaded, the save does nothing at all.
            val userDetail = viewModel.getUserDetails() ?: return
            // Every value is written into the same userDetail object, so one
            // updateExtendedUserProfile call carries them all.
            items.forEach { ProfileOptions.storeValueToUserDetail(userDetail, it, ProfileOptions.Companion.ProfileItemType.fromInt(it.id)) }
            viewModel.updateExtendedUserProfile(userDetail)
        } else {
            val customItems = items.filterIsInstance<CustomPropertyItem>()
            // A required item whose joined values are blank blocks the save, and the list is
            // redrawn with required fields marked.
            if (customItems.any { it.isRequired && it.selectedValuesAsString.isBlank() }) {
                showToast(getString(R.string.OnboardingUserDetails_required))
                updateScreen(true)
                return
            }
            // A page with no text custom properties has nothing to send, so it moves on directly
            // and the loop below runs zero times.
            if (customItems.isEmpty()) nextFragment()
            // Each property gets its own call, flagged as first and last. With three items the
            // flags run (true, false), (false, false), (false, true); a single item gets (true,
            // true).
            customItems.forEachIndexed { index, item ->
                viewModel.saveCustomProperties(item.property, item.selectedValuesAsString,
                        index == 0, index == customItems.size - 1)
            }
        }
    }

    companion object {
        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): UserDetailsOnboardingFragment {
            val fragment = UserDetailsOnboardingFragment()
            // The arguments must be set before the fragment is attached, since the base onCreate
            // reads them to build the view model.
            fragment.arguments = pageArguments(onBoardingAssets, onBoardingPageData)
            return fragment
        }
    }
}
