package auth;

import android.content.Context;
import android.util.Pair;

import com.bradanor.mobilemet.utils.database.MyPrefsDatabase;
import com.bradanor.webapi.BaronWebConnector;

/**
 * The device's access key for a host and keystore key, as stored in MyPrefsDatabase.
 */
public class AppAuthStore implements BaronWebConnector.AuthStore {
    public final Context context;
    public final String hostname;
    public final String keystoreKey;

    /**
     * The int tells which start built the store (1 when the connector is made, 0 after a key
     * reset); the stored pair is read the same way in both.
     */
    public AppAuthStore(Context context, String hostname, String keystoreKey, int origin) {
        this.context = context;
        this.hostname = hostname;
        this.keystoreKey = keystoreKey;
    }

    @Override
    public String getAccessKey() {
        // The database is read on every call, so a key stored after a reset is found without
        // building a new store.
        Pair<String, String> auth = new MyPrefsDatabase(this.context).getAuth(this.hostname, this.keystoreKey);
        // With no stored pair for this host and keystore key, the result is null.
        return auth == null ? null : auth.first;
    }
}
