package com.bridato.syncdrive.android.model.requestqueue;

/**
 * What a request runner reports back to the queue the request came from.
 */
public interface ModelRequestQueue<R, P> {

    void onRequestFinished(RequestsQueue.ModelRequest<R, P> request);

    void onRequestCanceled(RequestsQueue.ModelRequest<R, P> request);
}
