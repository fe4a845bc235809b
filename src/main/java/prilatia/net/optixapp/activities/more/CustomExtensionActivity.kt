/*
 * Shows the page at an intent's URL in an OptixWebViewFragment, titled from the intent, or a long
 * toast when the URL fails isHttpUrl; the isClosable extra hides the toolbar's up arrow and is
 * passed inverted to the fragment.
 */
package prilatia.net.optixapp.activities.more

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.utilities.isHttpUrl
import prilatia.net.optixapp.widgets.OptixWebViewFragment

class CustomExtensionActivity:GenericActivity() {

    var isClosable = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_extension)

        var url = intent.getStringExtra("url") ?: ""
        val title = intent.getStringExtra("title") ?: ""
        isClosable = intent.getBooleanExtra("isClosable", true)

        setupDefaultToolbar(title)
        if (!isClosable) supportActionBar!!.setDisplayHomeAsUpEnabled(false)

        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "http://$url"
        }
        if (url.isHttpUrl()) {
            val fragment = OptixWebViewFragment.instance(url, !isClosable)
            // Only on a fresh start, because after recreation the fragment manager restores the
            // fragment it already holds, and adding another would stack a duplicate.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment as Fragment).commit()
        } else {
            Toast.makeText(this, R.string.CustomExtension_invalid_url, Toast.LENGTH_LONG).show()
        }
    }

    override fun onBackPressed() {
        if (isClosable)
            super.onBackPressed()
        else
            finish()
    }
}
