/*
 * Wraps an OkHttp RequestBody in one of two modes chosen by the constructor. Mode 0 streams the
 * wrapped body through an Okio GzipSink, keeps the wrapped content type and reports length -1,
 * since the compressed size is unknown before writing. Mode 1 writes the body unchanged and keeps
 * its length, but reports the MediaType given at construction instead of the wrapped one.
 */
package com.mapbox.android.telemetry;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public final class GzipRequestBody extends RequestBody {

  // 0: gzips the wrapped body; 1: passes it through with the media type in source.
  public final int mode;
  public final RequestBody body;
  public final Object source;

  public GzipRequestBody(v_2 source, RequestBody body) {
    super();
    this.mode = 0;
    this.source = source;
    this.body = body;
  }

  public GzipRequestBody(RequestBody body, MediaType mediaType) {
    super();
    this.mode = 1;
    this.body = body;
    this.source = mediaType;
  }

  @Override
  public final MediaType contentType() {
    switch(mode) {
      case 0:
        return body.contentType();
      default:
        return (MediaType) source;
    }
  }

  @Override
  public final long contentLength() throws IOException {
    switch(mode) {
      case 0:
        return -1;
      default:
        return body.contentLength();
    }
  }

  @Override
  public final void writeTo(BufferedSink sink) throws IOException {
        switch (mode) {
          case 0:
            BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
            body.writeTo(gzipSink);
            // Closing the gzip sink flushes the compressed data and the gzip trailer; GzipSink
            // also closes the sink it wraps.
            gzipSink.close();
            return;
          default:
            body.writeTo(sink);
            return;
        }
  }
}
