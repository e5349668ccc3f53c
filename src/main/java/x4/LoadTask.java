package x4;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.AsyncTask;

import com.bradanor.mobilemet.R;
import com.bradanor.mobilemet.utils.weather.WeatherImageCache;
import com.bradanor.mobilemet.utils.weather.WeatherImageLookupTable;
import com.sybemex.forecastsdk.controllers.ApplicationContextManager;
import com.sybemex.forecastsdk.utils.Logger;

/**
 * Reads the weather code table (res/xml/wx_codes.xml) into WeatherImageLookupTable.cache: each
 * wx element's code attribute keys the images its children name. The cache is marked loaded
 * even when reading fails, so readers waiting on it go on with the defaults.
 */
public class LoadTask extends AsyncTask<Void, Void, Void> {
    private final Resources res;
    private final String pkgName;

    public LoadTask(Resources res, String pkgName) {
        this.res = res;
        this.pkgName = pkgName;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        WeatherImageCache cache = WeatherImageLookupTable.cache;
        XmlResourceParser parser = this.res.getXml(R.xml.wx_codes);
        try {
            int event = parser.getEventType();
            while (event != XmlResourceParser.END_DOCUMENT) {
                // Only start tags named wx create entries; every other event is passed over.
                if (event == XmlResourceParser.START_TAG && parser.getName().equals("wx")) {
                    // A wx element without a code attribute is stored under code 0.
                    int code = parser.getAttributeIntValue(null, "code", 0);
                    ImageCodes codes = WeatherImageCache.parseTable(parser, this.res, this.pkgName);
                    // Each put takes the cache's own lock, one entry at a time.
                    synchronized (cache) {
                        cache.put(code, new WeatherImageLookupTable.WeatherImageIds(codes));
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Logger.eLog("BaronWx:Codes", "Could not read the table: " + e,
                    ApplicationContextManager.getInstance().getAppContext());
        } finally {
            // The finally block closes the parser and marks the cache loaded on every path, so
            // waiters are released even after a failure.
            parser.close();
            cache.markLoaded();
        }
        return null;
    }
}
