/*
 * Opens a file for reading as a plain, untracked FileInputStream, and lets FileNotFoundException
 * pass through to the caller.
 */
package app.io.tracked;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import streams.CustomFileInputStreamFactory;

public final class DefaultInputStreamOpener implements CustomFileInputStreamFactory {

    @Override
    public final FileInputStream openInputStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }
}
