/*
 * Glide DataRewinder for ByteBuffer data. rewindAndGet resets the position to 0 and returns the
 * same buffer, so each reader starts at the first byte. cleanup does nothing. The nested factory
 * builds one rewinder per buffer and declares ByteBuffer as its data class.
 */
package app.glide.buffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferResource implements DataRewinder {
    private final ByteBuffer data;

    public ByteBufferResource(ByteBuffer data) {
        this.data = data;
    }

    public final Object rewindAndGet() {
        ((Buffer) data).position(0);
        return this.data;
    }

    public final void cleanup() {
    }

    public static final class ByteBufferResourceFactory implements DataRewinder.Factory {
        public final DataRewinder build(Object data) {
            return new ByteBufferResource((ByteBuffer)data);
        }

        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
