package fileio;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file opened for reading and writing at any offset, keeping the bytes it already holds.
 */
public class SeekableFile implements Closeable {

    private final RandomAccessFile file;

    public SeekableFile(final File file) throws FileNotFoundException {
        this.file = new RandomAccessFile(file, "rw");
    }

    public void seek(final long position) throws IOException {
        file.seek(position);
    }

    public void write(final byte[] buffer, final int offset, final int length) throws IOException {
        file.write(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
