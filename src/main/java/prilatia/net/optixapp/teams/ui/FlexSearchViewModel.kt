/*
 * Runs a debounced search for chips (tags) the user can pick. Each call to search pushes a filter
 * string into a subject. initState subscribes one pipeline: user skills when the type is 1, team
 * specialties otherwise. That pipeline waits for 400 ms of quiet, runs the repository search,
 * drops names already held as chips and hands the remaining names to the view. Adding or removing
 * a chip rebuilds the view's chip layout, and adding one also reruns the empty search.
 * onViewDetached clears the subscriptions and drops the view, and each view call is null-safe, so
 * results that arrive with no view attached are discarded.
 */
package prilatia.net.optixapp.teams.ui

import android.content.Intent

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.teams.model.Skill
import prilatia.net.optixapp.teams.model.Specialty
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxUtils

class FlexSearchViewModel(private val app: PrilatiaApplication, private val teamRepository: TeamRepository, private val userRepository: UserRepository) : FlexSearchLifecycle.ViewModel {

    private var view: FlexSearchLifecycle.View? = null
    /**
     * A PublishSubject only delivers to current subscribers, so search calls made before initState
     * subscribes a pipeline are lost.
     */
    private var bus: PublishSubject<String> = PublishSubject.create()
    /**
     * Replaced wholesale by initState and changed in place by addToList and removeFromList; the
     * pipelines read it when results arrive to filter suggestions.
     */
    override var givenChips = ArrayList<String>()
        private set
    /**
     * 1 selects user-skill search and any other value selects team-specialty search; 1 also stays
     * in force when the extra is absent.
     */
    private var flexSearchType = 1
    private val disposable: CompositeDisposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as FlexSearchLifecycle.View
    }

    override fun onViewDetached() {
        // After this the bus has no subscribers, so later search calls do nothing until initState
        // subscribes again.
        RxUtils.clear(disposable)
        view = null
    }

    override fun initState(intent: Intent) {
        if(intent == null) return

        val bundle = intent.extras ?: return

        if(bundle.containsKey("current_chips")) {

            val list = bundle.getStringArrayList("current_chips")
            // A key that is present but maps to a null list yields an empty chip list.
            givenChips = list ?: ArrayList()
        }

        if(bundle.containsKey("flex_search_type")) {
            flexSearchType = bundle.getInt("flex_search_type", 1)
        }

        if(flexSearchType == 1) {

            initiateUserSkillBus()
        } else {

            initiateTeamSpecialtyBus()
        }

        // An empty filter, once debounced, loads the unfiltered first page of suggestions.
        search("")
    }

    override val searchType: Int
        get() = flexSearchType

    override fun removeFromList(title: String) {

        // Every copy of title is removed, not just the first.
        givenChips.removeAll(listOf(title))
        view?.buildFlexLayout(givenChips)
    }

    override fun addToList(title: String) {

        // true only when no chip equals title, so adding a duplicate is ignored with no rebuild
        // and no search.
        val contains = givenChips.none { it == title }
        if(contains) {

            givenChips.add(title)
            view?.buildFlexLayout(givenChips)
            // Resets to the empty filter so that the new chip disappears from the suggestions.
            search("")
        }
    }

    override fun search(filter: String) {
        bus.onNext(filter)
    }

    private fun initiateTeamSpecialtyBus() {
        // Typing "a" and then "ab" within 400 ms sends only "ab". switchMap drops a search still
        // running when a newer filter arrives. Inner errors show the error and end as an empty
        // stream, so the outer subscription keeps working for later filters.
        disposable.add(
                bus.toFlowable(BackpressureStrategy.BUFFER)
                        .debounce(400, TimeUnit.MILLISECONDS)
                        .switchMap { filter ->
                            teamRepository.searchTeamSpecialities(filter)
                                    .doOnError { view?.showError(-999, "Error on location services", "Error occurred while searching for address") }
                                    .onErrorResumeNext(Flowable.empty())
                        }
                        .map {

                            // keep only suggestions that are not already chosen
                            val filtered = ArrayList<Specialty>()
                            // Uses the chips at the moment results arrive: with chips ["Java"] and
                            // results Java and Kotlin, only Kotlin is suggested.
                            for (specialty in it) {

                                val contains = givenChips.none { it == specialty.specialty }
                                if(contains)
                                    filtered.add(specialty)
                            }
                            filtered
                        }
                        .subscribe({ list ->

                            val filtered = ArrayList<String>()
                            for (specialty in list) {
                                filtered.add(specialty.specialty)
                            }
                            view?.showSuggestions(filtered)

                        }, { error ->

                            view!!.showError(-999, "Error on location services", "Error occurred while searching for address")
                        })
        )
    }

    /**
     * Mirrors the team pipeline, but searches user skills and compares each skill's name against
     * the chips.
     */
    override fun initiateUserSkillBus() {

        disposable.add(
                bus.toFlowable(BackpressureStrategy.BUFFER)
                        .debounce(400, TimeUnit.MILLISECONDS)
                        .switchMap { filter ->
                            userRepository.searchUserSkills(filter)
                                    .doOnError { view?.showError(-999, "Error on location services", "Error occurred while searching for address") }
                                    .onErrorResumeNext(Flowable.empty())
                        }
                        .map {

                            // keep only suggestions that are not already chosen
                            val filtered = ArrayList<Skill>()
                            for (skill in it) {

                                val contains = givenChips.none { it == skill.skill }
                                if(contains)
                                    filtered.add(skill)
                            }
                            filtered
                        }
                        .subscribe({ list ->

                            val filtered = ArrayList<String>()
                            for (skill in list) {
                                filtered.add(skill.skill)
                            }
                            view?.showSuggestions(filtered)

                        }, { error ->

                            view?.showError(-999, "Error on location services", "Error occurred while searching for address")
                        })
        )
    }
}
