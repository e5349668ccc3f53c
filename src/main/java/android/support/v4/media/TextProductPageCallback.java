package android.support.v4.media;

import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Client.Operations.TextProductOperation;

import java.util.List;

import org.json.JSONObject;

/**
 * Callback of one further page of a paged text product (id 19): the page joins the list and the
 * operation's latch counts down; a failed page counts down too, so the wait ends.
 */
public final class TextProductPageCallback implements APICallback<JSONObject> {
    public final TextProductOperation operation;
    public final List<JSONObject> responses;
    public final int id;
    public final int flags;

    public TextProductPageCallback(TextProductOperation operation, List<JSONObject> responses, int id, int flags) {
        this.operation = operation;
        this.responses = responses;
        this.id = id;
        this.flags = flags;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The list is shared by the pages' callbacks, which may reply on different threads, so
        // each add is made under the list's lock.
        synchronized (responses) {
            responses.add(response);
        }
        // The count drops after the add, so a waiter released by the last count sees every page in
        // the list.
        operation.latch.countDown();
    }

    @Override
    public void onError(Error error) {
        operation.latch.countDown();
    }
}
