/*
 * Tests the SDK's two network steps against the hosts named in the app's string resources. The
 * first step exchanges the private access key and an open secret for a shared key pair through
 * AuthAPIClient. The second signs and runs a paged alerts request through TextProductOperation.
 * Each callback result goes into a CompletableFuture, so the test thread can wait up to ten
 * seconds. The hosts and the shared key live in static SDKConfiguration state, so whatever a test
 * sets there stays set for later tests in the same JVM.
 */
package com.bradanor.velocityweather.Core.Client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bradanor.mobilemet.R;
import com.bradanor.velocityweather.Core.APICallback;
import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Core.Client.Operations.TextProductOperation;
import com.bradanor.velocityweather.Core.SDKConfiguration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VelocityClientTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pointTheSdkAtTheServer() throws Exception {
        // Runs before each test; the host is set through a setter while authHost is a public
        // static field.
        SDKConfiguration.setAPIHost(app.getString(R.string.velocityApiHost));
        SDKConfiguration.authHost = app.getString(R.string.velocityAuthHost);
    }

    /** The key pair, or the error message, of an exchange. */
    private String exchange(String openSecret) throws Exception {
        // Both callbacks complete the same future with a string, so success and failure come back
        // alike. A key pair reads as key, a space, then secret, for example k1 s1.
        CompletableFuture<String> result = new CompletableFuture<>();
        new AuthAPIClient().requestAuth(app.getString(R.string.privateAccessKey), openSecret, new AuthAPIClient.Callback() {
            @Override
            public void onResponse(String key, String secret) {
                result.complete(key + " " + secret);
            }

            @Override
            public void onError(Error error) {
                result.complete("error: " + error.getMessage());
            }
        });
        // Throws TimeoutException if neither callback fires within ten seconds.
        return result.get(10, TimeUnit.SECONDS);
    }

    private CompletableFuture<Object> alerts() {
        // Success completes with the JSONObject and failure with the Error itself, so callers tell
        // them apart by type.
        CompletableFuture<Object> result = new CompletableFuture<>();
        // Signs the alerts path with a page size of two against the configured host, using
        // whichever shared key SDKConfiguration holds at that moment.
        String url = SDKConfiguration.getAPIClient().signURL(SDKConfiguration.getAPIHostController().get(),
                "reports/alert/all.json", new APIParameters("page_size", "2"));
        new TextProductOperation().executeAsync(url, new APICallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                result.complete(response);
            }

            @Override
            public void onError(Error error) {
                result.complete(error);
            }
        });
        return result;
    }

    @Test
    public void exchangedKeySignsAPagedRequestWhosePagesAreMerged() throws Exception {
        String[] pair = exchange(app.getString(R.string.baronKeystoreOpenSecret)).split(" ");
        // A real pair splits into exactly two parts, while an error reply such as error: Invalid
        // key and secret splits into five.
        assertEquals(2, pair.length);
        // Stored statically, so the signURL call inside alerts() uses this pair.
        SDKConfiguration.setSharedAccessKeyAndSecret(pair[0], pair[1]);

        JSONObject merged = (JSONObject) alerts().get(10, TimeUnit.SECONDS);
        // Three pages of two.
        JSONArray data = merged.getJSONObject("alert").getJSONArray("data");
        // Two per page over three pages gives 2 × 3 = 6 merged alerts, in page order, from the
        // first page's first alert to the third page's last.
        assertEquals(6, data.length());
        assertEquals("Winter Storm Warning", data.getJSONObject(0).getString("name"));
        assertEquals("Gale Warning", data.getJSONObject(5).getString("name"));
        assertEquals(3, merged.getJSONObject("alert").getJSONObject("meta").getInt("pages"));
    }

    @Test
    public void wrongOpenSecretOrKeyReachTheErrorPaths() throws Exception {
        assertEquals("error: Invalid key and secret", exchange("not-the-secret"));

        // An unknown shared key makes the signed request fail, and alerts() hands back the Error
        // object rather than throwing.
        SDKConfiguration.setSharedAccessKeyAndSecret("mm-unknown-key", "some-secret");
        Object reply = alerts().get(10, TimeUnit.SECONDS);
        assertTrue(reply instanceof Error);
    }
}
