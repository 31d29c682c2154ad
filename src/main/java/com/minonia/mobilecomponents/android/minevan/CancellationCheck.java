package com.minonia.mobilecomponents.android.minevan;

/**
 * Asked by a running message backup whether it should stop.
 */
public interface CancellationCheck {

    /**
     * @return true once the work has been cancelled.
     */
    boolean isCancelled();
}
