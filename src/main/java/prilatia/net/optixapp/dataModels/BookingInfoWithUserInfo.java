/*
 * Holds one booking joined with its user's details, parsed from JSON and passed between components
 * as a Parcelable. Every field is final and is set once by whichever constructor runs. The Parcel
 * constructor reads in the same order writeToParcel writes, and that order differs from the field
 * declaration order. The two sequences therefore have to be kept matched by hand, or every later
 * field shifts.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class BookingInfoWithUserInfo implements Parcelable {

    public final int bookingId;
    public final int locationId;
    public final String bookingTitle;
    public final int wsId;
    public final String wsName;
    public final int checkinTime;
    public final int checkoutTime;
    public final int userId;
    public final int memberId;
    public final String userFirstname;
    public final String userLastname;
    public final String userImagePath;
    public final int planId;


    public BookingInfoWithUserInfo(JSONObject jsonObject)
    {
        // Most absent numeric keys become -1 and absent strings become "". user_id and member_id
        // are the exceptions and default to 0.
        bookingId = jsonObject.optInt("booking_id", -1);
        bookingTitle = jsonObject.optString("title", "");
        locationId = jsonObject.optInt("location_id" ,-1);

        // The workspace id and name come from a nested "workspace" object. If it is absent or not
        // an object, both get placeholders (-1 and "").
        JSONObject wsObj = jsonObject.optJSONObject("workspace");
        if (wsObj == null) {
            wsId = -1;
            wsName = "";
        } else {
            wsId = wsObj.optInt("ws_id", -1);
            wsName = wsObj.optString("name", "");
        }

        // Timestamps are read as ints, and a missing one reads as -1.
        checkinTime = jsonObject.optInt("check_in_timestamp", -1);
        checkoutTime = jsonObject.optInt("check_out_timestamp", -1);

        userId = jsonObject.optInt("user_id");
        memberId = jsonObject.optInt("member_id");
        userFirstname = jsonObject.optString("user_name", "");
        userLastname = jsonObject.optString("user_surname", "");
        userImagePath = jsonObject.optString("user_image", "");

        planId = jsonObject.optInt("plan_id", -1);
    }

    public BookingInfoWithUserInfo(Parcel in) {
        bookingId = in.readInt();
        bookingTitle = in.readString();
        locationId = in.readInt();
        wsId = in.readInt();
        wsName = in.readString();
        checkinTime = in.readInt();
        checkoutTime = in.readInt();
        userId = in.readInt();
        memberId = in.readInt();
        userFirstname = in.readString();
        userLastname = in.readString();
        userImagePath = in.readString();
        planId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The workspace id and name are written flat rather than as a nested object, matching how the
     * Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookingId);
        dest.writeString(bookingTitle);
        dest.writeInt(locationId);
        dest.writeInt(wsId);
        dest.writeString(wsName);
        dest.writeInt(checkinTime);
        dest.writeInt(checkoutTime);
        dest.writeInt(userId);
        dest.writeInt(memberId);
        dest.writeString(userFirstname);
        dest.writeString(userLastname);
        dest.writeString(userImagePath);
        dest.writeInt(planId);
    }

    /**
     * Raw Creator that Android uses to rebuild instances; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public BookingInfoWithUserInfo createFromParcel(Parcel in) {
            return new BookingInfoWithUserInfo(in);
        }

        @Override
        public BookingInfoWithUserInfo[] newArray(int size) {
            return new BookingInfoWithUserInfo[size];
        }
    };
}
