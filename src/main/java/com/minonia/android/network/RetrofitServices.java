package com.minonia.android.network;

import app.retrofit.Logger;

import retrofit2.Retrofit;

/**
 * Retrofits are keyed by the top two bytes (0xFFFF0000), so 0x01020304 and 0x0102FFFF share one
 * instance.
 */
class RetrofitServices extends BaseNetworkServices<Retrofit> {

    RetrofitServices(Logger loggerInstance) {
        super(loggerInstance, 0xFFFF0000);
    }

    /**
     * Sets the default Retrofit.
     *
     * @param defaultRetrofit retrofit is registered
     */
    void addDefaultRetrofit(final Retrofit defaultRetrofit) {
        // The default is stored under android.R.attr.theme after masking. Any id sharing its upper
        // 16 bits reads or replaces this slot.
        addRetrofit(android.R.attr.theme, defaultRetrofit);
    }

    /**
     * Adds the given retrofit with the provided networkBuildServiceId.
     *
     * @param networkBuildServiceId Network Build Service Indicator
     * @param retrofit              An instance of
     *                              {@link Retrofit} to be registered with the
     *                              provided {@code networkBuildServiceId}
     */
    void addRetrofit(
            final int networkBuildServiceId,
            final Retrofit retrofit) {
        // Replaces any Retrofit already stored under the masked id. A null Retrofit is ignored.
        put(networkBuildServiceId, retrofit);
    }

    /**
     * Clears all the registered Retrofits
     */
    void clearAllRetrofits() {
        clear();
    }

    /**
     * Gets the default Retrofit.
     *
     * @return The instance of Retrofit
     */
    Retrofit getDefaultRetrofit() {
        // Returns null when no default has been added.
        return getRetrofit(android.R.attr.theme);
    }

    /**
     * Gets the retrofit associated with the given {@code networkBuildServiceId}
     *
     * @param networkBuildServiceId Network Build Service Indicator
     * @return The instance of {@link Retrofit} associated with the
     * {@code networkBuildServiceId}
     */
    Retrofit getRetrofit(final int networkBuildServiceId) {
        return get(networkBuildServiceId);
    }

    /**
     * @return {@code true} if a default Retrofit exists. {@code false} otherwise
     */
    boolean isDefaultRetrofitExists() {
        return isRetrofitExists(android.R.attr.theme);
    }

    /**
     * @param networkBuildServiceId Network Build Service Indicator
     * @return {@code true} if {@code retrofit} with the provided
     * {@code networkBuildServiceId} is registered. Otherwise {@code false}
     */
    boolean isRetrofitExists(final int networkBuildServiceId) {
        return containsKey(networkBuildServiceId);
    }

    /**
     * Removes the given {@code retrofit} with the provided
     * {@code networkBuildServiceId} as the associated network build service.
     *
     * @param networkBuildServiceId Network Build Service Indicator
     */
    void removeRetrofit(final int networkBuildServiceId) {
        remove(networkBuildServiceId);
    }
}
