/*
 * Extends the SDK's forecast screen with the app's ad setup, analytics and a units-change
 * listener. onCreate installs the ad units and makes the fragment its own delegate. onCreateView
 * logs a load event and registers updateListener with the BaronForecast singleton, and
 * onDestroyView removes the same instance, so every registration made by a view has a matching
 * removal.
 */
package com.bradanor.mobilemet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradanor.mobilemet.Controllers.AnalyticsManager;
import com.bradanor.mobilemet.Util;
import com.bradanor.mobilemet.modules.application.SybeMexApplication;
import com.bradanor.mobilemet.modules.application.controllers.TabController;
import com.bradanor.mobilemet.utils.BlueConicManager;
import com.sybemex.forecastsdk.controllers.BaronForecast;
import com.sybemex.forecastsdk.ui.forecast.BSForecastFragment;

@SuppressWarnings( "unused" )
public class ForecastViewFragment extends BSForecastFragment {
	public static final int DEFAULT_VALUE = 0;
	public UnitsUpdateListener updateListener;

	public void onCreate( final Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// adUnits is a field of the SDK base class. It is filled from the app's ad setup before
		// any view exists.
		adUnits = Util.setupAdsForForecast( this );
		setDelegate( this );
	}

	public View onCreateView( final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState ) {
		View view = super.onCreateView( inflater, container, savedInstanceState );

		AnalyticsManager.getInstance( ).logEvent( "Currents_And_Forecast_Loaded", null );

		BaronForecast baron = BaronForecast.getInstance( );
		// Created lazily and kept in the field, so the removal in onDestroyView passes the same
		// object that was added here.
		if( updateListener == null ) { updateListener = new UnitsUpdateListener( ); }
		baron.addUpdateListener( updateListener );

		return view;
	}

	@Override
	public void onDestroyView( ) {
		super.onDestroyView( );

		BaronForecast baron = BaronForecast.getInstance( );
		if( updateListener == null ) {
			updateListener = new UnitsUpdateListener( );
		}
		baron.removeUpdateListener( updateListener );
	}

	@Override
	public void onResume() {
		super.onResume();
		BlueConicManager.logScreenOpen(this);
	}

	/**
	 * The radar map button asks the app's tab controller for the standard map tab instead of
	 * navigating inside this fragment.
	 */
	@Override public void radarViewMapButtonPressed( ) {
		SybeMexApplication.getInstance( ).tabController.requestTab( TabController.TabType.STD_MAP );
	}
}
