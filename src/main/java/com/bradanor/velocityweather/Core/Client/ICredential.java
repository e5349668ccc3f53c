package com.bradanor.velocityweather.Core.Client;

import java.security.SignatureException;

public interface ICredential {
    /** The query text "sig=...&ts=..." that signs a URL for the key. */
    String getSignature(String accessKey, String secretKey) throws SignatureException;
}
