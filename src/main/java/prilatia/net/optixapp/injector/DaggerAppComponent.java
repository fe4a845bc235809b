/*
 * Builds and holds the app's dependency graph with Dagger. The Builder collects four modules and
 * the private constructor passes them to initialize. initialize wires thirty providers in
 * dependency order, and each is wrapped in DoubleCheck, so the first get() creates the object and
 * later calls return that same instance for this component. Accessors such as venueRepository()
 * hand those instances out, and each inject overload forwards to a private helper that writes them
 * into the target's fields through its *_MembersInjector class. The two ViewModel getters are the
 * exception: each call builds a fresh ViewModel around the shared ConnectRepository.
 */
package prilatia.net.optixapp.injector;

import android.content.SharedPreferences;

import com.apollographql.apollo.ApolloClient;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.PrilatiaApplication_MembersInjector;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.activities.HomeActivity_MembersInjector;
import prilatia.net.optixapp.activities.MainActivity;
import prilatia.net.optixapp.activities.MainActivity_MembersInjector;
import prilatia.net.optixapp.activities.invoicing.AddressSearchActivity;
import prilatia.net.optixapp.activities.invoicing.AddressSearchActivity_MembersInjector;
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity;
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity_MembersInjector;
import prilatia.net.optixapp.activities.invoicing.InvoiceListFragment;
import prilatia.net.optixapp.activities.invoicing.InvoiceListFragment_MembersInjector;
import prilatia.net.optixapp.activities.more.SettingsActivity;
import prilatia.net.optixapp.activities.more.SettingsActivity_MembersInjector;
import prilatia.net.optixapp.activities.plans.PlanActivity;
import prilatia.net.optixapp.activities.plans.PlanActivity_MembersInjector;
import prilatia.net.optixapp.activities.plans.PlanDetailActivity;
import prilatia.net.optixapp.activities.plans.PlanDetailActivity_MembersInjector;
import prilatia.net.optixapp.activities.plans.PlanDetailV2Activity;
import prilatia.net.optixapp.activities.plans.PlanDetailV2Fragment;
import prilatia.net.optixapp.activities.plans.PlanDetailV2Fragment_MembersInjector;
import prilatia.net.optixapp.activities.plans.PlanListFragment;
import prilatia.net.optixapp.activities.plans.PlanListFragment_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.bookings.active.ActiveBookingActivity;
import prilatia.net.optixapp.bookings.active.ActiveBookingActivity_MembersInjector;
import prilatia.net.optixapp.bookings.active.ExtendBookingDialogFragment;
import prilatia.net.optixapp.bookings.active.ExtendBookingDialogFragment_MembersInjector;
import prilatia.net.optixapp.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.bookings.activity.BookingDetailActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.BookingEditActivity;
import prilatia.net.optixapp.bookings.activity.BookingEditActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity;
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.MultiResourceSelectionActivity;
import prilatia.net.optixapp.bookings.activity.MultiResourceSelectionActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity;
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.PlanSelectionActivity;
import prilatia.net.optixapp.bookings.activity.PlanSelectionActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.RecurrenceCustomActivity;
import prilatia.net.optixapp.bookings.activity.RecurrenceCustomActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.RecurrenceSelectionActivity;
import prilatia.net.optixapp.bookings.activity.RecurrenceSelectionActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.ResourceDetailsActivity;
import prilatia.net.optixapp.bookings.activity.ResourceDetailsActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.ResourceTypeListActivity;
import prilatia.net.optixapp.bookings.activity.ResourceTypeListActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.comfirmation.ResourceBookingConfirmationActivity;
import prilatia.net.optixapp.bookings.activity.comfirmation.ResourceBookingConfirmationActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.comfirmation.SearchInviteesActivity;
import prilatia.net.optixapp.bookings.activity.comfirmation.SearchInviteesActivity_MembersInjector;
import prilatia.net.optixapp.bookings.filter.BookingMoreFilterFragment;
import prilatia.net.optixapp.bookings.filter.BookingMoreFilterFragment_MembersInjector;
import prilatia.net.optixapp.bookings.filter.BookingTimeFilterFragment;
import prilatia.net.optixapp.bookings.filter.BookingTimeFilterFragment_MembersInjector;
import prilatia.net.optixapp.bookings.filter.BookingTimeSlotFilterFragment;
import prilatia.net.optixapp.bookings.filter.BookingTimeSlotFilterFragment_MembersInjector;
import prilatia.net.optixapp.bookings.resource.ResourceListingFragment;
import prilatia.net.optixapp.bookings.resource.ResourceListingFragment_MembersInjector;
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.canvas.ui.CanvasTabFragment;
import prilatia.net.optixapp.canvas.ui.CanvasTabFragment_MembersInjector;
import prilatia.net.optixapp.canvas.ui.CanvasWebViewActivity;
import prilatia.net.optixapp.canvas.ui.CanvasWebViewActivity_MembersInjector;
import prilatia.net.optixapp.connect.ConnectService;
import prilatia.net.optixapp.connect.ConnectService_MembersInjector;
import prilatia.net.optixapp.connect.UserProfileViewActivity;
import prilatia.net.optixapp.connect.UserProfileViewActivity_MembersInjector;
import prilatia.net.optixapp.connect.chat.ChatActivity;
import prilatia.net.optixapp.connect.chat.ChatActivity_MembersInjector;
import prilatia.net.optixapp.connect.chat.ChatConversationsListFragment;
import prilatia.net.optixapp.connect.chat.ChatConversationsListFragment_MembersInjector;
import prilatia.net.optixapp.connect.chat.ChatConversationsViewModel;
import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.connect.directory.DirectoryListFragment;
import prilatia.net.optixapp.connect.directory.DirectoryListFragment_MembersInjector;
import prilatia.net.optixapp.connect.directory.DirectoryListViewModel;
import prilatia.net.optixapp.connect.directory.PresenceFilterFragment;
import prilatia.net.optixapp.connect.directory.PresenceFilterFragment_MembersInjector;
import prilatia.net.optixapp.connect.directory.SkillsFilterFragment;
import prilatia.net.optixapp.connect.directory.SkillsFilterFragment_MembersInjector;
import prilatia.net.optixapp.connect.ui.ConnectFragment;
import prilatia.net.optixapp.connect.ui.ConnectFragment_MembersInjector;
import prilatia.net.optixapp.feed.FeedFragment;
import prilatia.net.optixapp.feed.FeedFragment_MembersInjector;
import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.feed.service.FeedDetailSetUpService;
import prilatia.net.optixapp.feed.service.FeedDetailSetUpService_MembersInjector;
import prilatia.net.optixapp.feed.service.FeedListDownloaderService;
import prilatia.net.optixapp.feed.service.FeedListDownloaderService_MembersInjector;
import prilatia.net.optixapp.feed.ui.CreatePostActivity;
import prilatia.net.optixapp.feed.ui.CreatePostActivity_MembersInjector;
import prilatia.net.optixapp.feed.ui.FeedDetailActivity;
import prilatia.net.optixapp.feed.ui.FeedDetailActivity_MembersInjector;
import prilatia.net.optixapp.feed.ui.FeedLikeActivity;
import prilatia.net.optixapp.feed.ui.FeedLikeActivity_MembersInjector;
import prilatia.net.optixapp.feed.ui.FeedLocationSelectionActivity;
import prilatia.net.optixapp.feed.ui.FeedLocationSelectionActivity_MembersInjector;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.geolocation.geofence.GPSService;
import prilatia.net.optixapp.geolocation.geofence.GPSService_MembersInjector;
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;
import prilatia.net.optixapp.geolocation.service.ReportingService;
import prilatia.net.optixapp.geolocation.service.ReportingService_MembersInjector;
import prilatia.net.optixapp.geolocation.service.WifiService;
import prilatia.net.optixapp.homepage.ui.HomepageFragment;
import prilatia.net.optixapp.homepage.ui.HomepageFragment_MembersInjector;
import prilatia.net.optixapp.login.LoginEmailActivity;
import prilatia.net.optixapp.login.LoginEmailActivity_MembersInjector;
import prilatia.net.optixapp.login.LoginMethodSelectionActivity;
import prilatia.net.optixapp.login.LoginOnboardingActivity;
import prilatia.net.optixapp.login.LoginOnboardingActivity_MembersInjector;
import prilatia.net.optixapp.login.LoginPasswordActivity;
import prilatia.net.optixapp.login.LoginPasswordActivity_MembersInjector;
import prilatia.net.optixapp.login.LoginSsoActivity;
import prilatia.net.optixapp.login.LoginSsoActivity_MembersInjector;
import prilatia.net.optixapp.login.LoginSsoV2Activity;
import prilatia.net.optixapp.login.LoginSsoV2Activity_MembersInjector;
import prilatia.net.optixapp.login.OAuthLoginWebviewActivity;
import prilatia.net.optixapp.login.OAuthLoginWebviewActivity_MembersInjector;
import prilatia.net.optixapp.login.RequestAccessActivity;
import prilatia.net.optixapp.login.RequestAccessActivity_MembersInjector;
import prilatia.net.optixapp.login.SearchCityActivity;
import prilatia.net.optixapp.login.SearchCityActivity_MembersInjector;
import prilatia.net.optixapp.login.SearchVenueActivity;
import prilatia.net.optixapp.login.SearchVenueActivity_MembersInjector;
import prilatia.net.optixapp.login.VenueListActivity;
import prilatia.net.optixapp.login.VenueListActivity_MembersInjector;
import prilatia.net.optixapp.menu.MenuFragment;
import prilatia.net.optixapp.menu.MenuFragment_MembersInjector;
import prilatia.net.optixapp.notifications.BookingDetailSetUpService;
import prilatia.net.optixapp.notifications.BookingDetailSetUpService_MembersInjector;
import prilatia.net.optixapp.notifications.NotificationBookingExtendService;
import prilatia.net.optixapp.notifications.NotificationBookingExtendService_MembersInjector;
import prilatia.net.optixapp.notifications.NotificationCheckInService;
import prilatia.net.optixapp.notifications.NotificationCheckInService_MembersInjector;
import prilatia.net.optixapp.notifications.NotificationHandlerService;
import prilatia.net.optixapp.notifications.NotificationHandlerService_MembersInjector;
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity;
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity_MembersInjector;
import prilatia.net.optixapp.onboarding.OnboardingNotificationActivity;
import prilatia.net.optixapp.onboarding.OnboardingNotificationActivity_MembersInjector;
import prilatia.net.optixapp.onboarding.OnboardingSectionsOverviewActivity;
import prilatia.net.optixapp.onboarding.OnboardingSectionsOverviewActivity_MembersInjector;
import prilatia.net.optixapp.onboarding.OnboardingWelcomeActivity;
import prilatia.net.optixapp.onboarding.OnboardingWelcomeActivity_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.MultiSelectionOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.MultiSelectionOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.MultilineOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.MultilineOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.PaymentMethodOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.PaymentMethodOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.PlanDetailOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.PlanDetailOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.PlanOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.PlanOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.PlanV2OnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.PlanV2OnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.ProductDetailOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.ProductDetailOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.ProfileImageOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.ProfileImageOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.SingleSelectionOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.SingleSelectionOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.SkillsOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.SkillsOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.UserDetailsOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.UserDetailsOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.WelcomePrivateDetailOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.WelcomePrivateDetailOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.onBoardingPayment.AllowanceV2PaymentConfirmationActivity;
import prilatia.net.optixapp.onboarding.onBoardingPayment.AllowanceV2PaymentConfirmationActivity_MembersInjector;
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity;
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity_MembersInjector;
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanV2PaymentConfirmationActivity;
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanV2PaymentConfirmationActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.payments.ui.ConfirmPaymentActivity;
import prilatia.net.optixapp.payments.ui.ConfirmPaymentActivity_MembersInjector;
import prilatia.net.optixapp.payments.ui.MainPaymentMethodsActivity;
import prilatia.net.optixapp.payments.ui.MainPaymentMethodsActivity_MembersInjector;
import prilatia.net.optixapp.payments.ui.PaymentMethodsActivity;
import prilatia.net.optixapp.payments.ui.PaymentMethodsActivity_MembersInjector;
import prilatia.net.optixapp.persistence.DiskCache;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.plans.PlanSaleSelectionActivity;
import prilatia.net.optixapp.plans.PlanSaleSelectionActivity_MembersInjector;
import prilatia.net.optixapp.plans.PlanSaleSelectionV2Activity;
import prilatia.net.optixapp.plans.PlanSaleSelectionV2Activity_MembersInjector;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.plans.allowance.AllowanceWalletsActivity;
import prilatia.net.optixapp.plans.allowance.AllowanceWalletsActivity_MembersInjector;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.products.ui.ProductBuyActivity;
import prilatia.net.optixapp.products.ui.ProductBuyActivity_MembersInjector;
import prilatia.net.optixapp.products.ui.ProductsCollectionActivity;
import prilatia.net.optixapp.products.ui.ProductsCollectionActivity_MembersInjector;
import prilatia.net.optixapp.products.ui.ProductsHomeActivity;
import prilatia.net.optixapp.products.ui.ProductsHomeActivity_MembersInjector;
import prilatia.net.optixapp.products.ui.ProductsMyPurchasesActivity;
import prilatia.net.optixapp.products.ui.ProductsMyPurchasesActivity_MembersInjector;
import prilatia.net.optixapp.products.ui.ProductsPurchaseDetailActivity;
import prilatia.net.optixapp.products.ui.ProductsPurchaseDetailActivity_MembersInjector;
import prilatia.net.optixapp.resourceAssignments.ResourceAssignmentsRepository;
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentDetailActivity;
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentDetailActivity_MembersInjector;
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentsActivity;
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentsActivity_MembersInjector;
import prilatia.net.optixapp.services.ActiveOnBoardingCheckService;
import prilatia.net.optixapp.services.ActiveOnBoardingCheckService_MembersInjector;
import prilatia.net.optixapp.services.AgreeToCustomTermsService;
import prilatia.net.optixapp.services.AgreeToCustomTermsService_MembersInjector;
import prilatia.net.optixapp.services.BookingService;
import prilatia.net.optixapp.services.BookingService_MembersInjector;
import prilatia.net.optixapp.services.DeviceSettingsService;
import prilatia.net.optixapp.services.DeviceSettingsService_MembersInjector;
import prilatia.net.optixapp.services.EmailDeepLinkService;
import prilatia.net.optixapp.services.EmailDeepLinkService_MembersInjector;
import prilatia.net.optixapp.services.MemberStatusCheckService;
import prilatia.net.optixapp.services.MemberStatusCheckService_MembersInjector;
import prilatia.net.optixapp.services.PlanAccountListService;
import prilatia.net.optixapp.services.PlanAccountListService_MembersInjector;
import prilatia.net.optixapp.services.PlansService;
import prilatia.net.optixapp.services.PlansService_MembersInjector;
import prilatia.net.optixapp.services.UnverifiedPaymentService;
import prilatia.net.optixapp.services.UnverifiedPaymentService_MembersInjector;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.ui.FlexSearchActivity;
import prilatia.net.optixapp.teams.ui.FlexSearchActivity_MembersInjector;
import prilatia.net.optixapp.teams.ui.TeamAddUserActivity;
import prilatia.net.optixapp.teams.ui.TeamAddUserActivity_MembersInjector;
import prilatia.net.optixapp.teams.ui.TeamCreateDetailActivity;
import prilatia.net.optixapp.teams.ui.TeamCreateDetailActivity_MembersInjector;
import prilatia.net.optixapp.teams.ui.TeamDirectoryActivity;
import prilatia.net.optixapp.teams.ui.TeamDirectoryActivity_MembersInjector;
import prilatia.net.optixapp.teams.ui.TeamOverviewActivity;
import prilatia.net.optixapp.teams.ui.TeamOverviewActivity_MembersInjector;
import prilatia.net.optixapp.teams.ui.TeamOverviewDetailActivity;
import prilatia.net.optixapp.teams.ui.TeamOverviewDetailActivity_MembersInjector;
import prilatia.net.optixapp.teams.ui.TeamProfileActivity;
import prilatia.net.optixapp.teams.ui.TeamProfileActivity_MembersInjector;
import prilatia.net.optixapp.teams.ui.TeamProfileFormActivity;
import prilatia.net.optixapp.teams.ui.TeamProfileFormActivity_MembersInjector;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.user.survey.NPSActivityDelegate;
import prilatia.net.optixapp.user.survey.NPSActivityDelegate_MembersInjector;
import prilatia.net.optixapp.user.ui.MyPrivateDetailActivity;
import prilatia.net.optixapp.user.ui.MyPrivateDetailActivity_MembersInjector;
import prilatia.net.optixapp.user.ui.MyProfileActivity;
import prilatia.net.optixapp.user.ui.MyProfileActivity_MembersInjector;
import prilatia.net.optixapp.utilities.ImageLoader;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.venue.WorkspacesFilterSyncService;
import prilatia.net.optixapp.venue.WorkspacesFilterSyncService_MembersInjector;
import prilatia.net.optixapp.venue.feedback.ReportFeedbackSummaryActivity;
import prilatia.net.optixapp.venue.feedback.ReportFeedbackSummaryActivity_MembersInjector;
import prilatia.net.optixapp.venue.feedback.WorkspaceSelectorActivity;
import prilatia.net.optixapp.venue.feedback.WorkspaceSelectorActivity_MembersInjector;
import prilatia.net.optixapp.venue.venueLocation.VenueLocationProfileActivity;
import prilatia.net.optixapp.venue.venueLocation.VenueLocationProfileActivity_MembersInjector;
import prilatia.net.optixapp.venue.venueLocation.VenueLocationSelectionActivity;
import prilatia.net.optixapp.venue.venueLocation.VenueLocationSelectionActivity_MembersInjector;

