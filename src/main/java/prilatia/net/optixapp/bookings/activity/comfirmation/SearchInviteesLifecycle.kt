/*
 * Contract for an invitee search screen: the view model receives filter text to search with, and
 * the view shows either a contact list or an error.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation

import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.utilities.Lifecycle

interface SearchInviteesLifecycle {

    interface ViewModel : Lifecycle.ViewModel {
        fun searchVenues(filter: String)
    }

    interface View : Lifecycle.View {
        fun showError(code: Int, message: String?, detail: String?)
        fun showContactList(contactItems: ArrayList<ContactItem>)
    }
}
