/*
 * Static helpers that convert between latitude/longitude and spherical Web Mercator meters, map
 * coordinates to a tile grid, and build the map rectangles used for WMS image requests. The
 * visible-region methods take the screen corners or the projection's visible bounds. Where the
 * west edge ends up east of the east edge, meaning the view crosses ±180°, they clip it to one
 * side. The rounded variants then snap the corners outward to whole tiles with getTileGridCoords
 * and getTileCorner. toMeters and metersToLatLng are inverses and share the half-world constant
 * 20037508.342789244 m.
 */
package com.bradanor.velocityweather.Mapbox;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.location.Location;
import android.view.View;

import com.bradanor.velocityweather.Utilities.MapHelper;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.LatLngQuad;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.mapbox.mapboxsdk.maps.Projection;

public final class MapboxHelper {

    // Tile edge length in meters for each zoom level
    public static final double[] resolutions;

    static {
        // Zoom 0 gives 40075016.68557849 m, one tile for the whole world, and each level halves
        // it, so zoom 1 gives 20037508.342789245, the half-width offset used below. There are 22
        // entries, so every lookup must clamp the zoom to 0..21.
        resolutions = new double[22];
        for(int zoomLevel = 0; zoomLevel <= 21; ++zoomLevel) {
            resolutions[zoomLevel] = 40075016.68557849 / Math.pow(2.0D, zoomLevel);
        }

    }

    /**
     * x is longitude times meters per degree (20037508.342789244 / 180 ≈ 111319.49). y is the
     * Mercator stretch ln(tan((90 + lat)·π/360)) in degrees, scaled the same way. Latitude 0 gives
     * y = 0, and ±90 gives an infinite y.
     */
    public static PointF toMeters(LatLng latlon) {
        PointF out = new PointF();
        out.x = (float) (latlon.getLongitude() * 111319.49067);
        out.y = (float) (Math.log(Math.tan((90 + latlon.getLatitude()) * Math.PI / 360.0)) / (Math.PI / 180.0) * 111319.49067);
        return out;
    }

    /**
     * Projects the four screen corners to lat/lng and takes their min/max, so a rotated or tilted
     * camera still gets a box that covers the whole view. The width and height are the view's
     * laid-out size in pixels; the center pixel only fixes the reference longitude.
     */
    public static LatLngBounds calcVisibleRegion(View flView, Projection proj) {
        int width = flView.getWidth();
        int height = flView.getHeight();
        LatLng centralPoint = proj.fromScreenLocation(new PointF(width / 2, height / 2));

        PointF[] centralPoints = new PointF[]{
                new PointF(width, 0),
                new PointF(width, height),
                new PointF(0, height)
        };

        LatLng leftTop = proj.fromScreenLocation(new PointF(0, 0));

        double south = leftTop.getLatitude();
        double west = leftTop.getLongitude();
        double north = south;
        double east = west;

        // Each corner's longitude is moved into the window centerLon ± 180. This keeps a view
        // straddling the antimeridian continuous, for example 179 and -179 around a center of 180
        // become 179 and 181.
        double roundTopDegrees = centralPoint.getLongitude() + 180.0;
        double roundBottomDegrees = centralPoint.getLongitude() - 180.0;

        if (west > roundTopDegrees) {
            west -= 360;
        } else if (west < roundBottomDegrees) {
            west += 360;
        }
        east = west;

        // Despite the name, these are the top-right, bottom-right and bottom-left screen corners;
        // the top-left corner seeded the bounds above.
        for (PointF point : centralPoints) {
            LatLng corner = proj.fromScreenLocation(point);

            double latitude = corner.getLatitude();
            double longitude = corner.getLongitude();

            if (longitude > roundTopDegrees) {
                longitude -= 360;
            } else if (longitude < roundBottomDegrees) {
                longitude += 360;
            }

            // An else-if is enough because south ≤ north always holds, so a value below south can
            // never also be above north.
            if (latitude < south) {
                south = latitude;
            } else if (latitude > north) {
                north = latitude;
            }

            if (longitude < west) {
                west = longitude;
            } else if (longitude > east) {
                east = longitude;
            }
        }

        // Wraps the extremes back into -180..180. A window-crossing view such as west 170, east
        // 190 becomes east -170, leaving west > east, which the callers detect as a wrapped
        // region.
        if (west < -180) {
            west += 360;
        } else if (west > 180) {
            west -= 360;
        }

        if (east < -180) {
            east += 360;
        } else if (east > 180) {
            east -= 360;
        }

        return LatLngBounds.from(north, east, south, west);
    }

