/*
 * Pairs an Account with an admin flag and an optional list of team members, filled either from an
 * AccountContractFragment or from a Parcel. writeToParcel writes the account, then the flag as an
 * int, then a presence flag, a count and the entries. The Parcel constructor and readMembers read
 * them back in that same order.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import prilatia.net.optixapp.fragment.AccountContractFragment

data class AccountContract(
        val account: Account,
        val isAdmin: Boolean,
        val members: List<TeamFragmentUser>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            Account.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            readMembers(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written first because the Parcel constructor reads the Account through Account.CREATOR
        // before anything else.
        account.writeToParcel(parcel, 0)
        parcel.writeInt(if (isAdmin) 1 else 0)
        // Presence flag, then size and entries
        if (members != null) {
            // Example: two members write 1, 2, then two entries, while a null list writes only 0,
            // so null and empty stay distinct after a round trip.
            parcel.writeInt(1)
            parcel.writeInt(members.size)
            members.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AccountContract> = object : Parcelable.Creator<AccountContract> {
            override fun createFromParcel(parcel: Parcel) = AccountContract(parcel)

            override fun newArray(size: Int): Array<AccountContract?> = arrayOfNulls(size)
        }

        /**
         * Returns null when the presence flag is 0; otherwise it reads exactly the stored count of
         * entries, so a count of 0 yields an empty list.
         */
        private fun readMembers(parcel: Parcel): List<TeamFragmentUser>? {
            if (parcel.readInt() == 0)
                return null
            var count = parcel.readInt()
            val list = ArrayList<TeamFragmentUser>(count)
            while (count != 0) {
                list.add(TeamFragmentUser.CREATOR.createFromParcel(parcel))
                count--
            }
            return list
        }

        fun fromQueryAccountContractsFragment(
                fragment: AccountContractFragment
        ) : AccountContract
        {
            var membersOrNull: List<TeamFragmentUser>? = null;

            // Any null link in the team chain leaves membersOrNull null, while a team whose users
            // list is empty yields an empty list.
            fragment.team()
                    ?.fragments()
                    ?.teamFragment()
                    ?.users()?.let { users ->
                        val members = mutableListOf<TeamFragmentUser>();
                        users.forEach { member ->
                            members.add(TeamFragmentUser.fromTeamFragmentUser(member))
                        }
                        membersOrNull = members
                    }

            return AccountContract(
                    Account.fromQueryAccountFragment(
                            fragment
                                    .account()
                                    .fragments()
                                    .accountFragment()
                    )!!, // Throws if the account fragment is missing
                    fragment.is_admin(),
                    membersOrNull
            )
        }
    }
}
