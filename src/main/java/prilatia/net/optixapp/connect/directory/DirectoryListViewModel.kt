/*
 * Presenter for the directory list. Attaching a view starts a member load, whose results or error
 * go to that view, and the spinner is switched off on either outcome. Detaching clears pending
 * subscriptions before dropping the view, so late results reach nothing.
 */
package prilatia.net.optixapp.connect.directory

import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxUtils

/**
 * Loads the venue's member directory: the cached members first, then the server's list.
 */
class DirectoryListViewModel(private val connectRepository: ConnectRepository) : DirectoryLifeCycle.ViewModel {

    private var view: DirectoryLifeCycle.View? = null
    private val disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws if the attached view is not a DirectoryLifeCycle.View, and every attach
        // reloads the members.
        view = callback as DirectoryLifeCycle.View
        loadMembers()
    }

    override fun onViewDetached() {
        clearDisposable()
        view = null
    }

    override fun clearDisposable() {
        RxUtils.clear(disposable)
    }

    override fun loadMembers() {
        view?.showRefreshing(true)
        disposable.add(connectRepository.listMembers()
                .subscribe({
                    view?.showListOfMembers(it)
                    view?.showRefreshing(false)
                }, {
                    view?.showRefreshing(false)
                    view?.showErrorMessage(it)
                }))
    }
}
