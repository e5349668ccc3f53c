package com.bradanor.velocityweather.Core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters of an API request, kept in the order they were added.
 */
public class APIParameters {
    public final Map<String, String> values = new LinkedHashMap<>();

    public APIParameters() {
    }

    public APIParameters(String key, String value) {
        put(key, value);
    }

    /**
     * Returns this so calls chain; putting an existing key replaces its value and keeps its first
     * position.
     */
    public APIParameters put(String key, String value) {
        values.put(key, value);
        return this;
    }

    /** The parameters as URL-encoded k=v pairs joined by "&", without a leading "?". */
    @Override
    public String toString() {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // For example {"q": "a b", "n": "1"} gives "q=a+b&n=1", since URLEncoder turns
                // spaces into "+"; a null value throws NullPointerException.
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this line is not reached.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
