/*
 * Parcelable holder for a list of bookings that lets the view model store it in a Bundle.
 * writeToParcel and the Parcel constructor must write and read the same typed list.
 */
package prilatia.net.optixapp.bookings.active

import android.os.Parcel
import android.os.Parcelable
import prilatia.net.optixapp.dataModels.BookingInfo

class ActiveBookings : Parcelable {

    constructor(bookingsInfos: List<BookingInfo>) {
        bookings = bookingsInfos
    }

    /**
     * A null list from the parcel becomes an empty list.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(BookingInfo.CREATOR) ?: ArrayList())

    val bookings: List<BookingInfo>

    fun numberOfBookings(): Int {
        return this.bookings.size
    }

    /**
     * Throws NoSuchElementException when the list is empty.
     */
    fun firstBooking(): BookingInfo {
        return this.bookings.first()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(bookings.toList())
    }

    /**
     * Android finds the creator through the static field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<ActiveBookings> {
        override fun createFromParcel(parcel: Parcel): ActiveBookings {
            return ActiveBookings(parcel)
        }

        override fun newArray(size: Int): Array<ActiveBookings?> {
            return arrayOfNulls(size)
        }
    }
}
