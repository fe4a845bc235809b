/*
 * Turns one saved payment method from JSON into a display-ready record and parcels it between
 * Android components. The constructor builds typeName from either the bank account type or the
 * card brand, maps that name to a CardType, picks the shown digits by type, and reads the default
 * flag from whichever of three keys is present. The Parcel constructor restores the same fields
 * and relies on writeToParcel's order.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PaymentMethod implements Parcelable {
    /**
     * Values of type_id; only TYPE_BANK_ACCOUNT changes parsing, and any other id is read as a
     * card.
     */
    public static final int TYPE_CREDIT_CARD = 1;
    public static final int TYPE_BANK_ACCOUNT = 2;
    public static final String TYPE_CREDIT_CARD_STRING = "credit_card";
    public static final String TYPE_BANK_ACCOUNT_STRING = "bank_account";
    public static final String TYPE_VERIFY_BANK_ACCOUNT_STRING = "verify_bank_account";

    public final int paymentId;
    public final int processorId;
    public final int typeId;
    public final String typeName;
    public final CardType type;
    public final String last4;
    public boolean defaultCard;
    public boolean isVerified;

    public PaymentMethod(JSONObject jsonObject) {
        paymentId = jsonObject.optInt("pm_id", 0);
        processorId = jsonObject.optInt("processor_id", 0);
        typeId = jsonObject.optInt("type_id", 0);

        if (typeId == TYPE_BANK_ACCOUNT) {
            String accountType = jsonObject.optString("account_type", "Bank");
            // Capitalises the first letter, so "checking" becomes "Checking account" and the
            // default "Bank" becomes "Bank account"; a value of one character or none leaves only
            // " account".
            if (accountType.length() > 1) {
                accountType = accountType.substring(0, 1).toUpperCase() + accountType.substring(1);
            } else {
                accountType = "";
            }
            accountType = accountType.concat(" account");
            typeName = accountType;
        } else {
            typeName = jsonObject.optString("card_type", "");
        }

        // Case-insensitive exact match: "VISA" gives VISA, "amex" or "American Express" gives
        // AMEX, and any bank name such as "Checking account" gives UNKNOWN.
        if (typeName.compareToIgnoreCase("Visa") == 0) {
            this.type = CardType.VISA;
        } else if (typeName.compareToIgnoreCase("MasterCard") == 0) {
            this.type = CardType.MASTER;
        } else if (typeName.compareToIgnoreCase("American Express") == 0
                || typeName.compareToIgnoreCase("amex") == 0) {
            this.type = CardType.AMEX;
        } else if (typeName.compareToIgnoreCase("JCB") == 0) {
            this.type = CardType.JCB;
        } else if (typeName.compareToIgnoreCase("Discover") == 0) {
            this.type = CardType.DISCOVER;
        } else if (typeName.compareToIgnoreCase("Diners Club") == 0) {
            this.type = CardType.DINERS;
        } else {
            this.type = CardType.UNKNOWN;
        }

        if (typeId == TYPE_BANK_ACCOUNT) {
            last4 = jsonObject.optString("account_number_display_digits", "");
        } else {
            last4 = jsonObject.optString("last_four_digits", "");
        }

        // The first key present wins even when its value is not 1, so {"main":0,"default_card":1}
        // leaves defaultCard false.
        if (jsonObject.has("main")) {
            this.defaultCard = jsonObject.optInt("main", 0) == 1;
        } else if (jsonObject.has("default_card")) {
            this.defaultCard = jsonObject.optInt("default_card", 0) == 1;
        } else if (jsonObject.has("is_default")) {
            this.defaultCard = jsonObject.optInt("is_default", 0) == 1;
        } else {
            this.defaultCard = false;
        }

        // Only an exact 1 counts as verified; a missing key reads as 0.
        isVerified = jsonObject.optInt("is_verified", 0) == 1;
    }

    /**
     * Reads in exactly writeToParcel's order: three ints, the enum name, typeName, last4, then two
     * flag bytes.
     */
    public PaymentMethod(Parcel in) {
        paymentId = in.readInt();
        processorId = in.readInt();
        typeId = in.readInt();
        // valueOf throws IllegalArgumentException if the string read here is not a CardType name.
        type = CardType.valueOf(in.readString());
        typeName = in.readString();
        last4 = in.readString();
        defaultCard = in.readByte() == 1;
        isVerified = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(paymentId);
        parcel.writeInt(processorId);
        parcel.writeInt(typeId);
        parcel.writeString(type.name());
        parcel.writeString(typeName);
        parcel.writeString(last4);
        parcel.writeByte((byte) (defaultCard ? 1 : 0));
        parcel.writeByte((byte) (isVerified ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };

    public enum CardType {
        VISA,
        MASTER,
        AMEX,
        DISCOVER,
        JCB,
        DINERS,
        UNKNOWN;
    }
}
