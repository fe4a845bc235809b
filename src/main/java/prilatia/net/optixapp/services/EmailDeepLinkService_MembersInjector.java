/*
 * Fills the venue repository field of an EmailDeepLinkService from a single Provider.
 * injectMembers asks the provider once per call and hands the result to a static setter that
 * writes the service's field directly.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.venue.VenueRepository;

public final class EmailDeepLinkService_MembersInjector implements MembersInjector<EmailDeepLinkService> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  public EmailDeepLinkService_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  /**
   * Static factory equal to the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<EmailDeepLinkService> create(
      Provider<VenueRepository> venueRepositoryProvider) {
    return new EmailDeepLinkService_MembersInjector(venueRepositoryProvider);
  }

  @Override
  public void injectMembers(EmailDeepLinkService instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectVenueRepository(EmailDeepLinkService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
