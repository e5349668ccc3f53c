package com.mapbox.mapboxsdk.style.expressions;

import com.mapbox.geojson.Feature;

import java.util.Arrays;

/** Stand-in for the Mapbox Maps SDK's style expressions: an operator and its arguments. */
public class Expression {
    public final String operator;
    public final Object[] arguments;

    public Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression has(String key) { return new Expression("has", key); }

    public static Expression get(String key) { return new Expression("get", key); }

    public static Expression eq(Expression left, boolean right) { return new Expression("==", left, right); }

    public static Expression toString(Expression input) { return new Expression("to-string", input); }

    /** The expression's value for a feature: what the renderer would evaluate. */
    public Object evaluate(Feature feature) {
        String key = arguments[0] instanceof String ? (String) arguments[0] : null;
        switch (operator) {
            case "has":
                return feature.hasProperty(key);
            case "get":
                return feature.hasProperty(key) ? feature.getProperty(key).getAsString() : null;
            case "==":
                // Compares string forms, so a string "true" equals true here, whereas Mapbox's ==
                // gives false across types.
                return String.valueOf(((Expression) arguments[0]).evaluate(feature)).equals(String.valueOf(arguments[1]));
            default:
                return String.valueOf(((Expression) arguments[0]).evaluate(feature));
        }
    }

    @Override
    public String toString() { return "[\"" + operator + "\", " + Arrays.toString(arguments) + "]"; }
}
