/*
 * Dagger members injector for PaymentMethodsActivity. injectMembers sets the GenericActivity
 * fields through that class's static injectors, then sets the activity's own team, payment and
 * venue repositories through the static methods below. The constructor stores the providers, and
 * they are queried only when injectMembers runs.
 */
package prilatia.net.optixapp.payments.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PaymentMethodsActivity_MembersInjector implements MembersInjector<PaymentMethodsActivity> {
    private final Provider<OptixDb> optixDbProvider;

    private final Provider<PersistenceUtil> persistenceUtilProvider;

    private final Provider<VenueRepository> venueRepositoryProvider;

    private final Provider<TeamRepository> teamRepositoryProvider;

    private final Provider<PaymentRepository> paymentRepositoryProvider;

    public PaymentMethodsActivity_MembersInjector(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<TeamRepository> teamRepositoryProvider, Provider<PaymentRepository> paymentRepositoryProvider) {
        this.optixDbProvider = optixDbProvider;
        this.persistenceUtilProvider = persistenceUtilProvider;
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.teamRepositoryProvider = teamRepositoryProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
    }

    /**
     * Static factory with the same argument order as the constructor.
     */
    public static MembersInjector<PaymentMethodsActivity> create(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<TeamRepository> teamRepositoryProvider, Provider<PaymentRepository> paymentRepositoryProvider) {
        return new PaymentMethodsActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, teamRepositoryProvider, paymentRepositoryProvider);
    }

    @Override
    public void injectMembers(PaymentMethodsActivity instance) {
        GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
        injectTeamRepository(instance, teamRepositoryProvider.get());
        injectPaymentRepository(instance, paymentRepositoryProvider.get());
        // This is a second get() on the venue provider, so this field and the GenericActivity one
        // share an object only if the provider returns a shared instance.
        injectVenueRepository(instance, venueRepositoryProvider.get());
    }

    /**
     * Each static injector assigns one package-visible field directly, so these fields cannot be
     * private, and other generated code can call them without an instance.
     */
    public static void injectTeamRepository(PaymentMethodsActivity instance,
            TeamRepository teamRepository) {
        instance.teamRepository = teamRepository;
    }

    public static void injectPaymentRepository(PaymentMethodsActivity instance,
            PaymentRepository paymentRepository) {
        instance.paymentRepository = paymentRepository;
    }

    public static void injectVenueRepository(PaymentMethodsActivity instance,
            VenueRepository venueRepository) {
        instance.venueRepository = venueRepository;
    }
}
