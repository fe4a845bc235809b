/*
 * Supplies a PlansService with its PlansRepository by taking one from the held provider on each
 * injectMembers call and assigning it directly to the planRepository field. The static
 * injectPlanRepository does the same with a repository the caller passes in.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.plans.PlansRepository;

public final class PlansService_MembersInjector implements MembersInjector<PlansService> {
  private final Provider<PlansRepository> planRepositoryProvider;

  public PlansService_MembersInjector(Provider<PlansRepository> planRepositoryProvider) {
    this.planRepositoryProvider = planRepositoryProvider;
  }

  public static MembersInjector<PlansService> create(
      Provider<PlansRepository> planRepositoryProvider) {
    return new PlansService_MembersInjector(planRepositoryProvider);
  }

  @Override
  public void injectMembers(PlansService instance) {
    injectPlanRepository(instance, planRepositoryProvider.get());
  }

  public static void injectPlanRepository(PlansService instance, PlansRepository planRepository) {
    instance.planRepository = planRepository;
  }
}
