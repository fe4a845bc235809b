/*
 * Keeps favorite workspaces and organizations in memory for the user feature; nothing is written
 * to disk. Favorites live in one list holder that counts as current once any list has been saved,
 * and setting or clearing a favorite always flips the workspace's flag but edits that list only if
 * it exists. Organizations live in a map keyed by the id as a string, behind one shared
 * timestamped holder. A read points that holder at an id just before each check and each read, and
 * both reads and saves run on the computation scheduler when subscribed.
 */
package prilatia.net.optixapp.user;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.dataModels.Resource;
import prilatia.net.optixapp.persistence.InMemoryCache;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.PersistenceUtil;

class UserPersistenceCache extends InMemoryCache implements UserLocalDataStore {

    /**
     * Holds the list passed to saveFavoriteWorkspaces itself, so later favorite changes edit that
     * same list object.
     */
    private final InMemoryCache.Optional<List<Resource>> favoriteWorkspaces =
            new InMemoryCache.Optional<List<Resource>>() {

                @Override
                public boolean isUpToDate() {
                    // Current as soon as any list, even an empty one, has been saved; favorites
                    // have no time limit here.
                    return favoriteWorkspaces.getObject() != null;
                }
            };

    private final OrganizationsOptional organizationsOptional =
            new OrganizationsOptional();


    public UserPersistenceCache(PersistenceUtil persistenceUtil) {
        // Everything is kept in memory only; the persistence util is not used.
    }

    @Override
    public Flowable<List<Resource>> getFavoriteWorkspaces() {
        // fromCallable reads the holder at subscription time, so a list saved after this call but
        // before subscribing is seen.
        return Flowable
                .fromCallable(new Callable<InMemoryCache.Optional<List<Resource>>>() {

                    @Override
                    public InMemoryCache.Optional<List<Resource>> call() throws Exception {
                        return favoriteWorkspaces;
                    }

                })
                .compose(InMemoryCache.<List<Resource>>filterStaleObjects());
    }

    @Override
    public Resource setFavoriteWorkspace(final Resource workspace) {
        workspace.isFavorite = true;
        // Before any list is saved only the flag changes; contains relies on Resource equality, so
        // an equal workspace already present is not added twice.
        if (favoriteWorkspaces.isUpToDate()
                && !favoriteWorkspaces.getObject().contains(workspace))
            favoriteWorkspaces.getObject().add(workspace);
        return workspace;
    }

    @Override
    public Resource unFavoriteWorkspace(final Resource workspace) {
        workspace.isFavorite = false;
        if (favoriteWorkspaces.isUpToDate()
                && favoriteWorkspaces.getObject().contains(workspace))
            favoriteWorkspaces.getObject().remove(workspace);
        return workspace;
    }

    @Override
    public void saveFavoriteWorkspaces(List<Resource> favoriteWorkspaces) {
        // Replaces the whole list; saving null makes favorites stale again, since isUpToDate only
        // checks for null.
        this.favoriteWorkspaces.setObject(favoriteWorkspaces);
    }

    @Override
    public Flowable<Organization> getOrganization(final int organizationId) {
        // The id is stored on the shared holder right before each staleness check and each read,
        // under the holder's lock, so the check and the read use this id.
        return Flowable.just(new InMemoryCache.Optional<Organization>() {

                    // Both overrides lock the shared holder so another getOrganization cannot
                    // switch its id between setting it and using it.
                    @Override
                    public boolean isUpToDate() {
                        synchronized (organizationsOptional) {
                            return organizationsOptional.withTeamId(organizationId).isUpToDate();
                        }
                    }

                    @Override
                    public Organization getObject() {
                        synchronized (organizationsOptional) {
                            return organizationsOptional.withTeamId(organizationId).getObject();
                        }
                    }

                })
                .compose(InMemoryCache.<Organization>filterStaleObjects())
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Flowable<Organization> saveOrganization(final Organization organization) {
        // The map is written only when the returned Flowable is subscribed; calling this method
        // alone stores nothing, and the same organization is emitted back.
        return Flowable
                .fromCallable(new Callable<Organization>() {

                    @Override
                    public Organization call() throws Exception {
                        // Filed under the organization's own organizationId, not the holder's
                        // current id.
                        organizationsOptional.setObject(organization);
                        return organization;
                    }

                })
                .subscribeOn(Schedulers.computation());
    }

    private final class OrganizationsOptional extends
            InMemoryCache.TimestampedOptional<Organization> {

        /**
         * Keys are ids as decimal strings, e.g. organizationId 42 is stored under "42"; teamId
         * stays null until withTeamId runs, so an earlier read finds nothing.
         */
        private final Map<String, Organization> values =
                new HashMap<>();

        private String teamId = null;

        OrganizationsOptional() {
            // TimeUnit turns three minutes into 180000 ms, which the timestamped base receives as
            // its window.
            super(TimeUnit.MINUTES.toMillis(3L));
        }

        OrganizationsOptional withTeamId(int teamIdNumber) {
            this.teamId = String.valueOf(teamIdNumber);
            return this;
        }

        @Override
        public boolean isUpToDate() {
            // Both must hold, so an id that was never saved reads as stale even while the base
            // check passes.
            return super.isUpToDate() && values.containsKey(teamId);
        }

        @Override
        public void setObject(Organization object) {
            values.put(String.valueOf(object.organizationId), object);
        }

        @Override
        public Organization getObject() {
            return values.get(teamId);
        }

    }

}
