/*
 * Dagger member injector for the application: it holds one Provider per @Inject field and, in
 * injectMembers, takes one instance from each and assigns it straight to the field. The fields are
 * written directly, which is why picasso and imageLoader in the application are package-visible
 * rather than private.
 */
package prilatia.net.optixapp;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.utilities.ImageLoader;

@SuppressWarnings("unchecked")
public final class PrilatiaApplication_MembersInjector implements MembersInjector<PrilatiaApplication> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public PrilatiaApplication_MembersInjector(
      Provider<Picasso> picassoProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.picassoProvider = picassoProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<PrilatiaApplication> create(
      Provider<Picasso> picassoProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new PrilatiaApplication_MembersInjector(picassoProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(PrilatiaApplication instance) {
    // Each call to injectMembers calls get() on both providers, so whether the same instance comes
    // back depends on how the graph scopes them.
    injectPicasso(instance, picassoProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Static so the generated component can set a single field without building this injector.
   */
  public static void injectPicasso(PrilatiaApplication instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectImageLoader(PrilatiaApplication instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
