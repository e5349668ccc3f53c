/*
 * Screen that searches places by name. find clears the list, runs the geocode lookup on the
 * application's executor, and posts the entries and a message back to the UI thread through show.
 * show keeps the found array and the adapter's rows in the same order, so a tapped position
 * indexes its entry. choose saves that entry through the prefs database and returns it to the
 * caller as the result.
 */
package com.bradanor.mobilemet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.activities.places.PlacesChooserActivity;
import com.bradanor.mobilemet.modules.application.SybeMexApplication;
import com.bradanor.webapi.BaronTextProducts.GeocodeLookupResult;
import com.bradanor.webapi.BaronWebConnector;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import g4.PlacesButtonClickListener;

/**
 * Finds a new place by its name through the web API's geocode lookup; the place tapped in the list
 * is saved to the chooser's places and handed back to the chooser.
 */
public class FindPlaceActivity extends AppCompatActivity {
    private EditText nameField;
    private TextView messageView;
    private ArrayAdapter<String> foundAdapter;
    /**
     * Empty until the first search; show replaces it together with the adapter's rows.
     */
    private GeocodeLookupResult.Entry[] found = new GeocodeLookupResult.Entry[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findplace);
        setTitle(R.string.enter_new_location);
        nameField = findViewById(R.id.placeName);
        messageView = findViewById(R.id.findMessage);
        ListView foundList = findViewById(R.id.foundPlaces);
        foundList.setAdapter(foundAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1));
        // The position indexes found directly, which holds because show fills the adapter from the
        // same array in the same order.
        foundList.setOnItemClickListener((parent, view, position, id) -> choose(found[position]));
        findViewById(R.id.findButton).setOnClickListener(v -> find(nameField.getText().toString().trim()));
    }

    private void find(final String name) {
        // Clears earlier rows and the message at once, so old rows cannot be tapped while the new
        // lookup runs.
        show(new GeocodeLookupResult.Entry[0], "");
        // A blank name (after trim) shows the empty-name message and sends no request.
        if (name.isEmpty()) {
            messageView.setText(R.string.find_place_empty);
            return;
        }
        final SybeMexApplication application = (SybeMexApplication) getApplication();
        // The request and parsing run off the main thread; only show touches views, and it is
        // reached through runOnUiThread.
        application.executor.execute(() -> {
            GeocodeLookupResult.Entry[] entries = new GeocodeLookupResult.Entry[0];
            String message;
            try {
                BaronWebConnector connector = application.getBaronWebConnector();
                BaronWebConnector.Request request = new BaronWebConnector.Request(
                        BaronWebConnector.TargetServer.DEFAULT, BaronWebConnector.Method.GET, "geocode/lookup.json");
                // The name is URL-encoded, for example "Oklahoma City" becomes
                // "name=Oklahoma+City".
                request.paramStr = "name=" + URLEncoder.encode(name, "UTF-8");
                GeocodeLookupResult result = BaronWebConnector.getGson(connector)
                        .fromJson(new String(connector.execute(request), "UTF-8"), GeocodeLookupResult.class);
                // A reply without geocode or data leaves the list empty and gives the "none found"
                // message for the name.
                if (result.geocode != null && result.geocode.data != null) {
                    entries = result.geocode.data;
                }
                message = entries.length == 0 ? getString(R.string.find_place_none, name) : "";
            } catch (RuntimeException | UnsupportedEncodingException e) {
                message = e.getMessage();
            }
            // Copied to final locals so the UI-thread lambda can capture them.
            final GeocodeLookupResult.Entry[] shown = entries;
            final String said = message;
            runOnUiThread(() -> show(shown, said));
        });
    }

    private void show(GeocodeLookupResult.Entry[] entries, String message) {
        found = entries;
        foundAdapter.clear();
        for (GeocodeLookupResult.Entry entry : entries) {
            foundAdapter.add(nameOf(entry));
        }
        messageView.setText(message);
    }

    /** "City, State", or the country where the place has no state. */
    private static String nameOf(GeocodeLookupResult.Entry entry) {
        // For example, city "Norman" with state "OK" gives "Norman, OK"; city "Paris" with a null
        // state and country "FR" gives "Paris, FR".
        return entry.city + ", " + (entry.state != null ? entry.state : entry.country);
    }

    /** Saves the place to the chooser's places and returns it; coordinates are longitude, latitude. */
    private void choose(GeocodeLookupResult.Entry entry) {
        // For example, coordinates {-97.5164, 35.4676} give the ID "35.4676,-97.5164", with lat
        // 35.4676 and lon -97.5164. Locale.US keeps a decimal point and not a comma in any device
        // locale.
        PlacesChooserActivity.PlacesChooserResult place = new PlacesChooserActivity.PlacesChooserResult(
                String.format(Locale.US, "%.4f,%.4f", entry.coordinates[1], entry.coordinates[0]),
                nameOf(entry), entry.coordinates[1], entry.coordinates[0], entry.country);
        ((SybeMexApplication) getApplication()).getPrefsDatabase().addPlace(place.name, place.placeID, place.lat, place.lon, place.country);
        // The place goes back to the starting activity under PlacesButtonClickListener.EXTRA_PLACE
        // before the screen finishes.
        setResult(RESULT_OK, new Intent().putExtra(PlacesButtonClickListener.EXTRA_PLACE, place));
        finish();
    }
}
