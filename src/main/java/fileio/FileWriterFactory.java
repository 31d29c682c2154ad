package fileio;

import java.io.File;
import java.io.FileNotFoundException;

import javax.inject.Inject;

/**
 * Opens files for writing from their start; injected so tests can replace the file access.
 */
public class FileWriterFactory {

    @Inject
    public FileWriterFactory() {
    }

    public FileSink create(final File file) throws FileNotFoundException {
        return new FileSink(file);
    }
}
