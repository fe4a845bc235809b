/*
 * Carries a list of AllowanceAccess through a parcel. writeToParcel stores the element count, then
 * each element in list order through its own writeToParcel. Creator reads the count and decodes
 * that many elements with AllowanceAccess.CREATOR, so both sides must stay in step or later parcel
 * data is misread.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

/**
 * Wrapper to store allowance access for bundling into a parcel.
 */
data class AllowanceAccessWrapper(val list: List<AllowanceAccess>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        val it = this.list.iterator()
        while (it.hasNext()) {
            it.next().writeToParcel(parcel, 0)
        }
    }

    class Creator : Parcelable.Creator<AllowanceAccessWrapper> {
        override fun createFromParcel(parcel: Parcel): AllowanceAccessWrapper {
            // The element count is written first, followed by each element
            var i = parcel.readInt()
            val list = ArrayList<AllowanceAccess>(i)
            // Counts down from the stored size, so a count of 0 yields an empty list and reads
            // nothing more from the parcel.
            while (i != 0) {
                list.add(AllowanceAccess.CREATOR.createFromParcel(parcel))
                i--
            }
            return AllowanceAccessWrapper(list)
        }

        override fun newArray(i: Int): Array<AllowanceAccessWrapper?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllowanceAccessWrapper> = Creator()
    }
}
