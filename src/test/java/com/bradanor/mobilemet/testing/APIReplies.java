package com.bradanor.mobilemet.testing;

import android.content.Context;
import android.os.Looper;

import com.bradanor.mobilemet.R;
import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.Requests.APIRequest;
import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.Core.UIThreadAPICallback;
import com.bradanor.webapi.BaronWebConnector;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;

/**
 * The Velocity API pointed at the replacement server, and what its requests hand their callbacks.
 */
public final class APIReplies {
    private APIReplies() {
    }

    /** Starts the server and signs API requests with the app's private access key. */
    public static void startVelocityAPI() throws Exception {
        TestServer.start();
        Context context = RuntimeEnvironment.getApplication();
        SDKConfiguration.setAPIHost(context.getString(R.string.velocityApiHost));
        String key = context.getString(R.string.privateAccessKey);
        // The server starts before the host and keys are set, so it is already listening when the
        // first request goes out. The secret is derived from the same key, so the two always form
        // a pair.
        SDKConfiguration.setSharedAccessKeyAndSecret(key, BaronWebConnector.BaronWebApiDetails.getPrivateAccessKeySecret(key));
    }

    /** The response, or the Error, that the request hands an APICallback. */
    @SuppressWarnings("unchecked")
    public static <T> T reply(APIRequest<?> request) throws Exception {
        // The future holds Object because it takes either the response or an Error. Casting the
        // request to Object lets one Recorder serve any request type.
        CompletableFuture<Object> result = new CompletableFuture<>();
        ((APIRequest<Object>) request).executeAsync(new Recorder<>(result));
        return (T) await(result);
    }

    /** The same through a UIThreadAPICallback, which must be called on the main thread. */
    @SuppressWarnings("unchecked")
    public static <T> T replyOnMainThread(APIRequest<?> request) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        ((APIRequest<Object>) request).executeAsync(new MainThreadRecorder<>(result));
        return (T) await(result);
    }

    /** Runs the main looper (the test's thread) until the result is there, ten seconds at most. */
    public static Object await(CompletableFuture<Object> result) throws Exception {
        TestHost.await(result::isDone);
        // After the wait the future is done, so this returns its value. It is null only if the
        // callback handed over a null response.
        return result.getNow(null);
    }

    /** Completes the future with the response or the Error. */
    public static class Recorder<T> implements APICallback<T> {
        /**
         * Only the first completion counts. A later call to either callback leaves the recorded
         * result as it is.
         */
        final CompletableFuture<Object> result;

        public Recorder(CompletableFuture<Object> result) {
            this.result = result;
        }

        @Override
        public void onResponse(T response) {
            result.complete(response);
        }

        @Override
        public void onError(Error error) {
            result.complete(error);
        }
    }

    private static class MainThreadRecorder<T> extends Recorder<T> implements UIThreadAPICallback<T> {
        MainThreadRecorder(CompletableFuture<Object> result) {
            super(result);
        }

        @Override
        public void onResponse(T response) {
            // A call off the main thread is not thrown. It is recorded as an AssertionError, which
            // the test gets back as the reply. onError is not checked for its thread.
            result.complete(Looper.myLooper() == Looper.getMainLooper() ? response : new AssertionError("off the main thread"));
        }
    }
}
