package geometry;

/** Positions on a station model's wind barb. */
public final class GeometryUtils {
    /**
     * The x of a point distance circle sizes along the staff from originX, less offset (in circle
     * sizes): distance 4 is where a barb leaves the staff, 5 where its tip ends.
     */
    public static double computeCoordinate(int distance, double offset, int circleSize, int originX) {
        // For example, distance 5, offset 0.5, circleSize 10 and originX 100 give 100 + 4.5 * 10 =
        // 145.
        return originX + (distance - offset) * circleSize;
    }
}
