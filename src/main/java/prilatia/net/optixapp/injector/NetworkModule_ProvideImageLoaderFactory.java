/*
 * Supplies an ImageLoader by resolving providers for the application, Picasso, VenueManager and
 * AuthManager and passing them to NetworkModule.provideImageLoader. The constructor and create
 * only keep references. get resolves all four on each call. The static provide method adds the
 * null check and can be called directly with built values. Because the module's ImageLoader takes
 * its arguments in a different order (Picasso first), the reordering happens in the module, not
 * here.
 */
package prilatia.net.optixapp.injector;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.utilities.ImageLoader;
import prilatia.net.optixapp.venue.VenueManager;

public final class NetworkModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  /**
   * Module that builds the loader; the same instance serves every get.
   */
  private final NetworkModule module;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * Picasso instance, resolved per get, that the loader receives as its first constructor
   * argument.
   */
  private final Provider<Picasso> picassoProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  public NetworkModule_ProvideImageLoaderFactory(
      NetworkModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Picasso> picassoProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.picassoProvider = picassoProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public ImageLoader get() {
    // Each call resolves all four providers in the module's parameter order (application, Picasso,
    // VenueManager, AuthManager), so nothing is cached here.
    return provideImageLoader(module, appProvider.get(), picassoProvider.get(), venueManagerProvider.get(), authManagerProvider.get());
  }

  public static NetworkModule_ProvideImageLoaderFactory create(
      NetworkModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Picasso> picassoProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<AuthManager> authManagerProvider) {
    // Positional arguments of distinct types, so a swap fails to compile.
    return new NetworkModule_ProvideImageLoaderFactory(module, appProvider, picassoProvider, venueManagerProvider, authManagerProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null; otherwise
   * returns the loader unchanged.
   */
  public static ImageLoader provideImageLoader(NetworkModule instance,
      PrilatiaApplication app, Picasso picasso, VenueManager venueManager,
      AuthManager authManager) {
    return Preconditions.checkNotNull(instance.provideImageLoader(app, picasso, venueManager, authManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
