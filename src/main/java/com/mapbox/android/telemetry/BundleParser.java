/*
 * Contract for turning an Android Bundle into a ReflectiveHelper.
 */
package com.mapbox.android.telemetry;

import android.os.Bundle;

public interface BundleParser {
  ReflectiveHelper parse(Bundle bundle);
}
