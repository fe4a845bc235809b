/*
 * Defines the local source the repository reads cached team lists from and writes fetched lists
 * to.
 */
package prilatia.net.optixapp.teams

import io.reactivex.Flowable

import prilatia.net.optixapp.teams.model.Organization

interface TeamsLocalDataStore {

    fun getUserTeams(): Flowable<List<Organization>>

    fun saveUserTeams(teams: List<Organization>)
}
