/*
 * A FileOutputStream that enrolls itself in an ObjectStreamRegistry once its file opens and leaves
 * the registry on close. Each constructor opens through the superclass first, so when a
 * FileNotFoundException is thrown nothing was registered.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class TrackedFileOutputStream extends FileOutputStream
{
    private final ObjectStreamRegistry registry;

    public TrackedFileOutputStream(ObjectStreamRegistry registry, String str) throws FileNotFoundException {
        super(str);
        this.registry = registry;
        registry.register(this);
    }

    public TrackedFileOutputStream(ObjectStreamRegistry registry, File file) throws FileNotFoundException {
        super(file);
        this.registry = registry;
        registry.register(this);
    }

    public TrackedFileOutputStream(ObjectStreamRegistry registry, File file, boolean b) throws FileNotFoundException {
        // Opens with append set to false whatever b holds, so existing content is truncated.
        super(file, false);
        this.registry = registry;
        registry.register(this);
    }

    /** Closes the stream without removing it from the registry. */
    public final void closeWithoutUnregistering() {
        try {
            // Any IOException from the close is swallowed, so callers get no error signal.
            super.close();
        } catch (IOException e) {
        }
    }

    @Override
    public final void close() throws IOException {
        // Unregisters before closing, so the registry entry is gone even when the close throws.
        registry.unregister(this);
        super.close();
    }

    @Override
    protected final void finalize() throws Throwable {
        try {
            close();
        } catch (IOException e) {
        }
        super.finalize();
    }
}
