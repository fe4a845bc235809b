/*
 * Serves two page kinds, chosen by forBasicProfile on the page data. One is the member's bio, read
 * from and saved through the user details. The other is the first custom property of the page.
 * onCreateView fills the field from whichever applies, and save trims the text, checks it and
 * hands it to the matching view model method.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData

/**
 * One long text: the profile bio, or a text-area custom property.
 */
class MultilineOnboardingFragment : UserDetailsOnboardingBaseFragment() {

    private var textField: EditText? = null
    private var property: Property? = null

    override fun inject() {
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_multiline, container, false)
        textField = view.findViewById(R.id.textField)
        // Compared with true, so a null flag counts as false and the page is treated as a custom
        // property.
        if (viewModel.getOnBoardingPageData().forBasicProfile == true) {
            bindPage(view, getString(R.string.profileOptionDescription), getString(R.string.profileOptionNoDescription))
            textField?.setText(viewModel.getUserDetails()?.bio ?: "")
        } else {
            property = pageProperties().firstOrNull()
            bindPage(view, property?.label ?: "", property?.description ?: "")
            textField?.hint = property?.placeholder
            // Only the property's first value is shown; a property with no values starts empty.
            textField?.setText(property?.values?.firstOrNull()?.value ?: "")
        }
        return view
    }

    override fun updateScreen(highlightRequiredField: Boolean) {
        if (highlightRequiredField) textField?.error = getString(R.string.OnboardingUserDetails_required)
    }

    override fun save() {
        // Trimmed, so text made only of spaces counts as empty in the required check below.
        val text = textField?.text?.toString()?.trim() ?: ""
        val property = property
        if (viewModel.getOnBoardingPageData().forBasicProfile == true) {
            // Without a context the bio is neither saved nor skipped; save just returns.
            val context = context ?: return
            // Builds the bio item from the current user details, then writes the trimmed text into
            // the option that the item's first selected index points at.
            val item = ProfileOptions.getUserPropertyItem(context, viewModel.getUserDetails(),
                    ProfileOptions.Companion.ProfileItemType.BIO, false)
            item.propertyOptions[item.selectedOptions[0]].value = text
            // A non-null result is an error message: it is shown, the field is marked, and nothing
            // is saved.
            val error = ProfileOptions.validateItem(context, item, ProfileOptions.Companion.ProfileItemType.BIO)
            if (error != null) {
                showToast(error)
                updateScreen(true)
                return
            }
            viewModel.saveProfileProperty(item, ProfileOptions.Companion.ProfileItemType.BIO)
        } else if (property != null) {
            if (text.isEmpty() && property.isRequired()) {
                updateScreen(true)
                return
            }
            // An optional property left empty is still saved, as an empty string.
            viewModel.saveCustomProperties(property, text)
        } else {
            // Neither bio nor property: there is nothing to save, so the page moves on.
            nextFragment()
        }
    }

    companion object {
        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): MultilineOnboardingFragment {
            val fragment = MultilineOnboardingFragment()
            fragment.arguments = pageArguments(onBoardingAssets, onBoardingPageData)
            return fragment
        }
    }
}
