/*
 * Shows the saved places in a list and lets the user pick one, enter a new location or use the
 * device location, with the activity's result preset to canceled. onCreate loads the places cursor
 * from the preferences database into a PlacesCursorAdapter, whose rows show the "name" column and
 * carry a delete button, and onDestroy closes the cursor kept in cachedPlaces. getCachedPlaceName
 * reads a row of that same cursor, so it can only be used after onCreate has run.
 * PlacesChooserResult is the parcelable record of a choice, in which an empty placeID marks the
 * device location, and PlacesChooserResultCreator rebuilds it from a parcel.
 */
package com.bradanor.mobilemet.activities.places;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.Util;
import com.bradanor.mobilemet.modules.application.SybeMexApplication;
import com.bradanor.mobilemet.utils.database.MyPrefsDatabase;

import e4.NewLocationResultCallback;
import g4.CachedPlaceClickListener;
import g4.NoOpItemClickListener;
import g4.PlacesButtonClickListener;
import g4.PlacesDeleteHandler;

/**
 * Activity for choosing a location from the saved places or the device location.
 */
public class PlacesChooserActivity extends AppCompatActivity {
	/**
	 * Has the same value, 0, as Activity.RESULT_CANCELED.
	 */
	public static final int RESULT_NONE = 0;
	public SybeMexApplication application;
	public MyPrefsDatabase prefsDatabase;
	public int selectedIndex;

	/**
	 * Cursor over the saved places; onCreate closes any earlier cursor before replacing it, and
	 * onDestroy closes the last one.
	 */
	public Cursor cachedPlaces = null;
	public PlacesCursorAdapter cursorAdapter;

	/**
	 * Registered in a field initializer, so registration happens during construction, before the
	 * activity is started, as the activity result API requires.
	 */
	public final ActivityResultLauncher<Intent> locationLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			new NewLocationResultCallback(this, 1));

	/**
	 * Returns the text in column 1 of the given row; it moves the shared cursor's position, which
	 * other readers of cachedPlaces will then see.
	 */
	public String getCachedPlaceName(int selectedIndex) {
		// Indexes outside 0..count-1 give an empty string; for example, with 3 places both -1 and
		// 3 return "".
		if (selectedIndex < 0 || selectedIndex >= cachedPlaces.getCount()) {
			return "";
		}

		//noinspection UnnecessaryLocalVariable
		final int columns = 1;
		cachedPlaces.moveToPosition(selectedIndex);
		return cachedPlaces.getString(columns);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		application = (SybeMexApplication)getApplication();
		super.onCreate(savedInstanceState);

		// Place chooser always starts with RESULT_CANCELED
		setResult (RESULT_CANCELED);

		// The database comes from the application object cast above, so the app must run as a
		// SybeMexApplication or that cast throws.
		prefsDatabase = application.getPrefsDatabase();

		// A theme may provide no action bar; the up arrow is only enabled when one exists, and a
		// press on it reaches onOptionsItemSelected as android.R.id.home.
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// The layout must be set before the findViewById calls below, which otherwise find
		// nothing.
		setContentView(R.layout.setlocation);
		setTitle("Select location");

		final Button enterNewLocation = findViewById(R.id.enterNewLocation);
		enterNewLocation.setOnClickListener(new PlacesButtonClickListener(this, 0));
		final Button useCurrent = findViewById(R.id.useCurrent);
		useCurrent.setOnClickListener(new PlacesButtonClickListener(this, 1));

		ListView cachedPlacesListView = findViewById(R.id.cachedLocationsList);
		cachedPlacesListView.setOnItemClickListener(new NoOpItemClickListener());

		final PlacesDeleteHandler deleteListener = new PlacesDeleteHandler(this);

		// The adapter copies the "name" column of each row into the R.id.city_entry view of a
		// places_entry row; the two arrays are matched by index.
		final String[] uiBindFrom = {"name"};
		final int[] uiBindTo = { R.id.city_entry };

		final Cursor prefsDatabasePlaces = prefsDatabase.getPlaces();
		// cachedPlaces is null on a fresh creation, so nothing is closed the first time.
		if(cachedPlaces != null) {
			cachedPlaces.close();
		}
		cachedPlaces = prefsDatabasePlaces;

		cursorAdapter = new PlacesCursorAdapter(PlacesChooserActivity.this, R.layout.places_entry, prefsDatabasePlaces,	uiBindFrom, uiBindTo, deleteListener);
		cachedPlacesListView.setAdapter(cursorAdapter);
		// Rows take focus as a whole rather than their child views, such as the delete button.
		cachedPlacesListView.setItemsCanFocus(false);

		cachedPlacesListView.setOnItemClickListener(new CachedPlaceClickListener(this, 0));

		Cursor cursor;

		cursor = prefsDatabase.getPlaces();
		if(cachedPlaces != null) {
			cachedPlaces.close();
		}

		cachedPlaces = cursor;

		// changeCursor points the adapter at the fresh cursor, so the adapter and cachedPlaces
		// again refer to the same cursor.
		cursorAdapter.changeCursor(cursor);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The adapter holds the same cursor.
		if(cachedPlaces != null) {
			cachedPlaces.close();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle item selection
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            // Closes the chooser; the result stays RESULT_CANCELED unless something has set it
	            // since onCreate.
	            finish();
	            return true;

	        default:
	            // Every item is reported as handled, so no menu item reaches the superclass.
	            return true;
	    }
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including each return from an activity launched from here.
		Util.logPageView(getApplicationContext(), this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Logged on every start, so it fires again each time the activity comes back to the
		// foreground.
		Util.logEvent(getApplicationContext(), "location manager entered");
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public static class PlacesChooserResult implements Parcelable {
		/** Persistent place ID, or empty string if this item represents 'use device location' */
		public String placeID;
		/** Display name for the entry */
		public String name;
		/** Latitude, if available */
		public double lat;
		/** Longitude, if available */
		public double lon;
		/** Country, if available */
		public String country;

		/**
		 * Constructor
		 */
		public PlacesChooserResult () {
			// An empty placeID makes a default result report isDeviceLocation() as true; lat and
			// lon are 0.
			this.placeID = "";
			this.name = "";
			this.lon = 0;
			this.lat = 0;
			this.country = "";

		}

		public static PlacesChooserResult useDeviceLocation () {
			// Gives the same object as the no-argument constructor, with an empty placeID.
			return new PlacesChooserResult ();
		}

		/**
		 * Does this item represent the device's current location?
		 */
		public boolean isDeviceLocation () {
			// True only for an empty placeID, as from useDeviceLocation(); any non-empty ID, such
			// as that of a saved place, gives false.
			return this.placeID.length () == 0;
		}

		@Override
		public int describeContents() {
			// No file descriptors are written, so no content flags are set.
			return 0;
		}

		/**
		 * Public constructor.
		 */
		public PlacesChooserResult(String placeID, String name, double lat, double lon, String country) {
			this.placeID = placeID;
			this.name = name;
			this.lat = lat;
			this.lon = lon;
			this.country = country;	
		}
		
		/**
		 * Writes the struct out to a parcel.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order placeID, name, lat, lon, country must match the reads in
			// PlacesChooserResultCreator.createFromParcel.
			dest.writeString(this.placeID);
			dest.writeString(this.name);
			dest.writeDouble(this.lat);
			dest.writeDouble(this.lon);
			dest.writeString(this.country);		
		}

		// this is used to regenerate struct
		public static final Creator<PlacesChooserResult> CREATOR = new PlacesChooserResultCreator();
	}
}
