/*
 * Immutable pair of a text body and the OkHttp MediaType that describes it.
 */
package com.mapbox.android.telemetry;

import okhttp3.MediaType;

public final class TypedPayload {
  public final String text;
  public final MediaType mediaType;

  public TypedPayload(String text, MediaType mediaType) {
    this.text = text;
    this.mediaType = mediaType;
  }
}
