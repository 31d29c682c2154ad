package app.di.providers;

/**
 * Injected into the base activities for the app-logs feature; it holds no state and defines no
 * methods of its own, so only its type carries meaning.
 */
public final class LoggingHelper {
    public LoggingHelper() {
    }
}
