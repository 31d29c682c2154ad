/*
 * Bridges OkHttp's logging interceptor to the app Logger, sending every HTTP log line at debug
 * level under the tag fixed at construction.
 */
package app.http3;

import app.retrofit.Logger;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggerAdapter implements HttpLoggingInterceptor.Logger {
    private final Logger logger;
    private final String tag;

    public LoggerAdapter(Logger logger, String tag) {
        this.logger = logger;
        this.tag = tag;
    }

    @Override
    public final void log(String message) {
        this.logger.debug(this.tag, message);
    }
}
