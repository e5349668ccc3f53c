package com.bradanor.velocityweather.Core.Models.Miscellaneous;

import java.util.ArrayList;

/**
 * The weather stations.
 */
public class SensorArray extends ArrayList<Sensor> {
}
