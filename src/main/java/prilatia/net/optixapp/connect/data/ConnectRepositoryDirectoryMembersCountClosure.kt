/*
 * RxJava mapping that turns a member list into its size, so an empty list yields zero.
 */
package prilatia.net.optixapp.connect.data

import io.reactivex.functions.Function

import prilatia.net.optixapp.connect.directory.Member

object ConnectRepositoryDirectoryMembersCountClosure : Function<List<Member>, Int> {
    override fun apply(members: List<Member>): Int {
        return members.size
    }
}
