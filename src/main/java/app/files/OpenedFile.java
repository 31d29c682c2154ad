package app.files;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * A file that {@link FileAccessor#createFile} created and opened for writing.
 */
public final class OpenedFile extends FileOutputStream {

    public OpenedFile(final File file) throws FileNotFoundException {
        super(file);
    }
}
