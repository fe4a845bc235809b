/*
 * Screen where a user asks to join the current venue and then waits for approval. Tapping the
 * button shows a spinner and calls the view model, and requestAccess gets a reCAPTCHA token
 * through SafetyNet and sends it to APIAuthService with this activity as the listener. The result
 * comes back through apiAuthService_RequestAccessSuccess or apiAuthService_RequestAccessFailed. On
 * success the request is stored locally, the button switches to opening the venue's location
 * profile, and a timer asks the view model about membership every 15 seconds. Pausing cancels that
 * timer and detaches the view model, and resuming attaches it again.
 */
package prilatia.net.optixapp.login

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.safetynet.SafetyNet
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

class RequestAccessActivity : GenericActivity(), APIAuthService.APIAuthService_RequestAccess, RequestAccessLifecycle.View {

    @Inject
    lateinit var productsRepository: ProductsRepository
    @Inject
    lateinit var paymentRepository: PaymentRepository
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var venueRepository: VenueRepository
    @Inject
    lateinit var plansRepository: PlansRepository

    /**
     * Collects the location lookups started from the button after a successful request.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()

    private lateinit var confirmButton: DoneButtonLayout
    private lateinit var subTitleTextView: TextView
    private lateinit var animationView: LottieAnimationView
    private lateinit var descriptionTextView: TextView
    private lateinit var viewModel: RequestAccessLifecycle.ViewModel
    /**
     * A Timer cannot be scheduled again once cancelled, so a fresh one is created each time
     * polling starts.
     */
    private var timer = Timer()

    /**
     * Stays empty until reCAPTCHA returns a token. Once it is set, requestAccess skips
     * verification and reuses the token for every later request.
     */
    private var userResponseToken: String = ""

    private lateinit var service: APIAuthService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the view model is built, because the lateinit repositories
        // are passed to it.
        appComponent.inject(this)
        setContentView(R.layout.activity_request_access)

        viewModel = RequestAccessViewModel(
            app = PrilatiaApplication.instance(this),
            intent = intent,
            venueRepository = venueRepository,
            userRepository = userRepository,
            paymentRepository = paymentRepository,
            plansRepository = plansRepository,
            productsRepository = productsRepository
        )
        // onResume attaches the view again, so on first launch the view model is attached twice in
        // a row.
        viewModel.onViewAttached(this)

        setAllowTermsAndConditionsCheck(false)
        setupDefaultToolbar("")
        // Requests are sent with this activity as the callback, which receives the success and
        // failure methods below.
        service = APIAuthService(this)

        findViewById<TextView>(R.id.titleTextView).text = "Request access to ${APIVenueService.venue?.name}"
        subTitleTextView = findViewById(R.id.subTitleTextView)
        animationView = findViewById(R.id.animatedImageView)

        confirmButton = findViewById<DoneButtonLayout>(R.id.requestAccess).apply {
            showBlackLine(false)
            // Shows the spinner before the request starts. It is hidden by the success or failure
            // callback, or by showButtonRefreshing.
            setPrimaryButtonClickListener {
                showLoadingAnimation()
                viewModel.sendRequest()
            }
        }

        descriptionTextView = findViewById<TextView>(R.id.checkTextView).apply {
            setOnClickListener {
                // A manual tap passes false, while the polling timer passes true.
                viewModel.checkMembership(false)
            }
        }

