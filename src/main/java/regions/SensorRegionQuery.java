package regions;

import com.google.android.gms.maps.model.LatLngBounds;

/** The part of the map whose stations a sensors layer shows. */
public class SensorRegionQuery {
    public final LatLngBounds bounds;
    public final float zoom;

    /**
     * Both values are kept as given and never checked; the fetch task reads only the bounds.
     */
    public SensorRegionQuery(LatLngBounds bounds, float zoom) {
        this.bounds = bounds;
        this.zoom = zoom;
    }
}
