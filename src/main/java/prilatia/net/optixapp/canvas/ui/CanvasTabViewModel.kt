/*
 * Loads the canvas list from the venue repository whenever a view attaches and passes each
 * MOBILE_TAB_BAR_ITEM canvas to the view on the main thread. Every subscription goes into one
 * CompositeDisposable, which is cleared on detach. Nulling the view reference means late results
 * are dropped.
 */
package prilatia.net.optixapp.canvas.ui

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.VenueRepository

class CanvasTabViewModel(private val app: PrilatiaApplication, private val venueRepository: VenueRepository, disableInitialLoading: Boolean) : CanvasTabLifecycle.ViewModel {
    private val disposable = CompositeDisposable()
    private var view: CanvasTabLifecycle.View? = null

    /**
     * This flag becomes true after the first attach, whatever value it started with.
     */
    private var screenInitialized = disableInitialLoading

    private var presenceDisposable: Disposable? = null

    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as CanvasTabLifecycle.View?

        subscribeOnDataChanges()
        // Every attach reloads, so coming back to the screen fetches the list again.
        getTabCanvas()
        screenInitialized = true
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    private fun subscribeOnDataChanges() {
        disposable.add(RxBus.instance().observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { })

    }

    fun getTabCanvas() {
        disposable.add(venueRepository.getCanvasList().observeOnMain().subscribe({
            for (canvase in it) {
                // If several canvases match, showCanvas is called once for each of them.
                if (canvase.type() == "MOBILE_TAB_BAR_ITEM") {
                    view?.showCanvas(canvase)
                }
            }
        }, {
            view?.showError(it)
        }))
    }

}
