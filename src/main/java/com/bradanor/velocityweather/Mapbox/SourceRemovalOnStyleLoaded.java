/*
 * Removes one or more sources from a loaded Mapbox style, using exact-id or substring matching
 * depending on the mode. Only the style is changed; no WeatherMapbox registry is touched.
 */
package com.bradanor.velocityweather.Mapbox;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.sources.Source;

public final class SourceRemovalOnStyleLoaded implements Style.OnStyleLoaded {
    public final int mode;
    public final String sourceId;

    public SourceRemovalOnStyleLoaded(@NonNull final String id, final int mode) {
        this.mode = mode;
        sourceId = id;
    }

    // Mode 0 removes the source with exactly this id, any other mode removes every source whose id contains it.
    @Override
    public final void onStyleLoaded(@NonNull final Style style) {
        switch (mode) {
            case 0:
                removeSource(style);
                break;
            default:
                removeSourcesContaining(style);
                break;
        }
    }

    /**
     * Substring example: with id "buoy", a source named "buoy_source" is removed, along with any
     * other source whose id contains "buoy".
     */
    private void removeSourcesContaining(@NonNull final Style style) {
        for (Source source : style.getSources()) {
            if (source.getId().contains(sourceId)) {
                style.removeSource(source);
            }
        }
    }

    private void removeSource(@NonNull final Style style) {
        // An id that is absent from the style is skipped without error.
        Source source = style.getSource(sourceId);
        if (source != null) {
            style.removeSource(source);
        }
    }
}
