/*
 * Holds one stream opened by the constructor; callers write whole buffers or slices, then close it
 * to release the file handle.
 */
package fileio;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bytes to a file from its start, replacing what the file held.
 */
public class FileSink implements Closeable {

    private final FileOutputStream out;

    public FileSink(final File file) throws FileNotFoundException {
        // Opening truncates an existing file and throws FileNotFoundException when the path cannot
        // be opened for writing.
        this.out = new FileOutputStream(file);
    }

    public void write(final byte[] buffer) throws IOException {
        out.write(buffer);
    }

    public void write(final byte[] buffer, final int offset, final int length) throws IOException {
        // Writes buffer[offset] through buffer[offset + length - 1].
        out.write(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
