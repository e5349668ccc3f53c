package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import java.util.ArrayList;

/**
 * The places a geocode found, nearest first.
 */
public class PlacemarkArray extends ArrayList<Placemark> {
}
