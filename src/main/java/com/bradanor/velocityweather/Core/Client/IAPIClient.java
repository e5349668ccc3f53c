/*
 * An API client's contract: turning host, method and parameters into a signed URL.
 */
package com.bradanor.velocityweather.Core.Client;

import com.bradanor.velocityweather.Core.APIParameters;

public interface IAPIClient {
    String signURL(String host, String method, APIParameters parameters);
}
