/*
 * Represents one directory member, created by Gson from JSON, from a database Cursor row, from
 * plain values, or from a Parcel. A member converts to database ContentValues and to the app's
 * User model. Presence and Location nest inside it and travel with it through the Parcel. Equality
 * and hashing use only userId, while sorting orders members by first name. The getters replace
 * null names and a missing image URL, so toPairs and display code receive usable values.
 */
package prilatia.net.optixapp.connect.directory;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import prilatia.net.optixapp.dataModels.Image;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.AppUtil;

public final class Member implements Parcelable, Comparable<Member> {
    public static final String MEMBER_STATE_IN_VENUE = "in_venue";
    public static final String MEMBER_STATE_IN_LOCATION = "in_location";
    public static final String MEMBER_STATE_AWAY = "away";
    public static final String MEMBER_STATE_UNKNOWN = "unknown";

    @Expose
    @SerializedName("member_id")
    private final int memberId;
    @Expose
    @SerializedName("user_id")
    private final int userId;
    @Expose
    private final String name;
    @Expose
    private final String surname;
    @Expose
    private final String email;
    @Expose
    @SerializedName("image")
    private final String imageUrl;
    @Expose
    private final String status;
    @Expose
    private final String type;
    @Expose
    private final String company;
    @Expose
    private final String title;
    @Expose
    private final String city;
    /**
     * Both value-based constructors set a Presence with an empty status and no location; a real
     * status or location arrives only through Gson or a Parcel.
     */
    @Expose
    private final Presence presence;
    /**
     * Unlike the other fields this one is not final, and both value-based constructors leave it
     * null; getImageUrl and toUser read image paths from it only when it is set.
     */
    @Expose
    @SerializedName("images")
    private Image images;

    /**
     * A null name or surname is stored as an empty string here; email and the other text fields
     * are kept as given, null included.
     */
    public Member(int memberId,
                  int userId,
                  String name,
                  String surname,
                  String email,
                  String imageUrl,
                  String status,
                  String type,
                  String company,
                  String title,
                  String city) {
        this.memberId = memberId;
        this.userId = userId;
        this.name = name == null ? "" : name;
        this.surname = surname == null ? "" : surname;
        this.email = email;
        this.imageUrl = imageUrl;
        this.status = status;
        this.type = type;
        this.company = company;
        this.title = title;
        this.city = city;
        this.presence = new Presence("");
        this.images = null;
    }

    /**
     * Reads the same column names that toPairs writes, so a row stored from toPairs can be read
     * back. Unlike the value constructor, a null name or surname stays null here and only the
     * getters replace it.
     */
    public Member(Cursor cursor) {
        memberId = cursor.getInt(cursor.getColumnIndex("member_id"));
        userId = cursor.getInt(cursor.getColumnIndex("user_id"));
        name = cursor.getString(cursor.getColumnIndex("name"));
        surname = cursor.getString(cursor.getColumnIndex("surname"));
        email = cursor.getString(cursor.getColumnIndex("email"));
        imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
        status = cursor.getString(cursor.getColumnIndex("status"));
        type = cursor.getString(cursor.getColumnIndex("type"));
        company = cursor.getString(cursor.getColumnIndex("company"));
        title = cursor.getString(cursor.getColumnIndex("title"));
        city = cursor.getString(cursor.getColumnIndex("city"));
        this.presence = new Presence("");
        this.images = null;
    }

    /**
     * Must read in the same order writeToParcel writes; presence and images come back null if null
     * was written.
     */
    protected Member(Parcel in) {
        memberId = in.readInt();
        userId = in.readInt();
        name = in.readString();
        surname = in.readString();
        email = in.readString();
        imageUrl = in.readString();
        status = in.readString();
        type = in.readString();
        company = in.readString();
        title = in.readString();
        city = in.readString();
        presence = in.readParcelable(Presence.class.getClassLoader());
        images = in.readParcelable(Image.class.getClassLoader());
    }

    public int getMemberId() {
        return memberId;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name != null ? name : "";
    }

    public String getSurname() {
        return surname != null ? surname : "";
    }

    public String getEmail() {
        return email;
    }

    public String getImageUrl() {
        // Falls back to the large image only when AppUtil.isNull reports imageUrl as null and
        // images holds a non-null large URL; otherwise imageUrl is returned even if null. Because
        // toPairs calls this getter, a stored image_url can hold the fallback rather than the raw
        // field.
        if (AppUtil.isNull(imageUrl) && images != null && images.getLarge() != null) {
            return images.getLarge();
        }
        return imageUrl;
    }

