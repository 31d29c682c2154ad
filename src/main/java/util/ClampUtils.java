package util;

/**
 * Keeps a value inside a closed range.
 */
public class ClampUtils {

    /**
     * Returns value limited to [min, max]: min when below it, max when above it, value otherwise.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
