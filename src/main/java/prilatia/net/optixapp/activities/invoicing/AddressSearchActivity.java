/*
 * Lets the user type a place, geocodes it on a background thread and lists each match by its first
 * address line. Tapping a row finishes the screen with that match. The addresses list and the
 * adapter are filled together, so row i always shows addresses.get(i), which the click handler
 * relies on. A caller starts it with getStartingIntent. That query prefills the box and, if not
 * blank, runs the first search at once.
 */
package prilatia.net.optixapp.activities.invoicing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;

/**
 * Looks up a street address (the Android geocoder) and returns the one picked as the
 * android.location.Address extra "address".
 */
public class AddressSearchActivity extends GenericActivity {

    /**
     * Public request code a caller can use when starting this screen for a result.
     */
    public static final int ADDRESS_SEARCH_ACTIVITY = 7431;
    private static final String EXTRA_QUERY = "extra:query";
    /**
     * Upper bound passed to the geocoder, so at most 10 rows are listed per search.
     */
    private static final int MAX_RESULTS = 10;

    @Inject
    PrilatiaApplication app;

    /**
     * Matches behind the list rows, in row order. It is only touched on the main thread: search is
     * called from UI callbacks, and results are added in runOnUiThread.
     */
    private final List<Address> addresses = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static Intent getStartingIntent(Context context, String valueInEditText) {
        Intent intent = new Intent(context, AddressSearchActivity.class);
        intent.putExtra(EXTRA_QUERY, valueInEditText);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before search can run, since search hands app to the Geocoder.
        PrilatiaApplication.appComponent(this).inject(this);
        setContentView(R.layout.activity_address_search);
        setupDefaultToolbar(R.string.AddressSearch_title);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = findViewById(R.id.addressListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent result = new Intent();
            // position indexes addresses directly, because search adds the rows in the same order
            // it fills that list.
            result.putExtra("address", addresses.get(position));
            setResult(Activity.RESULT_OK, result);
            finish();
        });

        final EditText searchEditText = findViewById(R.id.addressSearchEditText);
        String query = getIntent().getStringExtra(EXTRA_QUERY);
        searchEditText.setText(query);
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the keyboard's search action or a hardware Enter key, whose event is
            // non-null. Returning true consumes the action so nothing else handles it.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(v.getText().toString());
                return true;
            }
            return false;
        });
        if (query != null && !query.trim().isEmpty()) {
            search(query);
        }
    }

    private void search(String query) {
        // Both are cleared before the blank check, so a blank query empties the list without
        // showing the toast.
        addresses.clear();
        adapter.clear();
        if (query.trim().isEmpty()) {
            return;
        }
        // The geocoder blocks on the network, so it runs off the main thread.
        new Thread(() -> {
            List<Address> found = null;
            try {
                found = new Geocoder(app, Locale.getDefault()).getFromLocationName(query, MAX_RESULTS);
            } catch (IOException e) {
                // no geocoder service or network: same as no result
            }
            // found is reassigned inside the try, so the lambda needs a final copy. A null result
            // (the IOException path) and an empty list both end in the no-result toast.
            List<Address> result = found;
            runOnUiThread(() -> {
                if (result != null) {
                    addresses.addAll(result);
                }
                for (Address address : addresses) {
                    adapter.add(address.getAddressLine(0));
                }
                if (addresses.isEmpty()) {
                    Toast.makeText(this, R.string.AddressSearch_no_result, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    @Override
    public void onBackPressed() {
        // Sets the canceled result explicitly before the normal back handling, so the caller
        // receives no address extra.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }
}
