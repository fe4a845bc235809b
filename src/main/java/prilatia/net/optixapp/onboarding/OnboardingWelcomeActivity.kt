/*
 * Shows an onboarding welcome screen that greets the user by first name at the current venue. Once
 * the content frame has been laid out, it animates the title, subtitle, footer and a continue
 * button into place. Onboarding assets travel in the starting intent, are read back in onCreate,
 * and are handed to whichever step the continue button opens: notifications when location is
 * enabled, location otherwise. Back presses and the toolbar home arrow show a logout confirmation
 * instead of leaving. Venue and user come from static state on APIVenueService and APIAuthService,
 * so a venue must already be set before this activity starts.
 */
package prilatia.net.optixapp.onboarding

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.user.model.AlertWebview
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.loadSquareAvatar
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.widgets.DoneButtonLayout

class OnboardingWelcomeActivity : GenericActivity() {

    companion object {

        /**
         * With non-null assets the intent gets the new-task and clear-task flags, so this screen
         * replaces the whole back stack, and the assets are stored as an extra. With null the
         * intent has no flags and no extra, so onCreate finds no key and passes null onward.
         */
        @JvmStatic
        fun getStartingIntent(
            context: Context,
            onBoardingAssets: OnBoardingAssets?
        ): Intent {
            val intent = Intent(context, OnboardingWelcomeActivity::class.java)
            if (onBoardingAssets != null) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra(ON_BOARDING_ASSETS, onBoardingAssets)
            }
            return intent
        }

