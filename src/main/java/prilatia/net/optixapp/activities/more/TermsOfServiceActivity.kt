/*
 * Shows a tabbed terms screen with a software terms page loaded from a fixed web address. An
 * organization terms page comes first when the current venue has non-empty terms and the requested
 * type is not "only_optix". The activity reads an optional "type" query parameter from the
 * launching intent's data URI and hands it to the inner pager adapter. The adapter's page count,
 * titles and pages all branch on that same venue-terms check, so they must agree.
 */
package prilatia.net.optixapp.activities.more

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.util.Linkify
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.utilities.analytics.AnalyticsActivity
import prilatia.net.optixapp.widgets.OptixWebViewFragment

class TermsOfServiceActivity : AnalyticsActivity() {

    /**
     * Values matched against the "type" query parameter: "only_optix" hides the organization tab,
     * and "optix" selects the software tab when the activity is opened by a view link.
     */
    companion object {
        const val TERMS_TYPE_OPTIX = "optix"
        const val TERMS_TYPE_ONLY_OPTIX = "only_optix"
        const val TERMS_TYPE_VENUE = "venue"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_of_service)

        // Set a Toolbar to replace the ActionBar.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        toolbar.setTitle(R.string.activityTermsOfService_title)

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        val intent = intent
        val uri = intent.data
        // A missing data URI or missing parameter gives an empty type, which matches no constant,
        // so both tabs appear whenever the venue has terms.
        val type = uri?.getQueryParameter("type") ?: ""
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, type)
        viewPager.adapter = viewPagerAdapter
        tabLayout.setupWithViewPager(viewPager)

        // When opened from a link asking for the software terms, jump to that tab.
        if (Intent.ACTION_VIEW == intent.action) {
            // Index 1 exists only in the two-page layout, hence the count check; for example, with
            // count 2 and type "optix" the screen opens on the software terms without a scroll
            // animation.
            val pagerAdapter = viewPager.adapter as ViewPagerAdapter?
            if (pagerAdapter!!.count > 1 && type == TERMS_TYPE_OPTIX) {
                viewPager.setCurrentItem(1, false)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves exactly like the back button.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed state;
     * neighbouring pages stay started.
     */
    private inner class ViewPagerAdapter(fm: FragmentManager, val type: String) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            // In the single-page layout the position is ignored and the software terms page is
            // returned.
            return if (venueTerms().isNullOrEmpty() || type == TERMS_TYPE_ONLY_OPTIX) {
                OptixWebViewFragment.instance("https://login.optixapp.com/terms?webview=1")
            } else {
                when (position) {
                    0 -> {
                        // Terms containing a head tag are treated as a complete HTML document and
                        // passed straight to the fragment as content with no URL.
                        if (venueTerms()?.contains("<head>") == true) {
                            OptixWebViewFragment.instance(null, venueTerms())
                        } else {
                            // Plain-text terms get newlines turned into line-break tags so HTML
                            // parsing keeps them; for example "A\nB" becomes "A<br>B".
                            val htmlText = venueTerms()?.replace("\n", "<br>")
                            // The mode-taking Html overloads exist from API 24 on; older devices
                            // use the one-argument forms.
                            val sequence = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                SpannableString(
                                        Html.fromHtml(htmlText
                                                ?: "", Html.FROM_HTML_MODE_LEGACY)
                                )
                            } else {
                                SpannableString(Html.fromHtml(htmlText
                                        ?: ""))
                            } as Spannable
                            // Linkify adds URL spans for bare web addresses, which Html.toHtml
                            // writes back out as anchors, so they become clickable in the web
                            // view.
                            Linkify.addLinks(sequence, Linkify.WEB_URLS)
                            OptixWebViewFragment.instance(null,
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        "<body>${Html.toHtml(sequence, Html.FROM_HTML_MODE_LEGACY)}</body>"
                                    } else {
                                        "<body>${Html.toHtml(sequence)}</body>"
                                    })
                        }
                    }
                    1 -> OptixWebViewFragment.instance("https://login.optixapp.com/terms?webview=1")
                    else -> {
                        // getCount never reports more than two pages, so any other position is
                        // unexpected.
                        throw IllegalArgumentException("Huh? More fragments?")
                    }
                }
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (venueTerms().isNullOrEmpty() || type == TERMS_TYPE_ONLY_OPTIX) {
                "Software Terms"
            } else {
                when (position) {
                    0 -> "Organization Terms"
                    1 -> "Software Terms"
                    else -> {
                        throw IllegalArgumentException("Huh? More fragments?")
                    }
                }
            }
        }

        override fun getCount(): Int {
            // This must use the same condition as getItem and getPageTitle, or the pager would ask
            // for pages or titles that do not match.
            return if (venueTerms().isNullOrEmpty() || type == TERMS_TYPE_ONLY_OPTIX) 1 else 2
        }

        /**
         * Returns the loaded venue's terms, or null when no venue is loaded. It is read fresh on
         * each call rather than cached.
         */
        private fun venueTerms(): String? {
            return if (APIVenueService.venue == null || APIVenueService.venue?.venueTerms == null) {
                null
            } else {
                APIVenueService.venue?.venueTerms
            }
        }
    }
}
