/*
 * Decodes an emitter's full body as a string by chaining a transform onto the buffered-body future
 * from BufferedBodyFactory.
 */
package app.net.async;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;

import java.nio.charset.Charset;
import java.util.Objects;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.TransformFuture;

public final class StringResultFactory implements ResultFactory<String> {
    @Override
    public final Future<String> prepare(DataEmitter emitter) {
        // Read before buffering starts; the captured name decides the charset once the body is
        // complete.
        String charsetName = emitter.charset();
        Future<ByteBufferList> bodyFuture = new BufferedBodyFactory().prepare(emitter);
        TransformFuture<String, ByteBufferList> handler = new TransformFuture<String, ByteBufferList>() {
            @Override
            protected final void transform(ByteBufferList body) {
                Objects.requireNonNull(StringResultFactory.this);
                String name = charsetName;
                // A null charset name passes null to readString, leaving the choice of decoding to
                // it.
                setComplete(body.readString(name != null ? Charset.forName(name) : null));
            }
        };
        // With the body future as parent, cancelling the returned future also cancels the body
        // future, which closes the emitter.
        handler.setParent(bodyFuture);
        bodyFuture.setCallback(handler);
        return handler;
    }
}
