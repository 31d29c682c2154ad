package app.factory2;

/**
 * The system clock as an injectable dependency, so callers that stamp times can be given another
 * clock in tests.
 */
public class SystemUtils {

    public SystemUtils() {
    }

    /** The current wall-clock time in milliseconds since the epoch. */
    public long getTimeInMillis() {
        return System.currentTimeMillis();
    }
}
