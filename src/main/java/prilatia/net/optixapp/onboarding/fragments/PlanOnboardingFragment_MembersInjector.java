/*
 * Injects venue, user, payment and plans repositories into a PlanOnboardingFragment through
 * Dagger's MembersInjector. Four javax.inject Providers are kept from construction. injectMembers
 * reads each of them once per call, in that order, and hands each result to the static setter for
 * the matching field; the setters can also be called on their own.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PlanOnboardingFragment_MembersInjector implements MembersInjector<PlanOnboardingFragment> {
    private final Provider<VenueRepository> venueRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<PaymentRepository> paymentRepositoryProvider;

    private final Provider<PlansRepository> plansRepositoryProvider;

    /**
     * Provider order here is venue, user, payment, plans, unlike the user-first order of the
     * multi-selection and plan-detail injectors; since each Provider has a different type
     * parameter, a swapped argument is a compile error rather than a wrong field.
     */
    public PlanOnboardingFragment_MembersInjector(
            Provider<VenueRepository> venueRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<PlansRepository> plansRepositoryProvider) {
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.plansRepositoryProvider = plansRepositoryProvider;
    }

    public static MembersInjector<PlanOnboardingFragment> create(
            Provider<VenueRepository> venueRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<PlansRepository> plansRepositoryProvider) {
        return new PlanOnboardingFragment_MembersInjector(venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider);
    }

    /**
     * Each get() happens just before its field is written, so an exception from a later provider
     * leaves the earlier fields assigned; e.g. a failing payment provider leaves venue and user
     * set and plans unset.
     */
    @Override
    public void injectMembers(PlanOnboardingFragment instance) {
        injectVenueRepository(instance, venueRepositoryProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
        injectPaymentRepository(instance, paymentRepositoryProvider.get());
        injectPlansRepository(instance, plansRepositoryProvider.get());
    }

    @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.PlanOnboardingFragment.venueRepository")
    public static void injectVenueRepository(PlanOnboardingFragment instance,
                                             VenueRepository venueRepository) {
        instance.venueRepository = venueRepository;
    }

    @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.PlanOnboardingFragment.userRepository")
    public static void injectUserRepository(PlanOnboardingFragment instance,
                                            UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    /**
     * Like the other setters here, it stores the passed object as is; a null instance argument
     * throws NullPointerException.
     */
    @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.PlanOnboardingFragment.paymentRepository")
    public static void injectPaymentRepository(PlanOnboardingFragment instance,
                                            PaymentRepository paymentRepository) {
        instance.paymentRepository = paymentRepository;
    }

    /**
     * Static, so a caller can fill just the plans field without building the injector.
     */
    @InjectedFieldSignature("prilatia.net.optixapp.onboarding.fragments.PlanOnboardingFragment.plansRepository")
    public static void injectPlansRepository(PlanOnboardingFragment instance,
                                               PlansRepository plansRepository) {
        instance.plansRepository = plansRepository;
    }
}
