/*
 * A FileOutputStream that registers itself, by weak reference, in a shared OpenStreamRegistry when
 * it opens and unregisters itself when it closes. The registry list is locked while close() scans
 * it. Finalization also runs close(), so a stream that is never closed explicitly is still
 * released.
 */
package app.io.tracked;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public final class TrackedFileOutputStream extends FileOutputStream {

    private final OpenStreamRegistry owner;

    public TrackedFileOutputStream(OpenStreamRegistry openStreamRegistry, File file) throws FileNotFoundException {
        // The file is opened before registration, so if opening throws FileNotFoundException,
        // nothing is added to the registry.
        super(file);
        this.owner = openStreamRegistry;
        openStreamRegistry.streams.add(new WeakReference<>(this));
    }

    @Override
    public final void close() throws IOException {
        OpenStreamRegistry owner2 = this.owner;
        synchronized (owner2.streams) {
            // Unregister this stream and drop references whose streams were collected.
            for (int i2 = 0; i2 < owner2.streams.size(); i2++) {
                WeakReference<OutputStream> weakReference = owner2.streams.get(i2);
                if (weakReference != null) {
                    OutputStream outputStream = weakReference.get();
                    // Once this stream's own entry is removed, the loop stops, and cleared entries
                    // further down the list are left for a later close.
                    if (outputStream != null && outputStream == this) {
                        owner2.streams.remove(weakReference);
                        break;
                    }
                    if (outputStream == null) {
                        owner2.streams.remove(weakReference);
                        // Stepping the index back keeps the next entry from being skipped after a
                        // removal; for example, with [cleared, this], index 0 is removed, i2
                        // returns to 0 and then finds this.
                        i2--;
                    }
                }
            }
        }
        super.close();
    }

    @Override
    protected final void finalize() throws Throwable {
        try {
            // By finalization the weak reference to this has already been cleared, so the loop
            // drops this stream's entry as a cleared one, and an IOException from closing is
            // swallowed.
            close();
        } catch (IOException unused) {
        }
        super.finalize();
    }
}
