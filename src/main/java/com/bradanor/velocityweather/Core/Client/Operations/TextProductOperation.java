/*
 * Loads a paged JSON result by starting one JSONObjectOperation per page. executeAsync clears the
 * cancelled flag and loads page 0 with a PagedResponseCallback, which gets this operation, the
 * callback, the base URL and 11. loadPage adds page and from query parameters and records each
 * operation so cancel can reach all of them. cancel sets the flag, cancels every recorded
 * operation, and counts the latch down to zero so any thread waiting on it is released.
 */
package com.bradanor.velocityweather.Core.Client.Operations;

import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Utilities.Preconditions;
import com.mapbox.android.telemetry.PagedResponseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class TextProductOperation {

    /**
     * One entry is added per loaded page and none are removed here, so cancel reaches every page
     * started since construction.
     */
    public final List<AbstractOperation<JSONObject>> operations = Collections.synchronizedList(new ArrayList<>());
    public CountDownLatch latch;
    public boolean cancelled = false;

    public TextProductOperation() {}

    public final void loadPage(String url, int page, String from, APICallback<JSONObject> callback) {
        String newPage = url;

        // Example: "u?x=1", page 2, from "abc" gives "u?x=1&page=2&from=abc"; page 0 adds no page
        // parameter. The URL must already contain "?".
        if (page > 0) {
            newPage = new StringBuilder()
                    .append(url)
                    .append("&page=")
                    .append(Integer.toString(page))
                    .toString();
        }

        if (from != null) {
            newPage = newPage + "&from=" + from;
        }

        AbstractOperation<JSONObject> operation = new JSONObjectOperation();
        // Locking the list keeps additions from interleaving with the iteration in cancel, which a
        // synchronized list needs explicitly.
        synchronized (operations) {
            operations.add(operation);
        }
        operation.executeAsync(newPage, callback);
    }

    public void cancel() {
        cancelled = true;
        synchronized (operations) {
            for(AbstractOperation<JSONObject> p : operations) {
                p.cancel();
            }
        }

        if (latch != null) {
            // Counting down until zero releases all waiters whatever count the latch was given.
            while (latch.getCount() > 0) {
                latch.countDown();
            }
        }
    }

    public void executeAsync(@NonNull String url, @NonNull APICallback<JSONObject> callback) {
        Preconditions.checkNotEmpty(url, "url cannot be null");
        Preconditions.checkNotNull(callback, "callback cannot be null");

        cancelled = false;

        loadPage(url, 0, null, new PagedResponseCallback(this, callback, url, 11));
    }
}
