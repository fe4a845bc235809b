/*
 * Stand-in for the Places SDK's PlacesClient (see api/Places.java). Instead of asking Google's service it
 * predicts from its own small list of cities: a city whose name starts with the query (case and leading
 * spaces ignored), for any type filter that admits cities. The answer is an already completed Task, as
 * play-services-tasks makes it.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.TypeFilter;

public class PlacesClient {
    /** City, then region and country, as the secondary text shows them. */
    private static final String[][] CITIES = {
            {"New York", "NY, USA"}, {"Newark", "NJ, USA"}, {"Newcastle upon Tyne", "UK"},
            {"Boston", "MA, USA"}, {"San Francisco", "CA, USA"}, {"Seattle", "WA, USA"},
            {"Toronto", "ON, Canada"}, {"Vancouver", "BC, Canada"}, {"Montreal", "QC, Canada"},
            {"London", "UK"}, {"Manchester", "UK"}, {"Dublin", "Ireland"}, {"Paris", "France"},
            {"Berlin", "Germany"}, {"Madrid", "Spain"}, {"Barcelona", "Spain"}, {"Amsterdam", "Netherlands"},
            {"Sydney", "NSW, Australia"}, {"Melbourne", "VIC, Australia"}, {"Singapore", "Singapore"},
    };

    /**
     * Answers from the fixed list, never a service; the session token is unused, and place IDs are
     * "city-" plus the list index, not real place IDs.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        String query = request.getQuery().trim().toLowerCase(Locale.ROOT);
        TypeFilter filter = request.getTypeFilter();
        boolean citiesAllowed = filter == null || filter == TypeFilter.CITIES || filter == TypeFilter.GEOCODE || filter == TypeFilter.REGIONS;
        if (!query.isEmpty() && citiesAllowed) {
            for (int i = 0; i < CITIES.length; i++) {
                if (CITIES[i][0].toLowerCase(Locale.ROOT).startsWith(query)) {
                    predictions.add(new AutocompletePrediction("city-" + i, CITIES[i][0], CITIES[i][1], query.length()));
                }
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }
}
