/*
 * Hosts the member's V2 plans in a ViewPager whose pages come from PlanListingTabPagerAdapter,
 * with the TabLayout bound to that pager. As a PaymentFlowActivity, it records its own class name
 * through setOriginalClassName before the tabs are built.
 */
package prilatia.net.optixapp.activities.plans

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.PaymentFlowActivity
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

/**
 * The member's plans (V2) in two tabs, current and ended. A payment flow screen, so that the
 * accounts PlanAccountListService loads for a team admin are offered here.
 */
class PlanListV2Activity : PaymentFlowActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_list_v2)
        setupDefaultToolbar(getString(R.string.Plan_toolbar))
        setOriginalClassName(PlanListV2Activity::class.java.name)

        val viewPager = findViewById<ViewPager>(R.id.planViewPager)
        viewPager.adapter = PlanListingTabPagerAdapter(supportFragmentManager)
        // setupWithViewPager takes its tabs from the pager's adapter, so the adapter has to be set
        // first.
        findViewById<TabLayout>(R.id.planTabLayout).setupWithViewPager(viewPager)

        AmplitudeAnalytics.trackEvent(this, "Plans Screen")
    }

    companion object {
        @JvmStatic
        fun getStartingIntent(context: Context): Intent = Intent(context, PlanListV2Activity::class.java)
    }
}
