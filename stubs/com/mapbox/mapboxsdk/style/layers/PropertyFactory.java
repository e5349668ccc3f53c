/*
 * Makes plain PropertyValues, without the layout and paint property subclasses that Mapbox's
 * factory returns.
 */
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

/** Stand-in for the Mapbox Maps SDK's layer properties, named as the style spec names them. */
public class PropertyFactory {
    public static PropertyValue<String> iconImage(String value) { return new PropertyValue<>("icon-image", value); }

    public static PropertyValue<Expression> iconImage(Expression value) { return new PropertyValue<>("icon-image", value); }

    public static PropertyValue<Float> iconSize(Float value) { return new PropertyValue<>("icon-size", value); }

    public static PropertyValue<String> iconAnchor(String value) { return new PropertyValue<>("icon-anchor", value); }

    public static PropertyValue<Float[]> iconOffset(Float[] value) { return new PropertyValue<>("icon-offset", value); }

    public static PropertyValue<Boolean> iconIgnorePlacement(Boolean value) { return new PropertyValue<>("icon-ignore-placement", value); }

    public static PropertyValue<Boolean> iconAllowOverlap(Boolean value) { return new PropertyValue<>("icon-allow-overlap", value); }

    public static PropertyValue<Expression> textField(Expression value) { return new PropertyValue<>("text-field", value); }

    public static PropertyValue<Float> textSize(Float value) { return new PropertyValue<>("text-size", value); }

    public static PropertyValue<Float[]> textOffset(Float[] value) { return new PropertyValue<>("text-offset", value); }

    /**
     * Keeps the raw int; Mapbox's textColor turns the colour into an rgba string.
     */
    public static PropertyValue<Integer> textColor(int value) { return new PropertyValue<>("text-color", value); }

    public static PropertyValue<Boolean> textIgnorePlacement(Boolean value) { return new PropertyValue<>("text-ignore-placement", value); }

    public static PropertyValue<Boolean> textAllowOverlap(Boolean value) { return new PropertyValue<>("text-allow-overlap", value); }

    public static PropertyValue<Float> rasterOpacity(Float value) { return new PropertyValue<>("raster-opacity", value); }

    public static PropertyValue<String> visibility(String value) { return new PropertyValue<>("visibility", value); }
}
