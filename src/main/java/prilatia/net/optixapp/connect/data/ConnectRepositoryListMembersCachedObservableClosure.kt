/*
 * RxJava predicate letting a cached member list through only when it is non-empty, so empty lists
 * are dropped.
 */
package prilatia.net.optixapp.connect.data

import io.reactivex.functions.Predicate

import prilatia.net.optixapp.connect.directory.Member

object ConnectRepositoryListMembersCachedObservableClosure : Predicate<List<Member>> {
    override fun test(members: List<Member>): Boolean {
        return members.isNotEmpty()
    }
}
