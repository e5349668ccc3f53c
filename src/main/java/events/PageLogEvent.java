package events;

import com.bradanor.mobilemet.modules.config.models.pages.MediaPageModel;
import com.bradanor.mobilemet.modules.config.models.pages.WebPageModel;
import com.bradanor.mobilemet.utils.BlueConicManager;
import com.bradanor.velocityweather.Mapbox.OnWeatherMapReadyCallback;
import com.bradanor.velocityweather.Mapbox.WeatherMapbox;

/**
 * Callbacks keyed by id; 10 fills a web page's BlueConic event with its title and link, 11 is a
 * WeatherMapbox's load listener that hands the loaded map to the ready callback, 12 fills a media
 * page's event with its title and first stream.
 */
public final class PageLogEvent implements BlueConicManager.Event, WeatherMapbox.OnMapLoadedListener {
    private final Object target;
    private final int id;

    public PageLogEvent(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    /**
     * The id must match the media case in fill.
     */
    public static PageLogEvent forMedia(MediaPageModel page) {
        return new PageLogEvent(page, 12);
    }

    @Override
    public BlueConicManager.Properties fill(BlueConicManager.Properties properties) {
        if (id == 10) {
            // For id 10 the target must be a WebPageModel, or the cast throws.
            WebPageModel page = (WebPageModel) target;
            return properties.update("name", page.title).update("url", page.www.url);
        }
        if (id == 12) {
            MediaPageModel page = (MediaPageModel) target;
            // The page needs at least one stream; only the first stream's link is sent.
            return properties.update("name", page.title).update("url", page.streams.get(0).url);
        }
        // Other ids, 11 among them, leave the properties as they were.
        return properties;
    }

    @Override
    public void onMapLoaded(WeatherMapbox weatherMap) {
        // Ids other than 11 ignore map loads.
        if (id == 11) {
            ((OnWeatherMapReadyCallback) target).onWeatherMapReady(weatherMap);
        }
    }
}
