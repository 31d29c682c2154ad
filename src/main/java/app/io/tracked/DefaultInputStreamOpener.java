package app.io.tracked;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class DefaultInputStreamOpener implements InputStreamOpener {

    @Override
    public final FileInputStream openInputStream(File file) throws FileNotFoundException {
        // The caller owns the returned stream and must close it.
        return new FileInputStream(file);
    }
}
