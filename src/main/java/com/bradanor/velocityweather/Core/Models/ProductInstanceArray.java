package com.bradanor.velocityweather.Core.Models;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances of a product, and for a forecast product the time its run was issued (null for others).
 */
public class ProductInstanceArray extends ArrayList<ProductInstance> {
    public String forecastIssuedTime;

    /**
     * forecastIssuedTime starts null here and is set separately.
     */
    public ProductInstanceArray(List<ProductInstance> instances) {
        super(instances);
    }

    public String getForecastIssuedTime() {
        return forecastIssuedTime;
    }
}