    public Image getImages() {
        return images;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getCompany() {
        return company;
    }

    public String getTitle() {
        return title;
    }

    public String getCity() {
        return city;
    }

    public String getFullName() {
        return AppUtil.formatUserName(name, surname);
    }

    public String getFullInitial() {
        // Joins the first name, a space and the first character of the surname, for example name
        // "Ann" and surname "Lee" give "Ann L".
        return name + (AppUtil.isNull(name) ? "" : " ") + (AppUtil.isNull(surname) ? "" : surname.substring(0, 1));
    }

    public Presence getPresence() {
        return presence;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(memberId);
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(email);
        dest.writeString(imageUrl);
        dest.writeString(status);
        dest.writeString(type);
        dest.writeString(company);
        dest.writeString(title);
        dest.writeString(city);
        dest.writeParcelable(presence, flags);
        dest.writeParcelable(images, flags);
    }

    /**
     * Goes through the getters rather than the fields, so a null name or surname is stored as an
     * empty string and image_url may be the large-image fallback. Presence and images are not
     * stored, so a Member rebuilt from that row has an empty presence and no images.
     */
    public ContentValues toPairs() {
        ContentValues pairs = new ContentValues();
        pairs.put("member_id", getMemberId());
        pairs.put("user_id", getUserId());
        pairs.put("name", getName());
        pairs.put("surname", getSurname());
        pairs.put("email", getEmail());
        pairs.put("image_url", getImageUrl());
        pairs.put("status", getStatus());
        pairs.put("type", getType());
        pairs.put("company", getCompany());
        pairs.put("title", getTitle());
        pairs.put("city", getCity());
        return pairs;
    }

    @Override
    public String toString() {
        return "Member{" +
                "memberId=" + memberId +
                ", userId=" + userId +
                ", name='" + name + '\'' +
                ", surname='" + surname + '\'' +
                '}';
    }

    /**
     * Passes the raw imageUrl field, not the getImageUrl fallback, while the large and extra-large
     * paths are copied only when images is set. The status is always the active-member value of
     * the other Member class, whatever this member's status string says.
     */
    public User toUser() {
        User user = new User(userId, name, surname, email, imageUrl);
        user.memberId = memberId;
        user.title = title;
        user.city = city;
        if (images != null) {
            user.imageLgPath = images.getLarge();
            user.imageXLgPath = images.getXlarge();
        }
        user.company = company;
        user.status = prilatia.net.optixapp.dataModels.Member.MemberStatus.ACTIVE_MEMBER;
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Member member = (Member) o;

        // Only userId decides equality, and hashCode returns userId itself, so two instances with
        // userId 42 fill a single HashSet entry even when their names differ.
        return userId == member.userId;

    }

    @Override
    public int hashCode() {
        return userId;
    }

    @Override
    public int compareTo(Member another) {
        if (TextUtils.isEmpty(this.getName()) && TextUtils.isEmpty(another.getName())) {
            return 0;
        }
        if (this.getName() == null) {
            return 1;
        }
        if (another.getName() == null) {
            return -1;
        }
        return this.getName().compareTo(another.getName());
    }

    public boolean hasImages() {
        return images != null;
    }



    public static final Parcelable.Creator<Member> CREATOR = new Parcelable.Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel source) {
            return new Member(source);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };

    /**
     * Holds a member's presence status, fixed at construction, and a location that stays mutable
     * and starts null.
     */
    public static final class Presence implements Parcelable {
        @Expose
        public final String status;
        @Expose
        public Location location;

        public Presence(String status) {
            this.status = status;
            this.location = null;
        }

        /**
         * Reads status and then location, the order writeToParcel uses.
         */
        protected Presence(Parcel in) {
            status = in.readString();
            location = in.readParcelable(Location.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeParcelable(location, flags);
        }

        public static final Parcelable.Creator<Presence> CREATOR = new Parcelable.Creator<Presence>() {
            @Override
            public Presence createFromParcel(Parcel source) {
                return new Presence(source);
            }

            @Override
            public Presence[] newArray(int size) {
                return new Presence[size];
            }
        };
    }

    /**
     * An id and name pair, written to a Parcel as an int and then a string and read back in that
     * order.
     */
    public static final class Location implements Parcelable {
        @Expose
        public final int id;
        @Expose
        public final String name;

        public Location(int id, String name) {
            this.id = id;
            this.name = name;
        }

        protected Location(Parcel in) {
            id = in.readInt();
            name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
        }

        public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
            @Override
            public Location createFromParcel(Parcel source) {
                return new Location(source);
            }

            @Override
            public Location[] newArray(int size) {
                return new Location[size];
            }
        };
    }
}
