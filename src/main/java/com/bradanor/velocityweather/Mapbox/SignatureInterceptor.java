/*
 * An OkHttp interceptor that signs requests to two fixed tile hosts. For each request it computes
 * a signature from the SDK's shared access key and secret, then adds the key, the signature and
 * the timestamp as headers when the host matches; requests to any other host pass through
 * unchanged.
 */
package com.bradanor.velocityweather.Mapbox;

import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Core.Client.Credential;
import com.bradanor.velocityweather.Core.SDKConfiguration;

import java.io.IOException;
import java.security.SignatureException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SignatureInterceptor implements Interceptor {

    @NonNull
    @Override
    public final Response intercept(@NonNull final Chain chain) throws IOException {
        final String host;
        Credential.BaronSignature baronSignature;
        final Request request;

        request = chain.request();

        host = request.url().host();

        try {
            Credential credential = new Credential();

            // The signature is computed for every request, before the host is checked.
            baronSignature = credential.getBaronSignature(
                    SDKConfiguration.getSharedAccessKey(),
                    SDKConfiguration.getSharedAccessKeySecret());
        } catch (SignatureException e) {
            // If signing fails, the original request is still sent, just without the signing
            // headers.
            return chain.proceed(request);
        }

        // Host matching is exact string equality, so subdomains or other hosts are not signed.
        if (host.equals("vmaps.tileservice.example")
                || host.equals("cdnmaps.tileservice.example")) {
            // header() replaces any existing header with the same name, and the timestamp is sent
            // as a decimal string.
            return chain.proceed(request.newBuilder()
                    .header("x-vw-key", SDKConfiguration.getSharedAccessKey())
                    .header("x-vw-sig", baronSignature.getSig())
                    .header("x-vw-ts", Long.toString(baronSignature.getTs()))
                    .build());
        }

        return chain.proceed(request);
    }
}
