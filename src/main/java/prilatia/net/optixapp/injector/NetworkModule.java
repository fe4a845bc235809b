/*
 * Sets up the app's networking layer: two OkHttp clients, a Gson instance, a Retrofit client, two
 * Apollo GraphQL clients, Picasso, AuthManager and ImageLoader, each bound as a singleton. Both
 * OkHttp clients start from getOkHttpBuilder, so they share timeouts and the version and language
 * headers. Only the "withHeaders" client adds ApolloAccessTokenInterceptor, and only the Apollo
 * clients receive it. Retrofit and Picasso use the plain client. Every base URL goes through
 * backendUrl, so setting one system property redirects both REST and GraphQL traffic.
 */
package prilatia.net.optixapp.injector;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.apollographql.apollo.ApolloClient;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.ApolloAccessTokenInterceptor;
import prilatia.net.optixapp.api.VersionInterceptor;
import prilatia.net.optixapp.bookings.model.ResourceAvailability;
import prilatia.net.optixapp.dataModels.Image;
import prilatia.net.optixapp.feed.model.FeedItem;
import prilatia.net.optixapp.feed.model.FeedItemDeserializer;
import prilatia.net.optixapp.homepage.model.Group;
import prilatia.net.optixapp.plans.model.UsageKotlin;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.model.TimelineItem;
import prilatia.net.optixapp.user.model.TimelineItemDeserializer;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.ImageLoader;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.venueLocation.OperationHourDeserializer;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

@dagger.Module
public class NetworkModule {

    /** Java system property that points the app at another backend, e.g. "http://127.0.0.1:8089". */
    public static final String BACKEND_PROPERTY = "prilatia.backend";

    /**
     * The URL of a backend endpoint: the "prilatia.backend" system property followed by path when
     * the property is set (runs and tests use the local stand-in in stubs/server), otherwise the
     * unchanged defaultUrl.
     */
    public static String backendUrl(String path, String defaultUrl) {
        // The property is read on every call, so a value set before the providers first run takes
        // effect; the singletons keep whatever URL they were built with.
        String backend = System.getProperty(BACKEND_PROPERTY);
        // A null, empty or blank value counts as unset and returns defaultUrl exactly as passed.
        if (backend == null || backend.trim().isEmpty()) {
            return defaultUrl;
        }
        backend = backend.trim();
        // Strips every trailing slash so the join leaves a single slash, because each path starts
        // with one. For example, " host:8089// " trims to "host:8089//", loses both slashes, and
        // becomes "host:8089/graphql".
        while (backend.endsWith("/")) {
            backend = backend.substring(0, backend.length() - 1);
        }
        return backend + path;
    }

    @Provides
    @Singleton
    public ApolloClient provideApollo(@Named("withHeaders") OkHttpClient okHttpClient) {
        // Uses the "withHeaders" client, so every GraphQL request also passes through
        // ApolloAccessTokenInterceptor.
        return ApolloClient.builder()
           .serverUrl(backendUrl("/graphql", "https://api.optixapp.com/graphql"))
           .okHttpClient(okHttpClient)
           .build();
    }

    @Provides
    @Singleton
    public ApolloClientNoDebugWrapper provideApolloNoDebug(@Named("withHeaders") OkHttpClient okHttpClient) {
        // Builds a second ApolloClient with the same URL and client as provideApollo; the wrapper
        // gives it its own type so it is bound and injected separately.
        return new ApolloClientNoDebugWrapper(ApolloClient.builder()
                .serverUrl(backendUrl("/graphql", "https://api.optixapp.com/graphql"))
                .okHttpClient(okHttpClient)
                .build());
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
        // Retrofit's baseUrl must end in "/", and both the "/api/" path and the default URL do.
        // RxJava2CallAdapterFactory lets service methods return RxJava 2 types, and responses are
        // parsed with the shared Gson below.
        return new Retrofit.Builder()
           .baseUrl(backendUrl("/api/", "https://prilatia.net/api/"))
           .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
           .addConverterFactory(GsonConverterFactory.create(gson))
           .client(okHttpClient)
           .build();
    }

