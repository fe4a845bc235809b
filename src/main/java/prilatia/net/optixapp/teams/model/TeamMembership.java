/*
 * Parcelable Gson model for one team membership that keeps only the list_on_directory flag, stored
 * as a string and read as a boolean.
 */
package prilatia.net.optixapp.teams.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamMembership implements Parcelable {

    public static final Creator<TeamMembership> CREATOR = new Creator<TeamMembership>() {
        @Override
        public TeamMembership createFromParcel(Parcel source) {
            return new TeamMembership(source);
        }

        @Override
        public TeamMembership[] newArray(int size) {
            return new TeamMembership[size];
        }
    };
    @Expose
    @SerializedName("list_on_directory")
    public String listOnDirectory = "";

    public TeamMembership(Parcel source) {
        this.listOnDirectory = source.readString();
    }

    /**
     * True only for the exact string "1"; "true", "0", "" or null all give false.
     */
    public boolean listOnTeamDirectory() {
        return listOnDirectory != null && listOnDirectory.equals("1");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the one field the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(listOnDirectory);
    }
}
