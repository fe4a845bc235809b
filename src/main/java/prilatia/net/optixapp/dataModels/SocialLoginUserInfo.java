/*
 * Immutable profile gathered from a social sign-in, carried between Android components as a
 * Parcelable. The constructor turns the provider enum into an integer code, the getters expose the
 * stored fields, and getHash derives a key from the code, social id and email. writeToParcel and
 * the Parcel constructor must keep the same field order, because values are read back by position.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import prilatia.net.optixapp.utilities.MD5;

public class SocialLoginUserInfo implements Parcelable {

    public static enum ProviderId { FACEBOOK, LINKEDIN, GOOGLE };

    /**
     * Provider code: 1, 2 or 3 for the three enum constants in declaration order. The 0 branch is
     * reached only if constants are added to ProviderId without a matching case.
     */
    private final int providerId;
    private final String socialId;
    private final String email;
    private final String firstname;
    private final String lastname;
    private final String city;
    private final String country;
    private final String title;
    private final String pictureUrl;

    public SocialLoginUserInfo(ProviderId id, String socialId, String email, String firstname,
                               String lastname, String city, String country, String title, String pictureUrl) {
        switch (id) {
            case FACEBOOK: providerId = 1; break;
            case LINKEDIN: providerId = 2; break;
            case GOOGLE: providerId = 3; break;
            default: providerId = 0;
        }
        this.socialId = socialId;
        this.email = email;
        this.firstname = firstname;
        this.lastname = lastname;
        this.city = city;
        this.country = country;
        this.title = title;
        this.pictureUrl = pictureUrl;
    }

    /**
     * Reads the int code and then eight strings in exactly the order writeToParcel writes them, so
     * adding a field means changing both methods.
     */
    protected SocialLoginUserInfo(Parcel in) {
        providerId = in.readInt();
        socialId = in.readString();
        email = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        city = in.readString();
        country = in.readString();
        title = in.readString();
        pictureUrl = in.readString();
    }

    public int getProviderId() {
        return providerId;
    }

    public String getSocialId() {
        return socialId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getTitle() {
        return title;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getHash() {
        return MD5.md5(String.valueOf(providerId) + socialId + email);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(providerId);
        dest.writeString(socialId);
        dest.writeString(email);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(title);
        dest.writeString(pictureUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SocialLoginUserInfo> CREATOR = new Creator<SocialLoginUserInfo>() {
        @Override
        public SocialLoginUserInfo createFromParcel(Parcel in) {
            return new SocialLoginUserInfo(in);
        }

        @Override
        public SocialLoginUserInfo[] newArray(int size) {
            return new SocialLoginUserInfo[size];
        }
    };
}
