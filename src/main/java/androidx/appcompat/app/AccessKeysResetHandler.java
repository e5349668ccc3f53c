/*
 * Completion handler for an access-key update. On success it applies the data API keys to the
 * BaronForecast singleton again; on failure it only logs.
 */
package androidx.appcompat.app;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.modules.application.SybeMexApplication;
import com.bradanor.webapi.BaronWebConnector;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.interfaces.AccessKeysCompletionHandler;
import com.sybemex.forecastsdk.utils.Logger;

/**
 * After a key reset (id 27): once the alerts server has the new keys, the data API's keys are
 * applied again.
 */
public final class AccessKeysResetHandler implements AccessKeysCompletionHandler {
    public final SybeMexApplication application;
    public final int id;

    public AccessKeysResetHandler(SybeMexApplication application, int id) {
        this.application = application;
        this.id = id;
    }

    @Override
    public void onAccessKeysUpdated(String key, String secret) {
        // The forecast keys come from the app's privateAccessKey string and the secret that
        // BaronWebApiDetails returns for that key, not from the key and secret passed in.
        String privateAccessKey = application.getString(R.string.privateAccessKey);
        BaronForecast.getInstance().setForecastKeys(privateAccessKey,
                BaronWebConnector.BaronWebApiDetails.getPrivateAccessKeySecret(privateAccessKey));
    }

    @Override
    public void onAccessKeysFailed(Throwable error) {
        // Logs the error's message under the "Startup::App" tag; no keys are set on this path.
        Logger.eLog("Startup::App", "resetAccessKey: the alerts server kept the old keys: " + error.getMessage(),
                application);
    }
}
