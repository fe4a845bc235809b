/*
 * Holds one subscriber's ids, start and end timestamps and name fields, and moves them between
 * Android components as a Parcelable. The @Expose marks let Gson include these fields when it is
 * set to read only exposed fields. writeToParcel and CREATOR must stay in step: five ints, then
 * three strings.
 */
package prilatia.net.optixapp.plans.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class SubscriberKotlin(
    @Expose val opId: Int,
    @Expose val peopleId: Int,
    @Expose val startTimestamp: Int,
    @Expose val endTimestamp: Int,
    @Expose val userId: Int,
    @Expose val name: String,
    @Expose val surname: String,
    @Expose val email: String
    ) : Parcelable {
    override fun describeContents(): Int {
      return 0
    }

    /**
     * Field order here is the wire format; createFromParcel reads it back in exactly this order,
     * so reordering or adding a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(opId)
      dest.writeInt(peopleId)
      dest.writeInt(startTimestamp)
      dest.writeInt(endTimestamp)
      dest.writeInt(userId)
      dest.writeString(name)
      dest.writeString(surname)
      dest.writeString(email)
    }
    companion object {
      @JvmField
      val CREATOR =  object: Parcelable.Creator<SubscriberKotlin> {
        // The non-null asserts hold because the writer only ever writes non-null strings, but a
        // parcel from any other source with a null string throws here.
        override fun createFromParcel(source: Parcel): SubscriberKotlin {
            return SubscriberKotlin(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
          }

        override fun newArray(size: Int): Array<SubscriberKotlin?> {
          return arrayOfNulls<SubscriberKotlin?>(size)
        }
      }
    }
}
