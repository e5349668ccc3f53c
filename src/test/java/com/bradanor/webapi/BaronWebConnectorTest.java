/*
 * Runs AndroidBaronWebConnector against the hosts in the app's string resources for four kinds of
 * request. They are a signed GET to the mobile server, a POST to the keystore that exchanges the
 * open secret, a GET signed with an unknown access key, and a streamed upload to the UGC server
 * with a progress listener. Only the private access key varies between connectors, so the failure
 * path is reached by passing an unknown key. Replies come back as raw bytes and are decoded as
 * JSON into BaronTextProducts model types with its gson instance.
 */
package com.bradanor.webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bradanor.android.AndroidBaronWebConnector;
import com.bradanor.mobilemet.R;
import com.bradanor.webapi.BaronWebConnector.Method;
import com.bradanor.webapi.BaronWebConnector.Request;
import com.bradanor.webapi.BaronWebConnector.RequestFailedException;
import com.bradanor.webapi.BaronWebConnector.TargetServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import auth.AppAuthStore;

@RunWith(RobolectricTestRunner.class)
public class BaronWebConnectorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The connector as the Application builds it, with another private access key. */
    private AndroidBaronWebConnector connector(String privateAccessKey) {
        String host = app.getString(R.string.hostName);
        String keystoreKey = app.getString(R.string.baronKeystoreKey);
        // The same host string goes to both the auth store and the connector, and the keystore key
        // is likewise passed to both.
        return new AndroidBaronWebConnector(new AppAuthStore(app, host, keystoreKey, 1), host,
                app.getString(R.string.alertsHostName), app.getString(R.string.mobileHostName),
                app.getString(R.string.keystoreHostName), app.getString(R.string.ugcHostName), keystoreKey,
                app.getString(R.string.baronKeystoreOpenSecret), "MobileMet/test", privateAccessKey);
    }

    private BaronTextProducts.Metar nearestMetar(BaronWebConnector connector, String at) {
        Request request = new Request(TargetServer.MOBILE, Method.GET, "reports/metar/nearest.json");
        // paramStr carries the query exactly as given, for example lat=44.98&lon=-93.27.
        request.paramStr = at;
        // A "reports" URL asks for a gzip reply.
        byte[] reply = new ApiRequestExecutor(connector).execute(request);
        // new String decodes the reply bytes with the platform default charset before gson parses
        // them.
        return BaronTextProducts.gson.fromJson(new String(reply), BaronTextProducts.Metar.class);
    }

    @Test
    public void signedGetIsAnsweredForTheRequestedPlace() {
        BaronWebConnector connector = connector(app.getString(R.string.privateAccessKey));
        // The same signed connector must return the station nearest each coordinate, KMSP here and
        // KMIA for the Miami point.
        BaronTextProducts.Metar minneapolis = nearestMetar(connector, "lat=44.98&lon=-93.27");
        assertEquals("KMSP", minneapolis.metars.data.station.id);
        assertEquals(-3.0f, minneapolis.metars.data.temperature.value, 0.01f);
        assertEquals("KMIA", nearestMetar(connector, "lat=25.76&lon=-80.19").metars.data.station.id);
    }

    @Test
    public void keystorePostExchangesTheOpenSecret() {
        BaronWebConnector connector = connector(app.getString(R.string.privateAccessKey));
        Request request = new Request(TargetServer.KEYSTORE, Method.POST, "sharedkey");
        // paramObj is the POST body; SharedKeyParams wraps the open secret being exchanged.
        request.paramObj = new BaronTextProducts.SharedKeyParams(app.getString(R.string.baronKeystoreOpenSecret));
        BaronTextProducts.SharedKey key = BaronTextProducts.gson.fromJson(
                new String(connector.execute(request)), BaronTextProducts.SharedKey.class);
        // The exchange must name the keystore key the connector was built with, return a non-empty
        // key, and mark it enabled.
        assertEquals(app.getString(R.string.baronKeystoreKey), key.app_key);
        assertFalse(key.key.isEmpty());
        assertTrue(key.enabled);

        request.paramObj = new BaronTextProducts.SharedKeyParams("not-the-secret");
        // The same Request is sent again with a wrong secret and execute throws. The exception's
        // result code (401) and the status recorded on the request (403) are checked separately
        // because they differ.
        RequestFailedException e = assertThrows(RequestFailedException.class, () -> connector.execute(request));
        assertEquals(401, e.result.code);
        assertEquals(403, request.statusCode);
    }

    @Test
    public void unknownKeyFailsWithTheServersCodeAndMessage() {
        BaronWebConnector connector = connector("mm-unknown-key");
        RequestFailedException e = assertThrows(RequestFailedException.class,
                () -> nearestMetar(connector, "lat=44.98&lon=-93.27"));
        assertEquals(401, e.result.code);
        // The exception carries the server's message and also the access key the request used.
        assertEquals("Invalid access key mm-unknown-key", e.getMessage());
        assertEquals("mm-unknown-key", e.accessKey);
    }

    @Test
    public void uploadReportsItsProgress() throws Exception {
        BaronWebConnector connector = connector(app.getString(R.string.privateAccessKey));
        File photo = File.createTempFile("photo", ".jpg");
        byte[] bytes = new byte[5000];
        // Fills 5000 bytes with i × 31 cast to a byte; byte 9, for example, is 279 − 256 = 23.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31);
        Files.write(photo.toPath(), bytes);

        Request request = new Request(TargetServer.UGC, Method.POST, "ugc/upload");
        BaronTextProducts.UploadInfo info = new BaronTextProducts.UploadInfo();
        info.name = "Storm clouds";
        request.paramObj = info;
        // The file stream is the upload body, while paramObj carries the name and contentType
        // labels the bytes.
        request.stream = new FileInputStream(photo);
        request.contentType = "image/jpeg";
        List<long[]> progress = new ArrayList<>();
        // Each progress callback is recorded as a pair of sent bytes and total bytes.
        request.progressListener = (sent, total) -> progress.add(new long[]{sent, total});

        BaronTextProducts.UploadResult result = BaronTextProducts.gson.fromJson(
                new String(connector.execute(request)), BaronTextProducts.UploadResult.class);
        // The server must report the full 5000 bytes as the original size, along with the name
        // sent in paramObj.
        assertEquals(5000, result.object.content.original.size);
        assertEquals("Storm clouds", result.object.name);
        assertNotNull(result.object.posted);
        // Several steps, rising to the whole body.
        assertTrue(progress.size() > 3);
        long[] last = progress.get(progress.size() - 1);
        // The last report must have sent equal to total, and the first must be below it, so
        // progress rose over the upload.
        assertEquals(last[1], last[0]);
        assertTrue(progress.get(0)[0] < last[0]);
    }
}
