/*
 * User profile model with several entry points: an id alone, an email alone (id -1), explicit name
 * fields, a JSON payload, or a Parcel. Status values are parceled as raw ints and rebuilt with
 * Member.MemberStatus.fromInt, and teamAdmin travels as 1 or 0. Static helpers build initials,
 * split names and test string values without needing an instance.
 */
package prilatia.net.optixapp.dataModels;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.utilities.AppUtil;

public class User implements Parcelable {

    /**
     * Final, so only the constructor sets it. It is -1 when no id is known.
     */
    public final int userId;
    public String firstname = "";
    public String lastname = "";
    public String email = "";
    public int memberId;
    public Member.MemberStatus memberStatus = Member.MemberStatus.UNKNOWN_MEMBER;
    public String title = "";
    public String city = "";
    public String phone = "";
    public String imagePath = "";
    public String imageLgPath = "";
    public String imageXLgPath = "";
    public String company = "";
    public Member.MemberStatus status = Member.MemberStatus.UNKNOWN_MEMBER;
    public boolean teamAdmin = false;
    public int orgId = 0;
    public int peopleId = 0;
    /**
     * Neither written to nor read from the parcel, so a parceled copy holds null here.
     */
    public Boolean memberAnonymity;

    public User(int userID) {
        this.userId = userID;
    }

    public User(String emailAddress) {
        this.userId = -1;
        this.email = emailAddress;
    }

    public User(int userId, String firstName, String lastname, String email, String imagePath) {
        this.userId = userId;
        this.firstname = firstName;
        this.lastname = lastname;
        this.email = email;
        this.imagePath = imagePath;
    }


    /**
     * The field order must match writeToParcel exactly. For teamAdmin, any int other than 1 reads
     * as false.
     */
    public User(Parcel in) {
        userId = in.readInt();
        firstname = in.readString();
        lastname = in.readString();
        email = in.readString();
        memberId = in.readInt();
        memberStatus = Member.MemberStatus.fromInt(in.readInt());
        title = in.readString();
        city = in.readString();
        phone = in.readString();
        imagePath = in.readString();
        imageLgPath = in.readString();
        imageXLgPath = in.readString();
        company = in.readString();
        status = Member.MemberStatus.fromInt(in.readInt());
        orgId = in.readInt();
        peopleId = in.readInt();
        int teamAdmin = in.readInt();
        if (teamAdmin == 1) {
            this.teamAdmin = true;
        } else {
            this.teamAdmin = false;
        }

    }

    /**
     * Missing keys give -1 for the id and empty strings otherwise, and a name or surname that
     * arrives as the text "null" is cleared to empty. Fields not in the payload, such as phone,
     * company and memberId, keep their defaults, and status becomes fromInt(0) when absent.
     */
    public User(JSONObject payload) {
        this.userId = payload.optInt("user_id", -1);
        if ((this.firstname = payload.optString("name", "")).compareTo("null") == 0) this.firstname = "";
        if ((this.lastname = payload.optString("surname", "")).compareTo("null") == 0) this.lastname = "";
        this.email = payload.optString("email", "");
        this.title = payload.optString("title", "");
        this.city = payload.optString("city", "");
        this.imagePath = payload.optString("image", "");
        this.imageLgPath = payload.optString("large_image", "");
        this.memberStatus = Member.MemberStatus.UNKNOWN_MEMBER;
        this.status = Member.MemberStatus.fromInt(payload.optInt("status", 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.firstname);
        dest.writeString(this.lastname);
        dest.writeString(this.email);
        dest.writeInt(this.memberId);
        dest.writeInt(this.memberStatus.rawValue());
        dest.writeString(this.title);
        dest.writeString(this.city);
        dest.writeString(this.phone);
        dest.writeString(this.imagePath);
        dest.writeString(this.imageLgPath);
        dest.writeString(this.imageXLgPath);
        dest.writeString(this.company);
        dest.writeInt(this.status.rawValue());
        dest.writeInt(this.orgId);
        dest.writeInt(this.peopleId);
        if (this.teamAdmin) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
        }
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public boolean isVenueAdmin(Venue venue) {
        // The user is admin of a venue only when the venue's host id equals this user's id. A null
        // venue gives false.
        if (venue != null && venue.hostId == this.userId)
            return true;

        return false;
    }

    /**
     * Uses the email account to see if this is a DEBUG user.
     */
    public boolean isDebugUser(Context context) {
        // Checks the domain suffix of the email cached by APIAuthService, not the email field of
        // this object.
        String email = APIAuthService.getCachedEmailAddress(context);
        return email.endsWith("deskco.example");
    }

    public String getFullName() {
        return AppUtil.formatUserName(firstname, lastname);
    }

    public static String[] splitFullName(String fullName) {
        // Splits on single spaces after trimming, so runs of spaces yield empty entries: "  Ann
        // Lee " gives ["Ann", "", "Lee"].
        String fullNameTrimmed = fullName.trim();
        String[] splittedArray = fullNameTrimmed.split(" ");
        return splittedArray.length >= 1 ? splittedArray : null;
    }


    public static String getInitial(String firstname, String lastname, String email) {
        String initials = "";

        if (!AppUtil.isNull(firstname)) {
            initials += firstname.charAt(0);
        }

        if (!AppUtil.isNull(lastname)) {
            initials += lastname.charAt(0);
        }

        if (!AppUtil.isNull(email) && initials.length() == 0) {
            initials += email.charAt(0);
        }

        return initials.toUpperCase();
    }

    public static boolean isNotNull(String val){
        // False for null, for empty, or for "null" in any letter case; true otherwise.
        return TextUtils.isEmpty(val) || "null".equalsIgnoreCase(val) ? false : true ;
    }

    public static boolean isUsingDefaultPhoto(String imageUrl) {
        // Treats null, empty, or any URL containing one of the listed markers as a default avatar.
        // The "null" marker matches anywhere in the string.
        return imageUrl == null || imageUrl.length() == 0 || imageUrl.contains("images/avatars/") || imageUrl.contains("sd_avatar_blue") || imageUrl.contains("xlarge-user") || imageUrl.contains("null");
    }
}
