package com.mapbox.mapboxsdk.annotations;

/** Stand-in for the Mapbox Maps SDK's line options (no caller sets any yet). */
public class PolylineOptions {
}
