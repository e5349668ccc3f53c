package com.bradanor.velocityweather.Map.Layers.MetarPin;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;

import java.util.List;

/**
 * The parts of a METAR pin's data as their requests bring them; TaskRunner task 3 makes the
 * MetarPinData from them.
 */
public class MetarPinResult {
    /**
     * Each field stays null until its request fills it in.
     */
    public Placemark placemark;
    public Condition condition;
    public List alerts;
}
