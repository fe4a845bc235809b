/*
 * Builds a plan-access record from a JSON object and carries it between Android components as a
 * Parcelable. The JSON constructor fills defaults for absent keys and normalises credit and unit.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, so the two
 * must change together. getLocationName and formattedUnit turn the stored values into display
 * text.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

import prilatia.net.optixapp.utilities.AppUtil;

public class Access implements Parcelable {
    public int planId;
    public String venueId;
    public int locationId;
    public String locationName;
    public String name;
    public String workspaceId;
    public String workspaceTypeId;
    public float price;
    public float credit;
    public float memberDiscount;
    public CreditUnit unit;
    public String workspaceName;
    public String workspaceType;
    public ArrayList<Usage> usages;

    public Access(JSONObject jsonObject) {
        planId = jsonObject.optInt("plan_id");
        venueId = jsonObject.optString("venue_id");
        // A missing location_id gives -1, whereas a missing plan_id gives 0.
        locationId = jsonObject.optInt("location_id", -1);
        locationName = jsonObject.optString("location_name");
        name = jsonObject.optString("name");
        workspaceTypeId = jsonObject.optString("ws_type");
        workspaceId = jsonObject.optString("ws_id");

        // A credit of "unlimited", in any case, is stored as -1. Any other value is parsed as a
        // number: "5" gives 5.0, and an absent or non-numeric credit gives 0.
        if(jsonObject.optString("credit", "-1").toLowerCase().compareTo("unlimited") != 0) {
            credit = (float) jsonObject.optDouble("credit", 0);
        }
        else {
            credit = -1.0f;
        }

        // Matching ignores case. Anything other than days or hours, including a missing unit,
        // falls back to CAD.
        String unitStr = jsonObject.optString("unit", "").toLowerCase();
        if (unitStr.compareTo("days") == 0) {
            unit = CreditUnit.Days;
        } else if (unitStr.compareTo("hours") == 0) {
            unit = CreditUnit.Hours;
        } else {
            unit = CreditUnit.CAD;
        }

        price = (float) jsonObject.optDouble("price", 0);
        memberDiscount = (float) jsonObject.optDouble("member_discount", 0);
        workspaceName = jsonObject.optString("workspace_name");
        workspaceType = jsonObject.optString("workspace_type");

        // Only a single usage object is read. If "usage" is absent or is not a JSON object, the
        // list stays empty.
        usages = new ArrayList<Usage>();
        if (jsonObject.has("usage")) {
            JSONObject usage = jsonObject.optJSONObject("usage");
            if (usage != null) {
                usages.add(new Usage(usage));
            }
        }

    }

    public Access(Parcel in) {
        planId = in.readInt();
        venueId = in.readString();
        locationId = in.readInt();
        locationName = in.readString();
        name = in.readString();
        workspaceTypeId = in.readString();
        workspaceId = in.readString();
        credit = in.readFloat();
        // Reads back the enum name written by unit.name(), so the enum constants and this string
        // must stay in step.
        unit = CreditUnit.valueOf(in.readString());
        price = in.readFloat();
        memberDiscount = in.readFloat();
        workspaceName = in.readString();
        workspaceType = in.readString();
        usages = new ArrayList<>();
        in.readTypedList(usages, Usage.CREATOR);
    }

    public static final Creator<Access> CREATOR = new Creator<Access>() {
        @Override
        public Access createFromParcel(Parcel in) {
            return new Access(in);
        }

        @Override
        public Access[] newArray(int size) {
            return new Access[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(planId);
        dest.writeString(venueId);
        dest.writeInt(locationId);
        dest.writeString(locationName);
        dest.writeString(name);
        dest.writeString(workspaceTypeId);
        dest.writeString(workspaceId);
        dest.writeFloat(credit);
        dest.writeString(unit.name());
        dest.writeFloat(price);
        dest.writeFloat(memberDiscount);
        dest.writeString(workspaceName);
        dest.writeString(workspaceType);
        dest.writeTypedList(usages);
    }

    public enum CreditUnit {
        Days,
        Hours,
        CAD
    }

    /**
     * Returns "" rather than null when the name is null or when AppUtil.isNull flags it.
     */
    public String getLocationName() {
        if (locationName != null && !AppUtil.isNull(locationName)) {
            return locationName;
        } else {
            return "";
        }
    }

    /**
     * When credit exceeds 1, returns the enum name, e.g. "Days". Otherwise returns a singular
     * label: credit 1 with Hours gives "Hour", and unlimited credit (-1) with Days gives "Day".
     * CAD shows as its name in both cases.
     */
    public String formattedUnit() {
        String uString = "";
        if (credit > 1) {
            uString += unit;
        } else if (unit == CreditUnit.Days) {
            uString = "Day";
        } else if (unit == CreditUnit.Hours) {
            uString = "Hour";
        } else {
            uString += unit;
        }
        return uString;
    }
}
