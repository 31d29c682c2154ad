package app.net.async;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;

import future.AbstractFuture;

final class BufferedBodyFuture extends AbstractFuture<ByteBufferList> {
    final DataEmitter emitter;

    BufferedBodyFuture(DataEmitter emitter) {
        this.emitter = emitter;
    }

    /**
     * Closing this future also closes the emitter it reads from.
     */
    @Override
    protected final void close() {
        emitter.close();
    }
}
