/*
 * Dagger members injector that fills the injected fields of ConfirmPaymentActivity. injectMembers
 * first sets the inherited GenericActivity fields through that class's static injectors. It then
 * sets the activity's own payment and venue repositories through the static methods below. Values
 * are taken from the providers each time injectMembers runs, not when the injector is built.
 */
package prilatia.net.optixapp.payments.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ConfirmPaymentActivity_MembersInjector implements MembersInjector<ConfirmPaymentActivity> {
    /**
     * The providers are only stored here, and get() is called on them inside injectMembers.
     */
    private final Provider<OptixDb> optixDbProvider;

    private final Provider<PersistenceUtil> persistenceUtilProvider;

    private final Provider<VenueRepository> venueRepositoryProvider;

    private final Provider<PaymentRepository> paymentRepositoryProvider;

    public ConfirmPaymentActivity_MembersInjector(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<PaymentRepository> paymentRepositoryProvider) {
        this.optixDbProvider = optixDbProvider;
        this.persistenceUtilProvider = persistenceUtilProvider;
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
    }

    /**
     * Static factory with the same argument order as the constructor.
     */
    public static MembersInjector<ConfirmPaymentActivity> create(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<PaymentRepository> paymentRepositoryProvider) {
        return new ConfirmPaymentActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, paymentRepositoryProvider);
    }

    @Override
    public void injectMembers(ConfirmPaymentActivity instance) {
        GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
        injectPaymentRepository(instance, paymentRepositoryProvider.get());
        // venueRepositoryProvider.get() runs a second time here, so this field and the
        // GenericActivity one hold the same object only if the provider returns a shared instance.
        injectVenueRepository(instance, venueRepositoryProvider.get());
    }

    /**
     * Static and writing the field directly, so the field must be visible from this package, and
     * other generated code can call it without an injector instance.
     */
    public static void injectPaymentRepository(ConfirmPaymentActivity instance,
            PaymentRepository paymentRepository) {
        instance.paymentRepository = paymentRepository;
    }

    public static void injectVenueRepository(ConfirmPaymentActivity instance,
            VenueRepository venueRepository) {
        instance.venueRepository = venueRepository;
    }
}
