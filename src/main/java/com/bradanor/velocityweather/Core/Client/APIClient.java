/*
 * Builds API request URLs and signs them when an access key and secret have been set. signURL
 * checks host and method first. It falls back to an unsigned URL when either key is empty or when
 * the credential throws SignatureException. Otherwise it puts the access key in the path as a
 * segment and appends the credential's signature text as the last query item. Both builders add a
 * slash after the host only if it lacks one, and add the parameter string plus "&" only when
 * parameters are given.
 */
package com.bradanor.velocityweather.Core.Client;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradanor.velocityweather.Core.APIParameters;
import com.bradanor.velocityweather.Utilities.Preconditions;

import java.security.SignatureException;

public class APIClient implements IAPIClient {

    public String accessKey;
    public String secretKey;
    public final ICredential credential;

    public APIClient(@NonNull ICredential credential) {
        this.credential = credential;
    }

    /**
     * Both values are rejected if empty, so after this call signURL always tries the signed path.
     */
    public void setKeyAndSecret(@NonNull String accessKey, @NonNull String secretKey) {
        Preconditions.checkNotEmpty(accessKey, "accessKey cannot be empty");
        Preconditions.checkNotEmpty(secretKey, "secretKey cannot be empty");
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    @NonNull
    @Override
    public String signURL(@NonNull String host, @NonNull String method, @Nullable APIParameters parameters)
    {
        Preconditions.checkNotEmpty(host, "host cannot be empty");
        Preconditions.checkNotEmpty(method, "method cannot be empty");

        // Either key still unset (null or "") means no signature can be made, so the URL is built
        // without the key segment.
        if (TextUtils.isEmpty(accessKey) || TextUtils.isEmpty(secretKey)) {
            return buildUnsignedUrl(host, method, parameters);
        }

        try {
            // The credential may return a cached signature; its text is appended as-is after the
            // parameters.
            String signature = credential.getSignature(accessKey, secretKey);
            return buildSignedUrl(accessKey, host, method, parameters, signature);
        } catch (SignatureException e) {
            // A signing failure is only printed; control falls through to the unsigned URL below
            // rather than propagating.
            e.printStackTrace();
        }

        return buildUnsignedUrl(host, method, parameters);
    }

    public static String buildSignedUrl(String accessKey,
                                        String host,
                                        String method,
                                        APIParameters parameters,
                                        String signature) {

        StringBuilder stringBuilder = new StringBuilder()
                .append(host);

        if (!host.endsWith("/")) {
            stringBuilder.append("/");
        }

        stringBuilder
                .append(accessKey)
                .append("/")
                .append(method)
                .append("?");

        if (null != parameters) {
            stringBuilder.append(parameters.toString())
                    .append("&");
        }

        stringBuilder.append(signature);
        return stringBuilder.toString();

    }

    public static String buildUnsignedUrl(String host, String method, APIParameters parameters) {
        StringBuilder stringBuilder = new StringBuilder().append(host);
        if (!host.endsWith("/")) {
            stringBuilder.append("/");
        }

        stringBuilder.append(method)
                .append("?");

        // With no parameters the unsigned URL ends in "?", and with parameters it ends in "&".
        if (null != parameters) {
            stringBuilder.append(parameters.toString())
                    .append("&");
        }

        return stringBuilder.toString();
    }
}
