/*
 * Glide Resource wrapping a non-null byte array. get returns that same array, getSize reports its
 * length in bytes, and recycle does nothing.
 */
package app.glide.buffer;

import com.bumptech.glide.load.engine.Resource;

import java.util.Objects;

public final class ByteArrayResource implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        Objects.requireNonNull(data, "Argument must not be null");
        this.data = data;
    }

    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    public final byte[] get() {
        return this.data;
    }

    public final int getSize() {
        return this.data.length;
    }

    public final void recycle() {
    }
}
