/*
 * Puts a PaymentRepository and a VenueRepository into a PaymentMethodOnboardingFragment under
 * Dagger's MembersInjector contract. The providers passed at construction are kept. injectMembers
 * fetches one value from each, payment first, and assigns it through the matching static setter.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PaymentMethodOnboardingFragment_MembersInjector
    implements MembersInjector<PaymentMethodOnboardingFragment> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public PaymentMethodOnboardingFragment_MembersInjector(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  /**
   * Static factory with the same argument order as the constructor, payment then venue.
   */
  public static MembersInjector<PaymentMethodOnboardingFragment> create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new PaymentMethodOnboardingFragment_MembersInjector(paymentRepositoryProvider, venueRepositoryProvider);
  }

  /**
   * Providers are queried on every call, so injecting two fragments makes two get() calls on each
   * provider; whether those return shared objects depends on the provider's own scoping.
   */
  @Override
  public void injectMembers(PaymentMethodOnboardingFragment instance) {
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Assigns the field as passed, including null; a null instance throws NullPointerException.
   */
  @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.PaymentMethodOnboardingFragment.paymentRepository")
  public static void injectPaymentRepository(PaymentMethodOnboardingFragment instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.PaymentMethodOnboardingFragment.venueRepository")
  public static void injectVenueRepository(PaymentMethodOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
