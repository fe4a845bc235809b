/*
 * Gives an UnverifiedPaymentService its two repositories, each drawn from its own provider on
 * every injectMembers call and assigned directly to the matching field, so both fields must be
 * reachable from this package. The static inject methods each set one field from a value the
 * caller supplies, so they can be used one at a time.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.teams.TeamRepository;

public final class UnverifiedPaymentService_MembersInjector implements
    MembersInjector<UnverifiedPaymentService> {
  private final Provider<TeamRepository> teamRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public UnverifiedPaymentService_MembersInjector(
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  public static MembersInjector<UnverifiedPaymentService> create(
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new UnverifiedPaymentService_MembersInjector(teamRepositoryProvider,
        paymentRepositoryProvider);
  }

  @Override
  public void injectMembers(UnverifiedPaymentService instance) {
    // The team repository is assigned before the payment repository, and each value comes from a
    // fresh provider get call, whatever scope that provider applies.
    injectTeamRepository(instance, teamRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
  }

  public static void injectTeamRepository(UnverifiedPaymentService instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }

  public static void injectPaymentRepository(UnverifiedPaymentService instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }
}
