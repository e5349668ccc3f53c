/*
 * Lists three server environments: staging, COM and China.
 */
package com.mapbox.android.telemetry;

public enum ServerEnvironment {
  STAGING,
  COM,
  CHINA
}
