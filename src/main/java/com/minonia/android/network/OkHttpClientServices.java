package com.minonia.android.network;

import app.retrofit.Logger;

import okhttp3.OkHttpClient;

/**
 * Clients are keyed by the top byte (0xFF000000), so every id with that byte gets the same client.
 * The default slot 0x01000000 also answers for ids such as 0x01000005.
 */
class OkHttpClientServices extends BaseNetworkServices<OkHttpClient> {

    OkHttpClientServices(Logger log) {
        super(log, 0xFF000000);
    }

    /**
     * Sets the default OkHttpClient, which serves as the basis for the other OkHttpClients.
     *
     * @param defaultOkHttpClient an OkHttpClient which will set as Default OkHttp client.
     */
    void addDefaultOkHttpClient(final OkHttpClient defaultOkHttpClient) {
        // A null client leaves the default slot empty, since put drops nulls.
        addOkHttpClient(0x01000000, defaultOkHttpClient);
    }

    /**
     * Adds the given okHttpClient with the provided networkBuildServiceId.
     *
     * @param networkBuildServiceId Network Build Service Indicator
     * @param okHttpClient          An instance of
     *                              {@link OkHttpClient} to be registered with the provided
     *                              {@code networkBuildServiceId}
     */
    void addOkHttpClient(
            final int networkBuildServiceId,
            final OkHttpClient okHttpClient) {
        // Replaces any client already stored under the masked id. A null client is ignored.
        put(networkBuildServiceId, okHttpClient);
    }

    /**
     * Clears all the registered okhttp Client
     */
    void clearAllOkHttpClients() {
        clear();
    }

    /**
     * Gets the default OkHttpClient.
     *
     * @return The instance of OkHttpClient
     */
    OkHttpClient getDefaultOkHttpClient() {
        // Returns null when no default client has been added.
        return getOkHttpClient(0x01000000);
    }

    /**
     * Gets the okhttpclient associated with the given {@code networkBuildServiceId}
     *
     * @param networkBuildServiceId Network Build Service Indicator
     * @return The instance of {@link OkHttpClient}
     * associated with the {@code networkBuildServiceId}
     */
    OkHttpClient getOkHttpClient(final int networkBuildServiceId) {
        return get(networkBuildServiceId);
    }

    /**
     * @return {@code true} if a default OkHttpClient exists.
     * {@code false} otherwise
     */
    boolean isDefaultOkHttpClientExists() {
        return isOkHttpClientExists(0x01000000);
    }

    /**
     * @param networkBuildServiceId Network Build Service Indicator
     * @return {@code true} if {@code okHttpClient} with the provided
     * {@code networkBuildServiceId} is registered. Otherwise {@code false}
     */
    boolean isOkHttpClientExists(final int networkBuildServiceId) {
        return containsKey(networkBuildServiceId);
    }

    /**
     * Removes the given {@code okHttpClient} with the provided
     * {@code networkBuildServiceId} as the associated network build service.
     *
     * @param networkBuildServiceId Network Build Service Indicator
     */
    void removeOkHttpClient(final int networkBuildServiceId) {
        remove(networkBuildServiceId);
    }

}
