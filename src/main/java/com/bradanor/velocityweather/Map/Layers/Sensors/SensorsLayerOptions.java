package com.bradanor.velocityweather.Map.Layers.Sensors;

import com.bradanor.velocityweather.Map.LayerOptions;

/** The options of a sensors layer. */
public class SensorsLayerOptions extends LayerOptions {
}
