package app.util;

/**
 * Measures wall-clock time elapsed since a start taken with System.currentTimeMillis().
 */
public final class ElapsedTime {

    private ElapsedTime() {
    }

    /**
     * Returns the milliseconds elapsed since startMillis.
     */
    public static long since(long startMillis) {
        return System.currentTimeMillis() - startMillis;
    }
}
