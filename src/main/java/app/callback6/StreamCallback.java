/*
 * Receives data chunks as a ByteBufferList; EndStreamCallback recycles each buffer unread,
 * discarding its contents.
 */
package app.callback6;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;

public interface StreamCallback {
    public static class EndStreamCallback implements StreamCallback {
        public void onData(DataEmitter emitter, ByteBufferList sink) {
            sink.recycle();
        }
    }

    void onData(DataEmitter emitter, ByteBufferList sink);
}
