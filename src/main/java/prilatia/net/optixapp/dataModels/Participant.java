/*
 * Extends User with invitation state and two extra image paths, and parcels those after the User
 * fields. A Participant can be made from a bare id or copied from an existing User, in which case
 * the thumbnail and extra-large paths start as copies of the user's regular and large image paths.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

public class Participant extends User {

    /**
     * Plain int codes kept beside the InvitationStatus enum; no conversion between the two appears
     * in this class.
     */
    public static int INVITATION_STATUS_PENDING = 1;
    public static int INVITATION_STATUS_GOING = 2;
    public static int INVITATION_STATUS_NOT_GOING = 3;
    public static int INVITATION_STATUS_MAYBE = 4;

    public InvitationStatus invitationStatus;
    public String invitationStatusMsg;

    public String imageThumbPath;
    public String imageXLargePath;

    public Participant(int _uid) {
        super(_uid);
    }

    /**
     * Copies the listed User fields one by one; the invitation fields stay null, and
     * imageThumbPath and imageXLargePath start out equal to imagePath and imageLgPath.
     */
    public Participant(User user) {
        super(user.userId);
        this.firstname = user.firstname;
        this.lastname = user.lastname;
        this.title = user.title;
        this.email = user.email;
        this.city = user.city;
        this.imagePath = user.imagePath;
        this.imageLgPath = user.imageLgPath;
        this.imageThumbPath = user.imagePath;
        this.imageXLargePath = user.imageLgPath;
        this.teamAdmin = user.teamAdmin;
        this.peopleId = user.peopleId;
        this.orgId = user.orgId;
    }

    /**
     * Same as new Participant(user).
     */
    public static Participant changeUsertoParticipant(User user) {
        return new Participant(user);
    }

    /**
     * Reads after the User fields, in the same order writeToParcel writes them. A null stored name
     * leaves the status null; valueOf throws if the stored name is unknown.
     */
    public Participant(Parcel in) {
        super(in);
        String statusName = in.readString();
        invitationStatus = statusName == null ? null : InvitationStatus.valueOf(statusName);
        invitationStatusMsg = in.readString();
        imageThumbPath = in.readString();
        imageXLargePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The User fields go first so the Parcel constructor, which calls super(in) before reading
        // its own fields, finds them in the same order.
        super.writeToParcel(dest, flags);
        // Writes null when invitationStatus is null, for example a Participant
        // built from a User and never assigned a status.
        dest.writeString(invitationStatus == null ? null : invitationStatus.name());
        dest.writeString(invitationStatusMsg);
        dest.writeString(imageThumbPath);
        dest.writeString(imageXLargePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Participant> CREATOR = new Creator<Participant>() {
        @Override
        public Participant createFromParcel(Parcel in) {
            return new Participant(in);
        }

        @Override
        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };

    public enum InvitationStatus {
        ATTENDING,
        NOT_ATTENDING,
        MAYBE,
        UNKNOWN,
        NEW
    }
}
