/*
 * Future for a buffered body that closes the underlying emitter if the future is cancelled.
 */
package app.net.async;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;

import com.koushikdutta.async.future.SimpleFuture;

final class BufferedBodyFuture extends SimpleFuture<ByteBufferList> {
    final DataEmitter emitter;

    BufferedBodyFuture(DataEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    protected final void cancelCleanup() {
        // Closing stops further data, so a cancelled request does not keep reading.
        emitter.close();
    }
}
