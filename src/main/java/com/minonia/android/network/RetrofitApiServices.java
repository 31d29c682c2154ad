package com.minonia.android.network;

import app.retrofit.Logger;

import java.util.Set;

/**
 * APIs are keyed by the top three bytes (0xFFFFFF00). 0x01020304 and 0x010203FF share an entry;
 * 0x01020404 does not.
 */
class RetrofitApiServices extends BaseNetworkServices<Object> {

    RetrofitApiServices(Logger log) {
        super(log, 0xFFFFFF00);
    }

    /**
     * Adds the given retrofitApi with the provided networkBuildServiceId.
     *
     * @param networkBuildServiceId Network Build Service Indicator
     * @param retrofitApi           An instance of
     *                              {@link Object} to be registered with the provided
     *                              {@code networkBuildServiceId}
     */
    void addRetrofitApi(
            final int networkBuildServiceId,
            final Object retrofitApi) {
        put(networkBuildServiceId, retrofitApi);
    }

    /**
     * Clears all the registered retrofit API objects
     */
    void clearAllRetrofitApis() {
        clear();
    }

    /**
     * Gets the retrofitapi associated with the given {@code networkBuildServiceId}
     *
     * @param networkBuildServiceId Network Build Service Indicator
     * @return The instance of {@link Object} associated with the {@code networkBuildServiceId}
     */
    Object getRetrofitApi(final int networkBuildServiceId) {
        return get(networkBuildServiceId);
    }

    /**
     * @param networkBuildServiceId Network Build Service Indicator
     * @return {@code true} if {@code retrofitApi} with the provided
     * {@code networkBuildServiceId} is registered. Otherwise {@code false}
     */
    boolean isRetrofitApiExists(final int networkBuildServiceId) {
        return containsKey(networkBuildServiceId);
    }

    /**
     * Removes the given {@code retrofitApi} with the provided
     * {@code networkBuildServiceId} as the associated network build service.
     *
     * @param networkBuildServiceId Network Build Service Indicator
     */
    void removeRetrofitApi(final int networkBuildServiceId) {
        remove(networkBuildServiceId);
    }

    /**
     * Removes the retrofit APIs registered with the provided network build service ids.
     *
     * @param networkBuildServiceId Network Build Service Indicators
     */
    void removeRetrofitApis(final Set<Integer> networkBuildServiceId) {
        // A null or empty set does nothing, and null elements are skipped.
        if (networkBuildServiceId != null && !networkBuildServiceId.isEmpty()) {
            for (final Integer id : networkBuildServiceId) {
                if (id != null) {
                    // intValue() selects the masking remove(int). Passing the Integer would bind
                    // LinkedHashMap.remove(Object) and miss the masked key.
                    remove(id.intValue());
                }
            }
        }
    }
}
