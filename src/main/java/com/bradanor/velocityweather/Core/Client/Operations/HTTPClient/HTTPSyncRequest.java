/*
 * A blocking GET: each instance creates its own RequestFuture to wait on.
 */
package com.bradanor.velocityweather.Core.Client.Operations.HTTPClient;

import com.android.volley.toolbox.RequestFuture;

public class HTTPSyncRequest extends HTTPFutureRequest {
    public HTTPSyncRequest(String uri) {
        super(uri, RequestFuture.<byte[]>newFuture());
    }
}
