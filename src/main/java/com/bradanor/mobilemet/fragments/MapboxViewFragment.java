/*
 * Applies the same product logging and ad setup as the plain map fragment to the SDK's
 * Mapbox-based map. After logging, mapUpdated also checks the fragment arguments for a location
 * passed from a push notification. If that location is complete, it clears the BaronForecast alert
 * location state and sets that single point and its text.
 */
package com.bradanor.mobilemet.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bradanor.mobilemet.Controllers.AnalyticsManager;
import com.bradanor.mobilemet.Util;
import com.bradanor.mobilemet.utils.BlueConicManager;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.ui.maps.BSMapboxFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.Set;

public class MapboxViewFragment extends BSMapboxFragment {

    /**
     * Last primary product name and code read in mapUpdated; they are empty strings when nothing
     * is stored.
     */
    public String primaryProduct;
    public String primaryProductCode;

    @Override
    public void mapUpdated(){
        SharedPreferences mapSP = getContext().getSharedPreferences("MapsConfiguration", Context.MODE_PRIVATE);
        primaryProduct = mapSP.getString("primaryProduct", "");
        primaryProductCode = mapSP.getString("primaryProductCode", "");
        Set<String> secondaryProducts = mapSP.getStringSet("secondaryProducts", Collections.emptySet());
        Set<String> secondaryProductCodes = mapSP.getStringSet("secondaryProductCodes", Collections.emptySet());
        Bundle mapParams = new Bundle();
        if (!primaryProduct.isEmpty()){
            mapParams.putString("primaryProduct", primaryProduct);
            mapParams.putString("primaryProductCode", primaryProductCode);
        }
        if (!secondaryProducts.isEmpty()){
            mapParams.putStringArray("secondaryProducts", Util.convertSetToStringArray(secondaryProducts));
            mapParams.putStringArray("secondaryProductCodes", Util.convertSetToStringArray(secondaryProductCodes));
        }
        AnalyticsManager.getInstance( ).logEvent("Map Page Loaded with products: ", mapParams);

        // Arguments are absent when the map was opened without a push, and a null bundle skips the
        // push handling.
        Bundle bundle = getArguments();
        if (bundle != null){
            double latitude = bundle.getDouble("pushLocationLat", 0.0D);
            double longitude = bundle.getDouble("pushLocationLng", 0.0D);
            String text = bundle.getString("pushLocationText", null);
            // A location counts only when latitude, longitude and text are all present. A missing
            // coordinate reads as 0.0, so a point exactly on the equator or the prime meridian is
            // treated as missing too. The arguments are not removed afterward, so every later
            // mapUpdated applies the same point again.
            if ((latitude != 0.0D) && (longitude != 0.0D) && (text != null)){
                LatLng[] locations = {new LatLng(latitude, longitude)};
                // Both clear calls run before the set call, which passes an array holding only the
                // push point, followed by the text from the push.
                BaronForecast.getInstance().clearAlertLocation();
                BaronForecast.getInstance().clearAlertLocations();
                BaronForecast.getInstance().setAlertLocations(locations);
                BaronForecast.getInstance().setAlertTextFromPush(text);
            }
        }
    }

    public @Nullable View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState ) {
        View v = super.onCreateView( inflater, container, savedInstanceState );

        Util.setupAd( this, v );

        AnalyticsManager.getInstance( ).logEvent( "Map_Loaded", null );

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        BlueConicManager.logScreenOpen(this);
    }

}
