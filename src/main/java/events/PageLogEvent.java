package events;

import com.bradanor.velocityweather.Mapbox.OnWeatherMapReadyCallback;
import com.bradanor.velocityweather.Mapbox.WeatherMapbox;

/**
 * Callbacks keyed by id; 11 is a WeatherMapbox's load listener that hands the loaded map to the
 * ready callback.
 */
public final class PageLogEvent implements WeatherMapbox.OnMapLoadedListener {
    private final Object target;
    private final int id;

    public PageLogEvent(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void onMapLoaded(WeatherMapbox weatherMap) {
        if (id == 11) {
            ((OnWeatherMapReadyCallback) target).onWeatherMapReady(weatherMap);
        }
    }
}
