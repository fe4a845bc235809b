/*
 * Holds one day's opening hours, moves it between Android components as a Parcelable, and formats
 * it for display on request. The Parcel constructor and writeToParcel must keep the same field
 * order, and getOperationHourAsString picks between a fixed label and a formatted range.
 */
package prilatia.net.optixapp.dataModels;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import prilatia.net.optixapp.utilities.AppUtil;

public class OperationHour implements Parcelable {

    /**
     * Only weekday and day carry Gson serialization annotations; isClosed and the two times have
     * none.
     */
    @SerializedName("weekday")
    @Expose
    public int weekday;
    @SerializedName("day")
    @Expose
    public String day;

    public boolean isClosed;
    public int openingAtDayMinutes;
    public int closingAtDayMinutes;

    public OperationHour(int weekday, String day, boolean isClosed, int openingAtDayMinutes, int closingAtDayMinutes) {
        this.weekday = weekday;
        this.day = day;
        this.isClosed = isClosed;
        this.openingAtDayMinutes = openingAtDayMinutes;
        this.closingAtDayMinutes = closingAtDayMinutes;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; isClosed travels as a single
     * byte, where any non-zero value means closed.
     */
    protected OperationHour(Parcel in) {
        weekday = in.readInt();
        day = in.readString();
        isClosed = in.readByte() != 0;
        openingAtDayMinutes = in.readInt();
        closingAtDayMinutes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(weekday);
        dest.writeString(day);
        dest.writeByte((byte) (isClosed ? 1 : 0));
        dest.writeInt(openingAtDayMinutes);
        dest.writeInt(closingAtDayMinutes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OperationHour> CREATOR = new Creator<OperationHour>() {
        @Override
        public OperationHour createFromParcel(Parcel in) {
            return new OperationHour(in);
        }

        @Override
        public OperationHour[] newArray(int size) {
            return new OperationHour[size];
        }
    };

    public String getOperationHourAsString(Context context) {
        // A closed day returns "Closed" whatever its times hold; otherwise both times go through
        // AppUtil.timeString and are joined with " - ".
        return isClosed ? "Closed" : (AppUtil.timeString(context, openingAtDayMinutes) + " - " + AppUtil.timeString(context, closingAtDayMinutes));
    }
}
