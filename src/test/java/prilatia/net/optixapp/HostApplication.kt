/*
 * Extends the app's Application for tests. Before the app's own onCreate runs, it clears Picasso's
 * singleton, creates and attaches each content provider the package declares, and gives the device
 * an id. The app's start code then finds all of these as it would on a device.
 */
package prilatia.net.optixapp

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.provider.Settings
import com.squareup.picasso.Picasso

/**
 * The host's part of starting the app under Robolectric. Android creates the content providers the
 * manifest declares (Firebase's, lifecycle's, the file provider) before Application.onCreate;
 * Robolectric 4.18 creates none, so this does that, and gives the device the id every device has
 * (Settings.Secure.ANDROID_ID, unset under Robolectric), before the app starts as usual.
 */
class HostApplication : PrilatiaApplication() {
    override fun onCreate() {
        // each test starts the app anew in the same JVM, where a real device would start a new process:
        // Picasso's process-wide instance from the run before goes
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        // providers is null when the package declares none, hence the safe call on the next line.
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers
        providers?.forEach { info ->
            val provider = Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider
            // attachInfo also calls the provider's onCreate, so each provider is ready once the
            // loop ends.
            provider.attachInfo(this, info)
        }
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        // This runs last, so the app's start sees the providers and the device id already in
        // place.
        super.onCreate()
    }
}