    /**
     * Distance in meters via android.location.Location.distanceTo; the provider strings are only
     * labels.
     */
    public static float distanceBetween(LatLng from, LatLng to) {
        Location fromLocation = new Location("point 1");
        fromLocation.setLatitude(from.getLatitude());
        fromLocation.setLongitude(from.getLongitude());
        Location toLocation = new Location("point 2");
        toLocation.setLatitude(to.getLatitude());
        toLocation.setLongitude(to.getLongitude());
        return fromLocation.distanceTo(toLocation);
    }

    /**
     * Converts the rectangle's sw/ne meter corners back to lat/lng and orders them top-left,
     * top-right, bottom-right, bottom-left as LatLngQuad expects.
     */
    public static LatLngQuad getQuad(MapHelper.WMSMapRect wmsMapRect) {
        LatLng topRight = MapboxHelper.metersToLatLng(wmsMapRect.ne.x, wmsMapRect.ne.y);
        LatLng topLeft = MapboxHelper.metersToLatLng(wmsMapRect.sw.x, wmsMapRect.ne.y);
        LatLng bottomLeft = MapboxHelper.metersToLatLng(wmsMapRect.sw.x, wmsMapRect.sw.y);
        LatLng bottomRight = MapboxHelper.metersToLatLng(wmsMapRect.ne.x, wmsMapRect.sw.y);
        return new LatLngQuad(topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * Snaps the bounds outward to whole tiles at the given zoom and returns the tile-aligned
     * lat/lng box. The WMSMapRect built at the start of the method is not used for the result.
     */
    public static LatLngBounds getRoundedVisibleRegion(LatLngBounds bounds, int zoom) {
        MapHelper.WMSMapRect rect = new MapHelper.WMSMapRect();

        LatLng mapVisibleAreaTopRightCorner = bounds.getNorthEast();
        LatLng mapVisibleAreaBottomLeftCorner = bounds.getSouthWest();

        // A southwest longitude greater than the northeast one means the box crosses ±180°, and
        // only the wider side is kept. Example: sw 170, ne -150 gives |leftDiff| = 30 and
        // |rightDiff| = 10, so sw becomes -180 and the box spans -180..-150.
        if (mapVisibleAreaBottomLeftCorner.getLongitude() > mapVisibleAreaTopRightCorner.getLongitude()) {
            double leftDiff = -180.0F - mapVisibleAreaTopRightCorner.getLongitude();
            double rightDiff = mapVisibleAreaBottomLeftCorner.getLongitude() - 180.0F;
            if (Math.abs(leftDiff) > Math.abs(rightDiff)) {
                mapVisibleAreaBottomLeftCorner = new LatLng(mapVisibleAreaBottomLeftCorner.getLatitude(), -180.0);
            } else {
                mapVisibleAreaTopRightCorner = new LatLng(mapVisibleAreaTopRightCorner.getLatitude(), 179.9);
            }
        }

        // find northeast corner
        Point mapVisibleAreaTopRightTileCoord = getTileGridCoords(
                mapVisibleAreaTopRightCorner.getLatitude(),
                mapVisibleAreaTopRightCorner.getLongitude(),
                zoom);

        // getTileCorner returns a tile's south-west corner in meters. Stepping one tile east and
        // north gives the far corner, so the tile holding the northeast point is fully included.
        mapVisibleAreaTopRightTileCoord = new Point(mapVisibleAreaTopRightTileCoord.x + 1,
                mapVisibleAreaTopRightTileCoord.y + 1);
        LatLng mapVisibleAreaTopRightTilePosition = getTileCorner(
                mapVisibleAreaTopRightTileCoord.x,
                mapVisibleAreaTopRightTileCoord.y,
                zoom);

         // find southwest corner
        Point mapVisibleAreaBottomLeftTileCoord = getTileGridCoords(
                mapVisibleAreaBottomLeftCorner.getLatitude(),
                mapVisibleAreaBottomLeftCorner.getLongitude(),
                zoom);
        mapVisibleAreaBottomLeftTileCoord = new Point(mapVisibleAreaBottomLeftTileCoord.x,
                mapVisibleAreaBottomLeftTileCoord.y);

        LatLng mapVisibleAreaBottomLeftTilePosition = getTileCorner(
                mapVisibleAreaBottomLeftTileCoord.x,
                mapVisibleAreaBottomLeftTileCoord.y,
                zoom);

        return LatLngBounds.from(mapVisibleAreaTopRightTilePosition.getLatitude(), mapVisibleAreaTopRightTilePosition.getLongitude(),
                mapVisibleAreaBottomLeftTilePosition.getLatitude(), mapVisibleAreaBottomLeftTilePosition.getLongitude());
    }

    /**
     * Converts tile indices to the tile's south-west corner. Indices count from the south-west of
     * the Mercator square, so y grows northward. Example: zoom 1, tile (1, 1) gives 1·20037508.34
     * − 20037508.34 = 0 m, which is lat/lng (0, 0).
     */
    public static LatLng getTileCorner(double tx, double ty, int zoomLevel) {
        if (zoomLevel < 0) {
            zoomLevel = 0;
        } else if (zoomLevel > 21) {
            zoomLevel = 21;
        }

        double res = resolutions[zoomLevel];
        PointF coord = new PointF((float) (tx * res - 20037508.342789244), (float) (ty * res - 20037508.342789244));
        return metersToLatLng(coord.x, coord.y);
    }

    /**
     * Projects to meters, shifts the origin to the south-west corner of the world and divides by
     * the tile size. Example: lat 0, lon 90 at zoom 1 gives x = (10018754 + 20037508) / 20037508 =
     * 1.5, truncated to tile 1.
     */
    public static Point getTileGridCoords(double latitude, double longitude, int zoomLevel) {
        if (zoomLevel < 0) {
            zoomLevel = 0;
        } else if (zoomLevel > 21) {
            zoomLevel = 21;
        }

        PointF meters = new PointF((float) (longitude * 20037508.342789244 / 180.0),
                (float) (Math.log(Math.tan((latitude + 90.0) * Math.PI / 360.0)) / (Math.PI / 180.0)
                        * 20037508.342789244 / 180.0));
        double mx = meters.x;
        double my = meters.y;
        double res = resolutions[zoomLevel];
        PointF coord = new PointF((float) ((mx + 20037508.342789244) / res), (float) ((my + 20037508.342789244) / res));
        // The int cast truncates toward zero. Coordinates in range are non-negative, so this is a
        // floor.
        return new Point((int) coord.x, (int) coord.y);
    }

    /**
     * Like getRoundedVisibleRegion, but on a grid one zoom level finer. It also fills in the
     * screen frame, the pixel size of the request and the corners in meters.
     */
    public static MapHelper.WMSMapRect getRoundedVisibleWMSMapRect(Projection projection, int zoom) {
        MapHelper.WMSMapRect mapRect = new MapHelper.WMSMapRect();
        // One level finer halves the tile edge, so the snapped box hugs the view more closely than
        // at the camera zoom.
        int tileZoom = zoom + 1;
        LatLngBounds visibleBounds = projection.getVisibleRegion().latLngBounds;

        LatLng mapVisibleAreaTopRightCorner = visibleBounds.getNorthEast();
        LatLng mapVisibleAreaBottomLeftCorner = visibleBounds.getSouthWest();

        if (mapVisibleAreaBottomLeftCorner.getLongitude() > mapVisibleAreaTopRightCorner.getLongitude()) {
            double leftDiff = -180.0 - mapVisibleAreaTopRightCorner.getLongitude();
            double rightDiff = mapVisibleAreaBottomLeftCorner.getLongitude() - 180.0;
            if (Math.abs(leftDiff) > Math.abs(rightDiff)) {
                mapVisibleAreaBottomLeftCorner = new LatLng(mapVisibleAreaBottomLeftCorner.getLatitude(), -180.0);
            } else {
                mapVisibleAreaTopRightCorner = new LatLng(mapVisibleAreaTopRightCorner.getLatitude(), 179.9);
            }
        }

        // find northeast corner
        Point mapVisibleAreaTopRightTileCoord = getTileGridCoords(
                mapVisibleAreaTopRightCorner.getLatitude(),
                mapVisibleAreaTopRightCorner.getLongitude(),
                tileZoom);
        mapVisibleAreaTopRightTileCoord = new Point(mapVisibleAreaTopRightTileCoord.x + 1,
                mapVisibleAreaTopRightTileCoord.y + 1);
        LatLng mapVisibleAreaTopRightTilePosition = getTileCorner(
                mapVisibleAreaTopRightTileCoord.x,
                mapVisibleAreaTopRightTileCoord.y,
                tileZoom);

        // find southwest corner
        Point mapVisibleAreaBottomLeftTileCoord = getTileGridCoords(
                mapVisibleAreaBottomLeftCorner.getLatitude(),
                mapVisibleAreaBottomLeftCorner.getLongitude(),
                tileZoom);
        mapVisibleAreaBottomLeftTileCoord = new Point(mapVisibleAreaBottomLeftTileCoord.x,
                mapVisibleAreaBottomLeftTileCoord.y);
        LatLng mapVisibleAreaBottomLeftTilePosition = getTileCorner(
                mapVisibleAreaBottomLeftTileCoord.x,
                mapVisibleAreaBottomLeftTileCoord.y,
                tileZoom);

        PointF sw = projection.toScreenLocation(mapVisibleAreaBottomLeftTilePosition);
        PointF ne = projection.toScreenLocation(mapVisibleAreaTopRightTilePosition);
        // Screen y grows downward, so the top edge comes from the northeast point and the bottom
        // edge from the southwest point.
        mapRect.frame = new Rect(Math.round(sw.x), Math.round(ne.y), Math.round(ne.x), Math.round(sw.y));
        // 256 pixels per tile. Example: northeast tile x 14 and southwest tile x 10 give 4 tiles,
        // so 1024 px wide.
        mapRect.imageWidth = (mapVisibleAreaTopRightTileCoord.x - mapVisibleAreaBottomLeftTileCoord.x) * 256;
        mapRect.imageHeight = (mapVisibleAreaTopRightTileCoord.y - mapVisibleAreaBottomLeftTileCoord.y) * 256;
        // Corners are rounded to whole meters after conversion, so the request box is given in
        // integral meters.
        mapRect.ne = toMeters(mapVisibleAreaTopRightTilePosition);
        mapRect.ne = new PointF(Math.round(mapRect.ne.x), Math.round(mapRect.ne.y));
        mapRect.sw = toMeters(mapVisibleAreaBottomLeftTilePosition);
        mapRect.sw = new PointF(Math.round(mapRect.sw.x), Math.round(mapRect.sw.y));
        return mapRect;
    }

    /**
     * Uses a scale of 1, so the image size equals the view's measured size in pixels.
     */
    public static MapHelper.WMSMapRect getVisibleWMSMapRect(View flView, Projection projection) {
        return getVisibleWMSMapRect(flView, projection, 1.0F);
    }

    /**
     * Inverse of toMeters: latitude = (2·atan(e^(y·π/20037508.34)) − π/2) · 180/π, and longitude
     * is linear in x. y = 0 gives latitude 0.
     */
    public static LatLng metersToLatLng(double x, double y) {
        return new LatLng(
                (Math.atan(Math.exp((y / 20037508.342789244D) * 180.0 * Math.PI / 180.0)) * 2 - Math.PI / 2) * 57.29577951308232,
                (x / 20037508.342789244D) * 180.0);
    }

    /**
     * Axis-aligned overlap test on raw latitude and longitude ranges. The comparisons are
     * inclusive, so boxes that only share an edge count as intersecting.
     */
    public static boolean intersects(LatLngBounds mapBounds, LatLngBounds providerBounds) {
        boolean yEnabled = mapBounds.getNorthEast().getLatitude() >= providerBounds.getSouthWest().getLatitude() &&
                mapBounds.getSouthWest().getLatitude() <= providerBounds.getNorthEast().getLatitude();

        boolean xEnabled = mapBounds.getNorthEast().getLongitude() >= providerBounds.getSouthWest().getLongitude() &&
                mapBounds.getSouthWest().getLongitude() <= providerBounds.getNorthEast().getLongitude();
        return yEnabled && xEnabled;
    }

    /**
     * Overlap test using the visible region's far-left (top-left) and near-right (bottom-right)
     * corners. The comparisons are strict, so touching edges do not count.
     */
    public static boolean transectionRectangles(VisibleRegion rectOne, LatLngBounds rectTwo) {
        boolean rectOneWidthLimit = rectOne.farLeft.getLongitude() < rectTwo.getNorthEast().getLongitude();

        rectOneWidthLimit = rectOneWidthLimit && rectOne.nearRight.getLongitude() > rectTwo.getSouthWest().getLongitude();
        boolean rectOneHeightLimit = rectOne.farLeft.getLatitude() > rectTwo.getSouthWest().getLatitude();
        rectOneHeightLimit = rectOneHeightLimit && rectOne.nearRight.getLatitude() < rectTwo.getNorthEast().getLatitude();
        return rectOneWidthLimit && rectOneHeightLimit;
    }

    /**
     * Builds a WMS rectangle for the visible region without tile snapping. The frame covers the
     * view's measured size, or only the part of it left after clipping at ±180°.
     */
    public static MapHelper.WMSMapRect getVisibleWMSMapRect(View flView, Projection projection, float scale) {
        MapHelper.WMSMapRect mapRect = new MapHelper.WMSMapRect();
        LatLngBounds mapVisibleRegion = calcVisibleRegion(flView, projection);

        LatLng northEast = mapVisibleRegion.getNorthEast();
        LatLng southwest = mapVisibleRegion.getSouthWest();
        // Same wrap rule as above. The frame is also narrowed to the screen span of the kept side,
        // starting at the -180 meridian's x or ending at the 179.9 meridian's x.
        if (southwest.getLongitude() > northEast.getLongitude()) {
            float leftDiff = (float) (-180.0 - northEast.getLongitude());
            float rightDiff = (float) (southwest.getLongitude() - 180.0);
            if (Math.abs(leftDiff) > Math.abs(rightDiff)) {
                southwest = new LatLng(southwest.getLatitude(), -180.0F);
                PointF swPoint = projection.toScreenLocation(southwest);
                mapRect.frame = new Rect(Math.round(swPoint.x), 0, flView.getMeasuredWidth(), flView.getMeasuredHeight());
            } else {
                northEast = new LatLng(northEast.getLatitude(), 179.9);
                PointF nePoint = projection.toScreenLocation(northEast);
                mapRect.frame = new Rect(0, 0, Math.round(nePoint.x), flView.getMeasuredHeight());
            }
        } else {
            mapRect.frame = new Rect(0, 0, flView.getMeasuredWidth(), flView.getMeasuredHeight());
        }

        // A scale above 1 asks for a smaller image that is stretched over the frame. Example: a
        // 1080 px wide view at scale 2.0 requests 540 px.
        mapRect.imageWidth = (int) ((float) flView.getMeasuredWidth() / scale);
        mapRect.imageHeight = (int) ((float) flView.getMeasuredHeight() / scale);
        mapRect.ne = toMeters(northEast);
        mapRect.sw = toMeters(southwest);
        return mapRect;
    }
}
