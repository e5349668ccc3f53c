package com.bradanor.velocityweather.Map.Layers.Sensors;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Sensor;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;

/** A station on the map with the conditions it reported. */
public class SensorModel {
    /**
     * Both are fixed at construction; a new report needs a new model.
     */
    public final Sensor sensor;
    public final Condition condition;

    public SensorModel(Sensor sensor, Condition condition) {
        this.sensor = sensor;
        this.condition = condition;
    }
}
