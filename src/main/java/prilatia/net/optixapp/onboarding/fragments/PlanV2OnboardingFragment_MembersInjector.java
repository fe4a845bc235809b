/*
 * Fills five repository fields of a PlanV2OnboardingFragment, for venue, user, payment, plans and
 * products, under Dagger's MembersInjector interface. It follows the four-provider plan injector
 * and adds a ProductsRepository provider at the end. injectMembers walks the providers in
 * declaration order, calling get() on each and passing the result to the matching static setter.
 * Those setters can also be used alone.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PlanV2OnboardingFragment_MembersInjector implements MembersInjector<PlanV2OnboardingFragment> {
    private final Provider<VenueRepository> venueRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<PaymentRepository> paymentRepositoryProvider;

    private final Provider<PlansRepository> plansRepositoryProvider;

    private final Provider<ProductsRepository> productsRepositoryProvider;

    /**
     * Arguments run venue, user, payment, plans, products; create forwards them to this
     * constructor unchanged.
     */
    public PlanV2OnboardingFragment_MembersInjector(
            Provider<VenueRepository> venueRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<PlansRepository> plansRepositoryProvider,
            Provider<ProductsRepository> productsRepositoryProvider) {
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.plansRepositoryProvider = plansRepositoryProvider;
        this.productsRepositoryProvider = productsRepositoryProvider;
    }

    /**
     * Static factory that returns the injector as its MembersInjector interface type.
     */
    public static MembersInjector<PlanV2OnboardingFragment> create(
            Provider<VenueRepository> venueRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<PlansRepository> plansRepositoryProvider,
            Provider<ProductsRepository> productsRepositoryProvider) {
        return new PlanV2OnboardingFragment_MembersInjector(venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, productsRepositoryProvider);
    }

    /**
     * Five get() calls per injection, one per provider; a throw at any step stops the rest, e.g. a
     * failing plans provider leaves venue, user and payment set and plans and products unset.
     */
    @Override
    public void injectMembers(PlanV2OnboardingFragment instance) {
        injectVenueRepository(instance, venueRepositoryProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
        injectPaymentRepository(instance, paymentRepositoryProvider.get());
        injectPlansRepository(instance, plansRepositoryProvider.get());
        injectProductsRepository(instance, productsRepositoryProvider.get());
    }

    /**
     * Setters write the field directly, so each field must be visible to this class in the same
     * package; the annotation string names the exact field.
     */
    @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.PlanV2OnboardingFragment.venueRepository")
    public static void injectVenueRepository(PlanV2OnboardingFragment instance,
                                             VenueRepository venueRepository) {
        instance.venueRepository = venueRepository;
    }

    @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.PlanV2OnboardingFragment.userRepository")
    public static void injectUserRepository(PlanV2OnboardingFragment instance,
                                            UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    /**
     * Stores the payment repository as passed; no check is made for null.
     */
    @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.PlanV2OnboardingFragment.paymentRepository")
    public static void injectPaymentRepository(PlanV2OnboardingFragment instance,
                                               PaymentRepository paymentRepository) {
        instance.paymentRepository = paymentRepository;
    }

    @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.PlanV2OnboardingFragment.plansRepository")
    public static void injectPlansRepository(PlanV2OnboardingFragment instance,
                                               PlansRepository plansRepository) {
        instance.plansRepository = plansRepository;
    }

    /**
     * Products is the one field this injector has that the four-provider plan injector lacks; it
     * is written last.
     */
    @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.PlanV2OnboardingFragment.productsRepository")
    public static void injectProductsRepository(PlanV2OnboardingFragment instance,
                                               ProductsRepository productsRepository) {
        instance.productsRepository = productsRepository;
    }

}
