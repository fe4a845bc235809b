/*
 * Runs a bottom-sheet filter that lets the user pick skill chips and shows a live count of
 * matching members on the done button. newInstance packs the arguments, and onActivityCreated
 * hands them to SkillsFilterViewModel, which holds the chosen chips and location ids. Chips go
 * into one flex layout and search suggestions into another; adding a chip, deleting one or
 * clearing all reloads the members. Results come back through showListOfMembers or
 * showErrorMessage, which update the button. Done passes filteredMembers, the location ids and the
 * chips to the host DirectoryFilterActivity and dismisses.
 */
package prilatia.net.optixapp.connect.directory

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import com.google.android.flexbox.FlexboxLayout

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.widgets.ChipView
import prilatia.net.optixapp.widgets.ModifiedEditText
import prilatia.net.optixapp.widgets.ScrollableBottomFragment

class SkillsFilterFragment : ScrollableBottomFragment(), SkillsFilterLifecycle.View, ChipView.ChipActionListener {

    private lateinit var flexboxLayout: FlexboxLayout
    private lateinit var suggestionLayout: FlexboxLayout
    private lateinit var modifiedEditText: ModifiedEditText
    /**
     * Holds the last successful result; an error leaves it as it was, so the button keeps showing
     * the previous count.
     */
    private val filteredMembers = ArrayList<Member>()
    private lateinit var doneButton: Button
    private lateinit var progressBar: ProgressBar
    private lateinit var viewModel: SkillsFilterLifecycle.ViewModel

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var connectRepository: ConnectRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before onActivityCreated builds the view model from the two
        // repositories; the cast requires the fragment to be attached here.
        PrilatiaApplication.appComponent(activity as Context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_user_skills_filter, container, false)

        doneButton = view.findViewById<Button>(R.id.doneButton)
        doneButton.setOnClickListener( object : View.OnClickListener {
            override fun onClick(v : View) {
                // Passing false means the press only goes through when the button shows text,
                // which showLoading clears while a load is running.
                doneButtonPressed(false)
            }
        })

