/*
 * A RandomAccessFile opened in read-write mode that records itself in an ObserverRegistry's
 * listeners list through a WeakReference, so the list does not keep it reachable. close removes
 * its own entry, prunes cleared references on the way, then closes the file; finalize calls close
 * for files that were never closed.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;

public final class TrackedRandomAccessFile extends RandomAccessFile {

    private final ObserverRegistry registry;

    public TrackedRandomAccessFile(ObserverRegistry observerRegistry, File file) throws FileNotFoundException 
    {
        super(file, "rw");
        registry = observerRegistry;
        // The reference is added only after the superclass has opened the file; "rw" mode creates
        // the file when it is missing.
        registry.listeners.add(new WeakReference(this));
    }

    @Override
    public final void close() throws IOException {
        ObserverRegistry observerRegistry = registry;
        TrackedRandomAccessFile trackedRandomAccessFile;
        // Drops this file's entry and any cleared references met before it
        for (WeakReference<TrackedRandomAccessFile> weakReference : observerRegistry.listeners) {
            if (weakReference == null) {
                continue;
            }
            trackedRandomAccessFile = weakReference.get();
            if (trackedRandomAccessFile != null) {
                if (trackedRandomAccessFile == this) {
                    // WeakReference keeps identity equality, so this removes exactly this entry.
                    // The break stops the scan, leaving any cleared references after it for a
                    // later close.
                    observerRegistry.listeners.remove(weakReference);
                    break;
                }
            } else {
                observerRegistry.listeners.remove(weakReference);
            }
        }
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
