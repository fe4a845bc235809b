/*
 * Links a GenericActivity to the NPS survey flow run by NPSViewModel. onAttach must run first,
 * because it sets the activity, injects the repository and builds the view model, and every other
 * member reads these lateinit fields. The view model calls back into showNPSScoreDialog,
 * surveyAnswered and showNPSError. The dialog reports onAnswer or onDismiss, which pass the result
 * back to the view model and record an analytics event. A high score then starts the Play in-app
 * review flow.
 */
package prilatia.net.optixapp.user.survey

import android.widget.Toast

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.analytics.Analytics

class NPSActivityDelegate : NPSLifecycle.View, NPSDialogFragment.NPSScoreDialogInterface {

    @Inject
    lateinit var userRepository: UserRepository
    private lateinit var viewModel: NPSViewModel
    private lateinit var activity: GenericActivity

    /**
     * Injection has to come before the view model is built, because building it reads the injected
     * userRepository.
     */
    fun onAttach(activity: GenericActivity) {
        this.activity = activity
        PrilatiaApplication.appComponent(activity).inject(this)
        viewModel = NPSViewModel(userRepository)
        viewModel.onViewAttached(this)
    }

    /**
     * Calling this before onAttach throws, because viewModel is still uninitialized.
     */
    fun onDetach() {
        viewModel.onViewDetached()
    }

    override fun showNPSScoreDialog(npsQuestion: SurveyQuestion) {
        val fragmentManager = activity.supportFragmentManager
        val fragmentByTag = fragmentManager.findFragmentByTag("npsScore")

        // The tag check stops a second copy of the dialog from opening if the view model asks
        // again while one is already showing.
        if (fragmentByTag == null) {
            val npsDialog = NPSDialogFragment.newInstance(npsQuestion)
            npsDialog.setDialogInterface(this)
            npsDialog.show(fragmentManager, "npsScore")
        }
    }


    override fun onAnswer(dialog: NPSDialogFragment, score: Int, comment: String) {
        // The score is sent as text, so 9 becomes "9"; the false flag marks an answer, while
        // onDismiss sends true with empty strings.
        viewModel.answerSurveyQuestion("" + score.toString(), comment, false)
        val properties : MutableMap<String, String> = HashMap(1)
        properties["action"] = "answered"
        Analytics.getInstance(activity).trackEvent("nps_score", properties)
    }

    override fun onDismiss(dialog: NPSDialogFragment) {
        viewModel.answerSurveyQuestion("", "", true)
        val properties : MutableMap<String, String> = HashMap(1)
        properties["action"] = "declined"
        Analytics.getInstance(activity).trackEvent("nps_score", properties)
    }

    override fun surveyAnswered(thank_you_message: String, score: Int) {
        Toast.makeText(activity, thank_you_message, Toast.LENGTH_LONG).show()
        // Scores of 8 and above trigger the review prompt, so 8 opens it and 7 does not.
        if (score >= 8) {
            openGoogleStoreReview()
        }
    }

    fun openGoogleStoreReview() {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        // The request runs asynchronously, and a failed request is ignored without telling the
        // user.
        request.addOnCompleteListener { request1 ->
            if (request1.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo: ReviewInfo = request1.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { _ ->

                }
            } else {
                // There was some problem, continue regardless of the result.
                request1.exception
            }
        }
    }


    override fun showNPSError(error: Throwable) {
        val okBtn = ApiErrorDialogButton(activity.getString(R.string.apiError_OK), Runnable {})
        // Server errors keep their own code and details; any other throwable is shown with the
        // fixed code 999 and its message.
        if (error is ApiRequestException) {
            ApiErrorDialogUtil(activity, error.code, error.errorMessage, error.detail, null, okBtn, null, null, error.extraInfo)
        } else {
            ApiErrorDialogUtil(activity, 999, "Error processing survey.", error.message, null, okBtn, null, null, HashMap())
        }
    }

}
