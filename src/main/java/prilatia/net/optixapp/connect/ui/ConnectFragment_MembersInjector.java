/*
 * Assigns a ConnectRepository and a VenueRepository into a ConnectFragment's fields for Dagger's
 * member injection. injectMembers takes one value from each provider and passes it to the static
 * setters. Those setters can also be called directly with ready-made instances.
 */
package prilatia.net.optixapp.connect.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ConnectFragment_MembersInjector implements MembersInjector<ConnectFragment> {
    private final Provider<ConnectRepository> connectRepoProvider;

    private final Provider<VenueRepository> venueRepoProvider;

    public ConnectFragment_MembersInjector(Provider<ConnectRepository> connectRepoProvider,
                                           Provider<VenueRepository> venueRepoProvider) {
        this.connectRepoProvider = connectRepoProvider;
        this.venueRepoProvider = venueRepoProvider;
    }

    public static MembersInjector<ConnectFragment> create(Provider<ConnectRepository> connectRepoProvider,
                                                          Provider<VenueRepository> venueRepoProvider) {
        return new ConnectFragment_MembersInjector(connectRepoProvider, venueRepoProvider);
    }

    /**
     * Both providers are asked again on every call, so whether a fragment gets a shared or a fresh
     * repository depends on how the providers are bound. connectRepo is set before venueRepo.
     */
    @Override
    public void injectMembers(ConnectFragment instance) {
        injectConnectRepo(instance, connectRepoProvider.get());
        injectVenueRepo(instance, venueRepoProvider.get());
    }

    /**
     * Writes the field directly, so ConnectFragment.connectRepo cannot be private.
     */
    public static void injectConnectRepo(ConnectFragment instance, ConnectRepository connectRepo) {
        instance.connectRepo = connectRepo;
    }

    public static void injectVenueRepo(ConnectFragment instance, VenueRepository venueRepo) {
        instance.venueRepo = venueRepo;
    }
}
