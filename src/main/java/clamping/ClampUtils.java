package clamping;

/**
 * Keeps values inside a range.
 */
public final class ClampUtils {

    private ClampUtils() {
    }

    /**
     * The value, moved into [min, max]; with min greater than max the range is taken the other way round.
     */
    public static float clamp(float value, float min, float max) {
        float low = Math.min(min, max);
        float high = Math.max(min, max);
        return Math.max(low, Math.min(high, value));
    }

    public static double clamp(double value, double min, double max) {
        double low = Math.min(min, max);
        double high = Math.max(min, max);
        return Math.max(low, Math.min(high, value));
    }
}
