package com.localytics.androidx;

/**
 * Hands the target's value to the target's handler.
 */
final class DispatchRunnable implements Runnable {
    final DispatchTarget target;

    DispatchRunnable(DispatchTarget dispatchTarget) {
        target = dispatchTarget;
    }

    /**
     * The target's handler and value are read when run, not when constructed.
     */
    @Override
    public final void run() {
        target.handler.process(target.value);
    }
}
