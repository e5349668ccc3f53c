package com.mapbox.mapboxsdk.annotations;

/** Stand-in for the Mapbox Maps SDK's polygon annotation (a type that the layers only name). */
public class Polygon {
}
