/*
 * Callback handed a List of events through its single onFullQueue method.
 */
package com.mapbox.android.telemetry;

import java.util.List;

public interface FullQueueListener {

  void onFullQueue(List events);
}
