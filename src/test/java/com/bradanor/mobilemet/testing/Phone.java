package com.bradanor.mobilemet.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradanor.mobilemet.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * What a phone and its user do around the app: start the launcher activity, open each activity
 * that the app starts, accept the terms, grant a permission request, and show the screen.
 */
public final class Phone {
    /**
     * Screens are kept in the order they were started, newest last. current() and showing() search
     * from the end.
     */
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * The last permission request stays on its activity on every step. Remembering it here keeps
     * each request from being answered more than once.
     */
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    /**
     * This is the network as it was when switched off, restored when it is switched on again.
     */
    private NetworkInfo network;
    private Location position;
    /**
     * This is on the phone's clock, in milliseconds. It starts at 0, so the first step after at()
     * gives a fix.
     */
    private long nextFix;
    /**
     * These screens are covered by a screen opened over them: paused and stopped, but not
     * destroyed.
     */
    private final Set<Activity> stopped = new HashSet<>();
    /**
     * The number of download requests handled so far, which is also the id of the next one.
     */
    private long downloaded;
    /** The user's answer to a permission request. */
    public boolean grant = true;
    /** Told of each screen and dialog as it shows, with its name. */
    public BiConsumer<String, View> onShow = (name, view) -> { };

    /** WorkManager has started, as the manifest's start-up provider does. */
    public Phone() throws Exception {
        TestHost.startWorkManager(RuntimeEnvironment.getApplication());
    }

