/*
 * Represents one account (id, name, kind, optional team id), built from an AccountFragment or
 * unpacked from a Parcel. The Parcel constructor must read the fields in the same order
 * writeToParcel writes them, because they are read back by position.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import prilatia.net.optixapp.fragment.AccountFragment

data class Account(
        val accountId: String,
        val name: String,
        val type: AccountType,
        val teamId: String?
) : Serializable, Parcelable {
    enum class AccountType (val type: String) {
        MEMBER("MEMBER"),
        TEAM("TEAM"),
        UNKNOWN("UNKNOWN")
        ;

        companion object
        {
            // Upper-cases the input before comparing, so "team" gives TEAM, and any string with no
            // match falls back to UNKNOWN instead of throwing.
            fun fromString(value: String): AccountType {
                values().forEach {
                    if (it.type == value.toUpperCase())
                        return it
                }
                return UNKNOWN
            }
        }
    }
    /**
     * Reads the four strings in write order; the type comes back through valueOf on the constant
     * name, and teamId is the only field that may be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            AccountType.valueOf(parcel.readString()!!),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(name)
        parcel.writeString(type.name)
        parcel.writeString(teamId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Account> = object : Parcelable.Creator<Account> {
            override fun createFromParcel(parcel: Parcel) = Account(parcel)

            override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
        }

        /**
         * Returns null for a null fragment; otherwise the type text goes through fromString, so an
         * unrecognised value becomes UNKNOWN.
         */
        fun fromQueryAccountFragment(
                fragment: AccountFragment?
        ) : Account?
        {
            if (fragment == null)
                return null
            return Account(
                    accountId = fragment.account_id(),
                    name = fragment.name(),
                    type = AccountType.fromString(fragment.type()),
                    teamId = fragment.team_id()
            )
        }
    }
}
