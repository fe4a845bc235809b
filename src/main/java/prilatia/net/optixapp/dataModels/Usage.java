/*
 * Usage totals for a plan, parsed from a JSON object that may also hold one nested object per plan
 * member. Each member's own usage is parsed recursively into another Usage. The JSON constructor
 * fills the totals and three lists of member ids, names and usages, and the Parcel constructor and
 * writeToParcel carry the same data in the same order.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import prilatia.net.optixapp.utilities.AppUtil;

public class Usage implements Parcelable {

    public double used;
    public double remaining = 0.0;
    public double percentageUsed = 0.0;
    public ArrayList<Integer> planMemberId;
    public ArrayList<String> planMemberName;
    public ArrayList<Usage> memberUsage;


    public Usage(JSONObject payload) {

        /*
        "usage": { "used":"1006.50", "remaining":-404.5},
        "usage": { "used":"4",
            "1": {"name":"...", "email":"...",
            "usage" : { "used":"3", "remaining": 247}
            }
        } */

        if (payload.has("used")) {
            // The used value arrives as a string, so it is parsed here. Text that is not a number
            // gives 0, and an absent key leaves the default 0.0.
            String usedString = payload.optString("used");
            try {

                this.used = Double.parseDouble(usedString);

            } catch (NumberFormatException e){
                this.used = 0;
            }
        }

        if (payload.has("remaining")) {
            // optDouble returns NaN when the value is present but not numeric.
            this.remaining = payload.optDouble("remaining");
        }

        if (payload.has("percentage_used")) {
            this.percentageUsed = payload.optDouble("percentage_used");
        }

        planMemberId = new ArrayList<>();
        planMemberName = new ArrayList<>();
        memberUsage = new ArrayList<>();

        // Each key is tested twice and independently. A JSONObject value adds a name and possibly
        // a usage, and an integer key adds an id, so the three lists line up by index only when
        // every integer key holds an object that has a usage object. For
        // {"used":"4","1":{"name":"A","surname":"B","usage":{"used":"3"}}} the result is used 4.0,
        // ids [1], one name and one nested Usage with used 3.0.
        Iterator<String> keys = payload.keys();
        while (keys.hasNext()) {

            String key = keys.next();

            try {

                if (payload.get(key) instanceof JSONObject)  {
                    JSONObject memberData = (JSONObject) payload.get(key);

                    String name = memberData.optString("name");
                    String surname = memberData.optString("surname");
                    String email = memberData.optString("email");
                    // Uses the email as the display name when AppUtil.isNull rejects either name
                    // part.
                    if (AppUtil.isNull(name) || AppUtil.isNull(surname)) {
                        name = email;
                    } else {
                        name = AppUtil.formatUserName(name, surname);
                    }

                    planMemberName.add(name);

                    if (memberData.has("usage") && memberData.get("usage") instanceof JSONObject) {
                        JSONObject usageObject = (JSONObject) memberData.get("usage");
                        memberUsage.add(new Usage(usageObject));
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (AppUtil.isNumberParsableInt(key)) {
                planMemberId.add(Integer.parseInt(key));
            }
        }

    }


    /**
     * The lists are created before reading because readList and readTypedList append into an
     * existing list. The read order must match writeToParcel.
     */
    public Usage(Parcel source) {

        this.used = source.readDouble();
        this.remaining = source.readDouble();
        this.percentageUsed = source.readDouble();
        this.planMemberId = new ArrayList<>();
        source.readList(this.planMemberId, Integer.class.getClassLoader());
        this.planMemberName = new ArrayList<>();
        source.readList(this.planMemberName, String.class.getClassLoader());
        this.memberUsage = new ArrayList<>();
        source.readTypedList(memberUsage, Usage.CREATOR);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.used);
        dest.writeDouble(this.remaining);
        dest.writeDouble(this.percentageUsed);
        dest.writeList(this.planMemberId);
        dest.writeList(this.planMemberName);
        dest.writeTypedList(this.memberUsage);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Usage createFromParcel(Parcel source) {
            return new Usage(source);
        }

        @Override
        public Usage[] newArray(int size) {
            return new Usage[size];
        }
    };
}
