/*
 * Fluent wrapper around a supplied OkHttpClient.Builder. Each method changes that one builder and
 * returns this, and build turns the builder's current state into a client. Certificate pins are
 * applied in the constructor when they are given. Interceptors run in the order they are added,
 * while later pool, timeout and cache calls replace earlier ones. Every interceptor created here
 * shares the same retry and config plugins.
 */
package app.http3;

import androidx.compose.animation.core.l_2;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.auth2.TokenAuthenticator;
import app.retrofit.Logger;
import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import okhttp3.ConnectionPool;
import okhttp3.logging.HttpLoggingInterceptor;
import network.retry.HttpRetryInterceptor;
import network.retry.ConnectionRetryInterceptor;
import app.network2.NetworkConfig;
import app.network2.NetworkSession;
import ixvavio.config.AtpTokenProvider;

public final class OkHttpClientBuilder {
    // okhttp's default for idle connections kept per pool; the keep-alive time is set per call below.
    private static final int MAX_IDLE_CONNECTIONS = 5;
    // Size limit of the on-disk response cache set by setCache.
    private static final long CACHE_MAX_SIZE = 10L * 1024L * 1024L;
    private final OkHttpClient.Builder clientBuilder;
    private final NetworkConfig authPlugin;
    private final Logger logger;
    private final NetworkSession retryPlugin;

    public OkHttpClientBuilder(Logger logger, OkHttpClient.Builder builder, NetworkSession sessionRetryPlugin, NetworkConfig sessionPlugin, CertificatePinner certPins) {
        this.logger = logger;
        this.clientBuilder = builder;
        this.retryPlugin = sessionRetryPlugin;
        this.authPlugin = sessionPlugin;
        if (certPins != null) {
            logger.debug("OkHttpClientBuilder", "Cert Pins added");
            builder.certificatePinner(certPins);
        }
    }

    public final OkHttpClientBuilder addTokenInterceptor() {
        // Despite its name, this adds HttpRetryInterceptor; addRetryInterceptor adds
        // ConnectionRetryInterceptor. Both receive the same logger and the same two plugins.
        addInterceptor(new HttpRetryInterceptor(this.logger, this.retryPlugin, this.authPlugin));
        return this;
    }

    public final OkHttpClientBuilder addLogging(String tag, HttpLoggingInterceptor.Level logLevel) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new LoggerAdapter(this.logger, tag));
        interceptor.setLevel(logLevel);
        // The logging interceptor is added only when retryPlugin.canRetry() returns true;
        // otherwise this call changes nothing and no HTTP traffic is logged.
        if (this.retryPlugin.canRetry()) {
            addInterceptor(interceptor);
        }
        return this;
    }

    public final OkHttpClientBuilder addRetryInterceptor() {
        addInterceptor(new ConnectionRetryInterceptor(this.logger, this.retryPlugin, this.authPlugin));
        return this;
    }

    public final OkHttpClient build() {
        OkHttpClient.Builder builder = this.clientBuilder;
        Objects.requireNonNull(builder);
        // OkHttpClient copies the builder's settings, so later calls on this object do not affect
        // a client already built.
        return new OkHttpClient(builder);
    }

    public final OkHttpClientBuilder setTokenProvider(AtpTokenProvider tokenProvider) {
        if (tokenProvider != null) {
            // OkHttp asks the authenticator for a new request when a response is 401.
            this.clientBuilder.authenticator(TokenAuthenticator.getInstance(tokenProvider));
        } else {
            // A null provider leaves any authenticator set earlier in place.
            this.logger.debug("OkHttpClientBuilder", "tokenProvider is null");
        }
        return this;
    }

    public final OkHttpClientBuilder setCache(String directory) {
        if (!l_2.o(directory)) {
            File file = new File(directory);
            // mkdir creates only the last path level, so a missing parent makes it fail and the
            // cache is skipped with nothing logged.
            if (file.exists() || file.mkdir()) {
                this.logger.debug("OkHttpClientBuilder", "Cache(%s) added", directory);
                this.clientBuilder.cache(new okhttp3.Cache(file, CACHE_MAX_SIZE));
            }
        }
        return this;
    }

    public final OkHttpClientBuilder setIdleTimeoutLong() {
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // Keeps up to five idle connections for 15 minutes each. The short variant uses five
        // minutes, which matches OkHttp's default pool.
        this.clientBuilder.connectionPool(new ConnectionPool(MAX_IDLE_CONNECTIONS, 15, timeUnit));
        return this;
    }

    public final OkHttpClientBuilder setIdleTimeoutShort() {
        TimeUnit timeUnit = TimeUnit.MINUTES;
        this.clientBuilder.connectionPool(new ConnectionPool(MAX_IDLE_CONNECTIONS, 5, timeUnit));
        return this;
    }

    public final OkHttpClientBuilder setWriteTimeout(long timeoutMilliSecs) {
        this.logger.debug("OkHttpClientBuilder", " write time out details - " + timeoutMilliSecs);
        // Unlike the connect and read timeouts, this value is in milliseconds: 30 here means 30
        // ms, while setReadTimeout(30) means 30 s.
        this.clientBuilder.writeTimeout(timeoutMilliSecs, TimeUnit.MILLISECONDS);
        return this;
    }

    public final OkHttpClientBuilder addInterceptor(Interceptor interceptor) {
        this.clientBuilder.addInterceptor(interceptor);
        return this;
    }

    public final OkHttpClientBuilder enableConnectionPool() {
        this.clientBuilder.connectionPool(new ConnectionPool());
        return this;
    }

    public final OkHttpClientBuilder disableConnectionPool() {
        // With zero idle connections allowed and a one-nanosecond keep-alive, no idle connection
        // is kept for reuse.
        this.clientBuilder.connectionPool(new ConnectionPool(0, 1, TimeUnit.NANOSECONDS));
        return this;
    }

    public final OkHttpClientBuilder setRetryOnConnectionFailure(boolean isEnabled) {
        this.clientBuilder.retryOnConnectionFailure(isEnabled);
        return this;
    }

    public final OkHttpClientBuilder setConnectTimeout(long timeoutSec) {
        OkHttpClient.Builder builder = this.clientBuilder;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(timeoutSec, timeUnit);
        return this;
    }

    public final OkHttpClientBuilder setReadTimeout(long timeoutSec) {
        OkHttpClient.Builder builder = this.clientBuilder;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.readTimeout(timeoutSec, timeUnit);
        return this;
    }
}