/**
 * Implements AppComponent as one container of cached instances. Every provider, and the value it
 * caches, lives in this object's fields, so two components built separately each create their own
 * repositories, caches and clients rather than sharing them.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Root of most of the graph. The database, persistence util, preferences, disk cache, Picasso,
   * ImageLoader, measurements storage and every repository except FeedRepository receive this
   * provider. The application object therefore comes from AppModule and stays the same for the
   * component's lifetime.
   */
  private Provider<PrilatiaApplication> providePrilatiaApplicationProvider;

  /**
   * Database built from the application. It reaches screens through the GenericActivity optixDb
   * field. Among the repositories, only ConnectRepository is given it.
   */
  private Provider<OptixDb> provideOptixDatabaseProvider;

  /**
   * PersistenceUtil built from the application. ConnectRepository, UserRepository and the
   * GenericActivity persistenceUtil field all receive this one instance.
   */
  private Provider<PersistenceUtil> providePersistenceUtilsProvider;

  /**
   * OkHttp client built with no other provider as input. It backs Retrofit and Picasso. A second
   * OkHttpClient field below is a separate binding of the same type, and a consumer gets whichever
   * one its factory was wired to in initialize, not one chosen by type.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Gson with no inputs. Retrofit is built with it, and LocationRepository also receives it
   * directly, so the two use one Gson object.
   */
  private Provider<Gson> providesGsonProvider;

  /**
   * Retrofit built from the plain OkHttp client and Gson. Every repository provider in initialize
   * receives it, so the first repository resolved is usually what pulls Retrofit and its two
   * inputs into existence, unless retrofit() was called first.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * One MemoryCache shared by ConnectRepository, VenueRepository, BookingsRepository,
   * FeedRepository, TeamRepository and the CanvasMemoryCache. All of them hold the same object,
   * not separate copies.
   */
  private Provider<MemoryCache> provideMemoryCacheProvider;

  /**
   * TimeSource supplied by AppModule. ConnectRepository, FeedRepository and TeamRepository receive
   * it, and the booking detail and booking edit screens receive it directly, so a different
   * AppModule changes the time source for all of them together.
   */
  private Provider<TimeSource> provideTimeSourceProvider;

  /**
   * Default SharedPreferences built from the application. Only the VenueManager and AuthManager
   * factories read it here, so both are backed by one preferences object.
   */
  private Provider<SharedPreferences> provideDefaultPrefsProvider;

  /**
   * VenueManager built from the preferences. All eleven repositories and the ImageLoader receive
   * it. No screen is injected with it directly; screens reach it only through those objects.
   */
  private Provider<VenueManager> provideVenueManagerProvider;

  /**
   * OkHttp client built from AuthManager, distinct from the plain client above. Both Apollo
   * bindings, and nothing else, are wired to it. The field is declared before AuthManager's, but
   * in initialize it is assigned after AuthManager, because it needs AuthManager.
   */
  private Provider<OkHttpClient> provideOkHttpClientWithHeadersProvider;

  /**
   * AuthManager built from the preferences. Both Apollo clients sit on top of it through the
   * headers client. VenueRepository, ImageLoader, UserRepository, BookingsRepository,
   * PaymentRepository, PlansRepository, FeedRepository and TeamRepository also receive it, as do
   * several screens directly.
   */
  private Provider<AuthManager> provideAuthManagerProvider;

  /**
   * Apollo client over the headers OkHttp client. It is wired into ConnectRepository,
   * VenueRepository, UserRepository, BookingsRepository, PaymentRepository, PlansRepository,
   * ProductsRepository and ResourceAssignmentsRepository. FeedRepository, LocationRepository and
   * TeamRepository do not receive it.
   */
  private Provider<ApolloClient> provideApolloProvider;

  /**
   * Second Apollo binding, typed ApolloClientNoDebugWrapper, built on the same headers client
   * instance as the regular one. Only ConnectRepository receives it, alongside the regular Apollo
   * provider.
   */
  private Provider<ApolloClientNoDebugWrapper> provideApolloNoDebugProvider;

  /**
   * ConnectRepository has the widest input list here, nine providers. It is also the sole input of
   * the two ViewModels that the getters below construct.
   */
  private Provider<ConnectRepository> provideConnectRepositoryProvider;

  /**
   * DiskCache built from the application. VenueRepository is its only consumer in this component.
   */
  private Provider<DiskCache> provideDiskCacheProvider;

  /**
   * CanvasMemoryCache built on the shared MemoryCache. VenueRepository, HomepageFragment,
   * CanvasTabFragment and CanvasWebViewActivity all receive this one instance.
   */
  private Provider<CanvasMemoryCache> provideCanvasMemoryCacheProvider;

  /**
   * VenueRepository, with eight inputs including both caches. It fills the GenericActivity
   * venueRepository field on every activity helper below and is also passed to many
   * screen-specific injectors, often into the same object twice.
   */
  private Provider<VenueRepository> provideVenueRepositoryProvider;

  /**
   * Picasso built from the application and the plain OkHttp client, not the headers client.
   * PrilatiaApplication, FeedFragment and the ImageLoader factory receive it.
   */
  private Provider<Picasso> providePicassoProvider;

  /**
   * ImageLoader built from the application, Picasso, VenueManager and AuthManager.
   * PrilatiaApplication is the only target injected with it.
   */
  private Provider<ImageLoader> provideImageLoaderProvider;

  /**
   * UserRepository, built from the application, Retrofit, PersistenceUtil, AuthManager,
   * VenueManager and Apollo. Next to VenueRepository, it is the binding handed to the most screens
   * and services.
   */
  private Provider<UserRepository> provideUserRepositoryProvider;

  /**
   * BookingsRepository, built from the application, Retrofit, the shared MemoryCache, AuthManager,
   * VenueManager and Apollo.
   */
  private Provider<BookingsRepository> provideBookingRepositoryProvider;

  /**
   * PaymentRepository, built from the application, Retrofit, AuthManager, VenueManager and Apollo.
   * It has no cache input.
   */
  private Provider<PaymentRepository> providePaymentRepositoryProvider;

  /**
   * PlansRepository, wired with exactly the same five providers as PaymentRepository.
   */
  private Provider<PlansRepository> providePlansRepositoryProvider;

  /**
   * FeedRepository is the one repository built without the application provider. Its inputs are
   * Retrofit, VenueManager, AuthManager, MemoryCache and TimeSource.
   */
  private Provider<FeedRepository> provideFeedRepositoryProvider;

  /**
   * LocationRepository, the only repository given Gson directly, together with the application,
   * Retrofit and VenueManager.
   */
  private Provider<LocationRepository> provideLocationsRepositoryProvider;

  /**
   * ProductsRepository, built from the application, Retrofit, VenueManager and Apollo.
   */
  private Provider<ProductsRepository> provideProductsRepositoryProvider;

  /**
   * TeamRepository, built from the application, Retrofit, AuthManager, VenueManager, MemoryCache
   * and TimeSource. It takes no Apollo client.
   */
  private Provider<TeamRepository> provideTeamRepositoryProvider;

  /**
   * MeasurementsStorage built from the application. ReportingService and GPSService are both
   * injected with this same object.
   */
  private Provider<MeasurementsStorage> provideMeasurementsStorageProvider;

  /**
   * ResourceAssignmentsRepository, built from the application, Retrofit, VenueManager and Apollo.
   * Only the two resource assignment activities receive it.
   */
  private Provider<ResourceAssignmentsRepository> provideResourceAssignmentsRepositoryProvider;

  /**
   * Private, so Builder.build() is the only way to get a component. By the time this runs, build()
   * has either rejected a missing AppModule or filled in defaults, so none of the four arguments
   * is null.
   */
  private DaggerAppComponent(AppModule appModuleParam,
      PersistenceModule persistenceModuleParam,
      NetworkModule networkModuleParam,
      DataModule dataModuleParam) {
    // Every provider field is assigned before the constructor returns, so no accessor or inject
    // method can observe an unset provider.
    initialize(appModuleParam, persistenceModuleParam, networkModuleParam, dataModuleParam);
  }

  /**
   * A fresh Builder has no modules set. build() throws unless appModule(...) was called on it
   * first.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: each call constructs a new DirectoryListViewModel, and only the ConnectRepository
   * inside it is shared. Injecting two DirectoryListFragments therefore yields two ViewModels over
   * one repository.
   */
  private DirectoryListViewModel getDirectoryListViewModel() {
    return new DirectoryListViewModel(provideConnectRepositoryProvider.get());
  }

  /**
   * Same uncached pattern: a new ChatConversationsViewModel per call, each over the single shared
   * ConnectRepository.
   */
  private ChatConversationsViewModel getChatConversationsViewModel() {
    return new ChatConversationsViewModel(provideConnectRepositoryProvider.get());
  }

  /**
   * Wires the graph in dependency order. A factory receives the current value of the provider
   * fields passed to it, and a field not yet assigned is still null, so each line must stay below
   * every line that assigns a provider it uses. DoubleCheck does not call the wrapped factory
   * here. It calls it on the first get(), caches the result, and uses locking so that concurrent
   * first calls still produce one instance.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam,
      final PersistenceModule persistenceModuleParam, final NetworkModule networkModuleParam,
      final DataModule dataModuleParam) {
    // Assigned first because the database, persistence util, preferences, disk cache, Picasso,
    // ImageLoader, measurements storage and most repositories are handed this provider.
    this.providePrilatiaApplicationProvider = DoubleCheck.provider(AppModule_ProvidePrilatiaApplicationFactory.create(appModuleParam));
    // Database singleton. It needs only the application provider assigned on the line above.
    this.provideOptixDatabaseProvider = DoubleCheck.provider(PersistenceModule_ProvideOptixDatabaseFactory.create(persistenceModuleParam, providePrilatiaApplicationProvider));
    // PersistenceUtil needs only the application provider and is read later by ConnectRepository
    // and UserRepository.
    this.providePersistenceUtilsProvider = DoubleCheck.provider(PersistenceModule_ProvidePersistenceUtilsFactory.create(persistenceModuleParam, providePrilatiaApplicationProvider));
    // The plain client has no inputs. It only has to precede Retrofit and Picasso, which are both
    // wired to it.
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam));
    // Gson must be assigned before Retrofit and LocationRepository, which both take it.
    this.providesGsonProvider = DoubleCheck.provider(NetworkModule_ProvidesGsonFactory.create(networkModuleParam));
    // Retrofit joins the plain client and Gson, so it must follow both. Every repository line
    // below depends on it.
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideOkHttpClientProvider, providesGsonProvider));
    // MemoryCache has no inputs. It must come before CanvasMemoryCache and the five repositories
    // that receive it.
    this.provideMemoryCacheProvider = DoubleCheck.provider(PersistenceModule_ProvideMemoryCacheFactory.create(persistenceModuleParam));
    // TimeSource comes straight from AppModule with no provider inputs.
    this.provideTimeSourceProvider = DoubleCheck.provider(AppModule_ProvideTimeSourceFactory.create(appModuleParam));
    // Preferences must be assigned before the VenueManager and AuthManager lines, which both read
    // this provider.
    this.provideDefaultPrefsProvider = DoubleCheck.provider(PersistenceModule_ProvideDefaultPrefsFactory.create(persistenceModuleParam, providePrilatiaApplicationProvider));
    // VenueManager is built from the preferences alone. It is needed by ImageLoader and by every
    // repository line below.
    this.provideVenueManagerProvider = DoubleCheck.provider(PersistenceModule_ProvideVenueManagerFactory.create(persistenceModuleParam, provideDefaultPrefsProvider));
    // AuthManager is assigned here, ahead of the headers client, even though its field is declared
    // after that client's. Swapping these two lines would hand the headers factory null instead of
    // a provider.
    this.provideAuthManagerProvider = DoubleCheck.provider(NetworkModule_ProvideAuthManagerFactory.create(networkModuleParam, provideDefaultPrefsProvider));
    // The headers client depends only on AuthManager. Both Apollo bindings on the next lines are
    // wired to it.
    this.provideOkHttpClientWithHeadersProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientWithHeadersFactory.create(networkModuleParam, provideAuthManagerProvider));
    // Regular Apollo client. It is passed to eight repositories, starting with ConnectRepository.
    this.provideApolloProvider = DoubleCheck.provider(NetworkModule_ProvideApolloFactory.create(networkModuleParam, provideOkHttpClientWithHeadersProvider));
    // The no-debug Apollo binding receives the same cached headers client as the regular one, so
    // the two do not build separate OkHttp instances.
    this.provideApolloNoDebugProvider = DoubleCheck.provider(NetworkModule_ProvideApolloNoDebugFactory.create(networkModuleParam, provideOkHttpClientWithHeadersProvider));
    // ConnectRepository takes nine providers, and every one of them is assigned above. For
    // example, resolving it on a fresh component brings fifteen objects into existence: its nine
    // inputs, plus OkHttp and Gson behind Retrofit, plus preferences, AuthManager and the headers
    // client behind Apollo, plus the repository itself.
    this.provideConnectRepositoryProvider = DoubleCheck.provider(DataModule_ProvideConnectRepositoryFactory.create(dataModuleParam, providePrilatiaApplicationProvider, provideOptixDatabaseProvider, providePersistenceUtilsProvider, provideRetrofitProvider, provideMemoryCacheProvider, provideTimeSourceProvider, provideVenueManagerProvider, provideApolloProvider, provideApolloNoDebugProvider));
    // DiskCache is assigned just before VenueRepository, its only consumer.
    this.provideDiskCacheProvider = DoubleCheck.provider(PersistenceModule_ProvideDiskCacheFactory.create(persistenceModuleParam, providePrilatiaApplicationProvider));
    // CanvasMemoryCache wraps the MemoryCache provider assigned earlier, so the canvas cache and
    // the repositories share one underlying MemoryCache.
    this.provideCanvasMemoryCacheProvider = DoubleCheck.provider(PersistenceModule_ProvideCanvasMemoryCacheFactory.create(persistenceModuleParam, provideMemoryCacheProvider));
    // VenueRepository takes both caches, which is why DiskCache and CanvasMemoryCache are assigned
    // immediately before it, along with Retrofit, Apollo, VenueManager and AuthManager.
    this.provideVenueRepositoryProvider = DoubleCheck.provider(DataModule_ProvideVenueRepositoryFactory.create(dataModuleParam, providePrilatiaApplicationProvider, provideRetrofitProvider, provideApolloProvider, provideVenueManagerProvider, provideAuthManagerProvider, provideMemoryCacheProvider, provideDiskCacheProvider, provideCanvasMemoryCacheProvider));
    // Picasso is wired to the plain OkHttp client rather than the headers client.
    this.providePicassoProvider = DoubleCheck.provider(NetworkModule_ProvidePicassoFactory.create(networkModuleParam, providePrilatiaApplicationProvider, provideOkHttpClientProvider));
    // ImageLoader must follow Picasso because it is handed the Picasso provider, along with
    // VenueManager and AuthManager.
    this.provideImageLoaderProvider = DoubleCheck.provider(NetworkModule_ProvideImageLoaderFactory.create(networkModuleParam, providePrilatiaApplicationProvider, providePicassoProvider, provideVenueManagerProvider, provideAuthManagerProvider));
    // UserRepository also receives PersistenceUtil, which it alone shares with ConnectRepository
    // among the repositories.
    this.provideUserRepositoryProvider = DoubleCheck.provider(DataModule_ProvideUserRepositoryFactory.create(dataModuleParam, providePrilatiaApplicationProvider, provideRetrofitProvider, providePersistenceUtilsProvider, provideAuthManagerProvider, provideVenueManagerProvider, provideApolloProvider));
    // BookingsRepository is the only repository here wired to both MemoryCache and Apollo, apart
    // from ConnectRepository and VenueRepository.
    this.provideBookingRepositoryProvider = DoubleCheck.provider(DataModule_ProvideBookingRepositoryFactory.create(dataModuleParam, providePrilatiaApplicationProvider, provideRetrofitProvider, provideMemoryCacheProvider, provideAuthManagerProvider, provideVenueManagerProvider, provideApolloProvider));
    // PaymentRepository takes the same five providers as PlansRepository on the next line.
    this.providePaymentRepositoryProvider = DoubleCheck.provider(DataModule_ProvidePaymentRepositoryFactory.create(dataModuleParam, providePrilatiaApplicationProvider, provideRetrofitProvider, provideAuthManagerProvider, provideVenueManagerProvider, provideApolloProvider));
    // PlansRepository mirrors PaymentRepository's inputs exactly.
    this.providePlansRepositoryProvider = DoubleCheck.provider(DataModule_ProvidePlansRepositoryFactory.create(dataModuleParam, providePrilatiaApplicationProvider, provideRetrofitProvider, provideAuthManagerProvider, provideVenueManagerProvider, provideApolloProvider));
    // FeedRepository gets no application provider, but it does get the MemoryCache and TimeSource.
    this.provideFeedRepositoryProvider = DoubleCheck.provider(DataModule_ProvideFeedRepositoryFactory.create(dataModuleParam, provideRetrofitProvider, provideVenueManagerProvider, provideAuthManagerProvider, provideMemoryCacheProvider, provideTimeSourceProvider));
    // LocationRepository receives Gson alongside Retrofit, which was itself built with that same
    // Gson.
    this.provideLocationsRepositoryProvider = DoubleCheck.provider(DataModule_ProvideLocationsRepositoryFactory.create(dataModuleParam, providePrilatiaApplicationProvider, provideRetrofitProvider, providesGsonProvider, provideVenueManagerProvider));
    // ProductsRepository takes only four providers: the application, Retrofit, VenueManager and
    // Apollo.
    this.provideProductsRepositoryProvider = DoubleCheck.provider(DataModule_ProvideProductsRepositoryFactory.create(dataModuleParam, providePrilatiaApplicationProvider, provideRetrofitProvider, provideVenueManagerProvider, provideApolloProvider));
    // TeamRepository combines Retrofit with AuthManager, MemoryCache and TimeSource, and no Apollo
    // client.
    this.provideTeamRepositoryProvider = DoubleCheck.provider(DataModule_ProvideTeamRepositoryFactory.create(dataModuleParam, providePrilatiaApplicationProvider, provideRetrofitProvider, provideAuthManagerProvider, provideVenueManagerProvider, provideMemoryCacheProvider, provideTimeSourceProvider));
    // MeasurementsStorage depends only on the application provider.
    this.provideMeasurementsStorageProvider = DoubleCheck.provider(DataModule_ProvideMeasurementsStorageFactory.create(dataModuleParam, providePrilatiaApplicationProvider));
    // ResourceAssignmentsRepository is assigned last. No other provider depends on it, so its
    // position only needs to follow its own inputs.
    this.provideResourceAssignmentsRepositoryProvider = DoubleCheck.provider(DataModule_ProvideResourceAssignmentsRepositoryFactory.create(dataModuleParam, providePrilatiaApplicationProvider, provideRetrofitProvider, provideVenueManagerProvider, provideApolloProvider));
  }

  /**
   * Returns the cached application instance, the same object that the injectApp calls below place
   * into screens.
   */
  @Override
  public PrilatiaApplication app() {
    return providePrilatiaApplicationProvider.get();
  }

  /**
   * Returns the cached database, the object written into the GenericActivity optixDb field of
   * every activity helper.
   */
  @Override
  public OptixDb optixDb() {
    return provideOptixDatabaseProvider.get();
  }

  /**
   * Returns the cached PersistenceUtil shared with ConnectRepository, UserRepository and
   * activities.
   */
  @Override
  public PersistenceUtil persistenceUtil() {
    return providePersistenceUtilsProvider.get();
  }

  /**
   * Returns the cached Retrofit instance. A first call here also resolves the plain OkHttp client
   * and Gson, since Retrofit's factory holds those providers.
   */
  @Override
  public Retrofit retrofit() {
    return provideRetrofitProvider.get();
  }

  /**
   * Returns the same Gson that Retrofit and LocationRepository were built with.
   */
  @Override
  public Gson gson() {
    return providesGsonProvider.get();
  }

  /**
   * Returns the cached ConnectRepository. On a fresh component this single call is enough to
   * create fifteen singletons, as traced in initialize.
   */
  @Override
  public ConnectRepository connectRepository() {
    return provideConnectRepositoryProvider.get();
  }

  /**
   * Returns the cached VenueRepository. On a fresh component a first call resolves thirteen
   * objects: the application, Retrofit with OkHttp and Gson, Apollo with the headers client,
   * AuthManager and preferences, VenueManager, MemoryCache, DiskCache, CanvasMemoryCache and the
   * repository itself.
   */
  @Override
  public VenueRepository venueRepository() {
    return provideVenueRepositoryProvider.get();
  }

  /**
   * Delegates to the helper and ignores the instance it returns, since the caller already holds
   * it. The overloads below follow the same pattern.
   */
  @Override
  public void inject(PrilatiaApplication app) {
    injectPrilatiaApplication(app);
  }

  @Override
  public void inject(ResourceListingFragment resourceListingFragment) {
    injectResourceListingFragment(resourceListingFragment);
  }

  @Override
  public void inject(GenericActivity genericActivity) {
    injectGenericActivity(genericActivity);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  @Override
  public void inject(ReportFeedbackSummaryActivity reportFeedbackSummaryActivity) {
    injectReportFeedbackSummaryActivity(reportFeedbackSummaryActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(ActiveBookingActivity activeBookingActivity) {
    injectActiveBookingActivity(activeBookingActivity);
  }

  @Override
  public void inject(BookingSchedulerActivity bookingSchedulerActivity) {
    injectBookingSchedulerActivity(bookingSchedulerActivity);
  }

  @Override
  public void inject(ExtendBookingDialogFragment extendBookingDialogFragment) {
    injectExtendBookingDialogFragment(extendBookingDialogFragment);
  }

  /**
   * This overload fills only the three GenericActivity fields; the helper adds nothing specific to
   * LoginMethodSelectionActivity.
   */
  @Override
  public void inject(LoginMethodSelectionActivity loginMethodSelectionActivity) {
    injectLoginMethodSelectionActivity(loginMethodSelectionActivity);
  }

  @Override
  public void inject(ReportingService locationUpdatesService) {
    injectReportingService(locationUpdatesService);
  }

  /**
   * No provider is resolved here, so calling this creates no objects and changes nothing on the
   * service.
   */
  @Override
  public void inject(WifiService wifiService) {
    // WifiService has no injected members.
  }

  @Override
  public void inject(DeviceSettingsService deviceSettingsService) {
    injectDeviceSettingsService(deviceSettingsService);
  }

  @Override
  public void inject(NPSActivityDelegate npsActivityDelegate) {
    injectNPSActivityDelegate(npsActivityDelegate);
  }

  @Override
  public void inject(VenueListActivity venueListActivity) {
    injectVenueListActivity(venueListActivity);
  }

  @Override
  public void inject(SearchVenueActivity searchVenueActivity) {
    injectSearchVenueActivity(searchVenueActivity);
  }

  @Override
  public void inject(LoginEmailActivity loginEmailActivity) {
    injectLoginEmailActivity(loginEmailActivity);
  }

  @Override
  public void inject(LoginOnboardingActivity loginOnboardingActivity) {
    injectLoginOnboardingActivity(loginOnboardingActivity);
  }

  @Override
  public void inject(LoginPasswordActivity loginPasswordActivity) {
    injectLoginPasswordActivity(loginPasswordActivity);
  }

  @Override
  public void inject(GPSService gpsGeolocationNotificationService) {
    injectGPSService(gpsGeolocationNotificationService);
  }

  @Override
  public void inject(
      ResourceBookingConfirmationActivity resourceBookingConfirmationActivity) {
    injectResourceBookingConfirmationActivity(resourceBookingConfirmationActivity);
  }

  @Override
  public void inject(BookingDetailActivity bookingDetailActivity) {
    injectBookingDetailActivity(bookingDetailActivity);
  }

  @Override
  public void inject(BookingEditActivity bookingEditActivity) {
    injectBookingEditActivity(bookingEditActivity);
  }

  @Override
  public void inject(BookingService bookingService) {
    injectBookingService(bookingService);
  }

  @Override
  public void inject(TeamProfileActivity teamProfileActivity) {
    injectTeamProfileActivity(teamProfileActivity);
  }

  @Override
  public void inject(AddressSearchActivity addressSearchActivity) {
    injectAddressSearchActivity(addressSearchActivity);
  }

  @Override
  public void inject(PaymentMethodsActivity paymentMethodsActivity) {
    injectPaymentMethodsActivity(paymentMethodsActivity);
  }

  @Override
  public void inject(ConfirmPaymentActivity confirmPaymentActivity) {
    injectConfirmPaymentActivity(confirmPaymentActivity);
  }

  @Override
  public void inject(MainPaymentMethodsActivity mainPaymentMethodsActivity) {
    injectMainPaymentMethodsActivity(mainPaymentMethodsActivity);
  }

  @Override
  public void inject(FeedFragment feedFragment) {
    injectFeedFragment(feedFragment);
  }

  @Override
  public void inject(TeamOverviewActivity teamOverviewActivity) {
    injectTeamOverviewActivity(teamOverviewActivity);
  }

  @Override
  public void inject(TeamOverviewDetailActivity teamOverviewDetailActivity) {
    injectTeamOverviewDetailActivity(teamOverviewDetailActivity);
  }

  @Override
  public void inject(TeamAddUserActivity teamAddUserActivity) {
    injectTeamAddUserActivity(teamAddUserActivity);
  }

  @Override
  public void inject(TeamCreateDetailActivity teamCreateDetailActivity) {
    injectTeamCreateDetailActivity(teamCreateDetailActivity);
  }

  @Override
  public void inject(TeamProfileFormActivity teamProfileFormActivity) {
    injectTeamProfileFormActivity(teamProfileFormActivity);
  }

  @Override
  public void inject(PlanSelectionActivity planSelectionActivity) {
    injectPlanSelectionActivity(planSelectionActivity);
  }

  @Override
  public void inject(VenueLocationProfileActivity venueLocationProfileActivity) {
    injectVenueLocationProfileActivity(venueLocationProfileActivity);
  }

  @Override
  public void inject(NotificationCheckInService notificationCheckInService) {
    injectNotificationCheckInService(notificationCheckInService);
  }

  @Override
  public void inject(FeedDetailActivity feedDetailActivity) {
    injectFeedDetailActivity(feedDetailActivity);
  }

  @Override
  public void inject(PlanOnboardingFragment planOnboardingFragment) {
    injectPlanOnboardingFragment(planOnboardingFragment);
  }

  @Override
  public void inject(PlanPaymentConfirmationActivity planPaymentConfirmationActivity) {
    injectPlanPaymentConfirmationActivity(planPaymentConfirmationActivity);
  }

  @Override
  public void inject(ActiveOnBoardingCheckService activeOnBoardingCheckService) {
    injectActiveOnBoardingCheckService(activeOnBoardingCheckService);
  }

  @Override
  public void inject(CreatePostActivity createPostActivity) {
    injectCreatePostActivity(createPostActivity);
  }

  @Override
  public void inject(FeedLocationSelectionActivity feedLocationSelectionActivity) {
    injectFeedLocationSelectionActivity(feedLocationSelectionActivity);
  }

  @Override
  public void inject(MyBookingsActivity myBookingsActivity) {
    injectMyBookingsActivity(myBookingsActivity);
  }

  @Override
  public void inject(ResourceDetailsActivity resourceDetailsActivity) {
    injectResourceDetailsActivity(resourceDetailsActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(MyProfileActivity myProfileActivity) {
    injectMyProfileActivity(myProfileActivity);
  }

  @Override
  public void inject(MyPrivateDetailActivity myPrivateDetailActivity) {
    injectMyPrivateDetailActivity(myPrivateDetailActivity);
  }

  @Override
  public void inject(UserProfileViewActivity userProfileViewActivity) {
    injectUserProfileViewActivity(userProfileViewActivity);
  }

  @Override
  public void inject(FeedDetailSetUpService feedDetailSetUpService) {
    injectFeedDetailSetUpService(feedDetailSetUpService);
  }

  @Override
  public void inject(UserDetailsOnboardingFragment userDetailsOnboardingFragment) {
    injectUserDetailsOnboardingFragment(userDetailsOnboardingFragment);
  }

  @Override
  public void inject(NotificationBookingExtendService notificationBookingExtendService) {
    injectNotificationBookingExtendService(notificationBookingExtendService);
  }

  @Override
  public void inject(HomepageFragment homepageFragment) {
    injectHomepageFragment(homepageFragment);
  }

  @Override
  public void inject(MenuFragment menuFragment) {
    injectMenuFragment(menuFragment);
  }

  @Override
  public void inject(ConnectFragment connectFragment) {
    injectConnectFragment(connectFragment);
  }

  @Override
  public void inject(TeamDirectoryActivity teamDirectoryActivity) {
    injectTeamDirectoryActivity(teamDirectoryActivity);
  }

  @Override
  public void inject(FlexSearchActivity flexSearchActivity) {
    injectFlexSearchActivity(flexSearchActivity);
  }

  @Override
  public void inject(UnverifiedPaymentService unverifiedPaymentService) {
    injectUnverifiedPaymentService(unverifiedPaymentService);
  }

  @Override
  public void inject(VenueLocationSelectionActivity venueLocationSelectionActivity) {
    injectVenueLocationSelectionActivity(venueLocationSelectionActivity);
  }

  @Override
  public void inject(BookingTimeFilterFragment bookingTimeFilterFragment) {
    injectBookingTimeFilterFragment(bookingTimeFilterFragment);
  }

  @Override
  public void inject(BookingMoreFilterFragment bookingMoreFilterFragment) {
    injectBookingMoreFilterFragment(bookingMoreFilterFragment);
  }

  @Override
  public void inject(
      WorkspacesFilterSyncService workspacesFilterSyncService) {
    injectWorkspacesFilterSyncService(workspacesFilterSyncService);
  }

  @Override
  public void inject(EmailDeepLinkService emailDeepLinkService) {
    injectEmailDeepLinkService(emailDeepLinkService);
  }

  @Override
  public void inject(FeedLikeActivity feedLikeActivity) {
    injectFeedLikeActivity(feedLikeActivity);
  }

  @Override
  public void inject(NotificationHandlerService notificationHandlerService) {
    injectNotificationHandlerService(notificationHandlerService);
  }

  @Override
  public void inject(PresenceFilterFragment presenceFilterFragment) {
    injectPresenceFilterFragment(presenceFilterFragment);
  }

  @Override
  public void inject(SkillsFilterFragment skillsFilterFragment) {
    injectSkillsFilterFragment(skillsFilterFragment);
  }

  @Override
  public void inject(OAuthLoginWebviewActivity oAuthLoginWebviewActivity) {
    injectOAuthLoginWebviewActivity(oAuthLoginWebviewActivity);
  }

  @Override
  public void inject(CanvasWebViewActivity canvasWebViewActivity) {
    injectCanvasWebViewActivity(canvasWebViewActivity);
  }

  @Override
  public void inject(FeedListDownloaderService feedListDownloaderService) {
    injectFeedListDownloaderService(feedListDownloaderService);
  }

  @Override
  public void inject(LoginSsoActivity loginActivity) {
    injectLoginSsoActivity(loginActivity);
  }

  @Override
  public void inject(LoginSsoV2Activity loginActivity) {
    injectLoginSsoV2Activity(loginActivity);
  }

  @Override
  public void inject(AgreeToCustomTermsService agreeToCustomTermsService) {
    injectAgreeToCustomTermsService(agreeToCustomTermsService);
  }

  @Override
  public void inject(CanvasTabFragment canvasTabFragment) {
    injectCanvasTabFragment(canvasTabFragment);
  }

  @Override
  public void inject(PlanDetailActivity planDetailActivity) {
    injectPlanDetailActivity(planDetailActivity);
  }

  @Override
  public void inject(PlanActivity planActivity) {
    injectPlanActivity(planActivity);
  }

  @Override
  public void inject(PlanSaleSelectionActivity planSaleSelectionActivity) {
    injectPlanSaleSelectionActivity(planSaleSelectionActivity);
  }

  @Override
  public void inject(InvoiceListFragment invoiceListFragment) {
    injectInvoiceListFragment(invoiceListFragment);
  }

  @Override
  public void inject(PlansService plansService) {
    injectPlansService(plansService);
  }

  @Override
  public void inject(InvoiceDetailActivity invoiceDetailActivity) {
    injectInvoiceDetailActivity(invoiceDetailActivity);
  }

  @Override
  public void inject(SearchInviteesActivity searchInviteesActivity) {
    injectSearchInviteesActivity(searchInviteesActivity);
  }

  @Override
  public void inject(MemberStatusCheckService memberStatusCheckService) {
    injectMemberStatusCheckService(memberStatusCheckService);
  }

  @Override
  public void inject(SearchCityActivity searchCityActivity) {
    injectSearchCityActivity(searchCityActivity);
  }

  @Override
  public void inject(OnboardingNotificationActivity onboardingNotificationActivity) {
    injectOnboardingNotificationActivity(onboardingNotificationActivity);
  }

  @Override
  public void inject(OnboardingContainerActivity onboardingContainerActivity) {
    injectOnboardingContainerActivity(onboardingContainerActivity);
  }

  @Override
  public void inject(MultilineOnboardingFragment multilineOnboardingFragment) {
    injectMultilineOnboardingFragment(multilineOnboardingFragment);
  }

  @Override
  public void inject(MultiSelectionOnboardingFragment multiSelectionOnboardingFragment) {
    injectMultiSelectionOnboardingFragment(multiSelectionOnboardingFragment);
  }

  @Override
  public void inject(SingleSelectionOnboardingFragment singleSelectionOnboardingFragment) {
    injectSingleSelectionOnboardingFragment(singleSelectionOnboardingFragment);
  }

  @Override
  public void inject(ProfileImageOnboardingFragment profileImageOnboardingFragment) {
    injectProfileImageOnboardingFragment(profileImageOnboardingFragment);
  }

  @Override
  public void inject(
      WelcomePrivateDetailOnboardingFragment welcomePrivateDetailOnboardingFragment) {
    injectWelcomePrivateDetailOnboardingFragment(welcomePrivateDetailOnboardingFragment);
  }

  @Override
  public void inject(SkillsOnboardingFragment skillsOnboardingFragment) {
    injectSkillsOnboardingFragment(skillsOnboardingFragment);
  }

  @Override
  public void inject(PaymentMethodOnboardingFragment paymentMethodOnboardingFragment) {
    injectPaymentMethodOnboardingFragment(paymentMethodOnboardingFragment);
  }

  @Override
  public void inject(PlanDetailOnboardingFragment planDetailOnboardingFragment) {
    injectPlanDetailOnboardingFragment(planDetailOnboardingFragment);
  }

  @Override
  public void inject(
      OnboardingSectionsOverviewActivity onboardingSectionsOverviewActivity) {
    injectOnboardingSectionsOverviewActivity(onboardingSectionsOverviewActivity);
  }

  @Override
  public void inject(RequestAccessActivity requestAccessActivity) {
    injectRequestAccessActivity(requestAccessActivity);
  }

  @Override
  public void inject(OnboardingWelcomeActivity onboardingWelcomeActivity) {
    injectOnboardingWelcomeActivity(onboardingWelcomeActivity);
  }

  @Override
  public void inject(RecurrenceSelectionActivity recurrenceDialogFragment) {
    injectRecurrenceSelectionActivity(recurrenceDialogFragment);
  }

  @Override
  public void inject(RecurrenceCustomActivity recurrenceCustomActivity) {
    injectRecurrenceCustomActivity(recurrenceCustomActivity);
  }

  @Override
  public void inject(ProductsHomeActivity productsHomeActivity) {
    injectProductsHomeActivity(productsHomeActivity);
  }

  @Override
  public void inject(ProductsCollectionActivity productsCollectionActivity) {
    injectProductsCollectionActivity(productsCollectionActivity);
  }

  @Override
  public void inject(ProductBuyActivity productBuyActivity) {
    injectProductBuyActivity(productBuyActivity);
  }

  @Override
  public void inject(ProductsMyPurchasesActivity productsMyPurchasesActivity) {
    injectProductsMyPurchasesActivity(productsMyPurchasesActivity);
  }

  @Override
  public void inject(ProductsPurchaseDetailActivity productsPurchaseDetailActivity) {
    injectProductsPurchaseDetailActivity(productsPurchaseDetailActivity);
  }

  @Override
  public void inject(ResourceAssignmentsActivity resourceAssignmentsActivity) {
    injectResourceAssignmentsActivity(resourceAssignmentsActivity);
  }

  @Override
  public void inject(
      ResourceAssignmentDetailActivity resourceAssignmentDetailActivity) {
    injectResourceAssignmentDetailActivity(resourceAssignmentDetailActivity);
  }

  @Override
  public void inject(ResourceTypeListActivity resourceTypeListActivity) {
    injectResourceTypeListActivity(resourceTypeListActivity);
  }

  @Override
  public void inject(BookingTimeSlotFilterFragment bookingTimeSlotFilterFragment) {
    injectBookingTimeSlotFilterFragment(bookingTimeSlotFilterFragment);
  }

  @Override
  public void inject(MultiResourceSelectionActivity multiResourceSelectionActivity) {
    injectMultiResourceSelectionActivity(multiResourceSelectionActivity);
  }

  @Override
  public void inject(WorkspaceSelectorActivity workspaceSelectorActivity) {
    injectWorkspaceSelectorActivity(workspaceSelectorActivity);
  }

  @Override
  public void inject(BookingDetailSetUpService bookingDetailSetUpService) {
    injectBookingDetailSetUpService(bookingDetailSetUpService);
  }

  @Override
  public void inject(ChatActivity chatActivity) {
    injectChatActivity(chatActivity);
  }

  @Override
  public void inject(ConnectService connectService) {
    injectConnectService(connectService);
  }

  /**
   * Each call gives the fragment a newly constructed ViewModel rather than a cached one.
   */
  @Override
  public void inject(DirectoryListFragment directoryListFragment) {
    injectDirectoryListFragment(directoryListFragment);
  }

  /**
   * Like the directory overload, this hands over a newly built ViewModel on each call.
   */
  @Override
  public void inject(ChatConversationsListFragment chatConversationsListFragment) {
    injectChatConversationsListFragment(chatConversationsListFragment);
  }

  @Override
  public void inject(AllowanceWalletsActivity allowanceWalletsActivity) {
    injectAllowanceWalletsActivity(allowanceWalletsActivity);
  }

  @Override
  public void inject(PlanListFragment planListFragment) {
    injectPlanListFragment(planListFragment);
  }

  /**
   * Only the GenericActivity fields are written for PlanDetailV2Activity.
   */
  @Override
  public void inject(PlanDetailV2Activity planDetailV2Activity) {
    injectPlanDetailV2Activity(planDetailV2Activity);
  }

  @Override
  public void inject(PlanSaleSelectionV2Activity planSaleSelectionV2Activity) {
    injectPlanSaleSelectionV2Activity(planSaleSelectionV2Activity);
  }

  @Override
  public void inject(PlanV2PaymentConfirmationActivity planV2PaymentConfirmationActivity) {
    injectPlanV2PaymentConfirmationActivity(planV2PaymentConfirmationActivity);
  }

  @Override
  public void inject(
      AllowanceV2PaymentConfirmationActivity allowancePaymentConfirmationActivity) {
    injectAllowanceV2PaymentConfirmationActivity(allowancePaymentConfirmationActivity);
  }

  @Override
  public void inject(PlanV2OnboardingFragment planV2OnboardingFragment) {
    injectPlanV2OnboardingFragment(planV2OnboardingFragment);
  }

  @Override
  public void inject(PlanDetailV2Fragment planDetailV2Fragment) {
    injectPlanDetailV2Fragment(planDetailV2Fragment);
  }

  @Override
  public void inject(
      ProductDetailOnboardingFragment productDetailOnboardingFragment) {
    injectProductDetailOnboardingFragment(productDetailOnboardingFragment);
  }

  @Override
  public void inject(PlanAccountListService planAccountListService) {
    injectPlanAccountListService(planAccountListService);
  }

  /**
   * Sets Picasso, then ImageLoader. The ImageLoader factory was wired to this same Picasso
   * provider, so both values come from one cached Picasso object.
   */
  private PrilatiaApplication injectPrilatiaApplication(PrilatiaApplication instance) {
    PrilatiaApplication_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
    PrilatiaApplication_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
    return instance;
  }

  /**
   * ResourceListingFragment gets VenueRepository, UserRepository, BookingsRepository and the
   * application. The booking filter fragments receive the same four, and no GenericActivity fields
   * are written.
   */
  private ResourceListingFragment injectResourceListingFragment(
      ResourceListingFragment instance) {
    ResourceListingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ResourceListingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    ResourceListingFragment_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    ResourceListingFragment_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Writes the three base fields: database, PersistenceUtil and VenueRepository. The other
   * activity helpers begin with these same three calls before adding their own.
   */
  private GenericActivity injectGenericActivity(GenericActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Fills HomeActivity in three layers: GenericActivity's fields, then ActiveBookingActivity's,
   * then HomeActivity's own. VenueRepository is written three times and the application and
   * BookingsRepository twice, but each write stores the same singleton. The calls touch twelve
   * distinct bindings in total.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    HomeActivity_MembersInjector.injectConnectRepository(instance, provideConnectRepositoryProvider.get());
    HomeActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    HomeActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    HomeActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    HomeActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    HomeActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    HomeActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    HomeActivity_MembersInjector.injectFeedRepository(instance, provideFeedRepositoryProvider.get());
    HomeActivity_MembersInjector.injectLocationRepository(instance, provideLocationsRepositoryProvider.get());
    HomeActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * After the base fields, VenueRepository is written again through this class's own injector.
   * Both writes store the same instance, followed by the application.
   */
  private ReportFeedbackSummaryActivity injectReportFeedbackSummaryActivity(
      ReportFeedbackSummaryActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ReportFeedbackSummaryActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ReportFeedbackSummaryActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * MainActivity's own fields are VenueRepository, UserRepository, PaymentRepository,
   * PlansRepository, ProductsRepository and AuthManager. This is the VenueListActivity set minus
   * the application.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    MainActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    MainActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    MainActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    MainActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    MainActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    MainActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    return instance;
  }

  /**
   * Base fields plus BookingsRepository, VenueRepository and the application. These three
   * ActiveBookingActivity calls reappear in the HomeActivity and MainPaymentMethodsActivity
   * helpers.
   */
  private ActiveBookingActivity injectActiveBookingActivity(
      ActiveBookingActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Adds the application, BookingsRepository, PlansRepository, VenueRepository and TeamRepository.
   * If no earlier injection resolved TeamRepository, its first creation happens here.
   */
  private BookingSchedulerActivity injectBookingSchedulerActivity(
      BookingSchedulerActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingSchedulerActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    BookingSchedulerActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    BookingSchedulerActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    BookingSchedulerActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingSchedulerActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    return instance;
  }

  /**
   * This dialog fragment receives only the application and BookingsRepository, with no
   * GenericActivity fields.
   */
  private ExtendBookingDialogFragment injectExtendBookingDialogFragment(
      ExtendBookingDialogFragment instance) {
    ExtendBookingDialogFragment_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    ExtendBookingDialogFragment_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    return instance;
  }

  /**
   * Nothing beyond the three base fields is written for LoginMethodSelectionActivity.
   */
  private LoginMethodSelectionActivity injectLoginMethodSelectionActivity(
      LoginMethodSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Gives ReportingService LocationRepository and MeasurementsStorage. The storage is the same
   * object that GPSService receives.
   */
  private ReportingService injectReportingService(ReportingService instance) {
    ReportingService_MembersInjector.injectLocationRepository(instance, provideLocationsRepositoryProvider.get());
    ReportingService_MembersInjector.injectMeasurementsStorage(instance, provideMeasurementsStorageProvider.get());
    return instance;
  }

  /**
   * DeviceSettingsService receives only UserRepository.
   */
  private DeviceSettingsService injectDeviceSettingsService(DeviceSettingsService instance) {
    DeviceSettingsService_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * NPSActivityDelegate gets UserRepository and no GenericActivity fields.
   */
  private NPSActivityDelegate injectNPSActivityDelegate(NPSActivityDelegate instance) {
    NPSActivityDelegate_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds seven fields: VenueRepository, UserRepository, PaymentRepository, PlansRepository,
   * ProductsRepository, the application and AuthManager. SearchVenueActivity and
   * LoginEmailActivity receive the identical set.
   */
  private VenueListActivity injectVenueListActivity(VenueListActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    VenueListActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    VenueListActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    VenueListActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    VenueListActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    VenueListActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    VenueListActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    VenueListActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    return instance;
  }

  /**
   * Same seven fields as VenueListActivity, in the same order.
   */
  private SearchVenueActivity injectSearchVenueActivity(SearchVenueActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    SearchVenueActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    SearchVenueActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    SearchVenueActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    SearchVenueActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    SearchVenueActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    SearchVenueActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    SearchVenueActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    return instance;
  }

  /**
   * LoginEmailActivity shares the seven-field set of VenueListActivity and SearchVenueActivity.
   */
  private LoginEmailActivity injectLoginEmailActivity(LoginEmailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginEmailActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginEmailActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    LoginEmailActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    LoginEmailActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    LoginEmailActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    LoginEmailActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    LoginEmailActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    return instance;
  }

  /**
   * Adds the five repositories VenueRepository, UserRepository, PaymentRepository, PlansRepository
   * and ProductsRepository, without the application or AuthManager. The password, SSO and
   * request-access helpers use the same set.
   */
  private LoginOnboardingActivity injectLoginOnboardingActivity(
      LoginOnboardingActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginOnboardingActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginOnboardingActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    LoginOnboardingActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    LoginOnboardingActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    LoginOnboardingActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * Same five repositories as LoginOnboardingActivity, on top of the base fields.
   */
  private LoginPasswordActivity injectLoginPasswordActivity(LoginPasswordActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginPasswordActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginPasswordActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    LoginPasswordActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    LoginPasswordActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    LoginPasswordActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * GPSService gets MeasurementsStorage, shared with ReportingService, and VenueRepository.
   */
  private GPSService injectGPSService(GPSService instance) {
    GPSService_MembersInjector.injectMeasurementsStorage(instance, provideMeasurementsStorageProvider.get());
    GPSService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Base fields plus the application, BookingsRepository and VenueRepository.
   */
  private ResourceBookingConfirmationActivity injectResourceBookingConfirmationActivity(
      ResourceBookingConfirmationActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ResourceBookingConfirmationActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    ResourceBookingConfirmationActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    ResourceBookingConfirmationActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * One of only two helpers that inject TimeSource directly, alongside the application,
   * BookingsRepository and VenueRepository.
   */
  private BookingDetailActivity injectBookingDetailActivity(BookingDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingDetailActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    BookingDetailActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    BookingDetailActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingDetailActivity_MembersInjector.injectTimeSource(instance, provideTimeSourceProvider.get());
    return instance;
  }

  /**
   * Receives the same four bindings as BookingDetailActivity, including TimeSource, in a different
   * call order.
   */
  private BookingEditActivity injectBookingEditActivity(BookingEditActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingEditActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    BookingEditActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingEditActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    BookingEditActivity_MembersInjector.injectTimeSource(instance, provideTimeSourceProvider.get());
    return instance;
  }

  /**
   * BookingService receives only BookingsRepository.
   */
  private BookingService injectBookingService(BookingService instance) {
    BookingService_MembersInjector.injectBookingRepository(instance, provideBookingRepositoryProvider.get());
    return instance;
  }

  /**
   * TeamProfileActivity is given UserRepository, not TeamRepository, besides the base fields.
   */
  private TeamProfileActivity injectTeamProfileActivity(TeamProfileActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    TeamProfileActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Beyond the base fields, AddressSearchActivity gets only the application.
   */
  private AddressSearchActivity injectAddressSearchActivity(AddressSearchActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    AddressSearchActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Adds TeamRepository, PaymentRepository and a second VenueRepository write.
   */
  private PaymentMethodsActivity injectPaymentMethodsActivity(PaymentMethodsActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PaymentMethodsActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    PaymentMethodsActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    PaymentMethodsActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds PaymentRepository and VenueRepository to the base fields.
   */
  private ConfirmPaymentActivity injectConfirmPaymentActivity(ConfirmPaymentActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ConfirmPaymentActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    ConfirmPaymentActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Uses the ActiveBookingActivity layer like HomeActivity, then adds PaymentRepository and
   * TeamRepository.
   */
  private MainPaymentMethodsActivity injectMainPaymentMethodsActivity(
      MainPaymentMethodsActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    MainPaymentMethodsActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    MainPaymentMethodsActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    return instance;
  }

  /**
   * FeedFragment gets seven fields, including Picasso directly. That is the same cached Picasso
   * the application and ImageLoader hold.
   */
  private FeedFragment injectFeedFragment(FeedFragment instance) {
    FeedFragment_MembersInjector.injectFeedRepo(instance, provideFeedRepositoryProvider.get());
    FeedFragment_MembersInjector.injectLocationRepo(instance, provideLocationsRepositoryProvider.get());
    FeedFragment_MembersInjector.injectUserRepo(instance, provideUserRepositoryProvider.get());
    FeedFragment_MembersInjector.injectVenueRepo(instance, provideVenueRepositoryProvider.get());
    FeedFragment_MembersInjector.injectBookingRepo(instance, provideBookingRepositoryProvider.get());
    FeedFragment_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    FeedFragment_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  /**
   * TeamOverviewActivity adds only TeamRepository.
   */
  private TeamOverviewActivity injectTeamOverviewActivity(TeamOverviewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    TeamOverviewActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds TeamRepository and PaymentRepository.
   */
  private TeamOverviewDetailActivity injectTeamOverviewDetailActivity(
      TeamOverviewDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    TeamOverviewDetailActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    TeamOverviewDetailActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    return instance;
  }

  /**
   * Only TeamRepository is added to the base fields.
   */
  private TeamAddUserActivity injectTeamAddUserActivity(TeamAddUserActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    TeamAddUserActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    return instance;
  }

  /**
   * Same single TeamRepository addition as the other team activities.
   */
  private TeamCreateDetailActivity injectTeamCreateDetailActivity(
      TeamCreateDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    TeamCreateDetailActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    return instance;
  }

  /**
   * Again only TeamRepository beyond the base fields.
   */
  private TeamProfileFormActivity injectTeamProfileFormActivity(
      TeamProfileFormActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    TeamProfileFormActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    return instance;
  }

  /**
   * PlanSelectionActivity adds the application and UserRepository.
   */
  private PlanSelectionActivity injectPlanSelectionActivity(PlanSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanSelectionActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    PlanSelectionActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds UserRepository, VenueRepository, the application and AuthManager, the same four as
   * VenueLocationSelectionActivity.
   */
  private VenueLocationProfileActivity injectVenueLocationProfileActivity(
      VenueLocationProfileActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    VenueLocationProfileActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    VenueLocationProfileActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    VenueLocationProfileActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    VenueLocationProfileActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    return instance;
  }

  /**
   * NotificationCheckInService gets VenueRepository and UserRepository.
   */
  private NotificationCheckInService injectNotificationCheckInService(
      NotificationCheckInService instance) {
    NotificationCheckInService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    NotificationCheckInService_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * FeedDetailActivity adds only FeedRepository, the repository built without the application
   * provider.
   */
  private FeedDetailActivity injectFeedDetailActivity(FeedDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    FeedDetailActivity_MembersInjector.injectFeedRepository(instance, provideFeedRepositoryProvider.get());
    return instance;
  }

  /**
   * Four repositories: VenueRepository, UserRepository, PaymentRepository and PlansRepository.
   * Unlike PlanV2OnboardingFragment, it does not get ProductsRepository, and it gets no base
   * fields.
   */
  private PlanOnboardingFragment injectPlanOnboardingFragment(PlanOnboardingFragment instance) {
    PlanOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanOnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    PlanOnboardingFragment_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    PlanOnboardingFragment_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * Base fields plus the five-repository set shared with the login and onboarding container
   * helpers.
   */
  private PlanPaymentConfirmationActivity injectPlanPaymentConfirmationActivity(
      PlanPaymentConfirmationActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanPaymentConfirmationActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanPaymentConfirmationActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    PlanPaymentConfirmationActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    PlanPaymentConfirmationActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    PlanPaymentConfirmationActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * The five-repository set is written without any GenericActivity fields.
   */
  private ActiveOnBoardingCheckService injectActiveOnBoardingCheckService(
      ActiveOnBoardingCheckService instance) {
    ActiveOnBoardingCheckService_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    ActiveOnBoardingCheckService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ActiveOnBoardingCheckService_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    ActiveOnBoardingCheckService_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    ActiveOnBoardingCheckService_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds the application, UserRepository, VenueRepository and FeedRepository.
   */
  private CreatePostActivity injectCreatePostActivity(CreatePostActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    CreatePostActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    CreatePostActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    CreatePostActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    CreatePostActivity_MembersInjector.injectFeedRepository(instance, provideFeedRepositoryProvider.get());
    return instance;
  }

  /**
   * Writes VenueRepository a second time through the injectVenueRepo setter.
   */
  private FeedLocationSelectionActivity injectFeedLocationSelectionActivity(
      FeedLocationSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    FeedLocationSelectionActivity_MembersInjector.injectVenueRepo(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds the application, BookingsRepository and UserRepository.
   */
  private MyBookingsActivity injectMyBookingsActivity(MyBookingsActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    MyBookingsActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    MyBookingsActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    MyBookingsActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds VenueRepository, UserRepository, BookingsRepository and the application, the set
   * ResourceListingFragment also gets.
   */
  private ResourceDetailsActivity injectResourceDetailsActivity(
      ResourceDetailsActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ResourceDetailsActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ResourceDetailsActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    ResourceDetailsActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    ResourceDetailsActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * SettingsActivity adds only UserRepository.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    SettingsActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds UserRepository and VenueRepository, the pair MyPrivateDetailActivity and
   * UserProfileViewActivity also receive.
   */
  private MyProfileActivity injectMyProfileActivity(MyProfileActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    MyProfileActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    MyProfileActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Same UserRepository and VenueRepository pair as MyProfileActivity.
   */
  private MyPrivateDetailActivity injectMyPrivateDetailActivity(
      MyPrivateDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    MyPrivateDetailActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    MyPrivateDetailActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Same pair again, written after the base fields.
   */
  private UserProfileViewActivity injectUserProfileViewActivity(
      UserProfileViewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    UserProfileViewActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    UserProfileViewActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * FeedDetailSetUpService gets VenueRepository, FeedRepository and UserRepository.
   */
  private FeedDetailSetUpService injectFeedDetailSetUpService(
      FeedDetailSetUpService instance) {
    FeedDetailSetUpService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    FeedDetailSetUpService_MembersInjector.injectFeedRepository(instance, provideFeedRepositoryProvider.get());
    FeedDetailSetUpService_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * UserRepository and VenueRepository only. The multiline, selection, profile image and private
   * detail onboarding fragments get the same pair.
   */
  private UserDetailsOnboardingFragment injectUserDetailsOnboardingFragment(
      UserDetailsOnboardingFragment instance) {
    UserDetailsOnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    UserDetailsOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets VenueRepository and BookingsRepository, the same pair as BookingDetailSetUpService.
   */
  private NotificationBookingExtendService injectNotificationBookingExtendService(
      NotificationBookingExtendService instance) {
    NotificationBookingExtendService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    NotificationBookingExtendService_MembersInjector.injectBookingRepository(instance, provideBookingRepositoryProvider.get());
    return instance;
  }

  /**
   * Seven fields, including CanvasMemoryCache and AuthManager directly. The canvas cache is the
   * instance VenueRepository was built with.
   */
  private HomepageFragment injectHomepageFragment(HomepageFragment instance) {
    HomepageFragment_MembersInjector.injectLocationRepo(instance, provideLocationsRepositoryProvider.get());
    HomepageFragment_MembersInjector.injectBookingRepo(instance, provideBookingRepositoryProvider.get());
    HomepageFragment_MembersInjector.injectVenueRepo(instance, provideVenueRepositoryProvider.get());
    HomepageFragment_MembersInjector.injectUserRepo(instance, provideUserRepositoryProvider.get());
    HomepageFragment_MembersInjector.injectCanvasMemoryCache(instance, provideCanvasMemoryCacheProvider.get());
    HomepageFragment_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    HomepageFragment_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * Writes eight repositories and no application or cache. It is the only fragment here given
   * ConnectRepository and LocationRepository together.
   */
  private MenuFragment injectMenuFragment(MenuFragment instance) {
    MenuFragment_MembersInjector.injectConnectRepository(instance, provideConnectRepositoryProvider.get());
    MenuFragment_MembersInjector.injectLocationRepository(instance, provideLocationsRepositoryProvider.get());
    MenuFragment_MembersInjector.injectBookingRepository(instance, provideBookingRepositoryProvider.get());
    MenuFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    MenuFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    MenuFragment_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    MenuFragment_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    MenuFragment_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * ConnectFragment gets ConnectRepository and VenueRepository.
   */
  private ConnectFragment injectConnectFragment(ConnectFragment instance) {
    ConnectFragment_MembersInjector.injectConnectRepo(instance, provideConnectRepositoryProvider.get());
    ConnectFragment_MembersInjector.injectVenueRepo(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * TeamDirectoryActivity adds TeamRepository to the base fields.
   */
  private TeamDirectoryActivity injectTeamDirectoryActivity(TeamDirectoryActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    TeamDirectoryActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds the application, TeamRepository and UserRepository.
   */
  private FlexSearchActivity injectFlexSearchActivity(FlexSearchActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    FlexSearchActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    FlexSearchActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    FlexSearchActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * UnverifiedPaymentService gets TeamRepository and PaymentRepository.
   */
  private UnverifiedPaymentService injectUnverifiedPaymentService(
      UnverifiedPaymentService instance) {
    UnverifiedPaymentService_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    UnverifiedPaymentService_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds VenueRepository, UserRepository, AuthManager and the application.
   */
  private VenueLocationSelectionActivity injectVenueLocationSelectionActivity(
      VenueLocationSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    VenueLocationSelectionActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    VenueLocationSelectionActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    VenueLocationSelectionActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    VenueLocationSelectionActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Same four bindings as ResourceListingFragment: VenueRepository, UserRepository,
   * BookingsRepository and the application.
   */
  private BookingTimeFilterFragment injectBookingTimeFilterFragment(
      BookingTimeFilterFragment instance) {
    BookingTimeFilterFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingTimeFilterFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    BookingTimeFilterFragment_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    BookingTimeFilterFragment_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Identical four-field set to BookingTimeFilterFragment.
   */
  private BookingMoreFilterFragment injectBookingMoreFilterFragment(
      BookingMoreFilterFragment instance) {
    BookingMoreFilterFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingMoreFilterFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    BookingMoreFilterFragment_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    BookingMoreFilterFragment_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * WorkspacesFilterSyncService gets VenueRepository and UserRepository.
   */
  private WorkspacesFilterSyncService injectWorkspacesFilterSyncService(
      WorkspacesFilterSyncService instance) {
    WorkspacesFilterSyncService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    WorkspacesFilterSyncService_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * EmailDeepLinkService receives only VenueRepository.
   */
  private EmailDeepLinkService injectEmailDeepLinkService(EmailDeepLinkService instance) {
    EmailDeepLinkService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * FeedLikeActivity adds FeedRepository to the base fields.
   */
  private FeedLikeActivity injectFeedLikeActivity(FeedLikeActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    FeedLikeActivity_MembersInjector.injectFeedRepository(instance, provideFeedRepositoryProvider.get());
    return instance;
  }

  /**
   * NotificationHandlerService receives only VenueRepository.
   */
  private NotificationHandlerService injectNotificationHandlerService(
      NotificationHandlerService instance) {
    NotificationHandlerService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets ConnectRepository and VenueRepository, resolving ConnectRepository's nine inputs if not
   * yet created.
   */
  private PresenceFilterFragment injectPresenceFilterFragment(PresenceFilterFragment instance) {
    PresenceFilterFragment_MembersInjector.injectConnectRepository(instance, provideConnectRepositoryProvider.get());
    PresenceFilterFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets UserRepository and ConnectRepository.
   */
  private SkillsFilterFragment injectSkillsFilterFragment(SkillsFilterFragment instance) {
    SkillsFilterFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    SkillsFilterFragment_MembersInjector.injectConnectRepository(instance, provideConnectRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds VenueRepository again through the injectVenueRepo setter.
   */
  private OAuthLoginWebviewActivity injectOAuthLoginWebviewActivity(
      OAuthLoginWebviewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    OAuthLoginWebviewActivity_MembersInjector.injectVenueRepo(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds CanvasMemoryCache and VenueRepository, the same cache instance that HomepageFragment and
   * CanvasTabFragment hold.
   */
  private CanvasWebViewActivity injectCanvasWebViewActivity(CanvasWebViewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    CanvasWebViewActivity_MembersInjector.injectCanvasMemoryCache(instance, provideCanvasMemoryCacheProvider.get());
    CanvasWebViewActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * FeedListDownloaderService gets FeedRepository and VenueRepository.
   */
  private FeedListDownloaderService injectFeedListDownloaderService(
      FeedListDownloaderService instance) {
    FeedListDownloaderService_MembersInjector.injectFeedRepository(instance, provideFeedRepositoryProvider.get());
    FeedListDownloaderService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * The five-repository set on top of the base fields, the same as LoginOnboardingActivity.
   */
  private LoginSsoActivity injectLoginSsoActivity(LoginSsoActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginSsoActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginSsoActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    LoginSsoActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    LoginSsoActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    LoginSsoActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * Same five repositories as LoginSsoActivity.
   */
  private LoginSsoV2Activity injectLoginSsoV2Activity(LoginSsoV2Activity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginSsoV2Activity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginSsoV2Activity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    LoginSsoV2Activity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    LoginSsoV2Activity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    LoginSsoV2Activity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * AgreeToCustomTermsService gets UserRepository and VenueRepository.
   */
  private AgreeToCustomTermsService injectAgreeToCustomTermsService(
      AgreeToCustomTermsService instance) {
    AgreeToCustomTermsService_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    AgreeToCustomTermsService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets BookingsRepository, VenueRepository, UserRepository, CanvasMemoryCache and AuthManager.
   */
  private CanvasTabFragment injectCanvasTabFragment(CanvasTabFragment instance) {
    CanvasTabFragment_MembersInjector.injectBookingRepo(instance, provideBookingRepositoryProvider.get());
    CanvasTabFragment_MembersInjector.injectVenueRepo(instance, provideVenueRepositoryProvider.get());
    CanvasTabFragment_MembersInjector.injectUserRepo(instance, provideUserRepositoryProvider.get());
    CanvasTabFragment_MembersInjector.injectCanvasMemoryCache(instance, provideCanvasMemoryCacheProvider.get());
    CanvasTabFragment_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    return instance;
  }

  /**
   * Adds UserRepository, VenueRepository and PlansRepository.
   */
  private PlanDetailActivity injectPlanDetailActivity(PlanDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanDetailActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    PlanDetailActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanDetailActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds UserRepository, VenueRepository, PlansRepository and TeamRepository.
   */
  private PlanActivity injectPlanActivity(PlanActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    PlanActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    PlanActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    return instance;
  }

  /**
   * Four repositories without ProductsRepository, where PlanSaleSelectionV2Activity also gets
   * ProductsRepository.
   */
  private PlanSaleSelectionActivity injectPlanSaleSelectionActivity(
      PlanSaleSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanSaleSelectionActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanSaleSelectionActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    PlanSaleSelectionActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    PlanSaleSelectionActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets VenueRepository, UserRepository, PaymentRepository and the application, with no base
   * fields.
   */
  private InvoiceListFragment injectInvoiceListFragment(InvoiceListFragment instance) {
    InvoiceListFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    InvoiceListFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    InvoiceListFragment_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    InvoiceListFragment_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * PlansService receives only PlansRepository.
   */
  private PlansService injectPlansService(PlansService instance) {
    PlansService_MembersInjector.injectPlanRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds PaymentRepository and VenueRepository.
   */
  private InvoiceDetailActivity injectInvoiceDetailActivity(InvoiceDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    InvoiceDetailActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    InvoiceDetailActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds TeamRepository, UserRepository and the application.
   */
  private SearchInviteesActivity injectSearchInviteesActivity(SearchInviteesActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    SearchInviteesActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    SearchInviteesActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    SearchInviteesActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * MemberStatusCheckService receives only UserRepository.
   */
  private MemberStatusCheckService injectMemberStatusCheckService(
      MemberStatusCheckService instance) {
    MemberStatusCheckService_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * SearchCityActivity adds only the application.
   */
  private SearchCityActivity injectSearchCityActivity(SearchCityActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    SearchCityActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * OnboardingNotificationActivity adds only UserRepository.
   */
  private OnboardingNotificationActivity injectOnboardingNotificationActivity(
      OnboardingNotificationActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    OnboardingNotificationActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * The five-repository set written in a different order; the resulting fields are the same.
   */
  private OnboardingContainerActivity injectOnboardingContainerActivity(
      OnboardingContainerActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    OnboardingContainerActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    OnboardingContainerActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    OnboardingContainerActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    OnboardingContainerActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    OnboardingContainerActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets UserRepository and VenueRepository only.
   */
  private MultilineOnboardingFragment injectMultilineOnboardingFragment(
      MultilineOnboardingFragment instance) {
    MultilineOnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    MultilineOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Same UserRepository and VenueRepository pair.
   */
  private MultiSelectionOnboardingFragment injectMultiSelectionOnboardingFragment(
      MultiSelectionOnboardingFragment instance) {
    MultiSelectionOnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    MultiSelectionOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Same pair as the other selection fragment.
   */
  private SingleSelectionOnboardingFragment injectSingleSelectionOnboardingFragment(
      SingleSelectionOnboardingFragment instance) {
    SingleSelectionOnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    SingleSelectionOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Same UserRepository and VenueRepository pair.
   */
  private ProfileImageOnboardingFragment injectProfileImageOnboardingFragment(
      ProfileImageOnboardingFragment instance) {
    ProfileImageOnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    ProfileImageOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Same pair, with no GenericActivity fields.
   */
  private WelcomePrivateDetailOnboardingFragment injectWelcomePrivateDetailOnboardingFragment(
      WelcomePrivateDetailOnboardingFragment instance) {
    WelcomePrivateDetailOnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    WelcomePrivateDetailOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets the application, UserRepository, VenueRepository and TeamRepository. It is the only
   * onboarding fragment given TeamRepository.
   */
  private SkillsOnboardingFragment injectSkillsOnboardingFragment(SkillsOnboardingFragment instance) {
    SkillsOnboardingFragment_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    SkillsOnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    SkillsOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    SkillsOnboardingFragment_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets PaymentRepository and VenueRepository.
   */
  private PaymentMethodOnboardingFragment injectPaymentMethodOnboardingFragment(
      PaymentMethodOnboardingFragment instance) {
    PaymentMethodOnboardingFragment_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    PaymentMethodOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets UserRepository, VenueRepository and PlansRepository, the same three as
   * PlanDetailV2Fragment.
   */
  private PlanDetailOnboardingFragment injectPlanDetailOnboardingFragment(
      PlanDetailOnboardingFragment instance) {
    PlanDetailOnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    PlanDetailOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanDetailOnboardingFragment_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * The five-repository set after the base fields.
   */
  private OnboardingSectionsOverviewActivity injectOnboardingSectionsOverviewActivity(
      OnboardingSectionsOverviewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    OnboardingSectionsOverviewActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    OnboardingSectionsOverviewActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    OnboardingSectionsOverviewActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    OnboardingSectionsOverviewActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    OnboardingSectionsOverviewActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * Same five repositories as the login helpers.
   */
  private RequestAccessActivity injectRequestAccessActivity(RequestAccessActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    RequestAccessActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    RequestAccessActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    RequestAccessActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    RequestAccessActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    RequestAccessActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds only UserRepository.
   */
  private OnboardingWelcomeActivity injectOnboardingWelcomeActivity(
      OnboardingWelcomeActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    OnboardingWelcomeActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds BookingsRepository to the base fields.
   */
  private RecurrenceSelectionActivity injectRecurrenceSelectionActivity(
      RecurrenceSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    RecurrenceSelectionActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    return instance;
  }

  /**
   * Same single BookingsRepository addition as RecurrenceSelectionActivity.
   */
  private RecurrenceCustomActivity injectRecurrenceCustomActivity(
      RecurrenceCustomActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    RecurrenceCustomActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds the application, VenueRepository and ProductsRepository.
   */
  private ProductsHomeActivity injectProductsHomeActivity(ProductsHomeActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ProductsHomeActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    ProductsHomeActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ProductsHomeActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * Same three fields as ProductsHomeActivity.
   */
  private ProductsCollectionActivity injectProductsCollectionActivity(
      ProductsCollectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ProductsCollectionActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    ProductsCollectionActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    ProductsCollectionActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds the application, ProductsRepository, UserRepository and VenueRepository.
   */
  private ProductBuyActivity injectProductBuyActivity(ProductBuyActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ProductBuyActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    ProductBuyActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    ProductBuyActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    ProductBuyActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Same four bindings as ProductBuyActivity.
   */
  private ProductsMyPurchasesActivity injectProductsMyPurchasesActivity(
      ProductsMyPurchasesActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ProductsMyPurchasesActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    ProductsMyPurchasesActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    ProductsMyPurchasesActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ProductsMyPurchasesActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds only the application; no ProductsRepository is written.
   */
  private ProductsPurchaseDetailActivity injectProductsPurchaseDetailActivity(
      ProductsPurchaseDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ProductsPurchaseDetailActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Adds the application and ResourceAssignmentsRepository. The first injection of either resource
   * assignment activity is what creates that repository.
   */
  private ResourceAssignmentsActivity injectResourceAssignmentsActivity(
      ResourceAssignmentsActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ResourceAssignmentsActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    ResourceAssignmentsActivity_MembersInjector.injectAssignmentsRepository(instance, provideResourceAssignmentsRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds the application, ResourceAssignmentsRepository and VenueRepository.
   */
  private ResourceAssignmentDetailActivity injectResourceAssignmentDetailActivity(
      ResourceAssignmentDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ResourceAssignmentDetailActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    ResourceAssignmentDetailActivity_MembersInjector.injectAssignmentsRepository(instance, provideResourceAssignmentsRepositoryProvider.get());
    ResourceAssignmentDetailActivity_MembersInjector.injectVenueRepo(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds BookingsRepository, VenueRepository and the application.
   */
  private ResourceTypeListActivity injectResourceTypeListActivity(
      ResourceTypeListActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ResourceTypeListActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    ResourceTypeListActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ResourceTypeListActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Same four bindings as the other booking filter fragments.
   */
  private BookingTimeSlotFilterFragment injectBookingTimeSlotFilterFragment(
      BookingTimeSlotFilterFragment instance) {
    BookingTimeSlotFilterFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingTimeSlotFilterFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    BookingTimeSlotFilterFragment_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    BookingTimeSlotFilterFragment_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Adds VenueRepository, BookingsRepository and UserRepository.
   */
  private MultiResourceSelectionActivity injectMultiResourceSelectionActivity(
      MultiResourceSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    MultiResourceSelectionActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    MultiResourceSelectionActivity_MembersInjector.injectBookingRepository(instance, provideBookingRepositoryProvider.get());
    MultiResourceSelectionActivity_MembersInjector.injectUserRepo(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds the application and VenueRepository.
   */
  private WorkspaceSelectorActivity injectWorkspaceSelectorActivity(
      WorkspaceSelectorActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    WorkspaceSelectorActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    WorkspaceSelectorActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets VenueRepository and BookingsRepository.
   */
  private BookingDetailSetUpService injectBookingDetailSetUpService(
      BookingDetailSetUpService instance) {
    BookingDetailSetUpService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingDetailSetUpService_MembersInjector.injectBookingRepository(instance, provideBookingRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds UserRepository and ConnectRepository.
   */
  private ChatActivity injectChatActivity(ChatActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ChatActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    ChatActivity_MembersInjector.injectConnectRepository(instance, provideConnectRepositoryProvider.get());
    return instance;
  }

  /**
   * ConnectService receives only ConnectRepository.
   */
  private ConnectService injectConnectService(ConnectService instance) {
    ConnectService_MembersInjector.injectConnectRepository(instance, provideConnectRepositoryProvider.get());
    return instance;
  }

  /**
   * The fragment's ViewModel is built by the getter on this call, so re-injecting replaces it with
   * a new object.
   */
  private DirectoryListFragment injectDirectoryListFragment(DirectoryListFragment instance) {
    DirectoryListFragment_MembersInjector.injectViewModel(instance, getDirectoryListViewModel());
    return instance;
  }

  /**
   * Same fresh-ViewModel behaviour as the directory fragment.
   */
  private ChatConversationsListFragment injectChatConversationsListFragment(
      ChatConversationsListFragment instance) {
    ChatConversationsListFragment_MembersInjector.injectViewModel(instance, getChatConversationsViewModel());
    return instance;
  }

  /**
   * Adds five bindings: UserRepository, VenueRepository, PlansRepository, TeamRepository and
   * ProductsRepository.
   */
  private AllowanceWalletsActivity injectAllowanceWalletsActivity(
      AllowanceWalletsActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    AllowanceWalletsActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    AllowanceWalletsActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    AllowanceWalletsActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    AllowanceWalletsActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    AllowanceWalletsActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets VenueRepository, PlansRepository, TeamRepository, UserRepository and the application.
   */
  private PlanListFragment injectPlanListFragment(PlanListFragment instance) {
    PlanListFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanListFragment_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    PlanListFragment_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    PlanListFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    PlanListFragment_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Writes only the three base fields.
   */
  private PlanDetailV2Activity injectPlanDetailV2Activity(PlanDetailV2Activity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * The five-repository set, including ProductsRepository.
   */
  private PlanSaleSelectionV2Activity injectPlanSaleSelectionV2Activity(
      PlanSaleSelectionV2Activity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanSaleSelectionV2Activity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanSaleSelectionV2Activity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    PlanSaleSelectionV2Activity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    PlanSaleSelectionV2Activity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    PlanSaleSelectionV2Activity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * The five-repository set after the base fields.
   */
  private PlanV2PaymentConfirmationActivity injectPlanV2PaymentConfirmationActivity(
      PlanV2PaymentConfirmationActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanV2PaymentConfirmationActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanV2PaymentConfirmationActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    PlanV2PaymentConfirmationActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    PlanV2PaymentConfirmationActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    PlanV2PaymentConfirmationActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * Same five repositories as PlanV2PaymentConfirmationActivity.
   */
  private AllowanceV2PaymentConfirmationActivity injectAllowanceV2PaymentConfirmationActivity(
      AllowanceV2PaymentConfirmationActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    AllowanceV2PaymentConfirmationActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    AllowanceV2PaymentConfirmationActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    AllowanceV2PaymentConfirmationActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    AllowanceV2PaymentConfirmationActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    AllowanceV2PaymentConfirmationActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * The five-repository set written without any base fields.
   */
  private PlanV2OnboardingFragment injectPlanV2OnboardingFragment(
      PlanV2OnboardingFragment instance) {
    PlanV2OnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanV2OnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    PlanV2OnboardingFragment_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    PlanV2OnboardingFragment_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    PlanV2OnboardingFragment_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets UserRepository, VenueRepository and PlansRepository.
   */
  private PlanDetailV2Fragment injectPlanDetailV2Fragment(PlanDetailV2Fragment instance) {
    PlanDetailV2Fragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    PlanDetailV2Fragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanDetailV2Fragment_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * Gets only the application.
   */
  private ProductDetailOnboardingFragment injectProductDetailOnboardingFragment(
      ProductDetailOnboardingFragment instance) {
    ProductDetailOnboardingFragment_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * PlanAccountListService receives only UserRepository.
   */
  private PlanAccountListService injectPlanAccountListService(PlanAccountListService instance) {
    PlanAccountListService_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Collects the four modules before any component exists. AppModule has no fallback in build(),
   * while the other three are replaced by no-argument instances when left unset.
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called, and build() throws while it is null.
     */
    private AppModule appModule;

    /**
     * Left null when not set; build() then stores a new PersistenceModule here.
     */
    private PersistenceModule persistenceModule;

    /**
     * Left null when not set; build() then stores a new NetworkModule here.
     */
    private NetworkModule networkModule;

    /**
     * Left null when not set; build() then stores a new DataModule here.
     */
    private DataModule dataModule;

    /**
     * Private, so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * A null argument fails here with a NullPointerException from checkNotNull rather than later
     * in build(). Calling this twice keeps the last module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Rejects null immediately. Skipping the call is how a caller gets the default module instead.
     */
    public Builder persistenceModule(PersistenceModule persistenceModule) {
      this.persistenceModule = Preconditions.checkNotNull(persistenceModule);
      return this;
    }

    /**
     * Null is refused here. Omitting the call makes build() create a default NetworkModule.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Null is refused here, and the last value set wins.
     */
    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * For example, builder().appModule(m).build() returns a component over m and three new default
     * modules. Without appModule it throws IllegalStateException with AppModule's canonical name
     * plus " must be set". Because defaults are written back into the fields, a second build() on
     * the same Builder reuses those module objects but gets its own provider caches.
     */
    public AppComponent build() {
      if (appModule == null) {
        // Thrown before any default is filled in, so a failed build leaves the other module fields
        // unchanged.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (persistenceModule == null) {
        // Stored in the field, not a local, so later build() calls on this Builder see the same
        // module.
        this.persistenceModule = new PersistenceModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // By this point all four modules are non-null, which the private constructor and initialize
      // rely on.
      return new DaggerAppComponent(appModule, persistenceModule, networkModule, dataModule);
    }
  }
}
