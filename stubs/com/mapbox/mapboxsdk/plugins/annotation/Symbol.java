package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

/** Stand-in for the Mapbox annotation plugin's symbol: a point with an icon and a text. */
public class Symbol extends Annotation<Point> {
    private final String iconImage;
    private final String textField;

    Symbol(long id, SymbolOptions options) {
        super(id, Point.fromLngLat(options.latLng.getLongitude(), options.latLng.getLatitude()));
        iconImage = options.iconImage;
        textField = options.textField;
    }

    public LatLng getLatLng() { return new LatLng(geometry.latitude(), geometry.longitude()); }

    public String getIconImage() { return iconImage; }

    public String getTextField() { return textField; }
}
