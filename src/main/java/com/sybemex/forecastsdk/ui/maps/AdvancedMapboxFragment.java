package com.sybemex.forecastsdk.ui.maps;

import com.bradanor.velocityweather.Mapbox.WeatherMapboxFragment;

/** The Mapbox map fragment that carries a pin layer. */
public class AdvancedMapboxFragment extends WeatherMapboxFragment {
}
