/*
 * Sits between BSAlertsLocationModel and the device model: its constructors pass straight through,
 * and it builds a plain-text forecast for sharing by email.
 */
package com.sybemex.forecastsdk.models;

import com.bradanor.velocityweather.Core.Models.Forecasts.DailyForecast;
import com.sybemex.forecastsdk.models.Legacy.BSLocationModel_v1;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public class BSLocationModel extends BSAlertsLocationModel {

    public BSLocationModel(final double lat, final double lon) {
        this(lat, lon, null, null);
    }

    /**
     * The single name fills both name slots.
     */
    public BSLocationModel(final double lat, final double lon, final String uuid, final String namePartOne) {
        this(new LatLng(lat, lon), uuid, namePartOne, namePartOne);
    }

    public BSLocationModel(final LatLng coordinate, final String uuid, final String namePartOne, final String namePartTwo ) {
        super(coordinate, uuid, namePartOne, namePartTwo);
    }

    public BSLocationModel(final JsonObject json, final JsonDeserializationContext context) {
        super(json,context);
    }

    public BSLocationModel(final BSLocationModel_v1 legacyLoc) {
        super(legacyLoc);
    }

    /**
     * Takes the first daily forecast's daytime part, or its nighttime part when there is no
     * daytime part. With no daily forecasts it falls back to today's daytime part, and it returns
     * "" when nothing is found.
     */
    public String generateEmailForecast() {
        //new text to be displayed by email intent
        String newLine = "\n";

        String contentOfShare = "Today's Forecast for " + getActualName() + " is: \n\n";

        DailyForecast.Forecast currentForecast = null;

        if (getDailyForecasts() != null && getDailyForecasts().size() > 0) {
            DailyForecast forecastDay = getDailyForecasts().get(0);
            currentForecast = forecastDay.daytimeForecast;
            if (currentForecast == null) {
                currentForecast = forecastDay.nighttimeForecast;
            }
        }
        else if (getTodayForecast() != null) {
            if (getTodayForecast().daytimeForecast != null) {
                currentForecast = getTodayForecast().daytimeForecast;
            }
        }

        if (currentForecast == null) {
            return "";
        }


        // A forecast may come without a precipitation probability; then there is no line for it.
        String precipitationProbabilityText = currentForecast.precipitationProbability == null ? null
                : currentForecast.precipitationProbability.getDescription();

        // Uses the first non-null of description, text and weatherCodeText, and adds the
        // precipitation line only in the weatherCodeText case. Example: with description and text
        // null, weatherCodeText "W" and a probability description "P", the result is the header
        // line, "W", a blank line and "Chance of precipitation: P". When all three are null, only
        // the header is returned.
        if (currentForecast.description != null) {
            contentOfShare = contentOfShare + currentForecast.description + newLine;

        }
        else if(currentForecast.text != null){
            contentOfShare = contentOfShare + currentForecast.text + newLine;
        }
        else if (currentForecast.weatherCodeText != null){
            contentOfShare = contentOfShare + currentForecast.weatherCodeText + newLine;

            if (precipitationProbabilityText != null) {
                String  precipitationProbabilityPrefix = newLine + "Chance of precipitation: ";
                contentOfShare = contentOfShare + precipitationProbabilityPrefix + precipitationProbabilityText;
            }
        }

        return contentOfShare;
    }
}
