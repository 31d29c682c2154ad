package streams;

import app.io.tracked.InputStreamOpener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Opens files for reading where the app reads media by path (uploads, hashing, downloads) and
 * scoped storage is off. DefaultInputStreamOpener implements it with a plain FileInputStream.
 */
public interface CustomFileInputStreamFactory extends InputStreamOpener {

    /**
     * Opens the file, as {@link #openInputStream}; the caller closes the stream.
     */
    default FileInputStream create(final File file) throws FileNotFoundException {
        return openInputStream(file);
    }

    /**
     * Opens the file, as {@link #openInputStream}; the caller closes the stream.
     */
    default FileInputStream createInputStream(final File file) throws FileNotFoundException {
        return openInputStream(file);
    }
}
