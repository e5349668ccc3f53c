/*
 * Runs the launch screen that leads into MobileMetActivity. Three controllers handle downloads,
 * the splash display and startup, and each reports back through a listener callback that calls
 * checkLaunchReady. Once startup is complete, finishStartup checks for a network, continues
 * loading the app and shows an interstitial ad, with a LandingPageAction to run afterwards. Launch
 * intents whose "tab" extra names a TabController.TabType go through handleLaunchIntent. For push,
 * widget and deep-link launches it builds tabIntent; otherwise it asks the tab controller to
 * switch tabs. Resume, pause and stop are forwarded to all three controllers.
 */
package com.bradanor.mobilemet.modules.intro.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.modules.application.SybeMexApplication;
import com.bradanor.mobilemet.modules.application.controllers.TabController;
import com.bradanor.mobilemet.modules.home.activities.MobileMetActivity;
import com.bradanor.mobilemet.modules.intro.controllers.LandingDownloadControllerListener;
import com.bradanor.mobilemet.modules.intro.controllers.LandingPageDownloadController;
import com.bradanor.mobilemet.modules.intro.controllers.SplashScreenController;
import com.bradanor.mobilemet.modules.intro.controllers.SplashScreenControllerListener;
import com.bradanor.mobilemet.modules.intro.controllers.StartupController;
import com.bradanor.mobilemet.modules.intro.controllers.StartupControllerListener;
import com.bradanor.mobilemet.utils.BlueConicManager;
import com.bradanor.mobilemet.utils.RCValues;
import com.bradanor.mobilemet.views.NoInternetActivity;
import com.sybemex.forecastsdk.controllers.BSDeviceManager;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.controllers.GPSManager;
import com.sybemex.forecastsdk.models.BSDeviceLocationModel;
import com.sybemex.forecastsdk.utils.Logger;
import com.google.android.gms.maps.model.LatLng;

import landing.LandingPageAction;

public class LandingPageActivity extends AppCompatActivity implements LandingDownloadControllerListener, SplashScreenControllerListener, StartupControllerListener {
    /**
     * Default for missing int extras, and the empty mask when testing intent flags.
     */
    public static final int NO_FLAGS = 0;

