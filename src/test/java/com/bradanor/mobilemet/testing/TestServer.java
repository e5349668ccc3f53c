package com.bradanor.mobilemet.testing;

import android.content.Context;

import com.bradanor.mobilemet.R;

import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;

/**
 * Starts the replacement server once, on the ports that the app's host settings name.
 */
public final class TestServer {
    private static ReplacementServer server;

    public static synchronized ReplacementServer start() throws Exception {
        if (server == null) {
            Context context = RuntimeEnvironment.getApplication();
            ReplacementServer.trustCertificate();
            server = new ReplacementServer().start(port(context.getString(R.string.hostName)),
                    port(context.getString(R.string.mobileHostName)));
        }
        return server;
    }

    private static int port(String host) {
        return Integer.parseInt(host.substring(host.lastIndexOf(':') + 1));
    }
}
