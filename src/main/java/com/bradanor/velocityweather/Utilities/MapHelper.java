package com.bradanor.velocityweather.Utilities;

import android.graphics.PointF;
import android.graphics.Rect;

/** Map geometry shared by the layers. */
public final class MapHelper {
    /** A tile-aligned WMS image: its screen frame, pixel size and corners in Mercator metres. */
    public static class WMSMapRect {
        public Rect frame;
        public int imageWidth;
        public int imageHeight;
        /**
         * PointF holds x as easting and y as northing, in metres, not latitude and longitude.
         */
        public PointF ne;
        public PointF sw;
    }
}