    public LandingPageDownloadController downloadController;
    public SplashScreenController splashController;
    public StartupController startupController;
    /**
     * Set by onResume; while true, onNewIntent leaves the new intent to the next onResume, and
     * finishStartup resets it to false when no network is found.
     */
    public boolean launchHandled = false;
    /**
     * Guards finishStartup so continueLoading and the ad run at most once per activity instance.
     */
    public boolean startupLaunched = false;
    /**
     * Intent from onNewIntent, which handleLaunchIntent reads in preference to getIntent.
     */
    public Intent pendingIntent = null;
    /**
     * Intent that starts MobileMetActivity; onCreate gives a bare one, and handleLaunchIntent
     * replaces it with one carrying tab and data extras.
     */
    public Intent tabIntent = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // installSplashScreen is called before super.onCreate, as the AndroidX splash screen
        // library requires.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landing_page);
        ImageView splashImage = findViewById(R.id.splashScreenImage);
        this.downloadController = new LandingPageDownloadController();
        // Each controller reports back to this activity through its delegate field, which is set
        // right after construction.
        this.downloadController.delegate = this;
        this.splashController = new SplashScreenController(savedInstanceState, this, splashImage);
        this.splashController.delegate = this;
        this.startupController = new StartupController(this);
        this.startupController.delegate = this;
        this.tabIntent = new Intent(getApplicationContext(), MobileMetActivity.class);
        SybeMexApplication.getInstance().isLandingPageLaunched = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are also passed to the GPSManager singleton.
        GPSManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.downloadController.onResume();
        this.splashController.onResume();
        this.startupController.onResume();
        // Because onResume always handles the intent, setting this makes onNewIntent skip its own
        // handling and leave the new intent to this path.
        launchHandled = true;
        if (!this.handleLaunchIntent()) {
            // Without a recognised tab, a "requestedPopupMessage" extra other than 0 is passed on
            // to the tab controller.
            int requestedPopupMessageId = this.getIntent().getIntExtra("requestedPopupMessage", NO_FLAGS);
            if (requestedPopupMessageId != NO_FLAGS) {
                SybeMexApplication.getInstance().tabController.requestPopupMessage(requestedPopupMessageId);
            }

            Intent launchIntent = this.getIntent();
            // When the tab host already runs and this screen was only brought forward, it closes
            // rather than restarting startup.
            if (SybeMexApplication.getInstance().tabController.isTabHostRunning() && (launchIntent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != NO_FLAGS) {
                this.finish();
            } else {
                // Otherwise startup continues, advancing only when the controllers report they are
                // ready.
                this.checkLaunchReady();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so handleLaunchIntent reads the newest intent, and set as the activity intent so
        // later getIntent calls return it.
        this.pendingIntent = intent;
        this.setIntent(intent);
        if (!this.launchHandled) {
            this.launchHandled = true;
            if (!this.handleLaunchIntent()) {
                int requestedPopupMessageId = this.getIntent().getIntExtra("requestedPopupMessage", NO_FLAGS);
                if (requestedPopupMessageId != NO_FLAGS) {
                    SybeMexApplication.getInstance().tabController.requestPopupMessage(requestedPopupMessageId);
                }

                // Unlike onResume, this closes whenever the tab host runs, without checking
                // FLAG_ACTIVITY_BROUGHT_TO_FRONT.
                if (SybeMexApplication.getInstance().tabController.isTabHostRunning()) {
                    this.finish();
                } else {
                    this.checkLaunchReady();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.iLog("Startup:LandingPage", "------ onPause ------", this.getApplicationContext());
        this.downloadController.onPause();
        this.splashController.onPause();
        this.startupController.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.iLog("Startup:LandingPage", "------ onStop ------", this.getApplicationContext());
        this.downloadController.onStop();
        this.splashController.onStop();
        this.startupController.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the splash controller saves state; onCreate passes the bundle back to its
        // constructor.
        this.splashController.saveInstance(outState);
    }

    public final boolean handleLaunchIntent() {
        Intent launchIntent = this.pendingIntent != null ? this.pendingIntent : this.getIntent();
        String switchToTab = launchIntent.getStringExtra("tab");
        TabController.TabType type = null;
        // An absent or unknown tab name leaves type null; for example, "FOO" makes valueOf throw,
        // the exception is swallowed, and the method returns false so the caller takes its normal
        // path.
        if (switchToTab != null) {
            try {
                type = TabController.TabType.valueOf(switchToTab);
            } catch (IllegalArgumentException ignored) {
            }
        }

        if (type == null) {
            return false;
        } else {
            int switchCookie = launchIntent.getIntExtra("tabSwitchCookie", NO_FLAGS);
            String dataID = launchIntent.getStringExtra("dataID");
            String dataURL = launchIntent.getStringExtra("dataURL");
            boolean fromDeepLink = launchIntent.getBooleanExtra("deepLink", false);
            boolean fromWidget = launchIntent.getBooleanExtra("launchedFromWidget", false);
            boolean fromPush = launchIntent.getBooleanExtra("openedFromPush", false);
            Logger.iLog("BaronWx:Widget", "Launching........... ", this.getApplicationContext());
            // The STD_RSS intent built here is replaced by each branch below except the one where
            // requestTab succeeds and the activity finishes.
            if (type == TabController.TabType.STD_RSS) {
                SybeMexApplication.getInstance().startingFromPush = false;
                this.tabIntent = new Intent(this, MobileMetActivity.class);
                this.tabIntent.putExtra("tab", type.toString());
                this.tabIntent.putExtra("dataID", dataID);
                this.tabIntent.putExtra("dataURL", dataURL);
                this.tabIntent.putExtra("deepLink", fromDeepLink);
                this.tabIntent.putExtra("tabSwitchCookie", switchCookie);
            }
            double latitude;
            double longitude;
            if (fromPush) {
                // The push, widget and deep-link branches each cancel pending downloads and the
                // splash display, build tabIntent, clear the requested tab and call
                // checkLaunchReady.
                this.downloadController.cancelDownloads();
                this.splashController.cancelSplashDisplay();
                SybeMexApplication.getInstance().startingFromPush = true;
                this.tabIntent = new Intent(this, MobileMetActivity.class);
                this.tabIntent.putExtra("tab", type.toString());
                this.tabIntent.putExtra("dataID", dataID);
                this.tabIntent.putExtra("dataURL", dataURL);
                this.tabIntent.putExtra("deepLink", fromDeepLink);
                this.tabIntent.putExtra("tabSwitchCookie", switchCookie);
                final String locationText = launchIntent.getStringExtra("pushLocationText");
                BlueConicManager.logEvent(this, "push_notification_open", c -> c.update("name", locationText).update("dimension_5", dataURL));
                latitude = launchIntent.getDoubleExtra("pushLocationLat", 0.0);
                longitude = launchIntent.getDoubleExtra("pushLocationLng", 0.0);
                // 0.0 is the default for a missing extra, so either coordinate being 0.0 counts as
                // no location, and tabIntent gets no push location extras.
                if (latitude != 0.0 && longitude != 0.0) {
                    this.tabIntent.putExtra("pushLocationText", locationText);
                    this.tabIntent.putExtra("pushLocationLat", latitude);
                    this.tabIntent.putExtra("pushLocationLng", longitude);
                    Logger.iLog("BaronWx:Widget", "Launching from push. " + latitude + "," + longitude, this.getApplicationContext());
                } else {
                    Logger.eLog("BaronWx:Widget", "Launching from push. No location specified.", this.getApplicationContext());
                }

                SybeMexApplication.getInstance().tabController.clearRequestedTab();
                this.checkLaunchReady();
            } else if (fromWidget) {
                this.downloadController.cancelDownloads();
                this.splashController.cancelSplashDisplay();
                SybeMexApplication.getInstance().startingFromWidget = true;
                latitude = launchIntent.getDoubleExtra("widgetLocationLatitude", 0.0);
                longitude = launchIntent.getDoubleExtra("widgetLocationLongitude", 0.0);
                boolean isCurrentLocation = launchIntent.getBooleanExtra("widgetIsCurrentLocation", false);
                // For a current-location widget with GPS available, only the device location is
                // tried; if none is valid and user-enabled, no alert location is set and the
                // widget's stored coordinates are not used.
                if (isCurrentLocation && GPSManager.getInstance().hasGPS()) {
                    // One-element array, since setAlertLocations takes an array of coordinates.
                    LatLng[] locations = new LatLng[1];
                    BSDeviceLocationModel deviceModel = BSDeviceManager.getInstance().getValidAndUserEnabledDeviceLocation();
                    if (deviceModel != null) {
                        locations[0] = deviceModel.getCoordinate();
                        BaronForecast.getInstance().setAlertLocations(locations);
                        Logger.iLog("BaronWx:Widget", "Launching from widget. " + deviceModel.getLatitude() + "," + deviceModel.getLongitude(), this.getApplicationContext());
                    }
                } else if (latitude != 0.0 && longitude != 0.0) {
                    LatLng[] locations = new LatLng[]{new LatLng(latitude, longitude)};
                    BaronForecast.getInstance().setAlertLocations(locations);
                    Logger.iLog("BaronWx:Widget", "Launching from widget. " + latitude + "," + longitude, this.getApplicationContext());
                } else {
                    Logger.eLog("BaronWx:Widget", "Launching from widget. No location specified.", this.getApplicationContext());
                }

                this.tabIntent = new Intent(this, MobileMetActivity.class);
                this.tabIntent.putExtra("tab", type.toString());
                this.tabIntent.putExtra("tabSwitchCookie", switchCookie);
                SybeMexApplication.getInstance().tabController.clearRequestedTab();
                this.checkLaunchReady();
            } else if (fromDeepLink) {
                this.downloadController.cancelDownloads();
                this.splashController.cancelSplashDisplay();
                this.tabIntent = new Intent(this, MobileMetActivity.class);
                this.tabIntent.putExtra("tab", type.toString());
                this.tabIntent.putExtra("dataID", dataID);
                this.tabIntent.putExtra("dataURL", dataURL);
                this.tabIntent.putExtra("deepLink", fromDeepLink);
                this.tabIntent.putExtra("tabSwitchCookie", switchCookie);
                SybeMexApplication.getInstance().tabController.clearRequestedTab();
                this.checkLaunchReady();
            } else if (!SybeMexApplication.getInstance().tabController.requestTab(type)) {
                this.downloadController.cancelDownloads();
                this.splashController.cancelSplashDisplay();
                this.tabIntent = new Intent(this, MobileMetActivity.class);
                this.tabIntent.putExtra("tab", type.toString());
                this.tabIntent.putExtra("deepLink", fromDeepLink);
                this.tabIntent.putExtra("tabSwitchCookie", switchCookie);
                this.finishStartup();
            } else {
                this.finish();
            }
            // True for every recognised tab, so callers skip their popup and readiness handling.
            return true;
        }
    }

    /**
     * Once the splash has shown and downloads are done but startup is not, this posts
     * LandingPageAction type 0 to the UI thread. Once startup is complete, it finishes startup
     * instead. In any other state it waits for the next listener callback.
     */
    public final void checkLaunchReady() {
        boolean isSplashDisplayed = this.splashController.didShowSplashScreen();
        boolean isDownloadComplete = this.downloadController.isDownloadsComplete();
        boolean isStartupComplete = this.startupController.isStartupComplete();
        // Example: splash shown, downloads done and startup incomplete posts action 0. Splash
        // shown, downloads pending and startup complete still finishes startup, because the second
        // test ignores the first two flags.
        if (isSplashDisplayed && isDownloadComplete && !isStartupComplete) {
            this.runOnUiThread(new LandingPageAction(this,0));
        } else if (this.startupController.isStartupComplete()) {
            this.finishStartup();
        }

    }

    public final void finishStartup() {
        // With no network, hasNetwork opens NoInternetActivity and launchHandled is reset, so a
        // later onNewIntent handles its intent again.
        if (this.hasNetwork()) {
            if (!this.startupLaunched) {
                this.startupLaunched = true;
                Logger.iLog("LandingPage", "------ Startup Complete ------", this.getApplicationContext());
                SybeMexApplication.getInstance().continueLoading();

                // 插页广告
                RCValues.getInstance().loadInterAdIfNotLoad(this);
                // LandingPageAction type 1 is passed to showInterAd together with 100L.
                RCValues.getInstance().showInterAd(this, 100L, new LandingPageAction(this,1));
            }
        } else {
            Logger.iLog("LandingPage", "------ checkNetwork false ------", this.getApplicationContext());
            this.launchHandled = false;
        }

    }

    /**
     * Counts any active network reported by the system as connected. getActiveNetwork exists only
     * from API 23, so older devices use getActiveNetworkInfo. As a side effect, it starts
     * NoInternetActivity when no network is found.
     */
    public final boolean hasNetwork() {
        final ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean hasNetworkConnection = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final Network activeNetwork = connMgr.getActiveNetwork();
            if (activeNetwork != null) {
                hasNetworkConnection = true;
            }
        } else {
            final NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                hasNetworkConnection = true;
            }
        }

        if (!hasNetworkConnection) {
            startActivity(new Intent(this, NoInternetActivity.class));
            return false;
        } else {
            return true;
        }
    }

    /**
     * The download, splash and startup callbacks all lead into checkLaunchReady, so whichever
     * finishes last triggers the next step.
     */
    @Override
    public void downloadsComplete() {
        this.checkLaunchReady();
    }

    @Override
    public void splashScreensDisplayed() {
        this.checkLaunchReady();
    }

    @Override
    public void startupCompleted() {
        this.checkLaunchReady();
    }

    @Override
    public void noInternetFoundOnStartup() {
        // Rechecks the network for its side effect of opening NoInternetActivity when none is
        // found; the boolean result is not used.
        this.hasNetwork();
    }
}