        /**
         * onCreate reads the extra with OnboardingSectionsOverviewActivity's key rather than this
         * one, so the two key strings must hold the same value for the assets to arrive.
         */
        val ON_BOARDING_ASSETS: String = "on_boarding_assets"
    }

    @Inject
    lateinit var userRepository: UserRepository
    private lateinit var confirmButton: DoneButtonLayout
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)

        setContentView(R.layout.activity_onboarding_welcome)

        PrilatiaApplication.appComponent(this).inject(this)
        setAllowTermsAndConditionsCheck(false)

        setupDefaultToolbar("")

        // The key is checked before the non-null assertion, so a missing extra yields null instead
        // of throwing. A stored value of another type would still fail the cast with
        // ClassCastException.
        val onBoardingAssets: OnBoardingAssets? =
            if (intent.extras?.containsKey(OnboardingSectionsOverviewActivity.ON_BOARDING_ASSETS) == true) {
                intent.extras!!.get(OnboardingSectionsOverviewActivity.ON_BOARDING_ASSETS) as OnBoardingAssets
            } else {
                null
            }

        // Without a venue, onCreate throws and the screen never shows.
        val venue = APIVenueService.venue ?: throw IllegalArgumentException("No venue found")
        val userName = APIAuthService.getAuthenticatedUser(this@OnboardingWelcomeActivity).firstname

        val layoutFrameLayout = findViewById<FrameLayout>(R.id.contentLayout)
        val titleTextView = findViewById<TextView>(R.id.titleTextView)
        // The layout's title text serves as a format string: its first placeholder takes the venue
        // name and its second the user's first name.
        titleTextView.text = String.format(titleTextView.text.toString(), venue.name, userName)
        val subTitleTextView = findViewById<TextView>(R.id.subTitleTextView)
        val footerLayoutContainer =
            findViewById<RelativeLayout>(R.id.OnboardingWelcome_footerLayout)

        val avatarImageView = findViewById<ImageView>(R.id.avatarImageView)
        // The avatar shows the venue logo at 40dp, not a picture of the user.
        avatarImageView.loadSquareAvatar(
            url = venue.logoImageUrl,
            sizeInPx = AppUtil.dpToPixel(40f),
            id = -1,
            firstName = "",
            lastName = ""
        )

        val footerLine2 = findViewById<TextView>(R.id.OnboardingWelcome_footerLine2)
        footerLine2.text = String.format(footerLine2.text.toString(), venue.name)

        // Both start fully transparent so the animations can fade them in. The footer fades within
        // the slide animation and the subtitle in its own alpha animation.
        subTitleTextView.alpha = 0f
        footerLayoutContainer.alpha = 0f

        // Setup Confirm Button Layout Animation
        val confirmButtonLayout: RelativeLayout = findViewById(R.id.buttonLayout)
        confirmButton = findViewById(R.id.doneButton)
        confirmButton.showBlackLine(false)
        // The button takes the container's height and is pushed down by that same height, so it
        // starts out of view. For example, with a 60px container it sits at y=60 and later slides
        // to y=0.
        confirmButton.layoutParams =
            RelativeLayout.LayoutParams(
                confirmButton.layoutParams.width,
                confirmButtonLayout.layoutParams.height
            )
        confirmButton.y = confirmButtonLayout.layoutParams.height.toFloat()

        confirmButton.setPrimaryButtonClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AmplitudeAnalytics.trackEvent(
                    this@OnboardingWelcomeActivity,
                    "Onboarding Welcome Continue Pressed"
                )
                if (APIAuthService.isLocationEnabled(this@OnboardingWelcomeActivity)) {
                    OptixNavUtils.OnBoarding.openOnBoardingNotification(
                        this@OnboardingWelcomeActivity,
                        onBoardingAssets
                    )
                } else {
                    OptixNavUtils.OnBoarding.openOnBoardingLocation(
                        this@OnboardingWelcomeActivity,
                        onBoardingAssets
                    )
                }
            }
        })

        // Captured here as the end value for the button's height animation.
        val confirmButtonLayoutHeight = confirmButtonLayout.layoutParams.height

        val vto: ViewTreeObserver = layoutFrameLayout.viewTreeObserver
        // Measured heights are zero until layout, so all positions and animations wait for the
        // first global layout pass. The listener removes itself, so the animations run once.
        if (vto.isAlive) {
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The observer is fetched again because the one captured earlier may no longer
                    // be alive. Calling a dead observer throws IllegalStateException, so only a
                    // live one is used to remove the listener.
                    val vto: ViewTreeObserver = layoutFrameLayout.viewTreeObserver
                    if (vto.isAlive) {
                        // The starting layout stacks the title and subtitle around the vertical
                        // center. Example: frame 1000, title 80, subtitle 40 gives title y=460,
                        // subtitle y=480 and footer y=(1000+80)/2=540.
                        titleTextView.y = (layoutFrameLayout.measuredHeight - titleTextView.measuredHeight) / 2f
                        subTitleTextView.y =
                            (layoutFrameLayout.measuredHeight - subTitleTextView.measuredHeight) / 2f
                        footerLayoutContainer.y =
                            (layoutFrameLayout.measuredHeight + titleTextView.measuredHeight) / 2f

                        // These property names are only keys; nothing binds them to view
                        // properties. Each update listener reads values back by the same strings,
                        // so a mismatched name makes getAnimatedValue return null and the cast
                        // fail. With the example sizes, the title moves to (1000-40)/2-80=400,
                        // sitting directly above the subtitle.
                        val titleTextViewYAnimHolder = PropertyValuesHolder.ofFloat(
                            "titleTextViewY",
                            titleTextView.y,
                            (layoutFrameLayout.measuredHeight - subTitleTextView.measuredHeight) / 2f - titleTextView.measuredHeight
                        )
                        // The subtitle settles 6dp below its centered position, leaving a gap
                        // under the title.
                        val subTitleTextViewYAnimHolder = PropertyValuesHolder.ofFloat(
                            "subtitleTextViewY",
                            subTitleTextView.y,
                            (layoutFrameLayout.measuredHeight - subTitleTextView.measuredHeight) / 2f + AppUtil.dpToPixel(
                                6f
                            )
                        )
                        val subTitleTextViewAlphaAnimHolder = PropertyValuesHolder.ofFloat(
                            "subtitleTextViewAlpha",
                            subTitleTextView.alpha,
                            1f
                        )
                        // The footer target is based on the subtitle's height, not the title's.
                        // Example: (1000+40)/2 + 38dp = 520 + 38dp.
                        val footerLayoutYYAnimHolder = PropertyValuesHolder.ofFloat(
                            "footerLayoutY",
                            footerLayoutContainer.y,
                            (layoutFrameLayout.measuredHeight + subTitleTextView.measuredHeight) / 2f + AppUtil.dpToPixel(
                                38f
                            )
                        )
                        val footerLayoutAlphaAnimHolder = PropertyValuesHolder.ofFloat(
                            "footerLayoutAlpha",
                            footerLayoutContainer.alpha,
                            1f
                        )
                        val confirmButtonLayoutYAnimHolder = PropertyValuesHolder.ofFloat(
                            "confirmButtonLayoutY",
                            confirmButton.y,
                            0f
                        )
                        // This animates from the button's current height to the container height.
                        // Since onCreate already gave the button the container height, the int
                        // values are read back as Int in the listener.
                        val confirmButtonLayoutHeightAnimHolder = PropertyValuesHolder.ofInt(
                            "confirmButtonLayoutHeight",
                            confirmButton.layoutParams.height, confirmButtonLayoutHeight
                        )

                        // Subtitle alpha is left out here and runs in a separate animator with its
                        // own timing. Overall timeline: slide 100–450ms, subtitle fade 200–450ms,
                        // button 850–1100ms after start.
                        val slideAnimation = ValueAnimator.ofPropertyValuesHolder(
                            titleTextViewYAnimHolder,
                            subTitleTextViewYAnimHolder,
                            footerLayoutYYAnimHolder,
                            footerLayoutAlphaAnimHolder
                        )
                        slideAnimation.duration = 350
                        slideAnimation.startDelay = 100
                        slideAnimation.addUpdateListener(object :
                            ValueAnimator.AnimatorUpdateListener {
                            override fun onAnimationUpdate(animation: ValueAnimator) {
                                titleTextView.y =
                                    animation.getAnimatedValue("titleTextViewY") as Float
                                subTitleTextView.y =
                                    animation.getAnimatedValue("subtitleTextViewY") as Float
                                footerLayoutContainer.y =
                                    animation.getAnimatedValue("footerLayoutY") as Float
                                footerLayoutContainer.alpha =
                                    animation.getAnimatedValue("footerLayoutAlpha") as Float
                            }
                        })
                        slideAnimation.start()

                        val alphaAnimation = ValueAnimator.ofPropertyValuesHolder(
                            subTitleTextViewAlphaAnimHolder
                        )
                        alphaAnimation.duration = 250
                        alphaAnimation.startDelay = 200
                        alphaAnimation.addUpdateListener(object :
                            ValueAnimator.AnimatorUpdateListener {
                            override fun onAnimationUpdate(animation: ValueAnimator) {
                                subTitleTextView.alpha =
                                    animation.getAnimatedValue("subtitleTextViewAlpha") as Float
                            }
                        })
                        alphaAnimation.start()

                        val slideButtonAnimation = ValueAnimator.ofPropertyValuesHolder(
                            confirmButtonLayoutHeightAnimHolder,
                            confirmButtonLayoutYAnimHolder
                        )
                        slideButtonAnimation.duration = 250
                        slideButtonAnimation.startDelay = 850
                        slideButtonAnimation.addUpdateListener(object :
                            ValueAnimator.AnimatorUpdateListener {
                            override fun onAnimationUpdate(animation: ValueAnimator) {
                                // A fresh LayoutParams is built on each frame, keeping the
                                // button's width and applying the animated height.
                                confirmButton.layoutParams =
                                    RelativeLayout.LayoutParams(
                                        confirmButton.layoutParams.width,
                                        animation.getAnimatedValue("confirmButtonLayoutHeight") as Int
                                    )
                                confirmButton.y =
                                    animation.getAnimatedValue("confirmButtonLayoutY") as Float
                            }
                        })
                        slideButtonAnimation.start()

                        // Remove the listener
                        vto.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    /**
     * The home arrow goes through onBackPressed, so both exits end at the same logout dialog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * super is never called, so back never closes this screen. The only way out is confirming
     * logout or continuing.
     */
    override fun onBackPressed() {
        showLogoutDialog()
    }

    private fun showLogoutDialog() {
        val dialogCreator =
            Dialogs.DialogCreator(this)
        val title = getString(R.string.VenueListActivity_logout_title)
        val description = getString(R.string.VenueListActivity_logout_description)
        // The description's placeholder takes the cached email address, showing which account will
        // be logged out.
        val descriptionFormatted =
            String.format(description, APIAuthService.getCachedEmailAddress(this))
        dialogCreator.alert(title, descriptionFormatted)
        // This listener is empty, so the cancel button does no work of its own.
        dialogCreator.withCancel(object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {}
        })
        dialogCreator.withPositive(
            getString(R.string.VenueListActivity_logout_ok),
            object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    AmplitudeAnalytics.trackEvent(
                        this@OnboardingWelcomeActivity,
                        "Onboarding Welcome Logout Pressed"
                    )
                    logout()
                }
            })
        dialogCreator.show()
    }

    /**
     * A null alert opens the upgrade-required screen. Otherwise the alert's url and title open
     * through openCustomExtensions with the flag false.
     */
    fun showUpdateRequired(alertWebview: AlertWebview?) {
        if (alertWebview == null) {
            OptixNavUtils.Misc.openUpgradeRequiredScreen(this)
        } else {
            OptixNavUtils.Misc.openCustomExtensions(
                this,
                alertWebview.url,
                alertWebview.title,
                false
            )
        }
    }
}
