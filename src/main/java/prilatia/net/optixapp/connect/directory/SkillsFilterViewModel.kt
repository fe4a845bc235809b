/*
 * Filters a member directory by skills. Typed text goes through a subject and is debounced, then
 * turned into skill suggestions that leave out chips already chosen. loadMembers fetches members
 * for the selected location ids and skills. Chip edits rebuild the chip layout and re-run an empty
 * search so the suggestions match the chips. The view must attach before any search, because the
 * subject only reaches subscribers that are present when it emits.
 */
package prilatia.net.optixapp.connect.directory

import android.os.Bundle
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.teams.model.Skill
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxUtils

class SkillsFilterViewModel(
  data: Bundle?,
  private val userRepository: UserRepository,
  private val connectRepository: ConnectRepository
) : SkillsFilterLifecycle.ViewModel {

  private var view: SkillsFilterLifecycle.View? = null
  private val bus: PublishSubject<String> = PublishSubject.create<String>()
  /**
   * A missing bundle or key gives an empty list, so ids.isNotEmpty() is false when members are
   * loaded.
   */
  private val ids: List<Int> = data?.getIntegerArrayList("selected_location_ids") ?: arrayListOf()
  override val givenChips: java.util.ArrayList<String> = data?.getStringArrayList("current_chips") ?: arrayListOf()
  /**
   * This is read once from the bundle and no code here reassigns it, so the member filter always
   * uses this initial text.
   */
  private var searchString: String = data?.getString("search_string", "") ?: ""

  private val disposable = CompositeDisposable()
  private var memberDisposable = CompositeDisposable()

  override fun onViewAttached(callback: Lifecycle.View) {
    view = callback as SkillsFilterLifecycle.View
    // The subscription must come first: PublishSubject does not replay, so the empty search sent
    // on the next line would be lost if it were sent earlier.
    initiateUserSkillBus()
    search("")
  }

  override fun onViewDetached() {
    RxUtils.clear(disposable)
    view = null
  }

  override val selectedLocationIds: List<Int> get() = ids

  override fun clearList() {
    givenChips.clear()
  }

  override fun removeFromList(title: String) {
    // This drops every copy equal to title; a title that is not present changes nothing but still
    // triggers a rebuild and a search.
    givenChips.removeAll(listOf(title))
    view?.buildFlexLayout(givenChips)
    search("")
  }

  override fun addToList(title: String) {
    // Duplicate titles are ignored entirely, with no rebuild and no search.
    if (!givenChips.contains(title)) {
      givenChips.add(title)
      view?.buildFlexLayout(givenChips)
      search("")
    }
  }

  /**
   * With the 400 ms debounce, search("a") followed 100 ms later by search("ab") sends only "ab" to
   * the repository.
   */
  override fun search(filter: String) = bus.onNext(filter)

  private fun initiateUserSkillBus() {
    // switchMap drops an older query's results once a newer filter arrives, and repository errors
    // are shown and swallowed so the bus keeps running after a failure.
    disposable.add(
      bus.toFlowable(BackpressureStrategy.BUFFER)
        .debounce(400, TimeUnit.MILLISECONDS)
        .switchMap { filter ->
          userRepository.searchUserSkills(filter, false)
            .doOnError { e -> view?.showErrorMessage(e) }
            .onErrorResumeNext(Flowable.empty())
        }
        .map { skills ->
          skills.filter { skill ->
            !givenChips.contains(skill.skill)
          }
        }
        .subscribe(
          { list ->
            view?.showSuggestions(list.map { it.skill })
          }, { e ->
            view!!.showErrorMessage(e)
          }
        )
    )
  }

  override fun loadMembers(skills: List<String>) {
    // This disposes the previous load so its late result cannot overwrite this one; the composite
    // can still be used after clear.
    memberDisposable.clear()
    // The first argument is true when either list has entries; for example, no ids and skills
    // ["Design"] give true.
    memberDisposable.add(
      connectRepository.listMembers(ids.isNotEmpty() || skills.isNotEmpty(), false, ids, skills)
        .map { memberList ->
        if (searchString.isNotEmpty()) {
          // This is a case-sensitive substring match: the search string "ann" keeps "Joanna" but
          // drops "Ann Lee".
          memberList.filter {
            it.fullName.contains(searchString) || it.email.contains(searchString)
          }
        } else
          memberList
      }
        .subscribe(
          { memberList -> view?.showListOfMembers(memberList) },
          { error -> view?.showErrorMessage(error) }
        )
    )
  }
}
