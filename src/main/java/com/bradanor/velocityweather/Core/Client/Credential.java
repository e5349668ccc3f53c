/*
 * Produces time-bucketed HMAC-SHA1 signatures and caches the latest one. getSignature and
 * getBaronSignature both round the clock to the nearest 10-minute mark in seconds. They recompute
 * through computeHmacSignature only when that mark or the key pair's hash has changed, or when no
 * signature exists yet. Both share the timestamp, signature and keyHash fields and are
 * synchronized, so the cache is updated as a unit. getSignature returns a "sig=...&ts=..." query
 * fragment, while getBaronSignature returns the same pair as an object.
 */
package com.bradanor.velocityweather.Core.Client;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.bradanor.velocityweather.Utilities.Preconditions;

import java.util.Objects;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Provides methods to generate signature for signing an API url.
 */
public class Credential implements ICredential {

    /**
     * Inner (non-static) class, so instances need an enclosing Credential; timestamp is in
     * seconds, matching the value that was signed.
     */
    public class BaronSignature {
        public final String signature;
        public final long timestamp;

        public BaronSignature(String signature, long timestamp) {
            this.signature = signature;
            this.timestamp = timestamp;
        }

        public String getSig() {
            return signature;
        }

        public long getTs() {
            return timestamp;
        }
    }

    /**
     * Rounded timestamp in seconds of the cached signature; stays 0 until the first call.
     */
    public long timestamp;
    public String signature;

    /**
     * Objects.hash of the access key and secret the cached signature was made with, so a key
     * change forces a new signature.
     */
    public int keyHash;

    public Credential() {

    }

    @NonNull
    @Override
    public synchronized String getSignature(@NonNull String accessKey, @NonNull String secretKey) throws SignatureException {
        long time = System.currentTimeMillis();
        // round to the nearest 10 minute boundary
        long timestamp = time - (time % (10 * 60 * 1000));
        // Example: 1,000,420,000 ms leaves 220,000 ms past the 1,000,200,000 mark, below 300,000,
        // so ts = 1,000,200 s; a remainder of 300,000 or more rounds up to the next mark instead.
        if (time % (10 * 60 * 1000) >= 300000) {
            timestamp = timestamp + (10 * 60 * 1000);
        }
        timestamp = timestamp / 1000;

        int currentKeyHash = Objects.hash(accessKey, secretKey);

        // Recompute only on a new time bucket, a first call, or different keys; otherwise callers
        // within the same 10 minutes get the identical signature.
        if (timestamp != this.timestamp
            || signature == null
            || currentKeyHash != keyHash) {

            this.timestamp = timestamp;
            this.signature = computeHmacSignature(timestamp, accessKey, secretKey);
            keyHash = currentKeyHash;
        }
        // This fragment is what APIClient.buildSignedUrl appends as the last query item.
        return "sig=" + signature + "&ts=" + this.timestamp;
    }

    @NonNull
    public synchronized BaronSignature getBaronSignature(@NonNull String accessKey, @NonNull String secretKey) throws SignatureException {
        long time = System.currentTimeMillis();
        // round to the nearest 10 minute boundary
        long timestamp = time - (time % (10 * 60 * 1000));
        if (time % (10 * 60 * 1000) >= 300000) {
            timestamp = timestamp + (10 * 60 * 1000);
        }
        timestamp = timestamp / 1000;

        // This shares the cache with getSignature, so alternating calls for the same keys and
        // bucket reuse one HMAC.
        int currentKeyHash = Objects.hash(accessKey, secretKey);

        if (timestamp != this.timestamp
                || signature == null
                || currentKeyHash != keyHash) {

            this.timestamp = timestamp;
            this.signature = computeHmacSignature(timestamp, accessKey, secretKey);
            keyHash = currentKeyHash;
        }
        return new BaronSignature(this.signature, this.timestamp);
    }

    public static String computeHmacSignature(long timestamp,
                                              String accessKey,
                                              String secretKey)
            throws SignatureException {

        // Empty inputs are rejected before any HMAC work.
        Preconditions.checkNotEmpty(accessKey, "key cannot be empty");
        Preconditions.checkNotEmpty(secretKey, "secret cannot be empty");

        try {

            Charset charset = Charset.forName("UTF-8");
            SecretKeySpec signingKey = new SecretKeySpec(secretKey.getBytes(charset), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);

            // The signed message is the access key, a colon and the seconds timestamp, e.g.
            // "abc:1000200".
            String stringToSign = accessKey + ":" + timestamp;
            byte[] rawHmac = mac.doFinal(stringToSign.getBytes(charset));
            // 20 HMAC bytes encode to 28 characters ending in one "="; "/" and "+" are swapped for
            // "_" and "-" so the value fits a URL query, while the padding is kept.
            return Base64.encodeToString(rawHmac, Base64.NO_WRAP)
                    .replace("/", "_")
                    .replace("+", "-");
        } catch (NoSuchAlgorithmException e) {
            // Both checked crypto exceptions become SignatureException, the only failure type
            // callers handle.
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        } catch (InvalidKeyException e) {
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
    }
}
