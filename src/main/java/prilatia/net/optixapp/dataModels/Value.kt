/*
 * Holds one property value record: four int ids plus an optional string, read from JSON by Gson
 * and passed between components as a Parcelable.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Value(
    @field:Expose
    val propertyValueId: Int,
    @field:Expose
    val propertyOptionId: Int,
    @field:Expose
    val propertyId: Int,
    @field:Expose
    val referenceId: Int,
    @field:SerializedName("value")
    @field:Expose
    val _value: String?) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()) {
    }

    /**
     * Null maps to an empty string; writeToParcel writes this getter, so a null _value returns
     * from a parcel as "" rather than null.
     */
    val value : String
        get () = _value ?: ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(propertyValueId)
        parcel.writeInt(propertyOptionId)
        parcel.writeInt(propertyId)
        parcel.writeInt(referenceId)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The named companion object serves as the static CREATOR, delegating to the Parcel
     * constructor, which reads in write order.
     */
    companion object CREATOR : Parcelable.Creator<Value> {
        override fun createFromParcel(parcel: Parcel): Value {
            return Value(parcel)
        }

        override fun newArray(size: Int): Array<Value?> {
            return arrayOfNulls(size)
        }
    }
}
