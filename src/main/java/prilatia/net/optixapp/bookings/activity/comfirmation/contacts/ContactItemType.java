/*
 * Kinds of ContactItem; parcels carry them by name, with unknown names read back as NO_RESULT.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation.contacts;

public enum ContactItemType
{
	PHONE_CONTACTS,
	PRILATIA_CONTACTS,
	EMAIL,
	PHONE_SEPARATOR,
	EMAIL_SEPARATOR,
	NO_RESULT,
	SUGGESTION_HEADER,
	SUGGESTION_CONTACTS
}
