/*
 * Performs field injection for TeamProfileActivity under Dagger's MembersInjector contract. It
 * keeps four providers, and injectMembers pulls one value from each and assigns it. The database,
 * persistence and venue values go through the static setters of GenericActivity_MembersInjector,
 * and the user repository goes straight into the activity's own field. Each get call asks the
 * provider anew, so whether the activity receives a shared or a fresh instance depends on how that
 * binding is scoped.
 */
package prilatia.net.optixapp.teams.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class TeamProfileActivity_MembersInjector implements MembersInjector<TeamProfileActivity> {
    private final Provider<OptixDb> optixDbProvider;
    private final Provider<PersistenceUtil> persistenceUtilProvider;
    private final Provider<VenueRepository> venueRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public TeamProfileActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
                                               Provider<PersistenceUtil> persistenceUtilProvider,
                                               Provider<VenueRepository> venueRepositoryProvider,
                                               Provider<UserRepository> userRepositoryProvider) {
        this.optixDbProvider = optixDbProvider;
        this.persistenceUtilProvider = persistenceUtilProvider;
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * Static factory that builds an injector from the four providers, in the same order as the
     * constructor.
     */
    public static MembersInjector<TeamProfileActivity> create(Provider<OptixDb> optixDbProvider,
                                                              Provider<PersistenceUtil> persistenceUtilProvider,
                                                              Provider<VenueRepository> venueRepositoryProvider,
                                                              Provider<UserRepository> userRepositoryProvider) {
        return new TeamProfileActivity_MembersInjector(
                optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider);
    }

    @Override
    public void injectMembers(TeamProfileActivity instance) {
        GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
    }

    /**
     * Static so the user repository can be set on its own; it writes the field directly, which
     * means the activity must leave that field non-private for this same-package class to reach
     * it.
     */
    public static void injectUserRepository(
            TeamProfileActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
