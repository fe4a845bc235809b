/*
 * Holds nine providers and, when injectMembers runs on a LoginEmailActivity, calls get() on each
 * one and writes the result straight into a field. The optix database, the persistence helper and
 * one venue repository go through the generic activity's static setters. The venue, user, payment,
 * plans and products repositories, the application and the auth manager go through the static
 * setters below, which assign the activity's own fields directly. These fields stay null until
 * injectMembers has run, so it must come before any code that reads them.
 */
package prilatia.net.optixapp.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Sets every injected field of LoginEmailActivity from its providers. This includes the fields it
 * inherits from the generic activity base.
 */
public final class LoginEmailActivity_MembersInjector implements MembersInjector<LoginEmailActivity> {
    /**
     * Each field is one provider, kept unresolved until injectMembers, so every injection gets
     * whatever the provider hands out at that moment.
     */
    private final Provider<OptixDb> optixDbProvider;
    private final Provider<PersistenceUtil> persistenceUtilProvider;
    private final Provider<VenueRepository> venueRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<PaymentRepository> paymentRepositoryProvider;
    private final Provider<PlansRepository> plansRepositoryProvider;
    private final Provider<ProductsRepository> productsRepositoryProvider;
    private final Provider<PrilatiaApplication> appProvider;
    private final Provider<AuthManager> authManagerProvider;

    /**
     * Only stores the providers; nothing is resolved until injectMembers.
     */
    public LoginEmailActivity_MembersInjector(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<PaymentRepository> paymentRepositoryProvider, Provider<PlansRepository> plansRepositoryProvider, Provider<ProductsRepository> productsRepositoryProvider, Provider<PrilatiaApplication> appProvider, Provider<AuthManager> authManagerProvider) {
        this.optixDbProvider = optixDbProvider;
        this.persistenceUtilProvider = persistenceUtilProvider;
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.plansRepositoryProvider = plansRepositoryProvider;
        this.productsRepositoryProvider = productsRepositoryProvider;
        this.appProvider = appProvider;
        this.authManagerProvider = authManagerProvider;
    }

    /**
     * Static factory that wraps the constructor and returns the instance typed as the Dagger
     * MembersInjector interface.
     */
    public static MembersInjector<LoginEmailActivity> create(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<PaymentRepository> paymentRepositoryProvider, Provider<PlansRepository> plansRepositoryProvider, Provider<ProductsRepository> productsRepositoryProvider, Provider<PrilatiaApplication> appProvider, Provider<AuthManager> authManagerProvider) {
        return new LoginEmailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, productsRepositoryProvider, appProvider, authManagerProvider);
    }

    /**
     * Nine providers feed ten assignments, because venueRepositoryProvider is read twice.
     */
    @Override
    public void injectMembers(LoginEmailActivity instance) {
        // The base class fields are set first, then this class's own fields.
        GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
        // The base class and this class each hold their own venueRepository field, so the
        // repository is set on both. Each provider.get() call is made separately.
        GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
        // Sets the subclass's own venueRepository field, which the activity passes to its view
        // model.
        injectVenueRepository(instance, venueRepositoryProvider.get());
        // Each get() resolves its dependency at this point, so a provider that throws stops here
        // and the fields after it stay unset.
        injectUserRepository(instance, userRepositoryProvider.get());
        injectPaymentRepository(instance, paymentRepositoryProvider.get());
        injectPlansRepository(instance, plansRepositoryProvider.get());
        injectProductsRepository(instance, productsRepositoryProvider.get());
        // The application instance goes into the activity's app field, which is passed to the view
        // model.
        injectApp(instance, appProvider.get());
        // Last assignment; once it returns, every injected field of the activity is set.
        injectAuthManager(instance, authManagerProvider.get());
    }

    /**
     * These static setters assign with no checks, so a null argument leaves the field null, and
     * each one needs the field to be accessible from this package.
     */
    public static void injectVenueRepository(LoginEmailActivity instance, VenueRepository venueRepository) {
        instance.venueRepository = venueRepository;
    }

    /**
     * Same pattern as the venue setter: one plain field write, which can also be called on its own
     * to set a single dependency.
     */
    public static void injectUserRepository(LoginEmailActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectPaymentRepository(LoginEmailActivity instance, PaymentRepository paymentRepository) {
        instance.paymentRepository = paymentRepository;
    }

    public static void injectPlansRepository(LoginEmailActivity instance, PlansRepository plansRepository) {
        instance.plansRepository = plansRepository;
    }

    public static void injectProductsRepository(LoginEmailActivity instance, ProductsRepository productsRepository) {
        instance.productsRepository = productsRepository;
    }

    public static void injectApp(LoginEmailActivity instance, PrilatiaApplication app) {
        instance.app = app;
    }

    /**
     * Writes the auth manager field, the last one injectMembers sets.
     */
    public static void injectAuthManager(LoginEmailActivity instance, AuthManager authManager) {
        instance.authManager = authManager;
    }
}
