/*
 * Passes account list events from the shared RxBus to the attached payment flow view on the main
 * thread. Listening starts when a view attaches and stops when it detaches.
 */
package prilatia.net.optixapp.activities

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxBus

class PaymentFlowViewModel : PaymentFlowLifecycle.ViewModel{
    private var view: PaymentFlowLifecycle.View? = null
    private val disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as PaymentFlowLifecycle.View
        subscribeOnDataChanges()

    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    private fun subscribeOnDataChanges(){
        // Events other than AccountListEvent are ignored. The subscription stays in the composite
        // until detach clears it.
        disposable.add(RxBus.instance().observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    if (event is Events.AccountListEvent)
                        view?.showAccountList(event.accountList)
                })
    }

    companion object

}
