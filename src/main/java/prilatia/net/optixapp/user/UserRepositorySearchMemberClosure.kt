/*
 * Adapts member search results, whose type matches the ArrayList<User> that searchMember emits,
 * into ContactItem entries from the bookings contacts package. Each entry is built fresh, so the
 * User objects are not changed.
 */
package prilatia.net.optixapp.user

import io.reactivex.functions.Function

import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItemType
import prilatia.net.optixapp.dataModels.User

/**
 * Converts each User into a ContactItem of type PRILATIA_CONTACTS, keeping input order; an empty
 * list gives an empty ArrayList.
 */
internal object UserRepositorySearchMemberClosure: Function<ArrayList<User>, ArrayList<ContactItem>> {
    override fun apply(users: ArrayList<User>): ArrayList<ContactItem> {
        return mutableListOf<ContactItem>().apply {
            users.forEach { user ->
                ContactItem().apply {
                    // Every item gets the same type; ContactItem fields not set below keep
                    // whatever its constructor leaves them as.
                    type = ContactItemType.PRILATIA_CONTACTS
                    firstname = user.firstname
                    lastname = user.lastname
                    emailAddress = user.email
                    imagePath = user.imagePath
                    phoneNumber = user.phone
                    userId = user.userId
                }.let(this::add)
            }
        }.let(::ArrayList)
    }

}
