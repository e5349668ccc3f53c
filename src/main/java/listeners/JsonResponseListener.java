/*
 * Adapts a Volley JSON request's two outcomes to one APICallback: the parsed object goes to
 * onResponse as it is, and a failure goes to onError.
 */
package listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradanor.velocityweather.Core.APICallback;

import org.json.JSONObject;

/**
 * Hands a JSON reply, or the error, to a callback.
 */
public class JsonResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final APICallback<JSONObject> callback;

    public JsonResponseListener(APICallback<JSONObject> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        callback.onResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The Volley error is passed on only as text, through String.valueOf.
        callback.onError(new Error(String.valueOf(error)));
    }
}
