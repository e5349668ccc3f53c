package com.bradanor.velocityweather.Map.Layers.TileProductLayer;

/** The product a tile layer shows and the instance (time and forecast run) its tiles are of. */
public class TileProductLoader {
    public final String productCode;
    public final String productConfig;
    /**
     * Both are null until set. Together the timestamp and the issued time name the instance the
     * tiles are drawn for.
     */
    private String timestamp;
    private String forecastIssuedTime;

    public TileProductLoader(String productCode, String productConfig) {
        this.productCode = productCode;
        this.productConfig = productConfig;
    }

    public String getTimestamp() { return timestamp; }

    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }

    public String getForecastIssuedTime() { return forecastIssuedTime; }

    public void setForecastIssuedTime(String forecastIssuedTime) { this.forecastIssuedTime = forecastIssuedTime; }
}
