/*
 * Lazily created, synchronized singleton that holds the connectivity flag as LiveData. The setter
 * posts the value, and observers of getNetworkConnectivityStatus receive it on the main thread.
 */
package com.bradanor.mobilemet.Controllers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Whether the device is connected, for screens to observe; NetworkMonitoringUtil feeds it.
 */
public class NetworkStateManager {
    private static NetworkStateManager instance;
    private final MutableLiveData<Boolean> connectivity = new MutableLiveData<>();

    public static synchronized NetworkStateManager getInstance() {
        if (instance == null) {
            instance = new NetworkStateManager();
        }
        return instance;
    }

    public void setNetworkConnectivityStatus(boolean connected) {
        // postValue may be called from any thread; if several posts arrive before the main thread
        // runs, observers see only the last.
        connectivity.postValue(connected);
    }

    public LiveData<Boolean> getNetworkConnectivityStatus() {
        return connectivity;
    }
}
