package app.net.async;

import app.callback6.StreamCallback;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;

final class BodyAppender implements StreamCallback {
    final ByteBufferList body;

    BodyAppender(ByteBufferList body) {
        this.body = body;
    }

    @Override
    public final void onData(DataEmitter emitter, ByteBufferList data) {
        // Moves this chunk's buffers onto the end of body, draining data.
        data.get(body);
    }
}
