/*
 * Appends each chunk the emitter delivers onto one shared body buffer, so the chunks gather in
 * arrival order.
 */
package app.net.async;

import com.koushikdutta.async.callback.DataCallback;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;

final class BodyAppender implements DataCallback {
    final ByteBufferList body;

    BodyAppender(ByteBufferList body) {
        this.body = body;
    }

    @Override
    public final void onDataAvailable(DataEmitter emitter, ByteBufferList data) {
        // Drains the incoming chunk into body, leaving data empty.
        data.get(body);
    }
}
