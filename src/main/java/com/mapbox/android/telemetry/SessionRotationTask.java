/*
 * Runnable that saves a session rotation interval, given in hours, to shared preferences in
 * milliseconds; any Throwable during the write is logged rather than propagated.
 */
package com.mapbox.android.telemetry;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class SessionRotationTask implements Runnable {

  // Rotation interval in hours.
  public final long value;

  public SessionRotationTask(long value) {
    this.value = value;
  }

  @Override
  public void run() {
    try {
      SharedPreferences.Editor editor = TelemetryUtils.e(MapboxTelemetry.n).edit();
      // For example, a value of 2 is saved as 7200000.
      editor.putLong("mapboxSessionRotationInterval", TimeUnit.HOURS.toMillis(value));
      editor.apply();
    } catch (Throwable throwable) {
      Log.e("MapboxTelemetry", throwable.toString());
    }
  }
}
