/*
 * Sets up process-wide state when the app starts: it builds the dependency graph, fills its own
 * injected fields from it, hooks activity tracking, logging, analytics and crash keys, and then
 * observes the process lifecycle to send launch, foreground and background analytics events.
 * Static helpers let any Context or attached Fragment reach the same graph through the application
 * context, so they only work after onCreate has stored it.
 */
package prilatia.net.optixapp;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.facebook.stetho.Stetho;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import prilatia.net.optixapp.doorAccess.DoorAccessService;
import prilatia.net.optixapp.injector.AppComponent;
import prilatia.net.optixapp.injector.AppModule;
import prilatia.net.optixapp.injector.DaggerAppComponent;
import prilatia.net.optixapp.injector.NetworkModule;
import prilatia.net.optixapp.injector.PersistenceModule;
import prilatia.net.optixapp.logging.CrashlyticsTree;
import prilatia.net.optixapp.social.SocialHelper;
import prilatia.net.optixapp.utilities.ActivityLifecycleDelegate;
import prilatia.net.optixapp.utilities.ImageLoader;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;

import timber.log.Timber;

public class PrilatiaApplication extends MultiDexApplication implements LifecycleObserver {

	/**
	 * Set in onCreate, so getAppContext returns null if called before the application is created.
	 */
	private static Context appContext;
	private AppComponent appComponent;
	/**
	 * Registered in onCreate as activity lifecycle callbacks; isActivityRunning answers from
	 * whatever this delegate has recorded since then.
	 */
	private final ActivityLifecycleDelegate lifecycleDelegate = new ActivityLifecycleDelegate();

	@SuppressWarnings("NullableProblems") // Non-null after MembersInjector constructed
	@Inject Picasso picasso;
	@Inject ImageLoader imageLoader;
	private SocialHelper socialHelper;

	@Override public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();

		// The graph must exist before inject(this), which fills picasso and imageLoader;
		// appComponent(...) callers also read this field, so it has to be set before any activity
		// asks for it.
		appComponent = createAppComponent();
		appComponent.inject(this);
		socialHelper = new SocialHelper(this);
		registerActivityLifecycleCallbacks(lifecycleDelegate);
		enableLogging();
		AmplitudeAnalytics.initialize(this);
		// Custom keys are attached to later crash reports from this process, so they are set
		// before the rest of startup runs.
		FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
		instance.setCustomKey("git_sha", "645bc0165");
		instance.setCustomKey("venue_id", 24169);
		instance.setCustomKey("app_name", getString(R.string.app_name));

		// Observers added to a lifecycle are brought up to its current state, so the ON_CREATE
		// handler below still fires even though the process was created before this call.
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

		// Runs last, once the graph, logging and analytics are already set up.
		DoorAccessService.Companion.fetchCredentials();
	}

	/**
	 * The process lifecycle dispatches ON_CREATE once per process, so this event is sent once per
	 * launch.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	private void onAppLaunched() {
		AmplitudeAnalytics.trackEvent(this, "App Launched");
	}

	/**
	 * The process lifecycle moves to ON_START when the first activity starts and ON_STOP after the
	 * last one stops, so these two events mark app-level foreground and background, not single
	 * screens.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	private void onAppForegrounded() {
		AmplitudeAnalytics.trackEvent(this, "App Enter Foreground");
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	private void onAppBackgrounded() {
		AmplitudeAnalytics.trackEvent(this, "App Enter Background");
	}

	/**
	 * AppModule receives the application itself; the other two modules are built with no
	 * arguments.
	 */
	private AppComponent createAppComponent() {
		return DaggerAppComponent.builder()
			.appModule(new AppModule(this))
			.persistenceModule(new PersistenceModule())
			.networkModule(new NetworkModule())
			.build();
	}

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * Plants only the production tree, which routes Timber logs to the crash reporter.
	 */
	private void enableLogging() {
		enableProductionLogging();
	}

	private void enableDebugLogging() {
		Timber.plant(new Timber.DebugTree());
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	private void enableProductionLogging() {
		Timber.plant(new CrashlyticsTree());

	}

	private void enableStethoTools() {
		Stetho.initializeWithDefaults(this);
	}

	private void enableStrictPolicy() {
	}

	/**
	 * getActivity() is null before attach and after detach, so callers must not inject
	 * before the fragment is attached.
	 */
	public static AppComponent appComponent(Fragment context) {
		if (context.getActivity() == null) {
			throw new IllegalStateException("You must inject when parent activity is ready");
		}
		// Hands the activity to the Context overload, which resolves it to the application's
		// shared component.
		return appComponent(context.getActivity());
	}

	public static AppComponent appComponent(Context context) {
		// Throws ClassCastException if the application context is not this class, and returns null
		// if onCreate has not yet built the graph.
		return ((PrilatiaApplication) context.getApplicationContext()).appComponent;
	}

	public SocialHelper getSocialHelper() {
		return socialHelper;
	}

	/**
	 * Same cast as above; gives callers the instance so they can reach getImageLoader,
	 * getSocialHelper and isActivityRunning.
	 */
	public static PrilatiaApplication instance(Context context) {
		return (PrilatiaApplication) context.getApplicationContext();
	}

	public boolean isActivityRunning(String activityName) {
		return lifecycleDelegate.isActivityRunning(activityName);
	}
}
