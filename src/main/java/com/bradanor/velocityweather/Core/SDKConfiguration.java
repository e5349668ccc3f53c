package com.bradanor.velocityweather.Core;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.bradanor.velocityweather.Core.Client.APIClient;
import com.bradanor.velocityweather.Core.Client.Credential;
import com.bradanor.velocityweather.Core.Client.HostsController;
import com.bradanor.velocityweather.Core.Client.IAPIClient;
import com.bradanor.velocityweather.Core.Client.IHostsController;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.Arrays;
import java.util.List;

public class SDKConfiguration {

    public static String sharedAccessKey = "";

    public static String sharedAccessKeySecret = "";

    /**
     * The code is a fixed int per system, Imperial 0 and Metric 1, and value() returns it.
     */
    public enum Measurement {
        /**
         * {@link SDKConfiguration.Measurement} setting to make the map use Imperial values.
         */
        Imperial(0),

        /**
         * {@link SDKConfiguration.Measurement} setting to make the map use Metric values.
         */
        Metric(1);

        public final int code;

        Measurement(int value) {
            this.code = value;
        }

        public int value() {
            return code;
        }
    }

    public static Measurement measurementSystem = Measurement.Imperial;

    public static String defaultMapStyle = "";

    /**
     * Each host list starts with one entry, and its host controller is built from that same list.
     */
    public static List<String> apiHosts = Arrays.asList("https://cdn.velocityweather.com/v1/");
    public static List<String> mapsHosts = Arrays.asList("https://maps.velocityweather.com/v1/");
    // Where AuthAPIClient exchanges the open shared secret.
    public static String authHost = "https://secure.velocityweather.com/v1/";

    /**
     * A single client is shared by all callers, and it stays unsigned until
     * setSharedAccessKeyAndSecret supplies a key and secret.
     */
    public static final APIClient apiClient = new APIClient(new Credential());

    public static final HostsController apiHostController = new HostsController(apiHosts);
    public static final HostsController mapsHostController = new HostsController(mapsHosts);

    /**
     * Set the API host address.
     *
     * @param host the host
     */
    public static void setAPIHost(@NonNull String host) {
        // This checks only for null, so an empty host string gets through here, unlike
        // setMapsHost, which also rejects empty strings.
        Preconditions.checkNotNull(host, "hosts cannot be null or empty");
        setAPIHosts(Arrays.asList(host));
    }

    /**
     * Set the API hosts addresses.
     *
     * @param hosts the hosts
     */
    public static void setAPIHosts(@NonNull @Size(min = 1) List<String> hosts) {
        Preconditions.checkNotNullOrEmpty(hosts, "hosts cannot be null or empty");
        // The public list and the controller are updated together so that getAPIHosts matches what
        // the controller serves.
        apiHosts = hosts;
        apiHostController.set(hosts);
    }

    /**
     * Set the Maps host address.
     *
     * @param host the host
     */
    public static void setMapsHost(@NonNull String host) {
        Preconditions.checkNotNullOrEmpty(host, "hosts cannot be null or empty");
        setMapsHosts(Arrays.asList(host));
    }

    /**
     * Set the Maps hosts addresses.
     *
     * @param hosts the hosts
     */
    public static void setMapsHosts(@NonNull @Size(min = 1) List<String> hosts) {
        Preconditions.checkNotNullOrEmpty(hosts, "hosts cannot be null or empty");
        mapsHosts = hosts;
        mapsHostController.set(hosts);
    }

    /**
     * Set the application SharedAccessKey.
     *
     * @param key the access key
     * @param secret the access key secret
     */
    public static void setSharedAccessKeyAndSecret(@NonNull String key, @NonNull String secret) {
        // Both values are checked before anything is assigned, so a rejected call leaves the old
        // key, the secret and the client unchanged.
        Preconditions.checkNotEmpty(key, "shared access key can't be empty");
        Preconditions.checkNotEmpty(secret, "shared access key secret can't be empty");
        sharedAccessKey = key;
        sharedAccessKeySecret = secret;
        // The key is also pushed into the shared client; writing the static fields alone would not
        // change how URLs get signed.
        apiClient.setKeyAndSecret(key, secret);
    }

    /**
     * @return SharedAccessKey to be used to connect to Velocity Platform.
     */
    public static String getSharedAccessKey() {
        return sharedAccessKey;
    }

    /**
     * @return SharedAccessKeySecret to be used to connect to Velocity Platform.
     */
    public static String getSharedAccessKeySecret() {
        return sharedAccessKeySecret;
    }

    /**
     * Get API Client.
     * @return Client used to communicate with the Velocity platform
     */
    public static IAPIClient getAPIClient() {
        return apiClient;
    }

    /**
     * Get the maps API host controller.
     * @return host controller for Maps API
     */
    public static IHostsController getMapsHostController() {
        return mapsHostController;
    }

    /**
     * Get the non-maps API host controller.
     * @return host controller for non-Maps API
     */
    public static IHostsController getAPIHostController() {
        return apiHostController;
    }

    /**
     * @return the default mapbox style.
     */
    public static String getDefaultMapStyle() {
        return defaultMapStyle;
    }

    /**
     * Set the default mapbox style to use.
     *
     * @param defaultMapStyle mapbox style to use
     */
    public static void setDefaultMapStyle(String defaultMapStyle) {
        SDKConfiguration.defaultMapStyle = defaultMapStyle;
    }

    /**
     * This returns the list last passed to a setter, or the default single-entry list.
     */
    public static List<String> getAPIHosts() {
        return apiHosts;
    }

    public static List<String> getMapsHosts() {
        return mapsHosts;
    }

    public static String getVersionName() {
        return "feature/mapbox2-Undefined version name-release";
    }
}
