/*
 * Wraps one ApolloClient as its own injectable type. Its package-private constructor limits
 * creation to this package.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;

public class ApolloClientNoDebugWrapper {
    ApolloClient apolloClient;

    ApolloClientNoDebugWrapper(ApolloClient apolloClient){
        this.apolloClient=apolloClient;
    }

    public ApolloClient getApolloClient() {
        return apolloClient;
    }
}
