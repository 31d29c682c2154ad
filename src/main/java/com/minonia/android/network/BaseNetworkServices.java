/*
 * Keeps entries in insertion order under ids reduced by a bit mask, so every id that shares the
 * masked bits reaches the same entry. Each int overload of lookup, store and removal masks the id
 * first, and put ignores null values.
 */
package com.minonia.android.network;

import app.retrofit.Logger;

import java.util.LinkedHashMap;

/**
 * Map of network service entries keyed by the service id masked with this collection's id mask.
 */
class BaseNetworkServices<T> extends LinkedHashMap<Integer, T> {

    protected final Logger log;
    private final int networkServiceIdMask;

    BaseNetworkServices(Logger log, int serviceIdMask) {
        this.log = log;
        networkServiceIdMask = serviceIdMask;
    }

    public boolean containsKey(int networkServiceId) {
        return super.containsKey(getMaskedNetworkServiceId(networkServiceId));
    }

    public T get(int networkServiceId) {
        return super.get(getMaskedNetworkServiceId(networkServiceId));
    }

    /**
     * The low bits are ANDed away: with a mask of 0xFF000000, ids 0x01000001 and 0x01000002 both
     * become key 0x01000000.
     */
    public int getMaskedNetworkServiceId(int networkServiceId) {
        return networkServiceId & networkServiceIdMask;
    }

    public void put(int networkServiceId, T networkBuildService) {
        // A null value is dropped, so any entry already under that key stays in place.
        if (networkBuildService != null) {
            final int maskedNetworkServiceId = getMaskedNetworkServiceId(networkServiceId);
            super.put(maskedNetworkServiceId, networkBuildService);
        }
    }

    public void remove(int networkServiceId) {
        super.remove(getMaskedNetworkServiceId(networkServiceId));
    }
}
