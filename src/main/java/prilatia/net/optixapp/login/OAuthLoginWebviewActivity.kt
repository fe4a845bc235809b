/*
 * Runs a social (OAuth) login in a web view and returns the signed-in user's profile to the
 * calling activity. A caller launches it with start() and a provider pair, and onCreate builds the
 * login URL from that pair and the venue settings. The web view fragment calls back into this
 * activity through its JavaScript callback while the activity is started. The JSON payload is
 * parsed into a SocialLoginUserInfo, returned under "user_info", and read back by the caller with
 * getResultData().
 */
package prilatia.net.optixapp.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.json.JSONObject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.getIntOr
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.OptixWebViewFragment
import timber.log.Timber

class OAuthLoginWebviewActivity : GenericActivity(), OptixWebViewFragment.JavascriptFuncCallback {

    companion object {

        /**
         * onCreate appends "<prefix>:<provider text>" to these URLs as the state parameter.
         */
        private const val OAUTH_URL = "https://auth-service.example/api/auth/web/social?state="
        private const val OAUTH_ANON_URL = "https://auth-service.example/api/auth/web/anonsocial?state="

        @JvmStatic
        fun linkedIn() = Pair(1, "linkedin")

        @JvmStatic
        fun start(activity: Activity, requestCode: Pair<Int, String>) {
            val intent = Intent(activity, OAuthLoginWebviewActivity::class.java).apply {
                putExtra("request_code_int", requestCode.first)
                putExtra("request_code_txt", requestCode.second)
            }
            activity.startActivityForResult(intent, requestCode.first)
        }

        @JvmStatic
        fun getResultData(data: Intent?): SocialLoginUserInfo? {
            return data?.getParcelableExtra("user_info")
        }

    }

    @Inject
    lateinit var venueRepo: VenueRepository

    /**
     * Holds the parsing subscription. onStop clears it, so a payload still being parsed at that
     * point never sets a result.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        setAllowTermsAndConditionsCheck(false)
        PrilatiaApplication.appComponent(this).inject(this)

        // Missing extras fall back to -1 and "", and the empty text triggers the early finish
        // below.
        val requestCode = intent.extras.getIntOr("request_code_int", -1) to
                (intent.extras?.getString("request_code_txt", "") ?: "")
        if (requestCode.second.isEmpty()) {
            Timber.e("Unable to show web view. Wrong request code. Use activity starter methods.")
            finish()
            return
        }

        // A container uses the anonymous endpoint. Container and network builds both use the fixed
        // prefix 24169, and other builds use the venue id. For example, venueId 5 with linkedIn()
        // gives OAUTH_URL + "5:linkedin".
        val url = when {
            venueRepo.isOptixContainer -> OAUTH_ANON_URL + "24169:${requestCode.second}"
            venueRepo.isNetwork -> OAUTH_URL + "24169:${requestCode.second}"
            else -> OAUTH_URL + "${venueRepo.venueId}:${requestCode.second}"
        }

        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores the "webview" fragment itself.
        if (savedInstanceState == null) {
            val fragment = OptixWebViewFragment.instance(url)
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment, "webview").commit()
        }

        // Any code other than linkedIn()'s 1 gives an empty title.
        val title = when (requestCode.first) {
            linkedIn().first -> getString(R.string.LoginOAuthWebviewActivity_title_linkedin)
            else -> ""
        }
        setupDefaultToolbar(title)
    }

    override fun onStart() {
        super.onStart()
        supportFragmentManager.findFragmentByTag("webview")?.let {
            (it as OptixWebViewFragment).setCallback(this)
        }
    }

    override fun onStop() {
        super.onStop()
        disposable.clear()
        supportFragmentManager.findFragmentByTag("webview")?.let {
            (it as OptixWebViewFragment).setCallback(null)
        }
    }

    override fun onJavascriptFuncInvocationError() {
        // The -100 code differs from RESULT_OK and RESULT_CANCELED, and no intent is attached.
        setResult(-100)
        finish()
    }

    override fun onJavascriptFuncInvoked(json: String) {
        // Any exception in a map step goes to the error handler, which ends the activity with
        // -100. This includes invalid JSON and a missing "info" or "user" object.
        val sub = Single.just(Optional.of(json))
                .map { it.getOrThrow() }
                .map { JSONObject(it) }
                .map { it.optJSONObject("info").optJSONObject("user") }
                .map { mapJsonToSocialInfo(it) }
                .withDefaultThreading().subscribe(
                        { setResultAndClose(it) },
                        { onJavascriptFuncInvocationError() }
                )
        disposable.add(sub)
    }

    private fun setResultAndClose(userInfo: SocialLoginUserInfo) {
        val intent = Intent().apply {
            putExtra("user_info", userInfo)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * optString gives "" for a missing key, so no field is null. The provider is always LINKEDIN,
     * whatever request code started the activity.
     */
    private fun mapJsonToSocialInfo(user: JSONObject): SocialLoginUserInfo {
        val userId = user.optString("user_id")
        val email = user.optString("email")
        val name = user.optString("name")
        val surname = user.optString("surname")
        val bio = user.optString("bio")
        val image = user.optString("image")
        val city = user.optString("city")
        val country = user.optString("country")
        return SocialLoginUserInfo(SocialLoginUserInfo.ProviderId.LINKEDIN, userId, email, name, surname, city, country, bio, image)
    }

}
