package geometry;

/** Positions on a station model's wind barb. */
public final class GeometryUtils {
    /**
     * The x of a point kind circle sizes along the staff from originX, less offset (in circle
     * sizes): kind 4 is where a barb leaves the staff, kind 5 where its tip ends.
     */
    public static double computeCoordinate(int kind, double offset, int circleSize, int originX) {
        return originX + (kind - offset) * circleSize;
    }
}
