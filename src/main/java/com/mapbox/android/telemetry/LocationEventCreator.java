/*
 * Parcelable creator that rebuilds a LocationEvent from a Parcel and allocates LocationEvent
 * arrays of the requested size.
 */
package com.mapbox.android.telemetry;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationEventCreator implements Parcelable.Creator<LocationEvent> {

  @Override
  public LocationEvent createFromParcel(Parcel source) {
    return new LocationEvent(source);
  }

  @Override
  public LocationEvent[] newArray(int size) {
    return new LocationEvent[size];
  }
}
