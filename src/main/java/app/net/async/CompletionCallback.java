package app.net.async;

import app.callback6.ExceptionCallback;

import com.koushikdutta.async.ByteBufferList;

import future.AbstractFuture;

final class CompletionCallback implements ExceptionCallback {
    final AbstractFuture future;
    final ByteBufferList body;

    @Override
    public final void onError(Exception e) {
        // A non-null exception means the stream ended in error; null means a normal end.
        if (e != null) {
            future.fail(e);
            return;
        }
        // An exception thrown while completing goes to fail instead of escaping into the emitter.
        try {
            future.complete(body);
        } catch (Exception e2) {
            future.fail(e2);
        }
    }

    CompletionCallback(AbstractFuture future, ByteBufferList body) {
        this.future = future;
        this.body = body;
    }
}
