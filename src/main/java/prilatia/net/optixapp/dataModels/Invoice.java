/*
 * Represents an invoice parsed from a JSON object and passed between Android components as a
 * Parcelable. The JSON constructor maps absent keys to defaults and turns the numeric status code
 * into an InvoiceStatus. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, and DetailInvoice appends its own fields after this sequence. getStatusString
 * combines the status with the due flags to pick a localized label.
 */
package prilatia.net.optixapp.dataModels;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import prilatia.net.optixapp.R;

public class Invoice implements Parcelable {
    public final String invoiceId;
    public final int memberId;
    public final int orgId;
    public final String venueId;
    public final float subtotal;
    public final float tax;
    public final float total;
    public final float setupFee;
    public final float deposit;
    public final int createdTimeStamp;
    public final int paidTimestamp;
    public final int dueTimestamp;
    public final String invoiceNumber;
    public Boolean memberAnonymity;

    public final InvoiceStatus status;
    public final String dueDate;
    public final String createdDate;
    public final String currency;
    /**
     * Both constructors assign overdue and due from primitive values, so the unboxing in
     * getStatusString always sees non-null Booleans.
     */
    public final Boolean overdue;
    public final boolean prorated;
    public final Boolean due;
    public final String stripeUserId;
    public final String statusString;
    public final String currencySymbol;
    public final String description;
    public final float taxRate;


    /**
     * Checks in priority order: VOID, then PAID, then overdue before due. An invoice that is both
     * overdue and due therefore shows the overdue label, and a pending invoice with neither flag
     * gets "".
     */
    public String getStatusString(Context context) {
        if (this.status == InvoiceStatus.VOID) {
            return context.getString(R.string.invoice_statusVoid);
        } else if (this.status == InvoiceStatus.PAID) {
            return context.getString(R.string.invoice_statusPaid);
        } else if (this.overdue) {
            return context.getString(R.string.invoice_statusOverdue);
        } else if (this.due) {
            return context.getString(R.string.invoice_statusDue);
        }
        return "";
    }

    public Invoice(final JSONObject jsonObject) {
        invoiceId = jsonObject.optString("invoice_id", "");
        // Absent ids default to -1, absent amounts to 0.0 and absent timestamps to 0.
        memberId = jsonObject.optInt("member_id", -1);
        orgId = jsonObject.optInt("org_id", -1);
        venueId = jsonObject.optString("venue_id", "");
        subtotal = (float) jsonObject.optDouble("subtotal", 0.0);
        tax = (float) jsonObject.optDouble("tax", 0.0);
        total = (float) jsonObject.optDouble("total", 0.0);
        setupFee = (float) jsonObject.optDouble("setup_fee", 0.0);
        deposit = (float) jsonObject.optDouble("deposit", 0.0);
        createdTimeStamp = jsonObject.optInt("created_timestamp", 0);
        dueTimestamp = jsonObject.optInt("due_timestamp", 0);
        paidTimestamp = jsonObject.optInt("paid_timestamp", 0);
        // Code 1 maps to PENDING and code 2 to PAID. Any other value, including a missing status
        // read as 0, becomes VOID.
        final int status = jsonObject.optInt("status", 0);
        if (status == 1) {
            this.status = InvoiceStatus.PENDING;
        } else if (status == 2) {
            this.status = InvoiceStatus.PAID;
        } else {
            this.status = InvoiceStatus.VOID;
        }
        dueDate = jsonObject.optString("due_date", "");
        createdDate = jsonObject.optString("created_date", "");
        currency = jsonObject.optString("currency", "");
        overdue =  jsonObject.optBoolean("overdue", false);
        due = jsonObject.optBoolean("due", false);
        stripeUserId = jsonObject.optString("stripe_user_id", "");
        statusString = jsonObject.optString("status_string", "");
        currencySymbol = jsonObject.optString("currency_symbol", "");
        prorated = jsonObject.optBoolean("prorated", false);
        description = jsonObject.optString("item_description", "");
        invoiceNumber = jsonObject.optString("number", "");
        taxRate = (float) jsonObject.optDouble("tax_rate", 0.0);
    }

    public enum Type {
        INVOICE_TYPE_MEMBER("member"),
        INVOICE_TYPE_ORGANIZATION("organization");

        public final String stringValue;

        Type(String stringValue){
            this.stringValue = stringValue;
        }

        /**
         * Matching ignores case, so "MEMBER" returns INVOICE_TYPE_MEMBER. Any other string,
         * including null, throws IllegalArgumentException.
         */
        public static Type ofStringValue(String value){
            if("organization".equalsIgnoreCase(value)){
                return INVOICE_TYPE_ORGANIZATION;
            } else if ("member".equalsIgnoreCase(value)){
                return INVOICE_TYPE_MEMBER;
            }

            throw new IllegalArgumentException("Unknown invoice type");
        }
    }

    public enum InvoiceStatus {
        PENDING,
        PAID,
        VOID
    }

    /**
     * Must read in writeToParcel's order. Both place dueTimestamp before paidTimestamp, unlike the
     * field declarations.
     */
    public Invoice(Parcel in) {
        this.invoiceId = in.readString();
        this.memberId = in.readInt();
        this.orgId = in.readInt();
        this.venueId = in.readString();
        this.subtotal = in.readFloat();
        this.tax = in.readFloat();
        this.total = in.readFloat();
        this.setupFee = in.readFloat();
        this.deposit = in.readFloat();
        this.createdTimeStamp = in.readInt();
        this.dueTimestamp = in.readInt();
        this.paidTimestamp = in.readInt();

        // The status arrives as its enum name and is restored with valueOf.
        this.status = InvoiceStatus.valueOf(in.readString());
        this.dueDate = in.readString();
        this.createdDate = in.readString();
        this.currency = in.readString();

        // Booleans arrive as single bytes, and any nonzero byte reads back as true.
        this.overdue = (in.readByte() != 0);
        this.due = (in.readByte() != 0);

        this.stripeUserId = in.readString();
        this.statusString = in.readString();
        this.currencySymbol = in.readString();
        this.prorated = (in.readByte() != 0);
        this.description = in.readString();
        this.invoiceNumber = in.readString();

        this.taxRate = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invoiceId);
        dest.writeInt(memberId);
        dest.writeInt(orgId);
        dest.writeString(venueId);
        dest.writeFloat(subtotal);
        dest.writeFloat(tax);
        dest.writeFloat(total);
        dest.writeFloat(setupFee);
        dest.writeFloat(deposit);
        dest.writeInt(createdTimeStamp);
        dest.writeInt(dueTimestamp);
        dest.writeInt(paidTimestamp);

        // Written as the enum name so that the Parcel constructor can restore it with valueOf.
        dest.writeString(status.name());
        dest.writeString(dueDate);
        dest.writeString(createdDate);
        dest.writeString(currency);

        // Each Boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(overdue ? (byte) 1 : 0);
        dest.writeByte(due ? (byte) 1 : 0);

        dest.writeString(stripeUserId);
        dest.writeString(statusString);
        dest.writeString(currencySymbol);
        dest.writeByte((byte)(prorated ? 1: 0));
        dest.writeString(description);
        dest.writeString(invoiceNumber);

        dest.writeFloat(taxRate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Raw Creator that rebuilds a plain Invoice. DetailInvoice declares its own CREATOR, so a
     * parcelled DetailInvoice is rebuilt together with its extra fields.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
}
