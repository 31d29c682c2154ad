/*
 * Starts buffering an emitter's whole stream and returns a future that completes with the
 * collected body once the stream ends.
 */
package app.net.async;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;

import com.koushikdutta.async.future.Future;

public final class BufferedBodyFactory implements ResultFactory<ByteBufferList> {
    @Override
    public final Future<ByteBufferList> prepare(DataEmitter emitter) {
        ByteBufferList body = new ByteBufferList();
        BufferedBodyFuture future = new BufferedBodyFuture(emitter);
        // Both callbacks share the same body list: the data callback fills it and the end callback
        // hands it to the future.
        emitter.setDataCallback(new BodyAppender(body));
        emitter.setEndCallback(new CompletionCallback(future, body));
        return future;
    }
}
