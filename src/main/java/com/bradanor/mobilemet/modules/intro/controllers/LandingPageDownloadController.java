package com.bradanor.mobilemet.modules.intro.controllers;

import com.sybemex.forecastsdk.controllers.BSLocationManager;
import com.sybemex.forecastsdk.interfaces.CompletionHandler;
import com.sybemex.forecastsdk.models.BSLocationModel;

import java.util.List;

/**
 * Fetches the weather of the saved places before the main screen opens; the launch goes on when
 * every place has answered, failed or not.
 */
public class LandingPageDownloadController {
    public LandingDownloadControllerListener delegate;
    private boolean started = false;
    private boolean complete = false;
    private int pending;

    public void onResume() {
        // Downloads start once per controller; later resumes only wait.
        if (started) {
            return;
        }
        started = true;
        List<BSLocationModel> locations = new BSLocationManager().getOrderedLocationList(true);
        // The count of places not yet answered; success and failure each take one off.
        pending = locations.size();
        if (pending == 0) {
            // With no places the downloads are complete at once.
            finished();
            return;
        }
        for (BSLocationModel location : locations) {
            location.refreshWeatherData(false, new CompletionHandler() {
                @Override
                public void onSuccess() {
                    answered();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    answered();
                }
            });
        }
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public boolean isDownloadsComplete() {
        return complete;
    }

    /** The launch goes on without the downloads; they count as complete. */
    public void cancelDownloads() {
        complete = true;
    }

    private void answered() {
        if (--pending == 0) {
            finished();
        }
    }

    private void finished() {
        // complete makes the delegate hear at most once, and never after cancelDownloads.
        if (complete) {
            return;
        }
        complete = true;
        // Without a delegate, completion shows only through isDownloadsComplete.
        if (delegate != null) {
            delegate.downloadsComplete();
        }
    }
}
