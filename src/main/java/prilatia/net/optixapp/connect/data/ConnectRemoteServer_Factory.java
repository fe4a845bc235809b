/*
 * Dagger factory that creates a new ConnectRemoteServer on each get, passing it the ConnectAPI
 * fetched from the stored provider; newInstance builds one from a ConnectAPI that is already
 * built.
 */
package prilatia.net.optixapp.connect.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectRemoteServer_Factory implements Factory<ConnectRemoteServer> {

    private final Provider<ConnectAPI> membershipAPIProvider;

    public ConnectRemoteServer_Factory(Provider<ConnectAPI> membershipAPI) {
        this.membershipAPIProvider = membershipAPI;
    }

    @Override
    public ConnectRemoteServer get() {
        return new ConnectRemoteServer(
                membershipAPIProvider.get()
        );
    }

    public static ConnectRemoteServer_Factory create(Provider<ConnectAPI> membershipAPIProvider) {
        return new ConnectRemoteServer_Factory(membershipAPIProvider);
    }

    public static ConnectRemoteServer newInstance(ConnectAPI membershipAPI) {
        return new ConnectRemoteServer(membershipAPI);
    }
}
