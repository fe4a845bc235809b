/*
 * Holds one seat's id, label, availability, available-from text and maximum duration, built either
 * from a JSON seat object or from an Android Parcel. writeToParcel writes the fields in a fixed
 * order that the Parcel constructor reads back in the same order, so the two must change together.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class WorkspaceSeat implements Parcelable {
    /**
     * Android uses this to rebuild seats from a Parcel and to size typed arrays.
     */
    public static final Creator<WorkspaceSeat> CREATOR = new Creator<WorkspaceSeat>() {
        @Override
        public WorkspaceSeat createFromParcel(Parcel source) {
            return new WorkspaceSeat(source);
        }

        @Override
        public WorkspaceSeat[] newArray(int size) {
            return new WorkspaceSeat[size];
        }
    };
    public final int seatId;
    public final int label;
    public final boolean available;
    public final String availableFrom;
    public final int maxDuration;

    /**
     * Missing numeric keys become -1, a missing available flag false, and a missing available_from
     * an empty string.
     */
    public WorkspaceSeat(JSONObject seatObject){
        seatId = seatObject.optInt("seat_id",-1);
        label = seatObject.optInt("label",-1);
        available = seatObject.optBoolean("available",false);
        availableFrom = seatObject.optString("available_from");
        maxDuration = seatObject.optInt("max_duration",-1);
    }

    public WorkspaceSeat(Parcel in) {
        seatId = in.readInt();
        label = in.readInt();
        // The boolean travels as an int, 1 for true and 0 for false, matching writeToParcel.
        if(in.readInt() == 1){
            available = true;
        }
        else{
            available = false;
        }
        availableFrom = in.readString();
        maxDuration = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(seatId);
        dest.writeInt(label);
        if(available){
            dest.writeInt(1);
        }else {
            dest.writeInt(0);
        }
        dest.writeString(availableFrom);
        dest.writeInt(maxDuration);
    }
}
