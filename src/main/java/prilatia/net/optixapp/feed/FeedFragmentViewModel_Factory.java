/*
 * Dagger Factory that creates a FeedFragmentViewModel from five providers: venue, user and feed
 * repositories, the application, and a Boolean flag for the view model's initial loading. Each
 * get() call asks every provider again and builds a new view model, so this class caches nothing.
 * The static create and newInstance methods let callers build the factory or the view model
 * without the constructor, and all three take their arguments in the same order.
 */
package prilatia.net.optixapp.feed;

import dagger.internal.Factory;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedFragmentViewModel_Factory implements Factory<FeedFragmentViewModel> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Boolean> disableInitialLoadingProvider;

  public FeedFragmentViewModel_Factory(Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider, Provider<PrilatiaApplication> appProvider,
      Provider<Boolean> disableInitialLoadingProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.appProvider = appProvider;
    this.disableInitialLoadingProvider = disableInitialLoadingProvider;
  }

  @Override
  public FeedFragmentViewModel get() {
    // The Boolean provider's value is unboxed for newInstance, so a null from it throws a
    // NullPointerException.
    return newInstance(venueRepositoryProvider.get(), userRepositoryProvider.get(), feedRepositoryProvider.get(), appProvider.get(), disableInitialLoadingProvider.get());
  }

  public static FeedFragmentViewModel_Factory create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider, Provider<PrilatiaApplication> appProvider,
      Provider<Boolean> disableInitialLoadingProvider) {
    return new FeedFragmentViewModel_Factory(venueRepositoryProvider, userRepositoryProvider, feedRepositoryProvider, appProvider, disableInitialLoadingProvider);
  }

  // Passes its arguments straight to the view model constructor in the same order.
  public static FeedFragmentViewModel newInstance(VenueRepository venueRepository,
      UserRepository userRepository, FeedRepository feedRepository, PrilatiaApplication app,
      boolean disableInitialLoading) {
    return new FeedFragmentViewModel(venueRepository, userRepository, feedRepository, app, disableInitialLoading);
  }
}
