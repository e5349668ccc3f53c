/*
 * Works on a loaded style for a past-and-future product layer. The meaning of the argument depends
 * on the id: it is cast to a TileSet for 1 and to a Bitmap for 2, so a mismatched pair fails with
 * a ClassCastException. Any other id does nothing.
 */
package styles;

import android.graphics.Bitmap;

import com.bradanor.velocityweather.Mapbox.Layers.PastAndFutureTileProductLayer.PastAndFutureTileProductLayer;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.ImageSource;
import com.mapbox.mapboxsdk.style.sources.TileSet;

/**
 * Style work of a product layer keyed by id: 1 adds the tile layer of a tile set, 2 shows an
 * animation frame in place of the tiles.
 */
public final class LayerFrameUpdateAction implements Style.OnStyleLoaded {
    private final PastAndFutureTileProductLayer layer;
    private final Object argument;
    private final int id;

    public LayerFrameUpdateAction(PastAndFutureTileProductLayer layer, Object argument, int id) {
        this.layer = layer;
        this.argument = argument;
        this.id = id;
    }

    @Override
    public void onStyleLoaded(Style style) {
        if (id == 1) {
            PastAndFutureTileProductLayer.addTileLayer(layer, (TileSet) argument, style);
        } else if (id == 2) {
            ImageSource source = style.getSourceAs("ID_ANIMATION_IMAGE_SRC");
            Layer animationLayer = style.getLayer("ID_ANIMATION_LAYER_ID");
            // If the animation source or layer is not in the style yet, nothing changes and the
            // tiles stay visible.
            if (source == null || animationLayer == null) return;
            source.setImage((Bitmap) argument);
            animationLayer.setProperties(PropertyFactory.visibility("visible"));
            // The tiles are hidden only after the image is set and shown; a missing tile layer is
            // skipped, which leaves both visible.
            Layer tileLayer = style.getLayer(layer.tileLayerId);
            if (tileLayer != null) tileLayer.setProperties(PropertyFactory.visibility("none"));
        }
    }
}
