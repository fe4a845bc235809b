/*
 * Declares the contract for a city search screen: the view model takes the launching Intent and
 * search queries, and the view shows the resulting list of place autocomplete predictions.
 */
package prilatia.net.optixapp.login;

import android.content.Intent;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

import prilatia.net.optixapp.utilities.Lifecycle;

public interface SearchCityLifecycle {
    interface View extends Lifecycle.View {

        void showCityList(List<AutocompletePrediction> predictions);
    }

    interface ViewModel extends Lifecycle.ViewModel {

        void initState(Intent intent);

        void searchCity(String query);

    }
}
