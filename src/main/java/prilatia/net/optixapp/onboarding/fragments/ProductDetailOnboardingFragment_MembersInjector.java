/*
 * Gives a ProductDetailOnboardingFragment its PrilatiaApplication reference through Dagger's
 * MembersInjector, from the single Provider stored at construction.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;

public final class ProductDetailOnboardingFragment_MembersInjector
    implements MembersInjector<ProductDetailOnboardingFragment> {
  private final Provider<PrilatiaApplication> appProvider;

  public ProductDetailOnboardingFragment_MembersInjector(
      Provider<PrilatiaApplication> appProvider) {
    this.appProvider = appProvider;
  }

  public static MembersInjector<ProductDetailOnboardingFragment> create(
      Provider<PrilatiaApplication> appProvider) {
    return new ProductDetailOnboardingFragment_MembersInjector(appProvider);
  }

  /**
   * Asks the provider for the application on every call and writes it through injectApp, which can
   * also be called directly with an application object.
   */
  @Override
  public void injectMembers(ProductDetailOnboardingFragment instance) {
    injectApp(instance, appProvider.get());
  }

  @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.ProductDetailOnboardingFragment.app")
  public static void injectApp(ProductDetailOnboardingFragment instance,
      PrilatiaApplication app) {
    instance.app = app;
  }
}
