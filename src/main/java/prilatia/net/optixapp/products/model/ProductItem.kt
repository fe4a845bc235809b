/*
 * ProductItem is a product built from a query's ProductFragment and carried between Android
 * components through a Parcel. fromQueryProductFragment maps the nested price, access and location
 * fragments into model lists, drops malformed colours and turns the seconds timestamp into a Date.
 * writeToParcel and the Parcel constructor must write and read the fields in the same order. The
 * three lists travel inside wrapper Parcelables. selectedAccount is the only mutable field; it
 * starts empty and is set later by callers.
 */
package prilatia.net.optixapp.products.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import prilatia.net.optixapp.dataModels.AllowanceAccess
import prilatia.net.optixapp.dataModels.AllowanceAccessWrapper
import prilatia.net.optixapp.dataModels.Location
import prilatia.net.optixapp.dataModels.LocationWrapper
import prilatia.net.optixapp.dataModels.Price
import prilatia.net.optixapp.dataModels.PriceWrapper
import prilatia.net.optixapp.fragment.ProductFragment
import prilatia.net.optixapp.type.ProductType

/**
 * Because this is a data class, equals and hashCode also compare the mutable selectedAccount.
 */
data class ProductItem(
        val id: String,
        val name: String,
        val description: String,
        val imageUrl: String?,
        val backgroundColor: String?,
        val onboardingEnabled: Boolean,
        val nonOnboardingEnabled: Boolean,
        val isDeleted: Boolean,
        val cost: Float,
        val taxRate: Float,
        val createdTimestamp: Date,

        val prices: List<Price>,

        val type: ProductType,
        val accesses: List<AllowanceAccess>,
        val allowanceExpireDays: Int?,

        val locations: List<Location>,

        var selectedAccount: String
): Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; a null id, name or description
     * becomes an empty string, and any nonzero byte reads as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readFloat(),
            parcel.readFloat(),
            Date(parcel.readLong()),
            parcel.readParcelable<PriceWrapper>(PriceWrapper::class.java.classLoader)!!.list,
            ProductType.valueOf(parcel.readString() ?: ""),
            parcel.readParcelable<AllowanceAccessWrapper>(AllowanceAccessWrapper::class.java.classLoader)!!.list,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readParcelable<LocationWrapper>(LocationWrapper::class.java.classLoader)!!.list,
            parcel.readString() ?: ""
    ) {
    }

    /**
     * Named CREATOR so Parcelable can find it; it also hosts the fragment factory.
     */
    companion object CREATOR: Parcelable.Creator<ProductItem> {
        fun fromQueryProductFragment(fragment: ProductFragment): ProductItem {
            // Each price entry exposes its data through a nested priceFragment, which Price wraps.
            val mappedPrices = fragment
                    .prices().map {
                        val fr = it.fragments().priceFragment()

                        return@map Price(fr)
                    }.toMutableList()

            val mappedAccesses = fragment
                    .accesses().map {
                        val fr = it.fragments().accessFragment()

                        return@map AllowanceAccess(fr)
                    }.toMutableList()

            val mappedLocations = fragment
                    .locations().map {
                        val fr = it.fragments().locationFragment()

                        return@map Location(fr)
                    }.toMutableList()

            // For example "#1A2B3C" is kept, while "#FFF" (length 4) or "1A2B3C0" (no hash) become
            // null; characters after the hash are not checked.
            var backgroundColorString = fragment.appearance()

            // only "#RRGGBB" colors are kept
            if (backgroundColorString != null && (backgroundColorString.length != 7 || !backgroundColorString.startsWith("#"))) {
                backgroundColorString = null
            }

            // Query numbers are converted to Float here, so precision beyond Float is lost.
            return ProductItem(
                    fragment.product_id(),
                    fragment.name(),
                    fragment.description(),
                    imageUrl = fragment.image()?.fragments()?.imageFragment()?.url(),
                    backgroundColor = backgroundColorString,
                    onboardingEnabled = fragment.onboarding_enabled(),
                    nonOnboardingEnabled = fragment.non_onboarding_enabled(),
                    isDeleted = fragment.is_deleted(),
                    cost = fragment.unit_amount().toFloat(),
                    taxRate = fragment.tax_rate().toFloat(),
                    createdTimestamp = Date(fragment.created_timestamp() * 1000L),

                    prices = mappedPrices,
                    type = fragment.type(),
                    accesses = mappedAccesses,
                    allowanceExpireDays = fragment.allowance_expire_days(),

                    locations = mappedLocations,
                    selectedAccount = ""
            )
        }

        override fun createFromParcel(parcel: Parcel): ProductItem {
            return ProductItem(parcel)
        }

        override fun newArray(size: Int): Array<ProductItem?> {
            return arrayOfNulls(size)
        }
    }
    
    override fun describeContents(): Int {
        // No file descriptors are written.
        return 0
    }

    /**
     * Any field added or reordered here must be mirrored in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(backgroundColor)
        parcel.writeByte(if (onboardingEnabled) 1 else 0)
        parcel.writeByte(if (nonOnboardingEnabled) 1 else 0)
        parcel.writeByte(if (isDeleted) 1 else 0)
        parcel.writeFloat(cost)
        parcel.writeFloat(taxRate)

        parcel.writeLong(createdTimestamp.time)
        // Lists are wrapped so each goes through writeParcelable as a single object.
        parcel.writeParcelable(PriceWrapper(prices), flags)

        parcel.writeString(type.rawValue())
        parcel.writeParcelable(AllowanceAccessWrapper(accesses), flags)
        // writeValue tags the value, so null survives the round trip.
        parcel.writeValue(allowanceExpireDays)
        parcel.writeParcelable(LocationWrapper(locations), flags)
        parcel.writeString(selectedAccount)
    }
}
