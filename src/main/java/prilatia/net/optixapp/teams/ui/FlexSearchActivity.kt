/*
 * Lets the user edit a list of text chips, either skills or specialties, and hands the edited list
 * back to the calling screen. onCreate injects dependencies, builds the view model and seeds it
 * from the launching intent before anything reads its searchType or givenChips. Typing in the
 * input calls the view model's search, and the view model answers through this class's View
 * methods, such as showSuggestions. Add and delete chips route to addToList and removeFromList.
 * The save button returns givenChips under CHIP_LIST_RESULT and finishes.
 */
package prilatia.net.optixapp.teams.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.Button
import android.widget.MultiAutoCompleteTextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.android.flexbox.FlexboxLayout
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.widgets.ChipView
import prilatia.net.optixapp.widgets.ModifiedEditText

class FlexSearchActivity : GenericActivity(), FlexSearchLifecycle.View, ChipView.ChipActionListener {

    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var teamRepository: TeamRepository
    @Inject lateinit var userRepository: UserRepository

    private lateinit var viewModel: FlexSearchViewModel
    internal var textView: MultiAutoCompleteTextView? = null
    private lateinit var modifiedEditText: ModifiedEditText


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flex_search_layout)
        // Must run before the next line, which reads the lateinit injected fields and would throw
        // if they were still unset.
        getAppComponent().inject(this)
        viewModel = FlexSearchViewModel(app, teamRepository, userRepository)
        // Runs before the toolbar and layout setup below, since both read searchType and
        // givenChips.
        viewModel.initState(intent)

        var myToolbar = findViewById<Toolbar>(R.id.toolbar)
        myToolbar?.let {
            setSupportActionBar(myToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_dark)

            // Any type other than FLEX_SEARCH_TYPE_USER_SKILL, including
            // FLEX_SEARCH_TYPE_TEAM_SPECIALTY, gets the "Field of work" title.
            if(viewModel.searchType == FLEX_SEARCH_TYPE_USER_SKILL) {
                myToolbar.title = "Skills"
            } else {
                myToolbar.title = "Field of work"
            }
        }

        buildFlexLayout(viewModel.givenChips)

        findViewById<Button>(R.id.save_button).setOnClickListener {
            saveChips()
        }

        // The view model is attached once here and detached in onDestroy, because detaching
        // clears the search pipelines, which are built only once.
        viewModel.onViewAttached(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onViewDetached()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun buildFlexLayout(optionsArrayList: ArrayList<String>) {
        var mFlexboxLayout = findViewById<FlexboxLayout>(R.id.flexboxLayout)
        modifiedEditText = findViewById<ModifiedEditText>(R.id.input_new_item_edit_text)
        // Clears the old chips first, so a rebuild shows the list once instead of appending to
        // what is already shown.
        mFlexboxLayout.removeAllViews()


        for (item in optionsArrayList) {
            // Empty entries get no chip
            if (!item.equals("")) {
                // Delete-type chips report taps to onChipDeleteClicked through the listener set on
                // the next line.
                var chipView = ChipView(this, item, ChipView.ChipType.CHIP_TYPE_DELETE)
                chipView.setOnChipListener(this)
                mFlexboxLayout.addView(chipView)
            }
        }

        modifiedEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Trims the text first, so typing " java " searches for "java".
                viewModel.search(s.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        if(viewModel.searchType == FLEX_SEARCH_TYPE_USER_SKILL) {
            modifiedEditText.hint = "Add skill"
        } else {
            modifiedEditText.hint = "Add specialty"
        }

        // Added after the chip loop, so the input always follows the existing chips.
        mFlexboxLayout.addView(modifiedEditText)
        modifiedEditText.requestFocus()
    }

    override fun showSuggestions(suggestions: List<String>) {
        var suggestionFlex = findViewById<FlexboxLayout>(R.id.suggestionflexboxLayout)
        // Replaces the old suggestions wholesale; an empty list leaves the area blank.
        suggestionFlex.removeAllViews()
        for (item in suggestions) {
            // Add-type chips report taps to onChipAddClicked.
            var chipView = ChipView(this,item, ChipView.ChipType.CHIP_TYPE_ADD)
            chipView.setOnChipListener(this)
            suggestionFlex.addView(chipView)
        }
    }

    private fun saveChips(){
        val result = Intent()
        result.putExtra(CHIP_LIST_RESULT, viewModel.givenChips)

        // When the screen is embedded in a parent activity, the result is set on the parent so
        // that it reaches the caller.
        if(this.parent == null) {
            this.setResult(Activity.RESULT_OK, result)
        } else {
            this.parent.setResult(Activity.RESULT_OK, result)
        }
        finish()
    }

    override fun onChipDeleteClicked(title: String) {
        viewModel.removeFromList(title)
        // Passes an empty filter to search after the removal.
        viewModel.search("")
    }

    override fun onChipAddClicked(title: String) {
        viewModel.addToList(title)
        // Clearing the text also fires afterTextChanged, which calls search with an empty filter.
        modifiedEditText.text?.clear()
        modifiedEditText.isCursorVisible = true
        modifiedEditText.requestFocus()
    }

    /**
     * Plain chip taps do nothing; only the add and delete actions matter here.
     */
    override fun onChipClicked(title: String, type: ChipView.ChipType) {}

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if(refreshing) {
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }
    }

    override fun showError(code: Int, message: String, detail: String) {
        // Hides the loading screen without animation before the toast shows the detail text.
        showRefreshing(false, false)
        Toast.makeText(this, detail, Toast.LENGTH_SHORT).show()
    }


    companion object {
        /**
         * Compared against viewModel.searchType to choose the titles and hints.
         */
        const val FLEX_SEARCH_TYPE_USER_SKILL = 1
        const val FLEX_SEARCH_TYPE_TEAM_SPECIALTY = 2
        const val FLEX_TYPE_STRING = "flex_search_type"
        /**
         * Key under which saveChips stores the chip list in the result intent.
         */
        const val CHIP_LIST_RESULT = "saved_chips"
        const val FLEX_DATA_STRING = "current_chips"
        const val FLEX_SEARCH_RESULT = 5771
    }

}
