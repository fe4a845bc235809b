/*
 * Dagger members injector for the invoice list fragment. Unlike the activity injectors, it calls
 * no base-class injector: injectMembers sets all four fields itself, the venue, user and payment
 * repositories and then app. Each value is taken from its provider only when injectMembers runs,
 * and create only wraps the constructor.
 */
package prilatia.net.optixapp.activities.invoicing;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Holds one provider for each injected field of InvoiceListFragment.
 */
public final class InvoiceListFragment_MembersInjector implements MembersInjector<InvoiceListFragment> {
    private final Provider<VenueRepository> venueRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<PaymentRepository> paymentRepositoryProvider;

    private final Provider<PrilatiaApplication> appProvider;

    /**
     * The providers are stored here and not resolved; nothing is fetched until injectMembers runs.
     */
    public InvoiceListFragment_MembersInjector(Provider<VenueRepository> venueRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<PrilatiaApplication> appProvider) {
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.appProvider = appProvider;
    }

    public static MembersInjector<InvoiceListFragment> create(Provider<VenueRepository> venueRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<PrilatiaApplication> appProvider) {
        return new InvoiceListFragment_MembersInjector(venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, appProvider);
    }

    @Override
    public void injectMembers(InvoiceListFragment instance) {
        // Each static injector writes a field directly, so those fields must stay non-private and
        // visible to this package.
        injectVenueRepository(instance, venueRepositoryProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
        injectPaymentRepository(instance, paymentRepositoryProvider.get());
        // app is set last. Nothing in this method reads a field back, so the order of the four
        // assignments has no effect here.
        injectApp(instance, appProvider.get());
    }

    public static void injectVenueRepository(InvoiceListFragment instance,
            VenueRepository venueRepository) {
        instance.venueRepository = venueRepository;
    }

    public static void injectUserRepository(InvoiceListFragment instance,
            UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectPaymentRepository(InvoiceListFragment instance,
            PaymentRepository paymentRepository) {
        instance.paymentRepository = paymentRepository;
    }

    public static void injectApp(InvoiceListFragment instance, PrilatiaApplication app) {
        instance.app = app;
    }
}
