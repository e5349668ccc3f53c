package x4;

/**
 * The eight image resource ids of one weather code, in slot order: day and night standard, day
 * and night inverse, day and night background, day and night photo.
 */
public class ImageCodes {
    /**
     * Always eight slots; a slot that is never set holds 0.
     */
    public int[] resourceIds = new int[8];
}
