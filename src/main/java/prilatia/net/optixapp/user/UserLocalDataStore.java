/*
 * Declares the local store for favorite workspaces and organizations: lookups return Flowable
 * streams, while favoriting, unfavoriting and bulk-saving favorites act and return directly.
 */
package prilatia.net.optixapp.user;

import io.reactivex.Flowable;

import java.util.List;

import prilatia.net.optixapp.dataModels.Resource;
import prilatia.net.optixapp.teams.model.Organization;

interface UserLocalDataStore {

    Flowable<List<Resource>> getFavoriteWorkspaces();

    Resource setFavoriteWorkspace(Resource workspace);

    Resource unFavoriteWorkspace(Resource workspace);

    void saveFavoriteWorkspaces(List<Resource> workspaces);

    Flowable<Organization> getOrganization(int organizationId);

    Flowable<Organization> saveOrganization(Organization organization);
}
