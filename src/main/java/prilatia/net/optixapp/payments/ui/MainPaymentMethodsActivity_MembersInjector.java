/*
 * Dagger members injector for MainPaymentMethodsActivity. injectMembers sets fields in
 * class-hierarchy order: first the GenericActivity fields, then the ActiveBookingActivity fields
 * through those classes' static injectors, then this activity's payment and team repositories. The
 * constructor only stores the seven providers, and each value is fetched from its provider when
 * injectMembers runs.
 */
package prilatia.net.optixapp.payments.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.bookings.active.ActiveBookingActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class MainPaymentMethodsActivity_MembersInjector implements MembersInjector<MainPaymentMethodsActivity> {
    private final Provider<OptixDb> optixDbProvider;

    private final Provider<PersistenceUtil> persistenceUtilProvider;

    private final Provider<VenueRepository> venueRepositoryProvider;

    private final Provider<BookingsRepository> bookingsRepositoryProvider;

    /**
     * Supplies the application object that ActiveBookingActivity_MembersInjector.injectApp writes
     * into the activity.
     */
    private final Provider<PrilatiaApplication> appProvider;

    private final Provider<PaymentRepository> paymentRepositoryProvider;

    private final Provider<TeamRepository> teamRepositoryProvider;

    public MainPaymentMethodsActivity_MembersInjector(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<BookingsRepository> bookingsRepositoryProvider, Provider<PrilatiaApplication> appProvider, Provider<PaymentRepository> paymentRepositoryProvider, Provider<TeamRepository> teamRepositoryProvider) {
        this.optixDbProvider = optixDbProvider;
        this.persistenceUtilProvider = persistenceUtilProvider;
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.bookingsRepositoryProvider = bookingsRepositoryProvider;
        this.appProvider = appProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.teamRepositoryProvider = teamRepositoryProvider;
    }

    /**
     * Static factory with the same argument order as the constructor.
     */
    public static MembersInjector<MainPaymentMethodsActivity> create(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<BookingsRepository> bookingsRepositoryProvider, Provider<PrilatiaApplication> appProvider, Provider<PaymentRepository> paymentRepositoryProvider, Provider<TeamRepository> teamRepositoryProvider) {
        return new MainPaymentMethodsActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, bookingsRepositoryProvider, appProvider, paymentRepositoryProvider, teamRepositoryProvider);
    }

    @Override
    public void injectMembers(MainPaymentMethodsActivity instance) {
        GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
        ActiveBookingActivity_MembersInjector.injectBookingsRepository(instance, bookingsRepositoryProvider.get());
        // venueRepositoryProvider.get() is called a second time here for the ActiveBookingActivity
        // injector. The two writes receive one object only when the provider returns a shared
        // instance.
        ActiveBookingActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
        ActiveBookingActivity_MembersInjector.injectApp(instance, appProvider.get());
        // MainPaymentMethodsActivity.onCreate builds its view model from these two repositories,
        // so this injection must finish before that happens.
        injectPaymentRepository(instance, paymentRepositoryProvider.get());
        injectTeamRepository(instance, teamRepositoryProvider.get());
    }

    /**
     * Assigns the package-visible field directly and is static, so it can be called without an
     * injector instance.
     */
    public static void injectPaymentRepository(MainPaymentMethodsActivity instance,
            PaymentRepository paymentRepository) {
        instance.paymentRepository = paymentRepository;
    }

    /**
     * Same pattern for the team repository field.
     */
    public static void injectTeamRepository(MainPaymentMethodsActivity instance,
            TeamRepository teamRepository) {
        instance.teamRepository = teamRepository;
    }
}
