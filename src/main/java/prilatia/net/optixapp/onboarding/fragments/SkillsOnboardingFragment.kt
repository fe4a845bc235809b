/*
 * Keeps the skill list inside a FlexSearchViewModel, which runs the suggestion search and calls
 * back buildFlexLayout and showSuggestions. The chips field only carries the list across pauses.
 * onPause copies givenChips out before detaching, and onResume reattaches and seeds initState with
 * that copy. Typing and chip taps go to the view model, and save reads givenChips from it. The
 * initial chips come from the user details' skills, with blank entries dropped.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayout
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.teams.ui.FlexSearchActivity
import prilatia.net.optixapp.teams.ui.FlexSearchLifecycle
import prilatia.net.optixapp.teams.ui.FlexSearchViewModel
import prilatia.net.optixapp.widgets.ChipView
import prilatia.net.optixapp.widgets.ModifiedEditText

/**
 * The member's skills as chips: typed text brings suggestions from the venue's skills, a tap on a
 * suggestion adds it, a tap on a chip removes it. Next saves them as the profile's skills.
 */
class SkillsOnboardingFragment : UserDetailsOnboardingBaseFragment(), FlexSearchLifecycle.View, ChipView.ChipActionListener {

    /**
     * app and teamRepository must be injected before onCreate builds FlexSearchViewModel from
     * them.
     */
    @Inject
    lateinit var app: PrilatiaApplication

    @Inject
    lateinit var teamRepository: TeamRepository

    /**
     * Built once in onCreate and reattached on every resume.
     */
    private lateinit var flexViewModel: FlexSearchLifecycle.ViewModel
    /**
     * A snapshot of the chips while the view model is detached. The live list is
     * flexViewModel.givenChips.
     */
    private var chips = ArrayList<String>()
    private var flexboxLayout: FlexboxLayout? = null
    private var suggestionFlexboxLayout: FlexboxLayout? = null
    private var editText: ModifiedEditText? = null

    override fun inject() {
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flexViewModel = FlexSearchViewModel(app, teamRepository, userRepository)
        chips = ArrayList(viewModel.getUserDetails()?.skillsAsList?.filter { it.isNotBlank() } ?: listOf())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_skills, container, false)
        bindPage(view, getString(R.string.profileOptionSkills), getString(R.string.profileOptionSkills_hint))
        flexboxLayout = view.findViewById(R.id.flexboxLayout)
        suggestionFlexboxLayout = view.findViewById(R.id.suggestionflexboxLayout)
        val editText: ModifiedEditText = view.findViewById(R.id.input_new_item_edit_text)
        editText.hint = getString(R.string.OnboardingSkills_add)
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Every edit searches with the trimmed text, so a cleared field searches "".
                flexViewModel.search(s.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        this.editText = editText
        return view
    }

    /**
     * Detaching stops the suggestion search, so it is started again with the chips chosen so far.
     */
    override fun onResume() {
        super.onResume()
        // The view is attached, then the view model is seeded with the saved chips, then the chips
        // are drawn from givenChips.
        flexViewModel.onViewAttached(this)
        val intent = Intent()
        intent.putExtra(FlexSearchActivity.FLEX_DATA_STRING, chips)
        intent.putExtra(FlexSearchActivity.FLEX_TYPE_STRING, FlexSearchActivity.FLEX_SEARCH_TYPE_USER_SKILL)
        flexViewModel.initState(intent)
        buildFlexLayout(flexViewModel.givenChips)
    }

    override fun onPause() {
        super.onPause()
        // The copy is taken before detaching, so chips added since the last resume survive the
        // next onResume.
        chips = ArrayList(flexViewModel.givenChips)
        flexViewModel.onViewDetached()
    }

    override fun buildFlexLayout(optionsArrayList: ArrayList<String>) {
        val flexboxLayout = flexboxLayout ?: return
        flexboxLayout.removeAllViews()
        for (item in optionsArrayList) {
            // Empty entries are skipped rather than shown as blank chips.
            if (item.isNotEmpty()) {
                val chipView = ChipView(requireContext(), item, ChipView.ChipType.CHIP_TYPE_DELETE)
                chipView.setOnChipListener(this)
                flexboxLayout.addView(chipView)
            }
        }
    }

    override fun showSuggestions(suggestions: List<String>) {
        val suggestionFlex = suggestionFlexboxLayout ?: return
        // Each call replaces all earlier suggestions.
        suggestionFlex.removeAllViews()
        for (item in suggestions) {
            val chipView = ChipView(requireContext(), item, ChipView.ChipType.CHIP_TYPE_ADD)
            chipView.setOnChipListener(this)
            suggestionFlex.addView(chipView)
        }
    }

    override fun onChipDeleteClicked(title: String) {
        // After removal, an empty search runs again, the same search the text watcher runs for an
        // empty field.
        flexViewModel.removeFromList(title)
        flexViewModel.search("")
    }

    override fun onChipAddClicked(title: String) {
        flexViewModel.addToList(title)
        // Clearing the text fires afterTextChanged, which searches "" again.
        editText?.text?.clear()
    }

    override fun onChipClicked(title: String, type: ChipView.ChipType) {}

    override fun updateScreen(highlightRequiredField: Boolean) {
        if (highlightRequiredField) showToast(getString(R.string.profileValidationError_requireSkills))
    }

    /** Skills are stored comma-separated, e.g. ["Java", "Design"] as "Java,Design". */
    override fun save() {
        // Blank entries are dropped before joining, so ["Java", " ", "Design"] becomes
        // "Java,Design".
        val skills = flexViewModel.givenChips.filter { it.isNotBlank() }.joinToString(",")
        // An empty list blocks saving only when skills are required; otherwise an empty string is
        // saved.
        if (skills.isEmpty() && ProfileOptions.isFieldRequired(requireContext(), ProfileOptions.Companion.ProfileItemType.SKILLS)) {
            updateScreen(true)
            return
        }
        // Without user details nothing is saved and the page stays.
        val userDetail = viewModel.getUserDetails() ?: return
        userDetail.skills = skills
        viewModel.updateExtendedUserProfile(userDetail)
    }

    companion object {
        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): SkillsOnboardingFragment {
            val fragment = SkillsOnboardingFragment()
            fragment.arguments = pageArguments(onBoardingAssets, onBoardingPageData)
            return fragment
        }
    }
}
