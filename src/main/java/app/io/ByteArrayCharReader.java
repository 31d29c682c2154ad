/*
 * Serves a byte array through the Reader methods: every read takes bytes from pos onward, and mark
 * and reset save and restore pos with no read-ahead limit, so reset before any mark returns to the
 * start.
 */
package app.io;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads a byte array as characters, one character per byte (0-255), so encoded octets survive
 * unchanged for later decoding.
 */
public class ByteArrayCharReader extends Reader {

    private final byte[] data;
    private int pos;
    private int mark;

    public ByteArrayCharReader(byte[] data) {
        this.data = data;
    }

    @Override
    public int read() throws IOException {
        if (pos >= data.length) {
            return -1;
        }
        // The 0xFF mask maps a negative byte to 128-255, so byte -1 reads as 255 and not as the -1
        // end-of-stream value.
        return data[pos++] & 0xFF;
    }

    @Override
    public int read(char[] buf, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (pos >= data.length) {
            return -1;
        }
        // Copies only what remains, so at pos 8 of a 10-byte array a request for 5 gives 2.
        int n = Math.min(len, data.length - pos);
        for (int i = 0; i < n; i++) {
            buf[off + i] = (char) (data[pos++] & 0xFF);
        }
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        // A negative n clamps to 0, so skip never moves backwards.
        long k = Math.max(0, Math.min(n, data.length - pos));
        pos += (int) k;
        return k;
    }

    @Override
    public boolean ready() {
        return true;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public void mark(int readAheadLimit) {
        mark = pos;
    }

    @Override
    public void reset() {
        pos = mark;
    }

    @Override
    public void close() {
    }
}
