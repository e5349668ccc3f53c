package com.mapbox.android.telemetry;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Client.Operations.TextProductOperation;
import com.bradanor.velocityweather.Utilities.JsonHelper;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * The paging callback of TextProductOperation (kind 11): payload is the operation, handle the
 * caller's callback and extra the first page's URL.
 */
public final class q_2 implements APICallback {
    public Object handle;
    public Object extra;
    public Object payload;
    public int kind;

    public q_2(Object payload, Object handle, Object extra, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.handle = handle;
        this.extra = extra;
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
            if (!((TextProductOperation) payload).cancelled) {
                ((APICallback) handle).onResponse(response);
            }
        } else {
            int pages = meta.optInt("pages");
            String from = meta.optString("from");
            if (pages == 0) {
                if (!((TextProductOperation) payload).cancelled) {
                    ((APICallback) handle).onResponse(response);
                }
            } else {
                String key = (String) response.keys().next();
                TextProductOperation operation = (TextProductOperation) payload;
                String path = (String) extra;
                ArrayList<JSONObject> responses = new ArrayList<JSONObject>();
                // Request the remaining pages and wait until each one has answered.
                operation.latch = new CountDownLatch(pages - 1);
                // Pages are 1-based and page 1 has already arrived, so pages 3 requests
                // pages 2 and 3 and the latch counts 2.
                for (int i = 2; i < pages + 1; i++) {
                    operation.loadPage(path, i, from, new android.support.v4.media.TextProductPageCallback(operation, responses, 19, 0));
                }
                try {
                    // Blocks the calling thread until every page answers. An interrupt
                    // only ends the wait, and the pages received so far are merged.
                    operation.latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ArrayList<JSONObject> totalResponses = new ArrayList<JSONObject>();
                totalResponses.add(response);
                totalResponses.addAll(responses);
                JSONObject json = JsonHelper.mergeDataPages(totalResponses, key);
                if (!((TextProductOperation) payload).cancelled) {
                    ((APICallback) handle).onResponse(json);
                }
            }
        }
    }

    @Override
    public final void onError(Error error) {
        if (!((TextProductOperation) payload).cancelled) {
            ((APICallback) handle).onError(new Error("requestPage returned null"));
        }
    }
}
