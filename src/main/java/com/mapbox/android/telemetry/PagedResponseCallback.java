package com.mapbox.android.telemetry;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Client.Operations.TextProductOperation;
import com.bradanor.velocityweather.Utilities.JsonHelper;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * The paging callback of TextProductOperation (kind 11): the operation, the caller's callback and
 * the first page's URL.
 */
public final class PagedResponseCallback implements APICallback {
    public APICallback callback;
    public String firstPageUrl;
    public TextProductOperation operation;
    public int kind;

    public PagedResponseCallback(TextProductOperation operation, APICallback callback, String firstPageUrl, int kind) {
        this.kind = kind;
        this.operation = operation;
        this.callback = callback;
        this.firstPageUrl = firstPageUrl;
    }

    /**
     * Kind 11 receives the first page of a paged response. Without meta, or with pages 0, it is
     * passed on as is; otherwise the remaining pages are fetched and merged. Delivery is skipped
     * once the operation is cancelled.
     */
    @Override
    public final void onResponse(Object object) {
        JSONObject response = (JSONObject) object;
        JSONObject meta = JsonHelper.recursiveObjectForKey(response, "meta");
        if (meta == null) {
            if (!operation.cancelled) {
                callback.onResponse(response);
            }
        } else {
            // optInt gives 0 for a missing or non-numeric pages, so such a response is passed on
            // unmerged. A negative count makes the CountDownLatch constructor throw
            // IllegalArgumentException.
            int pages = meta.optInt("pages");
            String from = meta.optString("from");
            if (pages == 0) {
                if (!operation.cancelled) {
                    callback.onResponse(response);
                }
            } else {
                // The pages are merged under the first key that the first response yields.
                String key = (String) response.keys().next();
                // The page callbacks fill this list. It is read only after the wait.
                ArrayList<JSONObject> responses = new ArrayList<JSONObject>();
                // Request the remaining pages and wait until each one has answered.
                operation.latch = new CountDownLatch(pages - 1);
                // Pages are 1-based and page 1 has already arrived, so pages 3 requests
                // pages 2 and 3 and the latch counts 2.
                for (int i = 2; i < pages + 1; i++) {
                    operation.loadPage(firstPageUrl, i, from, new android.support.v4.media.TextProductPageCallback(operation, responses, 19, 0));
                }
                // With pages 1, no page is requested, the latch starts at 0, and the wait returns
                // at once with only the first page.
                try {
                    // Blocks the calling thread until every page answers. An interrupt
                    // only ends the wait, and the pages received so far are merged.
                    operation.latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The first page leads, followed by the other pages in the order the callbacks
                // stored them.
                ArrayList<JSONObject> totalResponses = new ArrayList<JSONObject>();
                totalResponses.add(response);
                totalResponses.addAll(responses);
                JSONObject json = JsonHelper.mergeDataPages(totalResponses, key);
                if (!operation.cancelled) {
                    callback.onResponse(json);
                }
            }
        }
    }

    @Override
    public final void onError(Error error) {
        // Whatever error arrives, the caller gets this fixed message, and gets nothing once the
        // operation is cancelled.
        if (!operation.cancelled) {
            callback.onError(new Error("requestPage returned null"));
        }
    }
}
