package com.bridato.syncdrive.android.model.requestqueue;

/**
 * The queue a running request belongs to, as seen by the task that runs it.
 */
public interface RequestQueueHandle<R, P> {

    /** The request has finished; the next one may start. */
    void finishRequest(RequestsQueue.ModelRequest<R, P> request);

    /** Removes the request from the queue, cancelling it if it runs. */
    void cancelRequest(RequestsQueue.ModelRequest<R, P> request);
}
