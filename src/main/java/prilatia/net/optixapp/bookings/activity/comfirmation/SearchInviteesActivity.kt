/*
 * Lets the user pick invitees for a booking by typing into a text field, choosing from a
 * suggestion list and collecting the picks as chips in a flexbox. Each text change calls search,
 * which asks the view model to search and shows a refresh spinner. The view model answers through
 * showContactList and reloadData, which fill the suggestion adapter and stop the spinner. Chosen
 * contacts are kept in selectedContactItems, drawn as tagged chip views and marked as selected in
 * the adapter. The starting selection and the exclusions come from intent extras, and done()
 * returns the final selection plus the contacts removed from the starting selection.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.flexbox.FlexboxLayout

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactView
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactViewFactory
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.widgets.ModifiedEditText
import prilatia.net.optixapp.widgets.ScrollViewWithMaxHeight

class SearchInviteesActivity : GenericActivity(), SearchInviteesLifecycle.View {
    companion object {
        /**
         * Request code passed to requestPermissions and checked again in
         * onRequestPermissionsResult to recognise the contacts permission reply.
         */
        val PRILATIA_PERMISSIONS_REQUEST_READ_CONTACTS = 32678
    }

    @Inject
    lateinit var app: PrilatiaApplication
    @Inject
    lateinit var teamRepository: TeamRepository
    @Inject
    lateinit var userRepository: UserRepository

    private lateinit var containerScrollView: ScrollViewWithMaxHeight
    private lateinit var contactNameEditText: EditText
    private lateinit var flexbox: FlexboxLayout
    private lateinit var suggestionListView: ListView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var contactViewFactory: ContactViewFactory
    private lateinit var suggestionListAdapter: ContactSuggestionListAdapter
    private lateinit var viewModel: SearchInviteesLifecycle.ViewModel
    private lateinit var drawInviteeImageView: ImageView
    /**
     * Holds the picked contacts in the order their chips were drawn, so the last element is always
     * the newest chip.
     */
    private var selectedContactItems = ArrayList<ContactItem>()
    private var contactItemsDict: HashMap<String, ArrayList<ContactItem>>? = null
    private var initialContactItems = ArrayList<ContactItem>()
    /**
     * Text of the field just before the latest edit, set in beforeTextChanged; the delete-key
     * handler compares against it to decide whether to highlight the last chip.
     */
    private var editTextLastValue: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideActionAndtitleBar()
        setContentView(R.layout.activity_add_invitees)
        PrilatiaApplication.appComponent(this).inject(this)

        viewModel = SearchInviteesViewModel(app, userRepository, teamRepository)
        viewModel.onViewAttached(this)
        selectedContactItems = ArrayList<ContactItem>()
        contactViewFactory = ContactViewFactory(this)
        swipeRefreshLayout = findViewById(R.id.refreshLayout)
        // Disabled so the user cannot pull to refresh; setRefresh turns it on only while a search
        // is running.
        swipeRefreshLayout.isEnabled = false

        // If the user already agreed to contact lookup, the explanatory dialog is skipped and the
        // permission check runs at once. Otherwise OK stores the agreement before checking, and
        // "Not now" searches without ever requesting the permission.
        if (PersistenceUtil.getContactPermissionAgreed(this)) {
            askForReadContactsPermission()
        } else {
            Dialogs.with(this)
                    .alert("Find Contacts Easily", "To help find people to add as invitees to your booking that are not already a member of your organization, we can find contacts through your contact list. You can change your privacy settings in Profile > Settings > Contacts.")
                    .withOk(DialogInterface.OnClickListener{ di, i ->
                        PersistenceUtil.setContactPermissionAgreed(this, true)
                        askForReadContactsPermission()
                    }).withNegative("Not now", DialogInterface.OnClickListener{ di, i ->
                        search("")
                    }).show()
        }

        // Order matters: showAlreadySelectedContacts needs both the adapter from
        // setupSuggestionListView and the flexbox from setupUI.
        setupSuggestionListView()
        setupUI()
        showAlreadySelectedContacts()

        val root = window.decorView
        // Watches the visible window height to notice the soft keyboard opening or closing and
        // caps the chip area at half the remaining height.
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private var lastVisibleDecorViewHeight: Int = 0
            private val windowVisibleDisplayFrame = Rect()

            override fun onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
                val visibleDecorViewHeight = windowVisibleDisplayFrame.height()

                // The first layout pass only records a height, because there is nothing to compare
                // it with yet.
                if (lastVisibleDecorViewHeight != 0) {
                    // Changes of 150 pixels or less are ignored. For example, going from 1800 to
                    // 1000 passes 1800 > 1000 + 150, so the max height becomes 500.
                    val point = 150
                    if (lastVisibleDecorViewHeight > visibleDecorViewHeight + point) {
                        containerScrollView.setMaxHeight(visibleDecorViewHeight / 2)
                    } else if (lastVisibleDecorViewHeight + point < visibleDecorViewHeight) {
                        containerScrollView.setMaxHeight(visibleDecorViewHeight / 2)
                    }
                }

                lastVisibleDecorViewHeight = visibleDecorViewHeight
            }
        })
    }

    private fun showAlreadySelectedContacts() {
        // Contacts in the exclude extra are only marked as selected in the adapter. They get no
        // chip and are not added to selectedContactItems, so they never appear in the returned
        // result.
        val selected = intent.getParcelableArrayExtra("SELECTED_CONTACTS")
        val exclude = intent.getParcelableArrayExtra("EXCLUDE_CONTACTS")
        selectedContactItems.clear()
        if (exclude != null && exclude.size > 0) {
            for (c in exclude) {
                val contactItem = c as ContactItem
                suggestionListAdapter.addSelectedSuggestion(contactItem)
            }
        }
        if (selected != null && selected.size > 0) {
            for (c in selected) {
                val contactItem = c as ContactItem
                drawContact(contactItem)
                selectedContactItems.add(contactItem)
                suggestionListAdapter.addSelectedSuggestion(contactItem)
            }
        }
        // Copied so that done() can later work out which of the starting contacts the user
        // removed.
        initialContactItems = ArrayList(selectedContactItems)
    }

    private fun setupUI() {
        flexbox = findViewById(R.id.activity_add_invitees_added_contacts)
        drawInviteeImageView = findViewById(R.id.drawInviteeImageView)
        val colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP)
        drawInviteeImageView.colorFilter = colorFilter

        containerScrollView = findViewById(R.id.container_scrollview)
        // The touch handler does not consume the event, so the chip area still scrolls while the
        // keyboard is toggled.
        containerScrollView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Lifting a finger from the chip area toggles the soft keyboard. Returning false
                // lets scrolling continue.
                if (event.action == MotionEvent.ACTION_UP) {
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
                }
                return false
            }
        })

        val parent = findViewById<RelativeLayout>(R.id.activity_add_invitees)
        // Posted so measuredHeight is read after layout. For example, a parent 1600 pixels tall
        // gives the chip area a cap of 600.
        parent.post(object : Runnable {
            override fun run() {
                containerScrollView.setMaxHeight(parent.measuredHeight / 2 - 200)
            }
        })

        contactNameEditText = findViewById<ModifiedEditText>(R.id.input_invitee_name)
        contactNameEditText.addTextChangedListener(InputTextWatcher())
        contactNameEditText.post(object : Runnable {
            override fun run() {
                resizeContactNameEditText(null)
            }
        })
        contactNameEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // With text in the field the IME shows NEXT, which adds the top suggestion as a
                // chip.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    val contactItem = suggestionListAdapter.getFirstContactItem()
                    if (contactItem != null) {
                        addContactItem(contactItem)
                    }
                    return true
                }

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    done()
                    return true
                }
                // This branch handles key events with no IME action ID. Actions that arrive
                // without a key event are not handled here.
                if (event != null && event.action == KeyEvent.ACTION_DOWN && actionId == KeyEvent.KEYCODE_UNKNOWN) {
                    // A positive deviceId is taken as a physical keyboard. An empty field finishes
                    // the activity; otherwise the top suggestion is added.
                    if (event.deviceId > 0) {
                        if (contactNameEditText.text.length == 0) {
                            done()
                        } else {
                            val contactItem = suggestionListAdapter.getFirstContactItem()
                            if (contactItem != null) {
                                addContactItem(contactItem)
                            }
                        }
                        return true
                    }
                }
                return false
            }
        })

        // Backspace on an empty field works in two steps. The first press highlights the newest
        // chip, and the next press removes the highlighted chips through
        // clearAllSelectedContactItems.
        contactNameEditText.setOnKeyListener { v, keyCode, event ->
            var listener = false
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                done()
            } else {
                // Key-up and repeat events are returned unconsumed so the field handles them
                // itself.
                if (event.action != KeyEvent.ACTION_DOWN) {
                    return@setOnKeyListener listener
                }
                if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                    var unhighlight = true
                    if (contactNameEditText.text.toString().length == 0) {
                        if (!clearAllSelectedContactItems()) {
                            // This check runs only when the field is empty, so the newest chip is
                            // highlighted only if the field was also empty before the key press.
                            if (contactNameEditText.text.toString() == editTextLastValue) {
                                highlightLastAddedContactView()
                                unhighlight = false
                            }
                        }
                        editTextLastValue = ""
                    }
                    if (unhighlight) {
                        unhighlightAll()
                    }
                    // A negative deviceId makes the listener consume the delete key.
                    if (event.deviceId < 0)
                        listener = true
                }
                if (event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == EditorInfo.IME_ACTION_DONE) {
                    val lastText = contactNameEditText.text.toString()
                    val regex = Regex("")
                    // Regex("") matches only an empty string, so Enter finishes only when nothing
                    // is typed.
                    if (regex.matches(lastText)) {
                        done()
                    }
                }
            }
            listener
        }

        contactNameEditText.requestFocus()

    }

    override fun showContactList(contactItems: ArrayList<ContactItem>) {
       suggestionListAdapter.showContactList(contactItems)
    }

    private fun setRefresh(refresh: Boolean) {
        swipeRefreshLayout.isEnabled = refresh
        swipeRefreshLayout.isRefreshing = refresh
    }

    /**
     * Both extras are arrays of ContactItem: the current selection and the starting contacts that
     * are no longer present.
     */
    private fun done() {
        val data = Intent()
        data.putExtra("SELECTED_CONTACTS", selectedContactItems.toTypedArray())
        data.putExtra("REMOVED_CONTACTS", findRemovedContactItems(initialContactItems, selectedContactItems).toTypedArray())
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Quadratic scan that keeps each starting contact with no final contact matching it by userId
     * or by emailAddress. For example, starting with A and B and ending with only A returns [B].
     */
    private fun findRemovedContactItems(initialContactItems: java.util.ArrayList<ContactItem>, endContactItems: java.util.ArrayList<ContactItem>): ArrayList<ContactItem> {
        var diffList = java.util.ArrayList<ContactItem>();
        for (original in initialContactItems) {
            var foundItem: Boolean = false
            for (finalItem in endContactItems) {
                if (finalItem.userId == original.userId || finalItem.emailAddress == original.emailAddress) {
                    foundItem = true
                    break
                }
            }
            if (foundItem == false) {
                diffList.add(original)
            }
        }
        return diffList
    }

    /**
     * Removes every highlighted chip together with its entry in the list and the adapter, using
     * the iterator so removal during the walk stays valid. It returns whether anything was
     * removed, which the delete-key handler uses to choose its next step.
     */
    private fun clearAllSelectedContactItems(): Boolean {
        var clearedContacts = false
        val contactItemIterator = selectedContactItems.iterator()
        while (contactItemIterator.hasNext()) {
            val contactItem = contactItemIterator.next()
            val contactView  = flexbox.findViewWithTag<ContactView>(contactItem)
            if (contactView.isSelected()) {
                flexbox.removeView(contactView)
                contactItemIterator.remove()
                suggestionListAdapter.removeSelectedSuggestion(contactItem)
                // Reruns the empty search after each removal so the suggestion list is rebuilt.
                search("")
                clearedContacts = true
            }
        }
        if (clearedContacts) {
            resizeContactNameEditText(null)
        }
        return clearedContacts
    }

    private fun highlightLastAddedContactView() {
        if (selectedContactItems.size > 0) {
            // Chips are found by their tag, which drawContact sets to the matching ContactItem.
            val contactView = flexbox.findViewWithTag<ContactView>(selectedContactItems[selectedContactItems.size - 1])
            contactView.setSelected(true)
        }
    }

    private fun unhighlightAll() {
        val contactItemIterator = selectedContactItems.iterator()
        while (contactItemIterator.hasNext()) {
            val contactItem = contactItemIterator.next()
            val contactView  = flexbox.findViewWithTag<ContactView>(contactItem)
            if (contactView.isSelected()) {
                contactView?.setSelected(false)
            }
        }
    }

    /**
     * Removes the newest chip view and then uses that view's ContactItem tag to drop it from the
     * list and the adapter.
     */
    private fun removeLastAddedContactView() {
        val lastContactView = flexbox.getChildAt(flexbox.childCount - 1)
        flexbox.removeView(lastContactView)

        if (flexbox.childCount > 1) {
            val lastView = flexbox.getChildAt(flexbox.childCount - 1) as ContactView
            resizeContactNameEditText(lastView)
        } else {
            resizeContactNameEditText(null)
        }

        selectedContactItems.remove(lastContactView.tag as ContactItem)
        suggestionListAdapter.removeSelectedSuggestion(lastContactView.tag as ContactItem)
        flexbox.refreshDrawableState()
    }

    private inner class SuggestionItemClickListener : AdapterView.OnItemClickListener{
        override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
            // Items are read from the list view, so the position is resolved by the adapter's own
            // data.
            val contactItem = suggestionListView.getItemAtPosition(position) as ContactItem
            addContactItem(contactItem)
        }
    }

    private fun setupSuggestionListView() {
        suggestionListView = findViewById(R.id.activity_add_invitees_suggestions_list)
        suggestionListAdapter = ContactSuggestionListAdapter(this)
        suggestionListView.adapter = suggestionListAdapter
        suggestionListView.onItemClickListener = SuggestionItemClickListener()
    }

    private fun search(filter: String) {
        viewModel.searchVenues(filter)
        // The spinner stays on until reloadData switches it off.
        setRefresh(true)
    }

    fun reloadData() {
        // Posted to the UI thread so the view model can call this from any thread.
        runOnUiThread(object : Runnable {
            override fun run() {
                setRefresh(false)
                suggestionListView.invalidateViews()
                suggestionListView.refreshDrawableState()
                suggestionListAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun askForReadContactsPermission() {

        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            // When Android suggests showing a rationale, the search runs without asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.READ_CONTACTS)) {
                search("")
            } else {
                ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.READ_CONTACTS),
                        PRILATIA_PERMISSIONS_REQUEST_READ_CONTACTS)
            }
        } else {
            search("")
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PRILATIA_PERMISSIONS_REQUEST_READ_CONTACTS) {
            // The search runs whether or not the permission was granted; only the request code is
            // checked.
            search("")
        }
    }

    private fun addContactItem(contactItem: ContactItem) {
        // Duplicates are rejected using ContactItem's equality, so a contact can be added only
        // once.
        if (!selectedContactItems.contains(contactItem)) {
            drawContact(contactItem)

            selectedContactItems.add(contactItem)
            // Clearing the field fires the text watcher, which starts an empty search and resets
            // the IME action to DONE.
            contactNameEditText.setText("")
            editTextLastValue = ""
            suggestionListAdapter.addSelectedSuggestion(contactItem)

            suggestionListView.invalidateViews()
            suggestionListView.refreshDrawableState()

            // The suggestion list is emptied right after a pick, until the view model next reports
            // results.
            suggestionListAdapter.showContactList(java.util.ArrayList<ContactItem>())
        }
    }

    private fun drawContact(contactItem: ContactItem): ContactView {
        val contactView = contactViewFactory.createView(contactItem)
        // The tag links the view back to its ContactItem for findViewWithTag and for removal.
        contactView.tag = contactItem
        // Inserting at the current list size places the new chip after the existing ones, so
        // callers must draw before adding the item to selectedContactItems.
        flexbox.addView(contactView, selectedContactItems.size)
        contactView.post(object : Runnable {
            override fun run() {
                resizeContactNameEditText(contactView)
            }
        })
        return contactView
    }

    private inner class InputTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            editTextLastValue = contactNameEditText.text.toString()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Typing clears any chip highlight left by the delete key.
            if (count > 0 || before != start) {
                unhighlightAll()
            }

            // An empty field offers DONE to finish, and a non-empty one offers NEXT to add the top
            // suggestion.
            if (s.length == 0) {
                contactNameEditText.setImeOptions(EditorInfo.IME_ACTION_DONE)
            } else {
                contactNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT)
            }

            val mgr = contactNameEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is restarted so it shows the newly set IME action.
            mgr.restartInput(contactNameEditText)

            // Every keystroke starts a new search with the full current text.
            search(s.toString())
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    private fun resizeContactNameEditText(contactView: ContactView?) {
    }

    override fun showError(code: Int, message: String?, detail: String?) {
        // Errors that arrive while the activity is not resumed are dropped instead of shown.
        if (this.isActivityResumed == false) {
            return
        }
        // The toast text joins the message and the detail with a period.
        Toast.makeText(this, "$message. $detail", Toast.LENGTH_LONG).show()
    }
}
