/*
 * Declares the survey round trip without implementing it. obtainSurveyQuestion pairs with
 * showNPSScoreDialog, answerSurveyQuestion pairs with surveyAnswered, and showNPSError carries
 * failures back to the view.
 */
package prilatia.net.optixapp.user.survey

import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Contract of the NPS survey: the view model fetches the venue's survey question and sends the
 * answer; the view asks the member and thanks them.
 */
interface NPSLifecycle {

    interface ViewModel : Lifecycle.ViewModel {
        fun obtainSurveyQuestion()
        fun answerSurveyQuestion(answer1: String?, answer2: String?, declined: Boolean)
    }

    interface View : Lifecycle.View {
        fun showNPSScoreDialog(npsQuestion: SurveyQuestion)
        fun surveyAnswered(thank_you_message: String, score: Int)
        fun showNPSError(error: Throwable)
    }
}
