/*
 * Holds the set of picture URLs for a user, filled from JSON by Gson and passed between Android
 * components as a Parcelable. The getters choose the higher-resolution variant when it is present
 * and fall back to the plain one, so callers never pick between the 2x and 1x keys themselves. The
 * Parcel constructor and writeToParcel must handle the eight strings in the same order.
 */
package prilatia.net.optixapp.connect.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserPicture implements Parcelable {
    /**
     * Rebuilds an instance by delegating to the protected Parcel constructor; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<UserPicture> CREATOR = new Parcelable.Creator<UserPicture>() {
        @Override
        public UserPicture createFromParcel(Parcel source) {
            return new UserPicture(source);
        }

        @Override
        public UserPicture[] newArray(int size) {
            return new UserPicture[size];
        }
    };
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("thumb@2x")
    @Expose
    private String thumb2x;
    /**
     * Filled from the JSON key "image", and getLarge returns it as-is with no 2x fallback.
     */
    @SerializedName("image")
    @Expose
    private String large;
    @SerializedName("xlarge")
    @Expose
    private String xlarge;
    @SerializedName("large@2x")
    @Expose
    private String large2x;
    @SerializedName("circle")
    @Expose
    private String circle;
    @SerializedName("round")
    @Expose
    private String round;
    @SerializedName("circle@2x")
    @Expose
    private String circle2x;

    public UserPicture(String thumb, String thumb2x, String large, String xlarge, String large2x, String circle, String round, String circle2x) {
        this.thumb = thumb;
        this.thumb2x = thumb2x;
        this.large = large;
        this.xlarge = xlarge;
        this.large2x = large2x;
        this.circle = circle;
        this.round = round;
        this.circle2x = circle2x;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value into the wrong field.
     */
    protected UserPicture(Parcel in) {
        this.thumb = in.readString();
        this.thumb2x = in.readString();
        this.large = in.readString();
        this.xlarge = in.readString();
        this.large2x = in.readString();
        this.circle = in.readString();
        this.round = in.readString();
        this.circle2x = in.readString();
    }

    public String getThumb() {
        // TextUtils.isEmpty treats null and zero-length alike, so when thumb2x is missing this
        // returns thumb, which may itself be null.
        return TextUtils.isEmpty(thumb2x) ? thumb : thumb2x;
    }

    public String getLarge() {
        return large;
    }

    public String getXlarge() {
        if (!TextUtils.isEmpty(large2x)) {
            return large2x;
        }
        return xlarge;
    }

    /**
     * Tries circle2x, then circle, then round; round is returned even when it is null or empty.
     */
    public String getCircle() {
        if (!TextUtils.isEmpty(circle2x)) {
            return circle2x;
        }
        if (!TextUtils.isEmpty(circle)) {
            return circle;
        }
        return round;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumb);
        dest.writeString(this.thumb2x);
        dest.writeString(this.large);
        dest.writeString(this.xlarge);
        dest.writeString(this.large2x);
        dest.writeString(this.circle);
        dest.writeString(this.round);
        dest.writeString(this.circle2x);
    }
}
