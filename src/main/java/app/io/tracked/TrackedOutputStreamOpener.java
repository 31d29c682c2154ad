/*
 * Opens files for writing as TrackedFileOutputStream, so each stream it returns is recorded in the
 * registry passed to its constructor.
 */
package app.io.tracked;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class TrackedOutputStreamOpener implements OutputStreamOpener {

    private final OpenStreamRegistry registry;

    public TrackedOutputStreamOpener(OpenStreamRegistry openStreamRegistry) {
        this.registry = openStreamRegistry;
    }

    @Override
    public final FileOutputStream openOutputStream(File file) throws FileNotFoundException {
        // Each call registers a new stream, and opening the same file twice yields two separate
        // entries.
        return new TrackedFileOutputStream(this.registry, file);
    }
}
