package app.bitmap;

import java.io.BufferedInputStream;
import java.io.InputStream;

public final class ReusableBufferedStream extends BufferedInputStream {
    public ReusableBufferedStream(InputStream input) {
        // Buffer of 16384 bytes, allocated once per pooled stream and kept across reuses.
        super(input, 16384);
    }

    public final void setInput(InputStream input) {
        this.in = input;
    }

    // Clears the buffer state so the stream can be reused for another input.
    public final void resetState() {
        this.count = 0;
        this.marklimit = 0;
        this.markpos = -1;
        this.pos = 0;
    }
}
