/*
 * Saves the application's options whenever the forecast SDK reports that units changed, through
 * this registered listener.
 */
package com.bradanor.mobilemet.fragments;

import com.bradanor.mobilemet.modules.application.SybeMexApplication;
import com.sybemex.forecastsdk.controllers.BaronForecastListener;

public final class UnitsUpdateListener implements BaronForecastListener {
	@Override public final void unitsUpdated( ) {
		SybeMexApplication.getInstance( ).saveOptions( );
	}
}