        view.findViewById<Button>(R.id.clearButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v : View) {
                clearAllFilters()
            }
        })


        progressBar = view.findViewById<ProgressBar>(R.id.completion_progress_bar)


        val closeBtn = view.findViewById<Button>(R.id.closeButton)
        closeBtn.setOnClickListener( object : View.OnClickListener {
            override fun onClick(v : View) {
                dismiss()
            }
        })

        // Calculate the height of the dialog
        val contentLayout = view.findViewById<ViewGroup>(R.id.contentLayout)
        val params: ViewGroup.LayoutParams? = contentLayout.layoutParams
        val windowHeight: Int = AppUtil.getScreenHeight(context)
        // The content area is fixed at half the screen height, e.g. a 1920 px screen gives 960 px;
        // nothing changes when the layout has no params yet.
        val dialogHeight = (windowHeight * 0.5).toInt()
        if (params != null) {
            params.height = dialogHeight
            contentLayout.layoutParams = params
        }

        flexboxLayout = view.findViewById<FlexboxLayout>(R.id.flexboxLayout)
        modifiedEditText = view.findViewById(R.id.input_new_item_edit_text) as ModifiedEditText
        suggestionLayout = view.findViewById<FlexboxLayout>(R.id.suggestionflexboxLayout)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Created here rather than in onCreate because onViewAttached and the later calls can
        // touch views that only exist after onCreateView.
        viewModel = SkillsFilterViewModel(arguments, userRepository, connectRepository)
        viewModel.onViewAttached(this)
        // The chips passed in the arguments are drawn first, then a load fetches the count that
        // matches them.
        buildFlexLayout(viewModel.givenChips)
        loadMembers()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching in onDestroy stops the view model from calling back into a fragment that is
        // going away.
        viewModel.onViewDetached()
    }

    companion object {
        const val FLEX_DATA_STRING = "current_chips"
        const val SEARCH_STRING = "search_string"
        const val CHIP_LIST_RESULT = "saved_chips"

        @JvmStatic fun newInstance(selectedIds: ArrayList<Int>, data: ArrayList<String>, searchString: String) = SkillsFilterFragment().apply {
            arguments = Bundle().apply {
                putIntegerArrayList("selected_location_ids", selectedIds)
                putStringArrayList(FLEX_DATA_STRING, data)
                putString(SEARCH_STRING, searchString)
            }
        }
    }

    override fun showLoading() {
        showLoading(true, 0)
    }

    /**
     * Three cases after loading: 0 members dims the button and makes it unclickable, 1 uses the
     * singular string, and anything more uses the plural string, e.g. 3 gives
     * filter_show_filtered_users with 3 at full alpha.
     */
    fun showLoading(isLoading: Boolean, totalMembers: Int) {
        if (isLoading) {
            progressBar.visibility = View.VISIBLE
            // An empty label is the marker doneButtonPressed uses to ignore presses while loading.
            doneButton.text = ""
        } else {
            progressBar.visibility = View.GONE
            if (totalMembers == 0) {
                doneButton.text = getString(R.string.filter_show_filtered_no_users)
                doneButton.alpha = 0.5f
                doneButton.isClickable = false
            } else if (totalMembers == 1) {
                doneButton.text = getString(R.string.filter_show_filtered_user, totalMembers)
                doneButton.alpha = 1.0f
                doneButton.isClickable = true
            } else {
                doneButton.text = getString(R.string.filter_show_filtered_users, totalMembers)
                doneButton.alpha = 1.0f
                doneButton.isClickable = true
            }
        }
    }

    private fun clearAllFilters() {
        viewModel.clearList()
        buildFlexLayout(viewModel.givenChips)
        loadMembers()
    }

    override fun showListOfMembers(members: List<Member>) {
        filteredMembers.clear()
        filteredMembers.addAll(members)
        showLoading(false, members.size)
    }

    override fun showErrorMessage(t: Throwable) {
        Toast.makeText(context, "Error occurred while filtering", Toast.LENGTH_LONG).show()
        // Restores the button from the previous result, e.g. 4 earlier members still reads as 4
        // after a failed filter.
        showLoading(false, filteredMembers.size)
    }

    private fun loadMembers() {
        showLoading(true, 0)
        // The current chips are sent as the skills to filter by.
        viewModel.loadMembers(viewModel.givenChips)
    }

    override fun buildFlexLayout(optionsArrayList: ArrayList<String>) {
        // This also removes modifiedEditText, which is added back at the end so the search box
        // always follows the chips.
        flexboxLayout.removeAllViews()
        for (option in optionsArrayList) {
            // Empty strings produce no chip.
            if (option != "") {
                val chipView = ChipView(context!!, option, ChipView.ChipType.CHIP_TYPE_DELETE)
                chipView.setOnChipListener(this)
                flexboxLayout.addView(chipView)
            }
        }
        modifiedEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val s = editable.toString()
                // The trimmed text goes to the view model, and the results come back through
                // showSuggestions.
                viewModel.search(s.trim())
            }
        })
        modifiedEditText.hint = "Search skill"
        flexboxLayout.addView(modifiedEditText)
        modifiedEditText.requestFocus()
    }

    override fun showSuggestions(suggestions: List<String>) {
        // The suggestions are replaced wholesale; their add-type chips route taps to
        // onChipAddClicked.
        suggestionLayout.removeAllViews()
        suggestions.forEach {
            val chipView = ChipView(context!!, it, ChipView.ChipType.CHIP_TYPE_ADD)
            chipView.setOnChipListener(this)
            suggestionLayout.addView(chipView)
        }
    }

    private fun doneButtonPressed(isBack : Boolean) {
        // The zero-member label is not empty, but that case is already blocked because showLoading
        // makes the button unclickable.
        if (doneButton.text != "" || isBack) {
            // Throws ClassCastException if the host activity is not DirectoryFilterActivity.
            val activity = activity as DirectoryFilterActivity
            activity.preloadListFragment(filteredMembers, viewModel.selectedLocationIds, viewModel.givenChips)
            dismiss()
        }
    }

    override fun onChipClicked(title: String, type: ChipView.ChipType) {}

    override fun onChipDeleteClicked(title: String) {
        viewModel.removeFromList(title)
        loadMembers()
    }

    override fun onChipAddClicked(title: String) {
        viewModel.addToList(title)
        // Clearing the text fires afterTextChanged, so search runs again with an empty filter.
        modifiedEditText.text?.clear()
        modifiedEditText.setCursorVisible(true)
        modifiedEditText.requestFocus()
        loadMembers()
    }
}
