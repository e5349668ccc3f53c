package layersupport;

import com.bradanor.velocityweather.Mapbox.Layers.Buoys.BuoysLayer;
import com.mapbox.mapboxsdk.maps.Style;

/** Style work keyed by id; 0 adds the buoys layer's icon, source and symbol layers. */
public final class LayerSetupAction implements Style.OnStyleLoaded {
    private final BuoysLayer layer;
    private final int id;

    public LayerSetupAction(BuoysLayer layer, int id) {
        this.layer = layer;
        this.id = id;
    }

    @Override
    public void onStyleLoaded(Style style) {
        // Other ids do nothing. This runs only once the style has loaded.
        if (id == 0) {
            BuoysLayer.addBuoyLayers(layer, style);
        }
    }
}
