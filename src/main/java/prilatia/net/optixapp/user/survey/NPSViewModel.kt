/*
 * Loads a survey question for the screen and sends back the user's answer, both through the
 * repository using RxJava. Attaching a view starts the fetch, which waits one second and is
 * delivered on the main thread. The result is kept so that a later answer can be sent for it.
 * Detaching cancels pending work and drops the view, and callbacks check for a view before calling
 * it.
 */
package prilatia.net.optixapp.user.survey

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.nullCheck

import timber.log.Timber

class NPSViewModel(private val userRepository: UserRepository) : NPSLifecycle.ViewModel {

    private var view: NPSLifecycle.View? = null
    private var surveyQuestion: SurveyQuestion? = null

    private val disposable: CompositeDisposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the callback is not an NPSLifecycle.View.
        this.view = callback as NPSLifecycle.View
        obtainSurveyQuestion()
    }

    override fun onViewDetached() {
        // clear() disposes pending subscriptions but keeps the container usable, so a later attach
        // can add new ones.
        disposable.clear()
        this.view = null
    }

    override fun obtainSurveyQuestion() {
        // The one-second delay runs before the result moves to the main thread, where the view may
        // be touched.
        disposable.add(userRepository.obtainSurveyQuestion().delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // Stored before the view check, so the question is kept even when the view has
                    // already detached.
                    surveyQuestion = it
                    if (view != null) {
                        view?.showNPSScoreDialog(it)
                    }
                },
                { t ->
                    Timber.e(t)
                }))
    }

    override fun answerSurveyQuestion(answer1: String?, answer2: String?, declined: Boolean) {
        surveyQuestion.nullCheck(callback = {
            disposable.add(userRepository.answerSurveyQuestion(surveyQuestion!!, answer1
                    ?: "", answer2
                    ?: "", declined).subscribe(
                    { b ->
                        if (!declined) {
                            if (view != null) {
                                // The score passed is the first answer converted with
                                // AppUtil.parseStringToInt.
                                view!!.surveyAnswered("Thank you for answering!", AppUtil.parseStringToInt(answer1))
                            }
                        } else {
                            // A declined survey is only logged; the view gets no callback.
                            Timber.i("NPS dismissed")
                        }
                    },
                    { t ->
                        if (view != null) {
                            view!!.showNPSError(t)
                        }
                        Timber.e(t)
                    }))
        })
    }
}
