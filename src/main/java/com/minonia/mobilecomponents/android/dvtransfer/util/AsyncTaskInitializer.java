package com.minonia.mobilecomponents.android.dvtransfer.util;

/** Background Task initializer - runs on the owner's handler */
final class AsyncTaskInitializer implements Runnable {
    final DeferredTaskRunner owner;

    AsyncTaskInitializer(final DeferredTaskRunner owner) {this.owner = owner;}

    @Override
    public void run() {
        // Runs on the owner's handler, so the task is created on that handler's thread.
        owner.task = owner.new BackgroundTask2(this.owner.logger, owner.dispatcher);
    }
}
