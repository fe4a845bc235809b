/*
 * Holds a team member's user details in a parcelable data class. fromTeamFragmentUser builds one
 * from a TeamFragment.User by reading its nested userFragment and converting the image with
 * UserFragmentImage.fromUserFragmentImage. Parceling writes the strings around an inline image,
 * and the Creator reads them back in the same sequence.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import prilatia.net.optixapp.fragment.TeamFragment

data class TeamFragmentUser(
        val email: String?,
        val fullname: String?,
        val image: UserFragmentImage,
        val name: String?,
        val surname: String?,
        val userId: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(fullname)
        // The image writes itself inline between fullname and name, and the Creator reads it at
        // that same position through UserFragmentImage.CREATOR.
        image.writeToParcel(parcel, 0)
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeString(userId)
    }

    companion object {
        fun fromTeamFragmentUser(fragment: TeamFragment.User): TeamFragmentUser {
            val fragments = fragment.fragments()
            val userFragment = fragments.userFragment()

            return TeamFragmentUser(
                userFragment.email(),
                userFragment.fullname(),
                UserFragmentImage.fromUserFragmentImage(userFragment.image()),
                userFragment.name(),
                userFragment.surname(),
                userFragment.user_id()
            )
        }

        @JvmField val CREATOR: Parcelable.Creator<TeamFragmentUser> = Creator()
    }

    class Creator: Parcelable.Creator<TeamFragmentUser> {
        override fun createFromParcel(`in`: Parcel): TeamFragmentUser {
            // userId is the only field that must not be null, so its read is asserted with !!; the
            // other strings may come back null.
            return TeamFragmentUser(
                `in`.readString(),
                `in`.readString(),
                UserFragmentImage.CREATOR.createFromParcel(`in`),
                `in`.readString(),
                `in`.readString(),
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TeamFragmentUser?> {
            return arrayOfNulls(size)
        }
    }
}
