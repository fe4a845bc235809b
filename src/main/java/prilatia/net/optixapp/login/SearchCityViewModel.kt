/*
 * Turns a stream of search strings into Places autocomplete requests limited to cities and hands
 * the predictions to the attached view. searchCity pushes strings into a PublishSubject, and while
 * a view is attached, a subscription debounced by 400 ms passes only the latest string to
 * searchPlaces. onViewAttached must run before searchPlaces, because it sets placesClient and
 * token. onViewDetached disposes the subscription and drops the view, so strings sent while
 * detached are lost.
 */
package prilatia.net.optixapp.login

import android.content.Intent
import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.utilities.Lifecycle

class SearchCityViewModel(private val app: PrilatiaApplication) : SearchCityLifecycle.ViewModel {

    // View
    private var view: SearchCityLifecycle.View? = null
    /**
     * clear() disposes the subscription but keeps the container usable, so every re-attach adds a
     * fresh subscription.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    private val bus: PublishSubject<String> = PublishSubject.create()

    lateinit var placesClient: PlacesClient
    lateinit var token: AutocompleteSessionToken

    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as SearchCityLifecycle.View

        // Initialize the SDK
        if (!Places.isInitialized()) {
            Places.initialize(app, app.getString(R.string.google_places_api_key), Locale.US)
        }

        // Create a new PlacesClient instance
        placesClient = Places.createClient(app)
        // A new session token on each attach, shared by all requests until the next attach.
        token = AutocompleteSessionToken.newInstance()

        initiateBus()
    }

    override fun onViewDetached() {
        disposable.clear()
        this.view = null
    }

    override fun searchCity(filter: String) {
        bus.onNext(filter)
    }

    override fun initState(intent: Intent?) {
    }
    private fun initiateBus() {
        // Emits only after 400 ms with no new string. Typing "l", "lo", "lon" quickly therefore
        // sends one request for "lon". The empty error handler ends the stream silently.
        disposable.add(bus.toFlowable(BackpressureStrategy.BUFFER)
            .debounce(400, TimeUnit.MILLISECONDS)
            .subscribe({ filter -> searchPlaces(filter) }, { })
        )
    }

    fun searchPlaces(place: String) {
        // Use the builder to create a FindAutocompletePredictionsRequest.
        val request = FindAutocompletePredictionsRequest.builder()
            .setTypeFilter(TypeFilter.CITIES)
            .setSessionToken(token)
            .setQuery(place)
            .build()

        // Predictions are shown only if a view is still attached when the response arrives.
        // Failures are only logged, so the list shown stays as it was.
        placesClient.findAutocompletePredictions(request)
            .addOnSuccessListener(
                OnSuccessListener { response: FindAutocompletePredictionsResponse ->
                    view?.showCityList(response.autocompletePredictions)
                }).addOnFailureListener(
                OnFailureListener { exception: Exception ->
                    Log.i("placesresponse", "places fail: ${exception.toString()}")
                })
    }
}
