/*
 * Completes the body future when the stream ends: it fails with the stream's exception, otherwise
 * succeeds with the gathered body.
 */
package app.net.async;

import com.koushikdutta.async.callback.CompletedCallback;

import com.koushikdutta.async.ByteBufferList;

import com.koushikdutta.async.future.SimpleFuture;

final class CompletionCallback implements CompletedCallback {
    final SimpleFuture future;
    final ByteBufferList body;

    @Override
    public final void onCompleted(Exception e) {
        if (e != null) {
            future.setCompleteException(e);
            return;
        }
        // Any exception thrown while setting the value is reported through the same future instead
        // of escaping the end callback.
        try {
            future.setCompleteValue(body);
        } catch (Exception e2) {
            future.setCompleteException(e2);
        }
    }

    CompletionCallback(SimpleFuture future, ByteBufferList body) {
        this.future = future;
        this.body = body;
    }
}
