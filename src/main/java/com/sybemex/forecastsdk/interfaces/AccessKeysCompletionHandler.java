package com.sybemex.forecastsdk.interfaces;

/**
 * Told when the alerts server has taken new access keys, or why it did not.
 */
public interface AccessKeysCompletionHandler {
    /**
     * Given the key and secret as stored from the server's reply.
     */
    void onAccessKeysUpdated(String key, String secret);

    void onAccessKeysFailed(Throwable error);
}
