package com.minonia.mobilecomponents.android.minevan;

import cancel.CancelToken;

/**
 * Asked by a running message backup whether it should stop.
 */
public interface CancellationCheck extends CancelToken {

    /**
     * @return true once the work has been cancelled.
     */
    boolean isCancelled();
}
