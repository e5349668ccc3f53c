/*
 * Keeps NetworkStateManager's connectivity flag in step with the device's default network. The
 * constructor first sets the flag from whether an active network exists and only then registers
 * this callback, so the flag holds a value before any onAvailable or onLost arrives. After that,
 * onAvailable sets it true and onLost sets it false.
 */
package com.bradanor.mobilemet.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.bradanor.mobilemet.Controllers.NetworkStateManager;

/**
 * Watches the default network from the start of the app and tells NetworkStateManager when the
 * device gains or loses it.
 */
public class NetworkMonitoringUtil extends ConnectivityManager.NetworkCallback {
    public final ConnectivityManager connectivityManager;

    public NetworkMonitoringUtil(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkStateManager.getInstance().setNetworkConnectivityStatus(connectivityManager.getActiveNetwork() != null);
        connectivityManager.registerDefaultNetworkCallback(this);
    }

    @Override
    public void onAvailable(Network network) {
        NetworkStateManager.getInstance().setNetworkConnectivityStatus(true);
    }

    @Override
    public void onLost(Network network) {
        NetworkStateManager.getInstance().setNetworkConnectivityStatus(false);
    }
}
