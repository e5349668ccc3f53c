package com.bradanor.velocityweather.Core.Requests;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Client.Operations.AbstractOperation;
import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A GET of one API method on the API host, signed with the shared access key, whose JSON reply a
 * parser turns into the result. executeAsync answers on a worker thread, or on the main thread for
 * a UIThreadAPICallback; executeSync blocks, so it is for worker threads.
 */
public class APIRequest<T> extends AbstractOperation<T> {
    /** Makes the result from a reply. */
    public interface Parser<T> {
        T parse(JSONObject reply) throws JSONException;
    }

    public final String method;
    public final APIParameters parameters;
    public final Parser<T> parser;

    /**
     * parameters may be null for methods that take none.
     */
    public APIRequest(String method, @Nullable APIParameters parameters, Parser<T> parser) {
        this.method = method;
        this.parameters = parameters;
        this.parser = parser;
    }

    public String getURL() {
        // Host and signature are read on each call, so every execute builds its URL afresh.
        return SDKConfiguration.getAPIClient().signURL(SDKConfiguration.getAPIHostController().get(), method, parameters);
    }

    public void executeAsync(@NonNull APICallback<T> callback) {
        // The URL is built on the calling thread before the request starts.
        executeAsync(getURL(), callback);
    }

    @Nullable
    public T executeSync() {
        return executeSync(getURL());
    }

    /** Null when the request failed or the reply cannot be read, so that the error path is taken. */
    @Nullable
    @Override
    public T parseResponse(byte[] response) {
        // A null body means the fetch failed and maps to a null result.
        if (response == null) {
            return null;
        }
        try {
            // Always decoded as UTF-8. A JSONException from the reply or the parser gives null;
            // other runtime exceptions are not caught here.
            return parser.parse(new JSONObject(new String(response, StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            return null;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // For logs; null parameters print as "null".
        return method + "?" + parameters;
    }

    /** The reply's "data" array, each item made by the item parser, added to list. */
    public static <M, L extends List<M>> L items(JSONObject reply, L list, Parser<M> item) throws JSONException {
        // A missing "data" array throws. One bad item fails the whole list; none are skipped.
        JSONArray data = reply.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            list.add(item.parse(data.getJSONObject(i)));
        }
        return list;
    }

    public static APIParameters at(LatLng coordinate) {
        // Sent as Java's double text at full precision, for example 45.5 and -93.25.
        return new APIParameters("lat", String.valueOf(coordinate.latitude)).put("lon", String.valueOf(coordinate.longitude));
    }
}
