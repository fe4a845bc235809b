/*
 * Parcelable link record holding two ids, a status, a title and a url. The parcel constructor
 * reads fields in the order writeToParcel writes them, and CREATOR rebuilds instances through it.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

data class ExtensionLink(val linkId: Int, val venueId: Int, val status: Int, val title: String, val url: String) : Parcelable {
    /**
     * A null string read from the parcel becomes empty, so title and url are never null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "") {
    }

    /**
     * The write order must stay in step with the parcel constructor's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(linkId)
        parcel.writeInt(venueId)
        parcel.writeInt(status)
        parcel.writeString(title)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtensionLink> {
        override fun createFromParcel(parcel: Parcel): ExtensionLink {
            return ExtensionLink(parcel)
        }

        override fun newArray(size: Int): Array<ExtensionLink?> {
            return arrayOfNulls(size)
        }
    }
}
