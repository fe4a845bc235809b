/*
 * Runs invitee search: each filter string passed to searchVenues goes into a subject, is debounced
 * and switch-mapped into a search that zips remote member results with matching device contacts,
 * and the merged list is sent to the attached view. onViewAttached must come before searchVenues,
 * because it builds the pipeline. onViewDetached tears the pipeline down, so filters sent while no
 * view is attached are dropped. Errors from any search are passed to handleErrors, which reports
 * them on the view.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.BaseColumns
import android.provider.ContactsContract

import androidx.core.content.ContextCompat

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItemType
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle

class SearchInviteesViewModel(private val app: PrilatiaApplication, private val userRepository: UserRepository, private val teamRepository: TeamRepository) : SearchInviteesLifecycle.ViewModel {

    private var view: SearchInviteesLifecycle.View? = null
    /**
     * The ID column must stay first. Only _ID and PHOTO_URI are read back by contactSearch. The
     * second column switches between display name and DATA1 by SDK level.
     */
    private val projection = arrayOf(//Query for Cursor
            ContactsContract.Contacts._ID,//First is ID
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) ContactsContract.Contacts.DISPLAY_NAME else ContactsContract.Data.DATA1,
            ContactsContract.Contacts.PHOTO_ID,
            ContactsContract.Contacts.PHOTO_URI)

    private val disposable = CompositeDisposable()
    /**
     * A PublishSubject only delivers values sent after a subscriber exists, so the pipeline built
     * in initiateBus must already be live when searchVenues is called.
     */
    private val bus = PublishSubject.create<String>()
    /**
     * Resolved once, at construction, so teamSearch always uses the member ID of the user who was
     * signed in when this object was built.
     */
    private val user: User = APIAuthService.getAuthenticatedUser(app)

    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as SearchInviteesLifecycle.View
        initiateBus()
    }

    override fun onViewDetached() {
        // clear() disposes the current pipeline but leaves the container usable, so the next
        // onViewAttached can add a fresh subscription to it.
        disposable.clear()
        view = null
    }

    private fun initiateBus() {
        // Debounce waits for 400 ms of quiet, so typing "jo", "joh", "john" in quick succession
        // triggers one search, for "john". switchMap then cancels a search that is still running
        // when a newer filter arrives.
        disposable.add(bus.toFlowable(BackpressureStrategy.BUFFER)
                .debounce(400, TimeUnit.MILLISECONDS)
                .switchMap {
                    // Inner errors are reported and then swallowed as an empty stream. This keeps
                    // the outer subscription alive for later filters, and the view keeps its
                    // previous list.
                    this.combineSearch(it)
                            .doOnError { e -> handleErrors(e) }
                            .onErrorResumeNext(Flowable.empty<ArrayList<ContactItem>>())
                }
                .subscribe({
                    // Safe-called because a result can arrive after the view has been detached.
                    view?.showContactList(it)
                }, {
                    handleErrors(it)
                })
        )
    }

    override fun searchVenues(filter: String) {
        bus.onNext(filter)
    }

    /**
     * Loads the member and takes only the first organization's team members. With no organization
     * it emits an empty list. Each user is mapped to a SUGGESTION_CONTACTS item.
     */
    private fun teamSearch(): Flowable<ArrayList<ContactItem>> {
        return userRepository.getMember(user.memberId, true)
                .flatMap {
                    if (it.organizationArrayList.size > 0) {
                        teamRepository.getTeamMember(it.organizationArrayList[0].organizationId)
                    } else {
                        Flowable.just(ArrayList<User>())
                    }
                }
                .map {
                    val contacts = ArrayList<ContactItem>()
                    it.forEach { value ->
                        val contact = ContactItem()
                        contact.type = ContactItemType.SUGGESTION_CONTACTS
                        contact.firstname = value.firstname
                        contact.lastname = value.lastname
                        contact.emailAddress = value.email
                        contact.imagePath = value.imagePath
                        contact.phoneNumber = value.phone
                        contact.userId = value.userId
                        contacts.add(contact)
                    }
                    contacts
                }
    }

    /**
     * Runs synchronously on the calling thread. It returns an empty list when the contacts
     * permission is missing, when the resolver returns no cursor, or when the filter is empty.
     */
    private fun contactSearch(filter: String): ArrayList<ContactItem> {
        val contactList = ArrayList<ContactItem>()
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return contactList
        }
        // The filter is URI-encoded before it is appended, so spaces or slashes in the typed text
        // stay within one path segment of the filter URI.
        val query = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(filter))
        /**
         * Cursor for search using Contacts Content URL
         */
        val contactSearch = app.contentResolver.query(query, projection, null, null,
                null) ?: return contactList
        if (filter.isEmpty()) return contactList

        // One list entry is produced per email address, not per contact. A contact with no email
        // rows contributes nothing.
        while (contactSearch.moveToNext()) {
            val contactId = contactSearch.getString(contactSearch.getColumnIndex(BaseColumns._ID))
            val contactItem = ContactItem()
            contactItem.type = ContactItemType.PHONE_CONTACTS
            // Only the first structured-name Data row for the contact is read, so
            // given/family names may be null. They are blanked to empty below.
            val c2 = app.contentResolver.query(
                    ContactsContract.Data.CONTENT_URI,
                    null,
                    ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                    arrayOf(contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE), null
            )
            if (c2 != null) {
                if (c2.moveToNext()) {
                    contactItem.firstname = c2.getString(c2.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME))
                    contactItem.lastname = c2.getString(c2.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME))
                }
                c2.close()
            }
            if (contactItem.firstname == null) {
                contactItem.firstname = ""
            }
            if (contactItem.lastname == null) {
                contactItem.lastname = ""
            }
            // PHOTO_URI is null for contacts without a photo; imagePath is then left unset.
            val imageResource = contactSearch.getString(contactSearch.getColumnIndex(ContactsContract.Contacts.PHOTO_URI))
            if (imageResource != null) {
                contactItem.imagePath = imageResource
            }
            val cursor = app.contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", arrayOf(contactId), null)
            if (cursor != null) {
                var index = 0
                while (cursor.moveToNext()) {
                    // The first email reuses contactItem, which carries the photo path. Each later
                    // email gets a copy of only the type and names, so a contact with two emails
                    // yields two entries, and only the first has an image.
                    if (index == 0) {
                        contactItem.emailAddress = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                        contactList.add(contactItem)
                    } else {
                        val contactItem2 = ContactItem()
                        contactItem2.type = contactItem.type
                        contactItem2.firstname = contactItem.firstname
                        contactItem2.lastname = contactItem.lastname
                        contactItem2.emailAddress = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                        contactList.add(contactItem2)
                    }
                    index++
                }
                cursor.close()
            }
        }
        contactSearch.close()

        return contactList
    }

    /**
     * Flowable.just evaluates contactSearch immediately, when combineSearch is called. The device
     * query therefore runs before the remote search emits, and zip pairs it with the remote
     * search's first result.
     */
    private fun combineSearch(filter: String): Flowable<ArrayList<ContactItem>> {
        // An empty filter yields an empty list without any query, which clears the list shown on
        // the view.
        if (filter.isEmpty()) return Flowable.just(ArrayList<ContactItem>())
        return Flowable.zip(
                userRepository.searchMember(filter),
                Flowable.just(contactSearch(filter)),
                BiFunction<ArrayList<ContactItem>, ArrayList<ContactItem>, ArrayList<ContactItem>>
                { t1, t2 ->
                    val contactList = ArrayList<ContactItem>()
                    // Remote members come first, then device contacts; entries that appear in both
                    // sources are not merged.
                    contactList.addAll(t1)
                    contactList.addAll(t2)
                    if (AppUtil.validateEmailStringPattern(filter)) {
                        var contain = false
                        contactList.forEach {
                            if (it.emailAddress == filter) {
                                contain = true
                            }
                        }
                        if (!contain) {
                            val contactItem = ContactItem()
                            contactItem.emailAddress = filter
                            contactItem.userId = -1
                            contactItem.type = ContactItemType.PHONE_CONTACTS
                            contactList.add(contactItem)
                        }
                    }
                    contactList
                }
        )
    }

    /**
     * API failures pass on their own code, message and detail to the view. Any other throwable is
     * shown with the fixed code -999 and generic text.
     */
    private fun handleErrors(e: Throwable) {
        if (e is ApiRequestException) {
            view?.showError(e.code, e.errorMessage, e.detail)
        } else {
            view?.showError(-999, "Error on setting retrieval", "Error occurred while retrieve user settings")
        }
    }
}
