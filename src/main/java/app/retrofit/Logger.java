/*
 * Logging contract with tag plus format-string calls for debug and error, optionally with a
 * Throwable.
 */
package app.retrofit;

public interface Logger {
    int debug(final String tag, final String format, final Object... args);

    int error(final String tag, final String format, final Throwable throwable, final Object... args);

    int error(final String tag, final String format, final Object... args);
}
