/*
 * Holds two string lists, Wi-Fi names and IP addresses, that Gson maps to the JSON keys "wifi" and
 * "ip". The same object can be passed between Android components as a Parcelable. writeToParcel
 * writes wifiList and then ipList, and the Parcel constructor reads them back in that same order,
 * so the two must change together.
 */
package prilatia.net.optixapp.geolocation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WifiPresence implements Parcelable {

    public WifiPresence(ArrayList<String> wifi, ArrayList<String> ip) {
        wifiList = wifi;
        ipList = ip;
    }

    public WifiPresence(Parcel in) {
        this.wifiList = new ArrayList<>();
        in.readList(wifiList, String.class.getClassLoader());
        this.ipList = new ArrayList<>();
        in.readList(ipList, String.class.getClassLoader());
    }

    @SerializedName("wifi")
    @Expose
    private final ArrayList<String> wifiList;

    @SerializedName("ip")
    @Expose
    private final ArrayList<String> ipList;

    public ArrayList<String> getWifiList() {
        // A null list, which the first constructor accepts, comes back as a new empty list that is
        // not stored. Adding to that returned list leaves this object unchanged.
        return wifiList == null ? new ArrayList<String>(): wifiList;
    }

    public ArrayList<String> getIpList() {
        return ipList == null ? new ArrayList<String>(): ipList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(wifiList);
        dest.writeList(ipList);
    }

    /**
     * Android calls this creator to rebuild instances from a Parcel; it hands the work to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                @Override
                public WifiPresence createFromParcel(Parcel in) {
                    return new WifiPresence(in);
                }

                @Override
                public WifiPresence[] newArray(int size) {
                    return new WifiPresence[size];
                }
            };
}
