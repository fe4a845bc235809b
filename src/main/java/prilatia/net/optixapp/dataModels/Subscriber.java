/*
 * Subscriber record with public mutable fields, built either from a JSON payload or from a Parcel.
 * The JSON path tolerates missing keys, and writeToParcel writes five ints then three strings in
 * the order the Parcel constructor reads them.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Subscriber implements Parcelable {

    public int opId;
    public int peopleId;
    public int startTimestamp;
    public int endTimestamp;
    public int userId;
    public String name;
    public String surname;
    public String email;


    /**
     * Must mirror writeToParcel, because values are read by position: five ints, then three
     * strings.
     */
    public Subscriber(Parcel in) {

        this.opId = in.readInt();
        this.peopleId = in.readInt();
        this.startTimestamp = in.readInt();
        this.endTimestamp = in.readInt();
        this.userId = in.readInt();
        this.name = in.readString();
        this.surname = in.readString();
        this.email = in.readString();

    }

    /**
     * A missing numeric key becomes -1, so -1 marks an absent id or timestamp. A missing string
     * key becomes an empty string, and timestamps are held as 32-bit ints.
     */
    public Subscriber(JSONObject payload) {

        this.opId = payload.optInt("op_id", -1);
        this.peopleId = payload.optInt("people_id", -1);
        this.startTimestamp = payload.optInt("start_timestamp", -1);
        this.endTimestamp = payload.optInt("end_timestamp", -1);
        this.userId = payload.optInt("user_id", -1);
        this.name = payload.optString("name");
        this.surname = payload.optString("surname");
        this.email = payload.optString("email");

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order of these writes defines the parcel layout that the Parcel constructor depends
        // on.
        dest.writeInt(this.opId);
        dest.writeInt(this.peopleId);
        dest.writeInt(this.startTimestamp);
        dest.writeInt(this.endTimestamp);
        dest.writeInt(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.surname);
        dest.writeString(this.email);

    }

    public static final Creator<Subscriber> CREATOR = new Creator<Subscriber>() {
        @Override
        public Subscriber createFromParcel(Parcel source) {
            return new Subscriber(source);
        }

        @Override
        public Subscriber[] newArray(int size) {
            return new Subscriber[size];
        }
    };
}
