/*
 * Adds analytics and an ad to the SDK's map screen. Each time the base class calls mapUpdated, the
 * current product selection is read from the MapsConfiguration preferences and logged as a single
 * event. onCreateView attaches the ad to the base view and logs a load event, and onResume records
 * the screen opening.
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
import com.sybemex.forecastsdk.ui.maps.BSMapFragment;

import java.util.Collections;
import java.util.Set;

public class MapViewFragment extends BSMapFragment {

    /**
     * Last primary product name and code read in mapUpdated; they are empty strings when nothing
     * is stored.
     */
    public String primaryProduct;
    public String primaryProductCode;

    @Override
    public void mapUpdated(){
        // Missing keys default to empty strings and empty sets, so an unconfigured map leaves
        // those entries out of the bundle.
        SharedPreferences mapSP = getContext().getSharedPreferences("MapsConfiguration", Context.MODE_PRIVATE);
        primaryProduct = mapSP.getString("primaryProduct", "");
        primaryProductCode = mapSP.getString("primaryProductCode", "");
        Set<String> secondaryProducts = mapSP.getStringSet("secondaryProducts", Collections.emptySet());
        Set<String> secondaryProductCodes = mapSP.getStringSet("secondaryProductCodes", Collections.emptySet());
        Bundle mapParams = new Bundle();
        // Only non-empty selections are added. With nothing selected, the event is still logged,
        // with an empty bundle.
        if (!primaryProduct.isEmpty()){
            mapParams.putString("primaryProduct", primaryProduct);
            mapParams.putString("primaryProductCode", primaryProductCode);
        }
        if (!secondaryProducts.isEmpty()){
            // The name and code sets are each converted to arrays with
            // Util.convertSetToStringArray before they go into the bundle.
            mapParams.putStringArray("secondaryProducts", Util.convertSetToStringArray(secondaryProducts));
            mapParams.putStringArray("secondaryProductCodes", Util.convertSetToStringArray(secondaryProductCodes));
        }
        AnalyticsManager.getInstance( ).logEvent("Map Page Loaded with products: ", mapParams);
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
