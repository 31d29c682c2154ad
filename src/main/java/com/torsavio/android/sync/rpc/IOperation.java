package com.torsavio.android.sync.rpc;

/**
 * An asynchronous request handed out by {@link ISyncManager}: it is started, can be cancelled,
 * and its caller can wait for its result. States: 0 not started, 1 waiting in the queue,
 * 2 running, 4 finished.
 */
public interface IOperation {

    int getState();

    /** Queues the operation for execution. */
    void start();

    /** Cancels the operation while it waits or runs; otherwise the cancel is ignored. */
    void cancel();

    /** Blocks until the operation has finished, then returns its result. */
    OperationResult join();
}
