package com.sybemex.forecastsdk.ui.maps;

/** An overlay product of the map: its past and future product codes, config and frame step. */
public class MapProductEntry {
    /**
     * The id is also the entry's index in MapboxProductController's overlay table, which looks
     * products up by it.
     */
    public final int id;
    public final String name;
    public final String code;
    public final String futureCode;
    public final String config;
    public final int stepMinutes;

    public MapProductEntry(int id, String name, String code, String futureCode, String config, int stepMinutes) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.futureCode = futureCode;
        this.config = config;
        this.stepMinutes = stepMinutes;
    }
}
