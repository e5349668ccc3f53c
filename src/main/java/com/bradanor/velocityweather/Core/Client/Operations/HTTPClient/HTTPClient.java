package com.bradanor.velocityweather.Core.Client.Operations.HTTPClient;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.util.concurrent.Executors;

/**
 * The request queue of the API client. Replies are delivered on worker threads, since a paged
 * request waits inside its first reply for the other pages; UI callbacks are posted to the main
 * thread by their listener.
 */
public class HTTPClient {
    private static HTTPClient instance;
    public final RequestQueue queue;

    private HTTPClient() {
        // With four network threads, at most four requests run at once and the rest wait in the
        // queue; there is no cache.
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 4,
                new ExecutorDelivery(Executors.newCachedThreadPool()));
        // Requests added before start wait until the network threads run.
        queue.start();
    }

    public static synchronized HTTPClient getInstance() {
        if (instance == null) {
            instance = new HTTPClient();
        }
        return instance;
    }

    public Request performRequest(Request request) {
        // The request runs asynchronously, and add returns that same request.
        return queue.add(request);
    }
}
