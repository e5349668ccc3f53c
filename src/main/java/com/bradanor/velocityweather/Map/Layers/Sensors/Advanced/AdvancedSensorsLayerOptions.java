package com.bradanor.velocityweather.Map.Layers.Sensors.Advanced;

import com.bradanor.velocityweather.Map.Layers.Sensors.SensorsLayerOptions;

/** The options of the station-model layer. */
public class AdvancedSensorsLayerOptions extends SensorsLayerOptions {
}
