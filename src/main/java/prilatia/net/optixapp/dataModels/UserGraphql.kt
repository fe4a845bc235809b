/*
 * Carries a user's id, names, email and image set as a Parcelable, built from a UserFragment by
 * the secondary constructor or by fromQueryUserFragment. The five strings are written in
 * declaration order and the Image is nested with writeParcelable, so createFromParcel must read
 * them in the same order.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import prilatia.net.optixapp.fragment.UserFragment

data class  UserGraphql(

        val user_id: String,

        val name: String?,

        val surname: String?,

        val fullname: String?,

        val email: String?,

        val image: Image

): Parcelable {

    /**
     * Takes a non-null fragment and passes its image set straight to Image, without the !! used in
     * fromQueryUserFragment.
     */
    constructor(userFragment: UserFragment) : this(
        userFragment.user_id(),
        userFragment.name(),
        userFragment.surname(),
        userFragment.fullname(),
        userFragment.email(),
        Image(userFragment.image().fragments().imageSetFragment()))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(user_id)
        dest.writeString(name)
        dest.writeString(surname)
        dest.writeString(fullname)
        dest.writeString(email)
        dest.writeParcelable(image, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
            @JvmField val CREATOR = object: Parcelable.Creator<UserGraphql> {
            override fun newArray(size: Int): Array<out UserGraphql?> {
                return arrayOfNulls<UserGraphql>(size)
            }
            // user_id and image are non-null in the type, so both reads use !! and a parcel
            // lacking either throws NullPointerException; the class loader lets readParcelable
            // instantiate Image.
            override fun createFromParcel(`in`: Parcel) =
                UserGraphql(
                    `in`.readString()!!,
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readParcelable<Image>(UserGraphql::class.java.classLoader)!!)
        }

        fun fromQueryUserFragment(queryUser: UserFragment?): UserGraphql? {
            // A null fragment yields null rather than a user, while imageSet!! below throws if the
            // fragment has no image set.
            queryUser ?: return null
            val user_id = queryUser.user_id()
            val email = queryUser.email()
            val name = queryUser.name()
            val surname = queryUser.surname()
            val fullname = queryUser.fullname()
            val imageSet = queryUser.image().fragments().imageSetFragment()

            val image = Image(imageSet!!)
            return UserGraphql(user_id, name, surname, fullname, email, image)

        }
    }

}
