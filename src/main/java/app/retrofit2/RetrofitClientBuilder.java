/*
 * Wraps a Retrofit.Builder, collecting converters, a callback executor and a base URL, and applies
 * the base URL only when build2 is called.
 */
package app.retrofit2;

import java.net.URL;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitClientBuilder {
    private final Retrofit.Builder retrofitBuilder;
    /**
     * Used by build2 unless a valid setBaseUrl call replaces it.
     */
    private String baseUrl = "http://localhost/";

    /**
     * Configures the passed builder object itself; a null client leaves whatever client that
     * builder already has.
     */
    public RetrofitClientBuilder(OkHttpClient client, Retrofit.Builder retrofitBuilder) {
        this.retrofitBuilder = retrofitBuilder;
        if (client != null) {
            retrofitBuilder.client(client);
        }
    }

    public final RetrofitClientBuilder setBaseUrl(String url) {
        boolean valid = false;
        try {
            // Only whether parsing succeeds matters; the authority is discarded. A null url also
            // fails here and is ignored.
            new URL(url).getAuthority();
            valid = true;
        } catch (Exception e) {
            // a malformed URL keeps the current base URL
        }
        if (valid) {
            this.baseUrl = url;
        }
        return this;
    }

    public final RetrofitClientBuilder addConverterFactory(Converter.Factory factory) {
        this.retrofitBuilder.addConverterFactory(factory);
        return this;
    }

    public final RetrofitClientBuilder setCallbackExecutor(Executor executor) {
        this.retrofitBuilder.callbackExecutor(executor);
        return this;
    }

    /**
     * Reads baseUrl at build time, so the last accepted setBaseUrl call wins whenever it was made.
     */
    public final Retrofit build2() {
        return this.retrofitBuilder.baseUrl(this.baseUrl).build();
    }
}