    /** Switches the network off or on, telling the apps' network callbacks as Android does. */
    public void network(boolean on) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager connectivity = shadowOf(manager);
        if (on) {
            connectivity.setActiveNetworkInfo(network);
            // The network is set before the callbacks run, so getActiveNetwork() gives them the
            // network that came back.
            for (ConnectivityManager.NetworkCallback callback : connectivity.getNetworkCallbacks()) {
                callback.onAvailable(manager.getActiveNetwork());
            }
        } else {
            network = manager.getActiveNetworkInfo();
            // Callbacks hear of the loss while the network is still active, so they are given the
            // network that went. It is cleared only afterwards.
            for (ConnectivityManager.NetworkCallback callback : connectivity.getNetworkCallbacks()) {
                callback.onLost(manager.getActiveNetwork());
            }
            connectivity.setActiveNetworkInfo(null);
        }
    }

    /** Puts the phone at these coordinates: while it runs, its GPS gives a fix each second. */
    public void at(double latitude, double longitude) {
        position = new Location(LocationManager.GPS_PROVIDER);
        position.setLatitude(latitude);
        position.setLongitude(longitude);
    }

    /** Switches location services off or on in the phone's settings. */
    public void location(boolean on) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(on);
    }

    /** Starts the app's process again: the application is created anew over the saved data. */
    public void restartApp() {
        for (ActivityController<? extends Activity> controller : screens) {
            if (!controller.get().isDestroyed()) {
                // The activity is finished first, so it is finishing when its lifecycle runs down,
                // as when the process ends.
                controller.get().finish();
                controller.pause().stop().destroy();
            }
        }
        screens.clear();
        Application app = RuntimeEnvironment.getApplication();
        // The application is its own lifecycle callback. Unregistering it before onCreate runs
        // again keeps a new registration from sitting beside the old one.
        app.unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) app);
        app.onCreate();
    }

    /** Starts the manifest's launcher activity with these extras, as the phone's launcher does. */
    public Activity launch(Intent extras) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        return open(intent);
    }

    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume until it is visible.
            screens.add(Robolectric.buildActivity(type, intent).setup());
            // Work posted during start-up runs before the screen is reported as shown.
            shadowOf(Looper.getMainLooper()).idle();
            onShow.accept(type.getSimpleName(), current().getWindow().getDecorView());
            return current();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest screen that has not finished, or null. */
    public Activity current() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity activity = screens.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** The newest screen that is neither destroyed nor stopped: the one in front. */
    private Activity showing() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity activity = screens.get(i).get();
            if (!activity.isDestroyed() && !stopped.contains(activity)) {
                return activity;
            }
        }
        return null;
    }

    public ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> controller : screens) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        return null;
    }

    /**
     * Runs the main thread for the given time on the phone's clock, opening each activity that the app starts and
     * answering what it asks: the terms are accepted and a permission request is granted.
     * Returns what was asked, in order.
     */
    public List<String> run(long millis) throws InterruptedException {
        List<String> asked = new ArrayList<>();
        // The phone's clock, in steps of 100 ms: the app's timers see the same time however busy
        // this machine is.
        for (long ran = 0; ran < millis; ran += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Background threads get real time to post their results. The phone's clock stands
            // still meanwhile.
            Thread.sleep(20);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is looked at. One that shows an okButton is taken for the
            // terms. If the click leaves it showing, it is answered again on the next step.
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.okButton) != null) {
                asked.add("terms");
                onShow.accept("terms", dialog.getWindow().getDecorView());
                dialog.findViewById(R.id.okButton).performClick();
            }
            if (position != null && SystemClock.elapsedRealtime() >= nextFix) {
                // A fix goes out at most once per 1000 ms of the phone's clock.
                nextFix = SystemClock.elapsedRealtime() + 1000;
                position.setTime(System.currentTimeMillis());
                position.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                // A copy is sent, so a later at() or setTime does not change a location the app
                // holds.
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(new Location(position));
            }
            for (ActivityController<? extends Activity> controller : new ArrayList<>(screens)) {
                Activity activity = controller.get();
                ShadowActivity.PermissionsRequest request = activity.isDestroyed() ? null : shadowOf(activity).getLastRequestedPermission();
                if (request != null && answered.add(request)) {
                    asked.add("permission");
                    String[] permissions = request.requestedPermissions;
                    int code = request.requestCode;
                    if (grant) {
                        // The grant is recorded before the result is delivered, so a permission
                        // check inside the handler agrees with the result.
                        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
                    }
                    int[] results = new int[permissions.length];
                    java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                    // The activity is paused while the result is delivered and resumed afterwards,
                    // as when the system's permission prompt covers it.
                    controller.pause();
                    activity.onRequestPermissionsResult(code, permissions, results);
                    controller.resume();
                }
            }
            downloads();
            // Started activities are queued for the whole app: each opens over the screen that shows.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Only one started activity is opened per step, and later ones wait. An intent without
            // a component is taken from the queue and dropped.
            if (started != null && started.getComponent() != null) {
                asked.add("open " + started.getComponent().getShortClassName());
                Activity showing = showing();
                if (showing != null) {
                    // The old screen is paused before the new one starts and stopped only after it
                    // shows, in the order Android uses.
                    controller(showing).pause();
                }
                open(started);
                if (showing != null) {
                    controller(showing).stop();
                    stopped.add(showing);
                }
            }
            for (ActivityController<? extends Activity> controller : new ArrayList<>(screens)) {
                Activity activity = controller.get();
                // A finished screen goes away and the one below it comes back, as on a phone.
                if (activity.isFinishing() && !activity.isDestroyed()) {
                    // A screen that was already stopped is only destroyed. Any other is paused and
                    // stopped first, so it goes through its whole lifecycle.
                    if (!stopped.remove(activity)) {
                        controller.pause().stop();
                    }
                    controller.destroy();
                    Activity below = current();
                    // The screen below comes back only if it had been stopped. It is restarted and
                    // then resumed.
                    if (below != null && stopped.remove(below)) {
                        controller(below).restart().resume();
                        onShow.accept(below.getClass().getSimpleName(), below.getWindow().getDecorView());
                    }
                }
            }
        }
        return asked;
    }

    /** Does the download manager's part: fetches each queued download to its file and tells the app. */
    private void downloads() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager manager = shadowOf(app.getSystemService(DownloadManager.class));
        // ids count from 0
        for (; downloaded < manager.getRequestCount(); downloaded++) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(downloaded));
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                Files.copy(in, new File(request.getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (IOException e) {
                request.setStatus(DownloadManager.STATUS_FAILED);
            }
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloaded));
        }
    }

    /** The text of the visible text views under the view, one per line. */
    public static String text(View view) {
        StringBuilder text = new StringBuilder();
        text(view, text);
        return text.toString();
    }

    private static void text(View view, StringBuilder text) {
        // A view that is not visible hides its whole subtree, since its children are never
        // visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            // what the page shows: its inline HTML as text, else its link
            ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            // Tags become spaces and runs of whitespace collapse, so "<p>Hi</p><p>there</p>" gives
            // "Hi there".
            text.append("[web] ").append(data != null ? data.data.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim()
                    : shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
        }
        // An empty text view adds no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Saves a PNG of the view as it is drawn. */
    public static void save(View view, File file) throws IOException {
        // Each side is at least 1 pixel, because createBitmap rejects 0. A view that has not been
        // laid out gives a 1×1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
