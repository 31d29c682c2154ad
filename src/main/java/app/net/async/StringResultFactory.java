package app.net.async;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;

import java.nio.charset.Charset;
import java.util.Objects;

import future.AbstractFuture;
import future.Future2;
import future.ResultHandler;

public final class StringResultFactory implements ResultFactory<String> {
    @Override
    public final Future2<String> prepare(DataEmitter emitter) {
        String charsetName = emitter.charset();
        Future2<ByteBufferList> bodyFuture = new BufferedBodyFactory().prepare(emitter);
        ResultHandler handler = new ResultHandler() {
            @Override
            protected final void transform(Object data) {
                ByteBufferList body = (ByteBufferList) data;
                Objects.requireNonNull(StringResultFactory.this);
                String name = charsetName;
                // When the emitter reports no charset, null is passed on, since
                // Charset.forName(null) would throw.
                complete(body.readString(name != null ? Charset.forName(name) : null));
            }
        };
        ((AbstractFuture) bodyFuture).setCallback(handler);
        // The handler is both the callback on the body future and the future returned, completing
        // with the decoded string.
        return (Future2) handler;
    }
}
