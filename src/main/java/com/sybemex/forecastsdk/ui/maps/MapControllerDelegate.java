/*
 * Callbacks for a map screen: the map loaded or changed, centre on the device, refresh the legend,
 * and set the time-lapse bar's dates, progress and state.
 */
package com.sybemex.forecastsdk.ui.maps;

import com.bradanor.velocityweather.UI.Animation.AnimationBar;

import java.time.ZonedDateTime;

/** The map screen that a MapboxController keeps informed. */
public interface MapControllerDelegate {
    void mapLoaded();

    void mapUpdated();

    void centerMapOnCurrentLocation();

    void updateProductIndicators();

    void setAnimationBarStartEndNowDate(ZonedDateTime start, ZonedDateTime end, ZonedDateTime now);

    void setAnimationBarProgress(ZonedDateTime date, int percent);

    void setAnimationBarState(AnimationBar.AnimationBarState state);
}
