package fileio;

import java.io.File;
import java.io.FileNotFoundException;

import javax.inject.Inject;

/**
 * Opens files for writing at any offset, so a download can resume where it stopped.
 */
public class RandomAccessFactory {

    @Inject
    public RandomAccessFactory() {
    }

    public SeekableFile create(final File file) throws FileNotFoundException {
        return new SeekableFile(file);
    }
}
