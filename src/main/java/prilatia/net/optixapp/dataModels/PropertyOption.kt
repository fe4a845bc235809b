/*
 * Holds one selectable choice of a property: Property matches stored values to options by
 * propertyOptionId and matches selected strings by value. It goes through a parcel with its fields
 * read back in write order.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

@Suppress("ConvertSecondaryConstructorToPrimary")
class PropertyOption(
        @Expose val propertyOptionId: Int,
        @Expose val propertyId: Int,
        @Expose var value: String,
        @Expose val order: Int
) : Parcelable {

  constructor(parcel: Parcel) : this(
          parcel.readInt(),
          parcel.readInt(),
          parcel.readString() ?: "",
          parcel.readInt()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(propertyOptionId)
    parcel.writeInt(propertyId)
    parcel.writeString(value)
    parcel.writeInt(order)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Naming the companion CREATOR gives the static field that Property's createTypedArrayList call
   * and Android's lookup use.
   */
  companion object CREATOR : Parcelable.Creator<PropertyOption> {
    override fun createFromParcel(parcel: Parcel): PropertyOption {
      return PropertyOption(parcel)
    }

    override fun newArray(size: Int): Array<PropertyOption?> {
      return arrayOfNulls(size)
    }
  }
}
