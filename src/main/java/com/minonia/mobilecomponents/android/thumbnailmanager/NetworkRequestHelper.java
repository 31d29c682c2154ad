package com.minonia.mobilecomponents.android.thumbnailmanager;

/**
 * A pooled thumbnail request that goes back to its pool once nobody holds it any more.
 */
public interface NetworkRequestHelper {

    /** Releases the request when its reference count has dropped to zero or below. */
    void releaseIfUnused();
}
