package androidx.media3.ui;

import com.sybemex.forecastsdk.controllers.BSFavLocManager;

/**
 * Background start-up work; id 2 loads the saved places off the main thread, so that the screens
 * find them loaded.
 */
public final class StartupLoadTask implements Runnable {
    public final int id;

    public StartupLoadTask(int id) {
        this.id = id;
    }

    @Override
    public void run() {
        if (id == 2) {
            // The count is thrown away; the call is made only for the loading it causes.
            BSFavLocManager.getInstance().countLocations();
        }
    }
}
