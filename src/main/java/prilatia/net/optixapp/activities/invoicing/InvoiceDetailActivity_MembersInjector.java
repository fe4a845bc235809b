/*
 * Dagger members injector for the invoice detail screen. injectMembers sets the three
 * GenericActivity fields through that class's static injectors, then this activity's
 * paymentRepository and its own venueRepository. The same venue provider feeds both the inherited
 * field and the subclass property. It makes a separate get() call for each, so the two receive the
 * same object only if that binding yields one instance.
 */
package prilatia.net.optixapp.activities.invoicing;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class InvoiceDetailActivity_MembersInjector implements MembersInjector<InvoiceDetailActivity> {
    private final Provider<OptixDb> optixDbProvider;

    private final Provider<PersistenceUtil> persistenceUtilProvider;

    private final Provider<VenueRepository> venueRepositoryProvider;

    /**
     * The only provider that is not passed on to the base-class injector.
     */
    private final Provider<PaymentRepository> paymentRepositoryProvider;

    public InvoiceDetailActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
            Provider<PersistenceUtil> persistenceUtilProvider,
            Provider<VenueRepository> venueRepositoryProvider,
            Provider<PaymentRepository> paymentRepositoryProvider) {
        this.optixDbProvider = optixDbProvider;
        this.persistenceUtilProvider = persistenceUtilProvider;
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
    }

    public static MembersInjector<InvoiceDetailActivity> create(Provider<OptixDb> optixDbProvider,
            Provider<PersistenceUtil> persistenceUtilProvider,
            Provider<VenueRepository> venueRepositoryProvider,
            Provider<PaymentRepository> paymentRepositoryProvider) {
        return new InvoiceDetailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, paymentRepositoryProvider);
    }

    @Override
    public void injectMembers(InvoiceDetailActivity instance) {
        GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
        injectPaymentRepository(instance, paymentRepositoryProvider.get());
        // A second get() on the venue provider, this time for the property declared in
        // InvoiceDetailActivity rather than the field in GenericActivity.
        injectVenueRepository(instance, venueRepositoryProvider.get());
    }

    /**
     * Sets the field directly. The lateinit property exposes its backing field for this, so that
     * field has to stay reachable from this package.
     */
    public static void injectPaymentRepository(InvoiceDetailActivity instance,
            PaymentRepository paymentRepository) {
        instance.paymentRepository = paymentRepository;
    }

    public static void injectVenueRepository(InvoiceDetailActivity instance,
            VenueRepository venueRepository) {
        instance.venueRepository = venueRepository;
    }
}
