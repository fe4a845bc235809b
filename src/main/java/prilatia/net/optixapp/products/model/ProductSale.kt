/*
 * ProductSale is an immutable record of one product sold to an account, with quantity, unit cost,
 * tax, total, timestamp and payment allowance and discount figures. It is built from a query
 * fragment by the companion factory and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, since the
 * parcel carries no field names.
 */
package prilatia.net.optixapp.products.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.fragment.ProductSaleFragment

data class ProductSale(val id:String, val product: ProductItem, val account: Account, val purchaseNumber: String,
                       val notes: String, val quantity: Float, val unitCost: Float, val taxRate: Float,
                       val tax: Float, val total: Float, val createdTimestamp: Date?, val allowanceUsed: Float,
                       val allowanceUsedDescription: String, val discount: Float): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductSale> = Creator()

        /**
         * A null number or notes becomes an empty string, and a fragment without payment data
         * gives zero allowance, zero discount and an empty description. The account conversion is
         * forced with !!, so a null result throws here.
         */
        fun fromQueryProductSaleFragment(fragment: ProductSaleFragment): ProductSale {
            val id = fragment.product_sale_id().toString()
            val product = ProductItem.CREATOR.fromQueryProductFragment(fragment.product().fragments().productFragment())
            val account = Account.fromQueryAccountFragment(fragment.account().fragments().accountFragment())!!
            val purchaseNumber = fragment.number() ?: ""
            val notes = fragment.notes() ?: ""
            val quantity = fragment.quantity().toFloat()
            val unitCost = fragment.unit_amount().toFloat()
            val taxRate = fragment.tax_rate().toFloat()
            val tax = fragment.tax().toFloat()
            val total = fragment.total().toFloat()
            // The API sends seconds; Date expects milliseconds
            val createdTimestamp = Date(fragment.created_timestamp() * 1000L)
            // Each of these three lines walks the same optional payment chain, and a null at any
            // link falls back to the default.
            val allowanceUsed = fragment.payment()?.fragments()?.paymentFragment()?.allowance_used()?.toFloat() ?: 0f
            val allowanceDescription = fragment.payment()?.fragments()?.paymentFragment()?.allowance_used_description() ?: ""
            val discount = fragment.payment()?.fragments()?.paymentFragment()?.discount_pct()?.toFloat() ?: 0f
            return ProductSale(id, product, account, purchaseNumber, notes, quantity, unitCost,
                    taxRate, tax, total, createdTimestamp, allowanceUsed, allowanceDescription, discount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Account is written inline through its own writeToParcel rather than writeParcelable, so no
     * class name precedes it and the reader must call Account.CREATOR directly at this position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(product, flags)
        account.writeToParcel(parcel, 0)
        parcel.writeString(purchaseNumber)
        parcel.writeString(notes)
        parcel.writeFloat(quantity)
        parcel.writeFloat(unitCost)
        parcel.writeFloat(taxRate)
        parcel.writeFloat(tax)
        parcel.writeFloat(total)
        // writeSerializable lets a null timestamp survive the round trip; it is read back with a
        // cast to Date?.
        parcel.writeSerializable(createdTimestamp)
        parcel.writeFloat(allowanceUsed)
        parcel.writeString(allowanceUsedDescription)
        parcel.writeFloat(discount)
    }

    class Creator : Parcelable.Creator<ProductSale> {
        override fun createFromParcel(parcel: Parcel): ProductSale {
            // Reads follow the write order exactly; a string read as null makes !! throw.
            return ProductSale(parcel.readString()!!,
                    parcel.readParcelable<ProductItem>(ProductSale::class.java.classLoader)!!,
                    Account.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readSerializable() as Date?,
                    parcel.readFloat(),
                    parcel.readString()!!,
                    parcel.readFloat())
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * asks.
         */
        override fun newArray(size: Int): Array<ProductSale?> {
            return arrayOfNulls(size)
        }
    }
}
