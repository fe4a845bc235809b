/*
 * Holds one invoice line item in mutable public fields. The int constructor sets only the id, and
 * the caller fills in the rest, as DetailInvoice does from JSON. The Parcel constructor and
 * writeToParcel move the fields in the same fixed order, which has to be kept in step.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceDetailItem implements Parcelable {
    public int itemId;
    public int invoiceId;
    /**
     * The text fields start as "" and discount starts at 0, so an item that is only partly filled
     * has no null text.
     */
    public String name = "";
    public String description = "";
    public float quantity;
    public float price;
    public float tax;
    public float subtotal;
    public String custom = "";
    public int mpId;
    public int opId;
    public int bookingId;
    public float discount = 0.0f;

    public InvoiceDetailItem(int itemId) {
        this.itemId = itemId;
    }

    public InvoiceDetailItem(Parcel in) {
        itemId = in.readInt();
        invoiceId = in.readInt();
        name = in.readString();
        description = in.readString();
        quantity = in.readFloat();
        price = in.readFloat();
        tax = in.readFloat();
        subtotal = in.readFloat();
        custom = in.readString();
        mpId = in.readInt();
        opId = in.readInt();
        bookingId = in.readInt();
        discount = in.readFloat();
    }

    /**
     * Raw Creator used by DetailInvoice's createTypedArrayList to rebuild each item; the matching
     * writeTypedList call writes items through writeToParcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public InvoiceDetailItem createFromParcel(Parcel in) {
            return new InvoiceDetailItem(in);
        }

        @Override
        public InvoiceDetailItem[] newArray(int size) {
            return new InvoiceDetailItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemId);
        dest.writeInt(invoiceId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeFloat(quantity);
        dest.writeFloat(price);
        dest.writeFloat(tax);
        dest.writeFloat(subtotal);
        dest.writeString(custom);
        dest.writeInt(mpId);
        dest.writeInt(opId);
        dest.writeInt(bookingId);
        dest.writeFloat(discount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
