/*
 * Extends Invoice with line items, the billed name, payment instructions, tax number, notes and
 * per-group tax amounts. The JSON constructor lets Invoice parse the shared keys first, then reads
 * the extra ones. Parcel writing and reading likewise handle the superclass part first and then
 * append this class's fields, so the subclass data always follows Invoice's in the parcel.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DetailInvoice extends Invoice {
    public ArrayList<InvoiceDetailItem> invoiceDetailItemArrayList = new ArrayList<>();
    public final String name;
    public final String paymentInstructions;
    public final String taxNumber;
    public final String notes;
    public final Map<String, Double> taxGroup;

    public DetailInvoice(JSONObject jsonObject) {
        super(jsonObject);

        // Each element of "items" becomes an InvoiceDetailItem, and elements that are not JSON
        // objects are skipped. Missing ids default to -1 and missing amounts to 0.
        JSONArray items = jsonObject.optJSONArray("items");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject itemObj = items.optJSONObject(i);
                if (itemObj != null && itemObj.optString("item_id") != null) {
                    InvoiceDetailItem detailItem = new InvoiceDetailItem(itemObj.optInt("item_id", -1));
                    detailItem.name = itemObj.optString("name");
                    detailItem.invoiceId = itemObj.optInt("invoice_id", -1);
                    detailItem.description = itemObj.optString("description");
                    detailItem.quantity = (float) itemObj.optDouble("quantity", 0.0);
                    detailItem.price = (float) itemObj.optDouble("price", 0.0);
                    detailItem.subtotal = (float) itemObj.optDouble("subtotal", 0.0);
                    detailItem.custom = itemObj.optString("custom");
                    detailItem.mpId = itemObj.optInt("mp_id", -1);
                    detailItem.opId = itemObj.optInt("op_id", -1);
                    detailItem.bookingId = itemObj.optInt("booking_id", -1);
                    detailItem.discount = (float) itemObj.optDouble("discount", 0.0);

                    invoiceDetailItemArrayList.add(detailItem);
                }
            }
        }

        // orgId is parsed by the superclass. Any value above 0 selects org_name; a missing org_id
        // (-1) or 0 selects member_name.
        if (orgId > 0) {
            //make org
            name = jsonObject.optString("org_name", "");
        } else {
            //make member
            name = jsonObject.optString("member_name", "");
        }

        // An explicit JSON null and a missing key both give an empty string, because isNull is
        // true in either case.
        if (jsonObject.isNull("payment_instructions")) {
            paymentInstructions = "";
        } else {
            paymentInstructions = jsonObject.optString("payment_instructions", "");
        }
        if (jsonObject.isNull("venue_tax_number")) {
            taxNumber = "";
        } else {
            taxNumber = jsonObject.optString("venue_tax_number", "");
        }

        notes = jsonObject.optString("notes", "");

        // If "tax_groups" is missing, toMap receives null and throws. The exception is logged and
        // taxGroup stays an empty map. A value that cannot be read as a number also aborts the
        // copy and leaves the map empty.
        Map<String, Double> t = new HashMap<>();
        try {
            t = toMap(jsonObject.optJSONObject("tax_groups"));
        } catch (Exception e) { Timber.e(e);
        }

        taxGroup = t;
    }
    /**
     * Copies every key of the object, reading each value as a double. getDouble throws
     * JSONException for a value that cannot be read as a number.
     */
    private Map<String, Double> toMap(JSONObject object) throws JSONException {
        Map<String, Double> map = new HashMap<>();

        Iterator keysToCopyIterator = object.keys();
        while(keysToCopyIterator.hasNext()) {
            String key = (String) keysToCopyIterator.next();
            map.put(key, object.getDouble(key));
        }

        return map;
    }
    public static final Creator CREATOR = new Creator() {
        @Override
        public DetailInvoice createFromParcel(Parcel in) {
            return new DetailInvoice(in);
        }

        @Override
        public DetailInvoice[] newArray(int size) {
            return new DetailInvoice[size];
        }
    };

    public DetailInvoice(Parcel in) {
        super(in);

        // The order here must match writeToParcel: the items, then the four strings, then the
        // tax-group count followed by that many key/value pairs.
        invoiceDetailItemArrayList = in.createTypedArrayList(InvoiceDetailItem.CREATOR);
        name = in.readString();
        paymentInstructions = in.readString();
        taxNumber = in.readString();
        notes = in.readString();

        taxGroup = new HashMap<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++){
            taxGroup.put(in.readString(), in.readDouble());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeTypedList(invoiceDetailItemArrayList);
        dest.writeString(name);
        dest.writeString(paymentInstructions);
        dest.writeString(taxNumber);
        dest.writeString(notes);

        // The map is flattened as a count followed by alternating keys and values; {"GST": 5.0}
        // writes 1, "GST", 5.0.
        dest.writeInt(taxGroup.size());
        for(Map.Entry<String, Double> entry: taxGroup.entrySet()){
            dest.writeString(entry.getKey());
            dest.writeDouble(entry.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
