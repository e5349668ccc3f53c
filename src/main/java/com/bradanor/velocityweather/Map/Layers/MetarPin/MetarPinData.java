package com.bradanor.velocityweather.Map.Layers.MetarPin;

import com.bradanor.velocityweather.Core.Models.Miscellaneous.Placemark;
import com.bradanor.velocityweather.Core.Models.Observation.Condition;

import java.util.List;

/**
 * What a METAR pin shows: the place, its station's conditions and the alerts there.
 */
public class MetarPinData {
    public final Placemark placemark;
    public final Condition condition;
    /**
     * Set after construction through setAlerts, and null until then, unlike the place and the
     * condition.
     */
    public List alerts;

    public MetarPinData(Placemark placemark, Condition condition) {
        this.placemark = placemark;
        this.condition = condition;
    }

    public void setAlerts(List alerts) {
        this.alerts = alerts;
    }
}