    private OkHttpClient.Builder getOkHttpBuilder() {
        // Returns a new builder on each call, so the two clients do not share interceptor lists;
        // each connect, read and write phase gets 20 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
           .connectTimeout(20, TimeUnit.SECONDS)
           .readTimeout(20, TimeUnit.SECONDS)
           .writeTimeout(20, TimeUnit.SECONDS);

        // Application interceptors run in the order they are added: version first, then language,
        // and for the "withHeaders" client the token interceptor last.
        builder.addInterceptor(new VersionInterceptor());
        builder.addInterceptor(new LanguageInterceptor());
        return builder;
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        return getOkHttpBuilder().build();
    }

    @Provides
    @Named("withHeaders")
    @Singleton
    public OkHttpClient provideOkHttpClientWithHeaders(AuthManager authManager) {
        OkHttpClient.Builder builder = getOkHttpBuilder();
        // Added after the shared interceptors, so the token step sees requests that already carry
        // the version and language changes.
        builder.addInterceptor(new ApolloAccessTokenInterceptor(authManager));
        return builder.build();
    }

    @Provides
    @Singleton
    public Gson providesGson() {
        // Field names map from camelCase to snake_case, for example "firstName" to "first_name",
        // and only fields marked @Expose are read or written. Each listed type uses its own
        // deserializer instead of reflection.
        return new GsonBuilder()
           .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
           .excludeFieldsWithoutExposeAnnotation()
           .registerTypeAdapter(TimelineItem.class, new TimelineItemDeserializer())
           .registerTypeAdapter(FeedItem.class, new FeedItemDeserializer())
           .registerTypeAdapter(VenueLocation.class, new OperationHourDeserializer())
           .registerTypeAdapter(UsageKotlin.class, new UsageKotlin.Deserializer())
           .registerTypeAdapter(Image.class, new Image.Deserializer())
           .registerTypeAdapter(Group.class, new Group.GroupsDeserializer())
           .registerTypeAdapter(ResourceAvailability.Times.class, new ResourceAvailability.Times.Deserializer(AppUtil.SERVER_DATE_FORMATTER))
           .create();
    }

    @Provides
    @Singleton
    public Picasso providePicasso(PrilatiaApplication application,
                                  OkHttpClient okHttpClient){
        Picasso.Builder builder = new Picasso.Builder(application);
        // Images download through the plain client, without the access-token interceptor.
        builder.downloader(new OkHttp3Downloader(okHttpClient));
        // ARGB_8888 uses 4 bytes per pixel and keeps full color and alpha.
        builder.defaultBitmapConfig(Bitmap.Config.ARGB_8888);
        return builder.build();
    }

    @Provides
    @Singleton
    public AuthManager provideAuthManager(@Named("default") SharedPreferences prefs) {
        return new AuthManager(prefs);
    }

    @Provides
    @Singleton
    public ImageLoader provideImageLoader(PrilatiaApplication application,
                                          Picasso picasso,
                                          VenueManager venueManager,
                                          AuthManager authManager) {
        return new ImageLoader(picasso, application, venueManager, authManager);
    }

    /**
     * Inner class, so each instance belongs to a NetworkModule; getOkHttpBuilder creates a fresh
     * one for every client.
     */
    public class LanguageInterceptor implements Interceptor {
        //variable to store currently selected language "en" for english and so on
        //defaults to device language
        String local = Locale.getDefault().toString();
        @Override public Response intercept(Chain chain) throws IOException {
            if (local != null) {
                // Adds the header on a copy of the request; the original request object is left
                // unchanged.
                Request request = chain.request().newBuilder()
                  .addHeader("Accept-Language", local)
                  .build();
                return chain.proceed(request);
            }
            return chain.proceed(chain.request());
        }
    }
}
