/*
 * Supplies a DirectoryListViewModel built from the injected ConnectRepository, bound to
 * ActivityScope.
 */
package prilatia.net.optixapp.connect.directory;

import dagger.Provides;

import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.injector.ActivityScope;

@dagger.Module
public class DirectoryModule {


    @Provides @ActivityScope
    public DirectoryListViewModel provideDirectoryViewModel(ConnectRepository repository){
        return new DirectoryListViewModel(repository);
    }
}
