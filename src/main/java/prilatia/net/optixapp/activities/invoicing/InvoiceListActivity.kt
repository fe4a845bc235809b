/*
 * Hosts the invoice tabs: a pager whose pages come from InvoiceListingTabPagerAdapter, with a tab
 * strip bound to it.
 */
package prilatia.net.optixapp.activities.invoicing

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.InvoiceListingTabPagerAdapter
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

/**
 * The member's invoices in two tabs, unpaid and paid.
 */
class InvoiceListActivity : GenericActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_list)
        setupDefaultToolbar(R.string.Invoices_title)

        val viewPager = findViewById<ViewPager>(R.id.invoiceViewPager)
        viewPager.adapter = InvoiceListingTabPagerAdapter(supportFragmentManager)
        // setupWithViewPager builds one tab per page, titled from the adapter's page titles, and
        // keeps tab and page selection in step.
        findViewById<TabLayout>(R.id.invoiceTabLayout).setupWithViewPager(viewPager)

        // Logged in every onCreate, so a recreated activity, for example after rotation, logs the
        // event again.
        AmplitudeAnalytics.trackEvent(this, "Invoices Screen")
    }

    companion object {
        fun getStartingIntent(context: Context): Intent = Intent(context, InvoiceListActivity::class.java)
    }
}
