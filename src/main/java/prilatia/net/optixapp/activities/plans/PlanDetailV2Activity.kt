/*
 * Hosts PlanDetailV2Fragment for one MemberPlanV2. start packs the plan, two flags and a caller
 * class name into the intent and launches for a result, and onCreate unpacks them and places the
 * fragment in the container. When the loading screen animation ends, the activity navigates to the
 * plans screen.
 */
package prilatia.net.optixapp.activities.plans

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import kotlin.KotlinNullPointerException

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.dataModels.MemberPlanV2
import prilatia.net.optixapp.utilities.OptixNavUtils

class PlanDetailV2Activity : GenericActivity() {

    companion object {
        const val PLAN_DURATION_PICKER_FRAGMENT = 23
        const val DURATION_INTERVAL = 1

        /**
         * PlanActivity reloads its list when a request with this code returns RESULT_OK.
         */
        const val REQUEST_CODE_PLAN_DETAIL_ACTIVITY = 5761
        fun start(
            activity: Activity,
            memberPlan: MemberPlanV2,
            onBoarding: Boolean,
            buyPlan: Boolean,
            className: String
        ) {
            val startIntent = Intent(activity, PlanDetailV2Activity::class.java)
            startIntent.putExtra("memberPlan", memberPlan)
            startIntent.putExtra("onBoarding", onBoarding)
            startIntent.putExtra("buyPlan", buyPlan)
            startIntent.putExtra("original_class_name", className)
            activity.startActivityForResult(startIntent, REQUEST_CODE_PLAN_DETAIL_ACTIVITY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already true while GenericActivity.onCreate
        // runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
        setContentView(R.layout.activity_plan_v2_detail)
        setupDefaultToolbar("")

        // Missing extras, a missing memberPlan key or a null plan each end creation with an
        // exception. The two booleans default to false and the class name defaults to an empty
        // string.
        val bundle = intent.extras!!
        if (!bundle.containsKey("memberPlan"))
            throw KotlinNullPointerException("memberPlan is not present")
        val memberPlan = bundle.getParcelable<MemberPlanV2>("memberPlan")
            ?: throw KotlinNullPointerException("memberPlan is not present")
        val onBoarding = if (bundle.containsKey("onBoarding")) bundle.getBoolean("onBoarding", false) else false
        val buyPlan = if (bundle.containsKey("buyPlan")) bundle.getBoolean("buyPlan", false) else false
        val originalClass = bundle.getString("original_class_name", "")

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, PlanDetailV2Fragment.instance(memberPlan, onBoarding, buyPlan, originalClass))
        try {
            transaction.commit()
        } catch (ex: IllegalStateException) {
            Toast.makeText(this, "Unexpected error occurred. Please restart the app", Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun loadingScreenAnimationCompleted() {
        // Passes true to the base handler before navigating to the plans screen.
        super.loadingScreenAnimationCompleted(true)
        OptixNavUtils.Organizations.showPlans(this)
    }
}