        // Show the description of exceed requests if the access has already been requested
        if (
            PersistenceUtil.isAccessRequested(
                this@RequestAccessActivity,
                APIVenueService.venue?.venueId ?: -1,
                APIAuthService.getUserId(this)
            )
        ) {
            // The key checked here is the venue id (or -1 when there is no venue) plus the user
            // id. It must match the key written in apiAuthService_RequestAccessSuccess, so a
            // returning user sees the description straight away.
            descriptionTextView.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the view's space in the layout, so showing it later does not shift
            // other views.
            descriptionTextView.visibility = View.INVISIBLE
        }
    }

    override fun requestAccess() {
        // The signed-in user, if any
        val user = APIAuthService.getAuthenticatedUser(this)

        // With no cached token, reCAPTCHA runs first and the request is sent from its success
        // listener. Otherwise the request goes out at once.
        if (userResponseToken.isEmpty()) {
            SafetyNet.getClient(this).verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
                .addOnSuccessListener { response ->

                    userResponseToken = response.tokenResult

                    // An empty token result sends nothing.
                    if (userResponseToken.isNotEmpty()) {
                        if (user == null) {
                            // With no signed-in user, the "email" extra is sent as both the email
                            // and the first name, with an empty last name.
                            val email = intent.getStringExtra("email")
                            service.requestAccess(email, email, "", userResponseToken, this)
                        } else {
                            service.requestAccess(user.email, user.firstname, user.lastname, userResponseToken, this)
                        }
                    }
                }
                .addOnFailureListener { e ->
                    Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                }
        } else if (user == null) {
            val email = intent.getStringExtra("email")
            service.requestAccess(email, email, "", userResponseToken, this)
        } else {
            service.requestAccess(user.email, user.firstname, user.lastname, userResponseToken, this)
        }
    }

    override fun showDescription() {
        descriptionTextView.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun apiAuthService_RequestAccessSuccess() {
        // Uses the same venue/user key that onCreate reads, so the description shows on later
        // visits.
        PersistenceUtil.setAccessRequestedInfo(this, APIVenueService.venue?.venueId ?: -1, APIAuthService.getUserId(this))

        confirmButton.hideLoadingAnimation()
        animationView.playAnimation()

        subTitleTextView.text = getString(R.string.RequestAccessActivity_subtitle_after_click)

        confirmButton.setPrimaryActionButtonText("View organization profile")
        // Replaces the earlier send-request listener, so the same button now opens the venue
        // instead of sending again.
        confirmButton.setPrimaryButtonClickListener {
            disposable.addAll(
                venueRepository.getLocations(false).withDefaultThreading()
                    .subscribe(
                        { locations ->
                            if (locations.isNotEmpty()) {
                                // Only the first location is opened. An empty list does nothing
                                // and an error shows a toast.
                                val locationId = locations[0].locationId
                                OptixNavUtils.Venue.showVenueLocationProfile(this, locationId)
                            }
                        },
                        { error ->
                            Toast.makeText(this, error.message, Toast.LENGTH_LONG).show()
                        }
                    )
            )
        }

        timer = Timer()
        // The first check runs after 15 s and then every 15 s. run executes on the Timer's own
        // thread, not the main thread.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                viewModel.checkMembership(true)
            }
        }, 15_000, 15_000)

        Toast.makeText(this, "Request access sent.", Toast.LENGTH_LONG).show()
    }

    override fun apiAuthService_RequestAccessFailed(code: Int, message: String?, detail: String?) {
        confirmButton.hideLoadingAnimation()

        // A non-blank server detail is preferred over the generic message.
        if (detail.isNullOrBlank()) {
            Toast.makeText(this, "Request access unsuccessful.", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, detail, Toast.LENGTH_LONG).show()
        }

        hideLoadingScreen(false)
    }

    override fun onResume() {
        super.onResume()
        // Reattaching does not restart the timer. Polling begins again only after another
        // successful request.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        // Stops membership polling while the screen is not visible.
        cancelTimer()
        viewModel.onViewDetached()
    }

    override fun nextActivity(onBoardingAssets: OnBoardingAssets?) {
        // Opens the onboarding flow at page 0 with the assets the view model supplies.
        OptixNavUtils.OnBoarding.nextOnBoardingPage(
            this,
            0,
            onBoardingAssets
        )
        hideLoadingScreen(false)
    }

    override fun cancelTimer() {
        timer.cancel()
    }

    override fun showDialog(approved: Boolean, pending: Boolean, pendingTimer: Boolean, email: String) {

        // Only the approved dialog does further work: its OK button asks the view model for the
        // member id of the given email.
        if (approved) {
            Dialogs.DialogCreator(this).run {
                alert(
                    title = "Approved",
                    message = "Your access request has been approved."
                )
                withPositive(this@RequestAccessActivity.getString(R.string.apiError_OK)) { _, _ ->
                    viewModel.getUserMemberId(email)
                }
                show()
            }

        } else {
            Dialogs.DialogCreator(this@RequestAccessActivity).run {
                // A non-pending, non-approved result gets the message about waiting 24 hours
                // before a new request.
                if (pending) {
                    alert(
                        title = "Pending Approval",
                        message = "Your request is pending approval."
                    )
                } else {
                    alert(
                        title = "Please wait a little while",
                        message = "Your request is pending approval. You can send a new request in 24 hours."
                    )
                }
                // The empty handler lets the button simply dismiss the dialog.
                withPositive(this@RequestAccessActivity.getString(R.string.apiError_OK)) { _, _ -> }
                show()
            }
        }
    }

    override fun showButtonRefreshing(refreshing: Boolean) {
        // Controls only the button's spinner, separate from the full-screen loading in
        // showRefreshing.
        if (refreshing) {
            confirmButton.showLoadingAnimation()
        } else {
            confirmButton.hideLoadingAnimation()
        }

    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) showLoadingScreen(animation) else hideLoadingScreen(animation)
    }

    override fun showError(code: Int, message: String?, detail: String?, extraInfo: HashMap<String, String>?) {
        // Errors that arrive while the activity is not resumed are dropped, so no dialog opens
        // over a background screen.
        if (!isActivityResumed()) return
        ApiErrorDialogUtil(this, code, message, detail, extraInfo = extraInfo)
    }
}
